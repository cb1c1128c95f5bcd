/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeTempletAdListener;
import com.heytap.msp.mobad.api.params.INativeTempletAdView;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdParams;
import com.heytap.msp.mobad.api.params.NativeAdSize;

import java.util.ArrayList;
import java.util.List;

/** A load serves two template views, or fails. */
public class NativeTempletAd extends BaseAd {
    private final INativeTempletAdListener listener;

    public NativeTempletAd(Context context, String posId, NativeAdSize size, INativeTempletAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        loadAd(null);
    }

    public void loadAd(NativeAdParams params) {
        later(() -> {
            if (refused()) {
                listener.onAdFailed(new NativeAdError(refusal()));
                return;
            }
            List<INativeTempletAdView> list = new ArrayList<>();
            for (int i = 0; i < NativeAd.SERVED; i++) list.add(new INativeTempletAdView() {});
            listener.onAdSuccess(list);
        });
    }
}
