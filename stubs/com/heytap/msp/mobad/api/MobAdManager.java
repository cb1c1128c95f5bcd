/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api;

import android.content.Context;
import android.util.Log;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only logs here; the real SDK prepares itself for ads.
     */
    public void init(Context context, String appId) {
        Log.i("MobAdManager", "init " + appId);
    }

    public void exit(Context context) {
        Log.i("MobAdManager", "exit " + context);
    }
}
