package com.gamesdk.lib.core.net.callback;

/**
 * Receives a reply body, or a failure code with its message.
 */
public interface StringCallback {
    void onSuccess(String body);

    /**
     * code is an HTTP status, -4001 for network errors, or -4000.
     */
    void onFailure(int code, String message);
}
