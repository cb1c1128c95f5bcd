/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

/** A load answers ready; a show answers shown. */
public class InterstitialAd extends BaseAd {
    private IInterstitialAdListener listener;

    public InterstitialAd(Activity activity, String posId) {
        super(posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        later(() -> {
            if (refused()) listener.onAdFailed(UNKNOWN_UNIT, refusal());
            else listener.onAdReady();
        });
    }

    /**
     * Draws nothing in this stub; the real SDK shows the ad on screen.
     */
    public void showAd() {
        later(() -> listener.onAdShow());
    }
}
