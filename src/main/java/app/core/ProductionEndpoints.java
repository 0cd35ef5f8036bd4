/*
 * Supplies fixed server endpoints to callers of EndpointsBase. Each getter builds a new Endpoint
 * on every call, so a caller's changes to one endpoint do not carry over to later calls.
 */
package app.core;

import android.util.Pair;

import com.gamesdk.lib.core.endpoint.Endpoint;
import com.gamesdk.lib.core.endpoint.EndpointsBase;

public final class ProductionEndpoints extends EndpointsBase {
    @Override // com.gamesdk.lib.core.endpoint.EndpointsBase
    public final Endpoint getAntiEndpoint() {
        // The system property is read on each call, so setting it later takes effect on the next
        // call.
        Endpoint endpoint = new Endpoint();
        // The anti.url system property points the check at another server, such as a local one.
        endpoint.url = System.getProperty("anti.url", "https://fcm.gamehub.example/");
        // Only the anti endpoint carries a query parameter pair.
        endpoint.queryParam = new Pair<>("ptid", "YOUR_PTID");
        return endpoint;
    }

    @Override // com.gamesdk.lib.core.endpoint.EndpointsBase
    public final Endpoint getWebEndpoint() {
        Endpoint endpoint = new Endpoint();
        endpoint.url = "https://www.portal.example/";
        return endpoint;
    }

    @Override // com.gamesdk.lib.core.endpoint.EndpointsBase
    public final Endpoint getApiEndpoint() {
        Endpoint endpoint = new Endpoint();
        endpoint.url = "https://api.gameapp.example/";
        return endpoint;
    }

    @Override // com.gamesdk.lib.core.endpoint.EndpointsBase
    public final Endpoint getSdkEndpoint() {
        Endpoint endpoint = new Endpoint();
        endpoint.url = "https://sdk.gameapp.example/";
        // Only the SDK endpoint has a backup URL.
        endpoint.backupUrl = "https://sdk.gameapp-net.example/";
        return endpoint;
    }
}
