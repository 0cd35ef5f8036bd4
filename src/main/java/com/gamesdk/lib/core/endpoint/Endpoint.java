package com.gamesdk.lib.core.endpoint;

import android.util.Pair;

/**
 * A service's base url, its fallback host and the query pair its requests carry.
 */
public class Endpoint {
    /**
     * Paths such as anti/check are appended directly, so this must end with a slash.
     */
    public String url;
    public String backupUrl;
    public Pair<String, String> queryParam;
}
