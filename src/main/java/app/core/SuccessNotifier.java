package app.core;

import com.gamesdk.lib.core.net.callback.StringCallback;

/**
 * Hands a reply body to the callback, when there is one.
 */
public final class SuccessNotifier implements Runnable {
    public final StringCallback callback;
    public final String body;

    public SuccessNotifier(StringCallback callback, String body) {
        this.callback = callback;
        this.body = body;
    }

    @Override
    public final void run() {
        // With no callback the body is dropped without any other notice.
        if (callback != null) {
            callback.onSuccess(body);
        }
    }
}
