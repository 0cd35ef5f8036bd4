package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;

import com.gamesdk.lib.core.net.callback.StringCallback;

/**
 * Hands a non-2xx code and the connection's response message to the callback, when there is one.
 */
public final class ErrorNotifier implements Runnable {
    public final StringCallback callback;
    public final int code;
    public final String message;

    /**
     * The message is read here, on the worker thread, before the connection is closed.
     */
    public ErrorNotifier(StringCallback callback, int code, HttpURLConnection connection) throws IOException {
        this.callback = callback;
        this.code = code;
        // Read in the constructor because run() happens later, after the connection has been
        // disconnected.
        this.message = connection.getResponseMessage();
    }

    @Override
    public final void run() {
        // With no callback the failure is dropped and nothing else is told.
        if (callback != null) {
            callback.onFailure(code, message);
        }
    }
}
