package com.gamesdk.lib.core.util;

import java.util.Map;
import java.util.TreeMap;

import app.core.SdkConfig;
import com.gamesdk.lib.core.crypto.Hasher;

public final class ParamsSigner {
    /**
     * Puts sign: the MD5 of the entries sorted by key as k=v joined by &amp;, then the app secret.
     */
    public static void sign(Map params) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts by key; null keys, or keys that cannot be compared with each other, throw
        // here.
        for (Map.Entry<Object, Object> entry : new TreeMap<Object, Object>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        sb.append(SdkConfig.getInstance().getAppSecret());
        params.put("sign", Hasher.hash(sb.toString()));
    }
}
