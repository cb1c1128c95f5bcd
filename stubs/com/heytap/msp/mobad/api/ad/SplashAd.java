/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.ISplashAdListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

/** Built, it loads; then it shows and is dismissed, or it fails. */
public class SplashAd extends BaseAd {
    /**
     * Draws nothing here; the real SDK shows the splash on screen.
     */
    public SplashAd(Activity activity, String posId, final ISplashAdListener listener, SplashAdParams params) {
        super(posId);
        later(() -> {
            if (refused()) {
                listener.onAdFailed(UNKNOWN_UNIT, refusal());
                return;
            }
            listener.onAdShow();
            later(listener::onAdDismissed);
        });
    }
}
