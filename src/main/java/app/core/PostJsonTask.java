/*
 * Sends one JSON POST on whichever thread runs it, then routes the outcome to a StringCallback.
 * run opens a connection through the shared client and writes the JSON text as the UTF-8 body. It
 * then hands the connection and callback to HttpClient.handleResponse. If any step throws, a
 * failure is posted to the main thread instead. The finally block releases the connection on every
 * path.
 */
package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

import com.gamesdk.lib.core.net.callback.StringCallback;
import com.gamesdk.lib.core.util.Logger;
import com.gamesdk.lib.core.util.ThreadHelper;

/**
 * Runs one POST with the parameters sent as a JSON body.
 */
public final class PostJsonTask implements Runnable {
    public final HttpClient client;
    public final String url;
    public final JSONObject params;
    public final StringCallback callback;

    public PostJsonTask(HttpClient client, String url, JSONObject params, StringCallback callback) {
        this.client = client;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Stays null if openConnection throws, and the finally block still passes it to disconnect
        // in that case.
        HttpURLConnection connection = null;
        try {
            Logger.debug(client.logTag, "requestPostJson url:" + url);
            connection = client.openConnection(url);
            connection.setRequestMethod("POST");
            // getOutputStream only allows writing a request body once output is enabled.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            // String.valueOf turns a null params into the literal body null rather than throwing.
            out.write(String.valueOf(params).getBytes("UTF-8"));
            out.close();
            HttpClient.handleResponse(client, connection, callback);
        } catch (final Exception e) {
            // The same codes as a form POST: every network type listed there is an IOException.
            ThreadHelper.post(new Runnable() {
                @Override
                public final void run() {
                    if (callback == null) {
                        return;
                    }
                    // A refused connection, such as the closed port in HttpClientTest, is an
                    // IOException and yields -4001. Any other exception yields -4000 with its
                    // message, which may be null.
                    if (e instanceof IOException || e instanceof TimeoutException) {
                        Logger.debug(client.logTag, "网络连接异常:" + e.getMessage());
                        callback.onFailure(-4001, "网络连接异常");
                    } else {
                        callback.onFailure(-4000, e.getMessage());
                    }
                }
            });
        } finally {
            client.disconnect(connection);
        }
    }
}
