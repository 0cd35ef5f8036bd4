/*
 * Runnable that performs one GET request on an executor thread. It appends params to the URL,
 * opens a connection through HttpClient, applies headers and connects, then gives the connection
 * and callback to the client's dispatchResponse. Any exception is posted to GetFailureNotifier,
 * and the finally block passes the connection to disconnect, even if it is still null.
 */
package app.core;

import java.net.HttpURLConnection;
import java.util.Map;

import com.gamesdk.lib.core.net.callback.ResponseCallback;
import com.gamesdk.lib.core.util.Logger;
import com.gamesdk.lib.core.util.ThreadHelper;
import com.gamesdk.lib.core.util.UrlBuilder;

public final class GetRequestTask implements Runnable {
    public final HttpClient client;
    public final ResponseCallback callback;
    public final Map<String, Object> params;
    public final String url;
    public final Map<String, String> headers;

    public GetRequestTask(HttpClient client, String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.headers = headers;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            String newUrl = UrlBuilder.buildUrl(url, params);
            StringBuilder sb = new StringBuilder();
            sb.append("requestGet url:");
            sb.append(newUrl);
            Logger.debug(client.logTag, sb.toString());
            connection = client.openConnection(newUrl);
            // Headers must be set before connect; HttpURLConnection rejects request properties
            // once it is connected.
            if (headers != null && !headers.isEmpty()) {
                for (String key : headers.keySet()) {
                    connection.setRequestProperty(key, headers.get(key));
                }
            }
            connection.setRequestMethod("GET");
            connection.connect();
            client.dispatchResponse(connection, callback);
        } catch (Exception e) {
            // The failure is posted rather than reported inline, so the callback is not invoked on
            // this worker thread by this path.
            ThreadHelper.post(new GetFailureNotifier(this, e));
        } finally {
            client.disconnect(connection);
        }
    }
}
