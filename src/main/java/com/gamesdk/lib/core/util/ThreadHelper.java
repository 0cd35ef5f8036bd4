/*
 * Queues work on the main thread's looper.
 */
package com.gamesdk.lib.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the main thread.
 */
public final class ThreadHelper {
    /**
     * Bound to the main looper when the class loads, whichever thread first uses it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
