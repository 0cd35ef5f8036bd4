/*
 * Checks SdkConfig.initialize under Robolectric. One test covers the crash handler that initialize
 * installs. The other covers how the app name and label fall back to string resources.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void uncaughtExceptionsAreSavedAndPassedOn() throws Exception {
        // The JVM-wide handler is saved here and restored in finally, so later tests keep the
        // original.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new CopyOnWriteArrayList<>();
        // A recording handler becomes the previous default, so the test can see whether initialize
        // passes exceptions on to it.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> passedOn.add(ex));
        try {
            SdkConfig.getInstance().initialize(app);
            // initialize has replaced the default handler; this is the one it installed.
            Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
            RuntimeException withMessage = new RuntimeException("disk full");
            RuntimeException withoutMessage = new RuntimeException();
            reporter.uncaughtException(Thread.currentThread(), withMessage);
            reporter.uncaughtException(Thread.currentThread(), withoutMessage);

            // Each uncaught exception gets its own file, hence a count of two.
            File[] saved = new File(app.getFilesDir(), "crash").listFiles();
            assertEquals(2, saved.length);
            String logs = new String(Files.readAllBytes(saved[0].toPath())) + new String(Files.readAllBytes(saved[1].toPath()));
            // printStackTrace prints the message after a colon, and only the class name when the
            // message is null.
            assertTrue(logs.contains("RuntimeException: disk full") && logs.contains("RuntimeException\n"));
            // Both exceptions reach the earlier handler, in order, after being saved.
            assertArrayEquals(new Throwable[] {withMessage, withoutMessage}, passedOn.toArray());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void appNameAndLabelFallBackToTheStringResources() {
        SdkConfig config = SdkConfig.getInstance();
        config.initialize(app);
        // A null name falls back to the resource; the test expects the resources to read Game and
        // Game Center.
        config.setAppName(null);
        assertEquals("Game", config.getAppName());
        assertEquals("Game Center", config.getAppLabel());
        config.setAppName("Star Miner");
        assertEquals("Star Miner", config.getAppName());
    }
}
