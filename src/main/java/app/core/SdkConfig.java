/*
 * Process-wide holder for SDK settings, reached through getInstance; the nested holder class
 * creates it lazily and thread-safely. Its fields are plain values set and read without
 * synchronization, except the debug flag, which uses an AtomicBoolean. initialize keeps the
 * application context and installs CrashReporter as the default uncaught-exception handler. The
 * app name and label fall back to string resources from that context.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

import com.gamesdk.lib.core.mode.PayMode;
import com.gamesdk.lib.core.util.CrashLogger;

public class SdkConfig {
    /**
     * Static, though set and read through instance methods. Since only the holder calls the
     * private constructor, there is one value either way.
     */
    private static int flavor;
    private Context appContext;
    private String appKey;
    private String appSecret;
    private String deviceId;
    private String appName;
    private String appLabel;
    private String channelId;
    private int versionCode;
    private int targetVersion;
    private AtomicBoolean debugEnabled;
    /**
     * Starts as PayMode.PAY; this class has a setter for it but no getter.
     */
    private PayMode payMode;

    private SdkConfig() {
        debugEnabled = new AtomicBoolean(false);
        payMode = PayMode.PAY;
    }

    public static SdkConfig getInstance() {
        return SdkConfigHolder.instance;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public Context getContext() {
        return this.appContext;
    }

    public int getTargetVersion() {
        return this.targetVersion;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getAppSecret() {
        return this.appSecret;
    }

    public String getAppName() {
        // When no name was set (null or empty) and initialize has stored a context, the name is
        // loaded from resources and cached. Before initialize it returns whatever was set,
        // possibly null.
        if (TextUtils.isEmpty(this.appName) && this.appContext != null) {
            this.appName = appContext.getResources().getString(StringRes.appName);
        }
        return this.appName;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public int getFlavor() {
        return flavor;
    }

    public String getAppLabel() {
        // Same lazy resource fallback as getAppName, using the label resource instead.
        if (TextUtils.isEmpty(this.appLabel) && this.appContext != null) {
            this.appLabel = appContext.getResources().getString(StringRes.appLabel);
        }
        return this.appLabel;
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled.get();
    }

    public void setPayMode(PayMode payMode) {
        this.payMode = payMode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void initialize(Context context) {
        // A null context leaves everything unchanged, including the crash handler.
        if (context != null) {
            // Keeps the application context rather than the one passed in, so an Activity handed
            // in is not retained.
            appContext = context.getApplicationContext();
            // Double-checked creation under the class lock, so that concurrent first calls share
            // one reporter.
            if (CrashReporter.instance == null) {
                synchronized (CrashReporter.class) {
                    if (CrashReporter.instance == null) {
                        CrashReporter.instance = new CrashReporter();
                    }
                }
            }
            CrashReporter reporter = CrashReporter.instance;
            reporter.context = context.getApplicationContext();
            // CrashLogger gets the same context that the reporter later passes to saveCrashInfo.
            CrashLogger.init(reporter.context);
            // The earlier handler is saved before replacement so crashes are still passed on to
            // it; once the reporter is installed, a later call keeps the handler it saved.
            Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
            if (current != reporter) {
                reporter.previousHandler = current;
            }
            Thread.setDefaultUncaughtExceptionHandler(reporter);
        }
    }

    public void setTargetVersion(int targetVersion) {
        this.targetVersion = targetVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setDebugEnabled(boolean enabled) {
        this.debugEnabled.set(enabled);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFlavor(int flavor) {
        SdkConfig.flavor = flavor;
    }

    /**
     * Holds the single instance; it is created when getInstance first touches this class.
     */
    public static final class SdkConfigHolder {
        public static final SdkConfig instance = new SdkConfig();
    }
}
