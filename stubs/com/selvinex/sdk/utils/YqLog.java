// Stand-in for the host framework's logger (outside code): android.util.Log under the tag "YqLog",
// or under the tag given.
package com.selvinex.sdk.utils;

import android.util.Log;

public class YqLog {

    private static final String TAG = "YqLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
