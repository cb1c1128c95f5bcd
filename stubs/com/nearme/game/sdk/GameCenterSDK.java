/* Stand-in for the game-centre sign-in SDK (not served by any registry here): a plain replacement
   whose login answers success later on the main looper, so that the project's code runs. */
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static void init(String appSecret, Context context) {
        Log.i("GameCenterSDK", "init");
    }

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void doLogin(Activity activity, final ApiCallback callback) {
        Log.i("GameCenterSDK", "doLogin");
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess("signed in"));
    }
}
