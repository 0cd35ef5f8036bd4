/*
 * Builds the anti-addiction server's check and report calls and sends both as form POSTs.
 * checkToken starts from the common parameter set and adds the check fields. It then adapts the
 * transport's StringCallback back to an ApiCallback, which also receives the url and parameters
 * that were sent. reportError posts a failure's url, code and message with no common parameters.
 * Both go through post, which lets SdkRuntime fill the headers before the request reaches its
 * transport.
 */
package app.token;

import java.util.HashMap;
import java.util.Map;

import app.core.SdkRuntime;
import com.gamesdk.lib.core.endpoint.Endpoint;
import com.gamesdk.lib.core.net.callback.ApiCallback;
import com.gamesdk.lib.core.net.callback.StringCallback;
import com.gamesdk.lib.core.util.Logger;
import com.gamesdk.lib.core.util.UrlBuilder;

/**
 * The anti-addiction server's calls, sent as form POSTs through SdkRuntime's transport.
 */
public final class TokenApi {
    private static final String TAG = "TokenApi";

    public static void checkToken(String channelId, String token, int permission, long timestamp, final ApiCallback callback) {
        Endpoint endpoint = SdkRuntime.getInstance().getEndpoints().getAntiEndpoint();
        Map<String, Object> query = new HashMap<>();
        // The endpoint's query pair rides in the url, not in the form body.
        query.put(endpoint.queryParam.first, endpoint.queryParam.second);
        // Plain concatenation, so the endpoint url must end with a slash for anti/check to form
        // its own path segment.
        final String url = UrlBuilder.buildUrl(endpoint.url + "anti/check", query);
        final Map<String, Object> params = new CommonParamsBuilder().buildCommonParams();
        params.put("channelId", channelId);
        params.put("anti_token", token);
        params.put("permission", permission);
        params.put("time", timestamp);
        post(url, params, new StringCallback() {
            @Override
            public void onSuccess(String body) {
                // url and params are final so both adapter methods can hand back exactly what was
                // sent.
                callback.onResponseSuccess(url, params, body);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onResponseError(url, params, code, message);
            }
        });
    }

    /**
     * Sends a failed call to the server's report; the report's own outcome is only logged.
     */
    public static void reportError(String url, int code, String message) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        params.put("code", code);
        params.put("message", message);
        // Unlike checkToken, this adds no query pair, so the report url carries none.
        post(SdkRuntime.getInstance().getEndpoints().getAntiEndpoint().url + "anti/report", params, new StringCallback() {
            @Override
            public void onSuccess(String body) {
                Logger.debug(TAG, "reportError onSuccess:" + body);
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.debug(TAG, "reportError onFailure:" + code + "," + message);
            }
        });
    }

    private static void post(String url, Map<String, Object> params, StringCallback callback) {
        Map<String, String> headers = new HashMap<>();
        // prepareParams fills this header map; SdkRuntimeTest shows it adds operateSdkVersion.
        SdkRuntime.getInstance().prepareParams(headers);
        SdkRuntime.getInstance().getTransport().post(url, params, headers, callback);
    }
}
