package com.gamesdk.lib.core.util;

import android.util.Log;

import app.core.SdkConfig;

/**
 * Debug log that writes only while SdkConfig's debug flag is on.
 */
public final class Logger {
    public static void debug(String tag, String msg) {
        // Checked on every call, so changing the flag takes effect at once.
        if (SdkConfig.getInstance().isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }
}
