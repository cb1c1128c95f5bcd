/* Stand-in for the game-centre sign-in SDK's callback (not served by any registry here). */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String state);

    void onFailure(String msg, int code);
}
