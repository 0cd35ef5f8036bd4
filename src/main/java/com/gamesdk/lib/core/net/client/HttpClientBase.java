/*
 * The transport the SDK sends requests through. Subclasses supply get, form post and JSON post.
 * The shared helpers classify status codes, turn a connection into either a 2xx body or a failure,
 * and release connections.
 */
package com.gamesdk.lib.core.net.client;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

import com.gamesdk.lib.core.net.callback.ResponseCallback;
import com.gamesdk.lib.core.net.callback.StringCallback;
import com.gamesdk.lib.core.net.response.HttpResponse;

/**
 * The transport the SDK sends its requests through.
 */
public abstract class HttpClientBase {
    /**
     * Uses the runtime class's simple name, so each subclass logs under its own name.
     */
    public String logTag = getClass().getSimpleName();
    /**
     * Timeouts in milliseconds.
     */
    public int connectTimeout = 15000;
    public int readTimeout = 15000;

    public abstract void get(String url, Map<String, Object> params, Map<String, String> headers, StringCallback callback);

    public abstract void post(String url, Map<String, Object> params, Map<String, String> headers, StringCallback callback);

    public abstract void postJson(String url, JSONObject params, StringCallback callback);

    public boolean isSuccess(int code) {
        return code >= 200 && code < 300;
    }

    public void dispatchResponse(HttpURLConnection connection, ResponseCallback callback) throws IOException {
        // Any status from 200 to 299 goes to onResponse with the open input stream. Anything else
        // goes to onFailure; for example, a 503 gives onFailure(503, "Service Unavailable"), which
        // is what HttpClientTest expects.
        int code = connection.getResponseCode();
        if (isSuccess(code)) {
            callback.onResponse(new HttpResponse(connection.getInputStream()));
        } else {
            callback.onFailure(code, connection.getResponseMessage());
        }
    }

    public void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
