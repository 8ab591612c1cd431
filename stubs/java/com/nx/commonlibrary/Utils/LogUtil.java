// Stand-in for the com.nx.commonlibrary library: info logging through android.util.Log.
package com.nx.commonlibrary.Utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    /** stage is the app's build stage (ConstantValue.currentStage); it goes in the tag. */
    public static void i(String msg, int stage) {
        Log.i(TAG + stage, msg);
    }
}
