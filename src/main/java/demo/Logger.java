/*
 * Writes each message to Android's info log under one fixed tag and prefix.
 */
package demo;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.i("ftest4", "ftest4===" + msg);
    }
}
