/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/** What every ad of the stand-in shares: its unit id, and answers posted to the main looper. */
abstract class BaseAd {
    static final int UNKNOWN_UNIT = 40001;
    static final int NO_NETWORK = 40002;

    final String posId;

    BaseAd(String posId) {
        this.posId = posId;
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** An id of "" is refused the way an ad server refuses a unit it does not know. */
    boolean refused() {
        return posId.isEmpty();
    }

    /** True while the device has no connection, when a network SDK's request cannot be made. */
    static boolean offline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network == null || !network.isConnected();
    }

    String refusal() {
        return "unknown ad unit '" + posId + "'";
    }

    /**
     * Empty in this stub; the real SDK releases the ad's resources.
     */
    public void destroyAd() {
    }
}
