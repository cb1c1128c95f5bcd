/* Stand-in for the ad SDK (not served by any registry here): a plain replacement that answers
   like a network SDK, later on the main looper, so that the project's code runs. */
package com.heytap.msp.mobad.api.ad;

import android.os.Handler;
import android.os.Looper;

/** What every ad of the stand-in shares: its unit id, and answers posted to the main looper. */
abstract class BaseAd {
    static final int UNKNOWN_UNIT = 40001;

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

    String refusal() {
        return "unknown ad unit '" + posId + "'";
    }

    public void destroyAd() {
    }
}
