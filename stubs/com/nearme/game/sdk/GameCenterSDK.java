/* Stand-in for the game-centre sign-in SDK (not served by any registry here): a plain replacement
   whose login answers later on the main looper (success while the device is online), so that the
   project's code runs. */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();
    private static final int NO_NETWORK = 1004;

    /**
     * Only logs, and ignores appSecret and context, unlike the game-centre SDK, whose init sets
     * itself up with the app secret.
     */
    public static void init(String appSecret, Context context) {
        Log.i("GameCenterSDK", "init");
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        Log.i("GameCenterSDK", "doLogin");
        final Context app = activity.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) callback.onFailure("no network", NO_NETWORK);
            else callback.onSuccess("signed in");
        });
    }
}
