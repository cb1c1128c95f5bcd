/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

/** Its view exists at once; each load fills it with the unit's content and answers ready. */
public class BannerAd extends BaseAd {
    private final TextView view;
    private IBannerAdListener listener;

    public BannerAd(Activity activity, String posId) {
        super(posId);
        view = new TextView(activity);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        later(() -> {
            if (refused()) {
                listener.onAdFailed(UNKNOWN_UNIT, refusal());
                return;
            }
            // Sets plain text here; the real SDK renders the served ad creative into the view.
            view.setText("Banner ad " + posId);
            listener.onAdReady();
        });
    }

    public View getAdView() {
        return view;
    }
}
