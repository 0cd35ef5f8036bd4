/*
 * Singleton HttpClientBase built on HttpURLConnection. get and post wrap the caller's
 * StringCallback in ApiCallbackAdapter and queue a GetRequestTask or PostRequestTask on
 * TaskExecutor. postJson queues a PostJsonTask with the StringCallback directly. The GET and POST
 * tasks call openConnection, which applies this client's timeouts and disables caching, and
 * handleResponse posts a success or error notifier depending on the status code.
 */
package app.core;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import com.gamesdk.lib.core.net.callback.ResponseCallback;
import com.gamesdk.lib.core.net.callback.StringCallback;
import com.gamesdk.lib.core.net.client.HttpClientBase;
import com.gamesdk.lib.core.util.StreamUtils;
import com.gamesdk.lib.core.util.TaskExecutor;
import com.gamesdk.lib.core.util.ThreadHelper;

public final class HttpClient extends HttpClientBase {
    /**
     * Created eagerly; SdkRuntime.initTransport uses this instance as its transport.
     */
    public static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * Static helper. If the client's isSuccess accepts the status code, the whole body is read on
     * the calling thread and posted in a SuccessNotifier. Otherwise the code and the still-open
     * connection are posted in an ErrorNotifier.
     */
    public static void handleResponse(HttpClient client, HttpURLConnection connection, StringCallback callback) throws IOException {
        int code = connection.getResponseCode();
        if (client.isSuccess(code)) {
            ThreadHelper.post(new SuccessNotifier(callback, StreamUtils.readString(connection.getInputStream())));
        } else {
            ThreadHelper.post(new ErrorNotifier(callback, code, connection));
        }
    }

    @Override // com.gamesdk.lib.core.net.client.HttpClientBase
    public final void get(String url, Map<String, Object> params, Map<String, String> headers, StringCallback callback) {
        // GET and POST both deliver through ApiCallbackAdapter.
        requestGet(url, params, headers, new ApiCallbackAdapter(callback));
    }

    @Override // com.gamesdk.lib.core.net.client.HttpClientBase
    public final void post(String url, Map<String, Object> params, Map<String, String> headers, StringCallback callback) {
        requestPost(url, params, headers, new ApiCallbackAdapter(callback));
    }

    @Override // com.gamesdk.lib.core.net.client.HttpClientBase
    public final void postJson(String url, JSONObject params, StringCallback callback) {
        // Unlike get and post, this callback is not wrapped in ApiCallbackAdapter.
        TaskExecutor.execute(new PostJsonTask(this, url, params, callback));
    }

    public final HttpURLConnection openConnection(String url) throws IOException {
        // HTTPS connections keep the platform's default certificate and hostname checks.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        // Copies the JVM-wide follow-redirects default onto this connection.
        urlConnection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        // connectTimeout and readTimeout are inherited fields; for HttpURLConnection a value of 0
        // means wait without limit.
        urlConnection.setConnectTimeout(this.connectTimeout);
        urlConnection.setReadTimeout(this.readTimeout);
        urlConnection.setRequestProperty("Connection", "Keep-Alive");
        urlConnection.setUseCaches(false);
        return urlConnection;
    }

    public final void requestGet(String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback callback) {
        // Returns at once; the callback gets its result later from the queued task.
        TaskExecutor.execute(new GetRequestTask(this, url, params, headers, callback));
    }

    public final void requestPost(String url, Map<String, Object> params, Map<String, String> headers, ResponseCallback callback) {
        TaskExecutor.execute(new PostRequestTask(this, url, headers, params, callback));
    }
}
