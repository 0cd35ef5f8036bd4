/*
 * Default handler for uncaught exceptions. It prints the exception and its message, saves crash
 * details through CrashLogger with the stored context, and then passes the crash to the handler
 * that was installed before it.
 */
package app.core;

import android.content.Context;

import com.gamesdk.lib.core.util.CrashLogger;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /**
     * Created and installed by SdkConfig.initialize, which also assigns context and
     * previousHandler.
     */
    public static CrashReporter instance;
    public Context context;
    public Thread.UncaughtExceptionHandler previousHandler;

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable ex) {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("devlog : ex = ");
        sb2.append(ex);
        System.out.println(sb2.toString());
        // A null throwable is printed but not saved, and it is still passed on below.
        if (ex != null) {
            String msg = ex.getLocalizedMessage();
            StringBuilder sb = new StringBuilder();
            sb.append("devlog : msg = ");
            sb.append(msg);
            System.out.println(sb.toString());
            System.out.println("devlog : saveCrashInfoInFile ");
            ex.printStackTrace();
            CrashLogger.saveCrashInfo(this.context, ex);
        }
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, ex);
        }
    }
}
