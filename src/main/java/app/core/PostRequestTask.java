/*
 * Runnable that sends one POST request. It opens a connection to the bare URL, sets headers,
 * writes the params built by UrlBuilder.buildQuery as the request body, and then gives the
 * connection to the client's dispatchResponse. Exceptions are posted to PostFailureNotifier, and
 * the finally block passes the connection to disconnect, even if it is still null.
 */
package app.core;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import com.gamesdk.lib.core.net.callback.ResponseCallback;
import com.gamesdk.lib.core.util.Logger;
import com.gamesdk.lib.core.util.ThreadHelper;
import com.gamesdk.lib.core.util.UrlBuilder;

public final class PostRequestTask implements Runnable {
    public final HttpClient client;
    public final ResponseCallback callback;
    public final Map<String, Object> params;
    public final String url;
    public final Map<String, String> headers;

    /**
     * Takes headers before params, the reverse of GetRequestTask. HttpClient.requestPost passes
     * them in this order.
     */
    public PostRequestTask(HttpClient client, String url, Map<String, String> headers, Map<String, Object> params, ResponseCallback callback) {
        this.client = client;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("requestPost url:");
            sb.append(this.url);
            Logger.debug(client.logTag, sb.toString());
            // Unlike GET, params are not added to the URL; they travel in the body.
            connection = this.client.openConnection(this.url);
            if (headers != null && !headers.isEmpty()) {
                for (String key : this.headers.keySet()) {
                    String tag = client.logTag;
                    StringBuilder paramSb = new StringBuilder();
                    paramSb.append("param key:");
                    paramSb.append(key);
                    paramSb.append(",value:");
                    paramSb.append(this.headers.get(key));
                    // Each header key and value is written in full to the debug log.
                    Logger.debug(tag, paramSb.toString());
                    connection.setRequestProperty(key, this.headers.get(key));
                }
            }
            connection.setRequestMethod("POST");
            connection.setDoInput(true);
            // setDoOutput must be enabled before getOutputStream, or the output stream cannot be
            // opened.
            connection.setDoOutput(true);
            String query = UrlBuilder.buildQuery(this.params);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            // getBytes uses the platform default charset. This code sets no Content-Type unless a
            // supplied header does.
            out.write(query.getBytes());
            out.flush();
            // The body must be complete before dispatchResponse reads the response.
            out.close();
            client.dispatchResponse(connection, callback);
        } catch (Exception e) {
            ThreadHelper.post(new PostFailureNotifier(this, e));
        } finally {
            this.client.disconnect(connection);
        }
    }
}
