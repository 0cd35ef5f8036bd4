/*
 * init creates the crash folder, and each saveCrashInfo call writes one new file into it.
 */
package com.gamesdk.lib.core.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Keeps crash stack traces in a folder under the app's files dir.
 */
public final class CrashLogger {
    private static File crashDir(Context context) {
        return new File(context.getFilesDir(), "crash");
    }

    public static void init(Context context) {
        // mkdirs returns false without error if the folder already exists; createTempFile needs
        // the folder to exist.
        crashDir(context).mkdirs();
    }

    public static void saveCrashInfo(Context context, Throwable ex) {
        // createTempFile inserts a unique part between crash- and .log, so repeated crashes never
        // overwrite one another.
        try (PrintWriter writer = new PrintWriter(File.createTempFile("crash-", ".log", crashDir(context)))) {
            ex.printStackTrace(writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
