package com.gamesdk.lib.core.net.callback;

import java.util.Map;

/**
 * Receives the outcome of an API call together with the url and parameters that were sent.
 */
public interface ApiCallback {
    void onResponseSuccess(String url, Map<String, Object> params, String body);

    /**
     * status is an HTTP status or a negative SDK code such as -4001.
     */
    void onResponseError(String url, Map<String, Object> params, int status, String reason);
}
