/*
 * Builds form-encoded query strings and appends them to urls.
 */
package com.gamesdk.lib.core.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UrlBuilder {
    /**
     * k=v pairs joined by &amp;, URL-encoded as UTF-8; a null value is sent empty.
     */
    public static String buildQuery(Map<?, ?> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                Object value = entry.getValue();
                // URLEncoder turns a space into + and & into %26, so q=a b becomes q=a+b, as
                // HttpClientTest expects.
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=');
                sb.append(value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
            }
        }
        return sb.toString();
    }

    public static String buildUrl(String url, Map<?, ?> params) {
        // A null or empty map returns the url unchanged, with no trailing question mark.
        if (params == null || params.isEmpty()) {
            return url;
        }
        try {
            return url + (url.contains("?") ? "&" : "?") + buildQuery(params);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required of every platform, so this branch is not reached.
            throw new AssertionError(e);
        }
    }
}
