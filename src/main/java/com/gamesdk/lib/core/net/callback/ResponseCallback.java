package com.gamesdk.lib.core.net.callback;

import java.io.IOException;

import com.gamesdk.lib.core.net.response.HttpResponse;

/**
 * Receives the raw outcome of one request: a 2xx reply, or a failure code with its message.
 */
public interface ResponseCallback {
    void onFailure(int code, String message);

    /**
     * Receives only 2xx replies; reading the body is the receiver's job.
     */
    void onResponse(HttpResponse response) throws IOException;
}
