/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String s);

    void onAdFailed(int code, String s);

    void onAdClick(long l);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String s);

    void onVideoPlayClose(long playedMillis);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
