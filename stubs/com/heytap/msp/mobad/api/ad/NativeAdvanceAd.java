/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;

import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;

import java.util.ArrayList;
import java.util.List;

/** A load serves two items, or fails. */
public class NativeAdvanceAd extends BaseAd {
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        super(posId);
        this.listener = listener;
    }

    public void loadAd() {
        later(() -> {
            if (refused()) {
                listener.onAdFailed(UNKNOWN_UNIT, refusal());
                return;
            }
            List<INativeAdvanceData> list = new ArrayList<>();
            for (int i = 0; i < NativeAd.SERVED; i++) list.add(new INativeAdvanceData() {});
            listener.onAdSuccess(list);
        });
    }
}
