/*
 * Lazily created singleton that ties the SDK to its production endpoints and the shared
 * HttpClient. Both are set once, in the private constructor.
 */
package app.core;

import java.util.Map;

import com.gamesdk.lib.core.endpoint.EndpointsBase;
import com.gamesdk.lib.core.net.client.HttpClientBase;

public class SdkRuntime {
    private EndpointsBase endpoints;
    private HttpClientBase transport;

    private SdkRuntime() {
        initEndpoints();
        initTransport();
    }

    public static SdkRuntime getInstance() {
        return SdkRuntimeHolder.instance;
    }

    public EndpointsBase getEndpoints() {
        return this.endpoints;
    }

    public HttpClientBase getTransport() {
        return this.transport;
    }

    /**
     * Null params are ignored; otherwise the SDK version entry is added.
     */
    public void prepareParams(Map<String, String> params) {
        if (params != null) {
            getInstance().getEndpoints();
            addSdkVersion(params);
        }
    }

    public void initTransport() {
        this.transport = HttpClient.instance;
    }

    public void initEndpoints() {
        this.endpoints = new ProductionEndpoints();
    }

    /**
     * put replaces any existing operateSdkVersion entry with this fixed value.
     */
    public void addSdkVersion(Map<String, String> params) {
        if (params != null) {
            params.put("operateSdkVersion", "1.3.2.1");
        }
    }

    public static final class SdkRuntimeHolder {
        public static final SdkRuntime instance = new SdkRuntime();
    }
}
