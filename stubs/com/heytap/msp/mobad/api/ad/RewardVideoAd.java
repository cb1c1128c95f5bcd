/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

/** Loads while the device is online, and plays through when shown: start, complete, reward, close. */
public class RewardVideoAd extends BaseAd {
    private final Context context;
    private final IRewardVideoAdListener listener;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        super(posId);
        this.context = context;
        this.listener = listener;
    }

    public void loadAd() {
        later(() -> {
            if (refused()) listener.onAdFailed(UNKNOWN_UNIT, refusal());
            else if (offline(context)) listener.onAdFailed(NO_NETWORK, "no network");
            else listener.onAdSuccess();
        });
    }

    /**
     * This stub shows no video and always grants the reward; the real SDK plays the video on
     * screen.
     */
    public void showAd() {
        final long start = SystemClock.elapsedRealtime();
        later(() -> {
            listener.onVideoPlayStart();
            listener.onVideoPlayComplete();
            listener.onReward(posId);
            listener.onVideoPlayClose(SystemClock.elapsedRealtime() - start);
        });
    }
}
