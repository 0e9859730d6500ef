/*
 * Sends SDK messages to the debug log under the tag "U2SDK".
 */
package com.u2.sdk.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "U2SDK";

    public static void msg(String msg) {
        Log.d(TAG, msg);
    }
}
