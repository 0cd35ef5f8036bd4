package com.gamesdk.lib.core.endpoint;

/**
 * The base urls of each service.
 */
public abstract class EndpointsBase {
    /**
     * Its url must end with a slash; TokenApi appends paths directly.
     */
    public abstract Endpoint getAntiEndpoint();

    public abstract Endpoint getWebEndpoint();

    public abstract Endpoint getApiEndpoint();

    public abstract Endpoint getSdkEndpoint();
}
