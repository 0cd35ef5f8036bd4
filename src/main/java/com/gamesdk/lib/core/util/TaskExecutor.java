package com.gamesdk.lib.core.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background executor that requests run on.
 */
public final class TaskExecutor {
    /**
     * Cached pool: threads are unbounded, and idle ones are reused or dropped after a minute.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
