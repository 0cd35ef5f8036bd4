package com.gamesdk.lib.core.net.response;

import java.io.InputStream;

/**
 * The body of a 2xx reply.
 */
public final class HttpResponse {
    private final InputStream body;

    public HttpResponse(InputStream body) {
        this.body = body;
    }

    /**
     * Returns the same stream each time, so the body can be read only once.
     */
    public InputStream getBody() {
        return this.body;
    }
}
