/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.listener.INativeRewardAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.heytap.msp.mobad.api.params.NativeAdParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A load serves two items made from the request. Each item reports show and click to the log; a
 * reward ad's item grants its reward once shown.
 */
public class NativeAd extends BaseAd {
    static final int SERVED = 2;

    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, INativeAdListener listener) {
        super(posId);
        this.listener = listener;
    }

    public NativeAd(Context context, String posId, int type, INativeRewardAdListener listener) {
        this(context, posId, listener);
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
            List<INativeAdData> list = new ArrayList<>();
            for (int i = 1; i <= SERVED; i++) list.add(new Item(posId + "-" + i));
            listener.onAdSuccess(list);
        });
    }

    /** A served file, found at its address. */
    static class File implements INativeAdFile {
        private final String url;

        File(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    private class Item implements INativeAdData {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        public String getTitle() {
            return "Ad " + name;
        }

        public String getDesc() {
            return "Served for unit " + posId;
        }

        public List<INativeAdFile> getIconFiles() {
            return Arrays.asList(new File("ad/" + name + "/icon.png"));
        }

        public List<INativeAdFile> getImgFiles() {
            return Arrays.asList(new File("ad/" + name + "/img1.png"), new File("ad/" + name + "/img2.png"));
        }

        /** Several images. */
        public int getCreativeType() {
            return 8;
        }

        /** Opens a page when clicked. */
        public int getInteractionType() {
            return 1;
        }

        public INativeAdFile getLogoFile() {
            return new File("ad/" + name + "/logo.png");
        }

        public String getExtra() {
            return name;
        }

        public String getClickBnText() {
            return "Open " + name;
        }

        /**
         * Only logs, and rewards, in this stub; the real SDK reports the show to its server.
         */
        public void onAdShow(View view) {
            Log.i("NativeAd", "show " + name + " on " + view);
            if (listener instanceof INativeRewardAdListener) later(() -> ((INativeRewardAdListener) listener).onReward(name));
        }

        /**
         * Only logs in this stub; the real SDK reports the click and opens the ad's target.
         */
        public void onAdClick(View view) {
            Log.i("NativeAd", "click " + name + " on " + view);
        }
    }
}
