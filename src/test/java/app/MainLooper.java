package app;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Runs what the worker threads post to the main looper until the condition holds, for 10 s at most.
 */
public final class MainLooper {
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Returns silently on timeout, so the caller's assertion reports the failure.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
