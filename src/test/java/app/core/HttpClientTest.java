/*
 * Runs the shared HttpClient against a local echo server under Robolectric. One callback appends
 * each request's outcome to results and tags each success with the thread it arrived on. await
 * pumps the main looper until the expected number of outcomes has arrived. The tests check what
 * each request method puts on the wire and which codes each kind of failure produces.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.gamesdk.lib.core.net.callback.StringCallback;
import com.sun.net.httpserver.HttpServer;
import app.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * A thread-safe list, so appends from any thread are visible to the test thread.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onSuccess(String body) {
            // The prefix records the delivery thread: a success delivered on a worker thread would
            // read worker and fail the assertions.
            results.add((Looper.myLooper() == Looper.getMainLooper() ? "main " : "worker ") + body);
        }

        @Override
        public void onFailure(int code, String message) {
            results.add(code + " " + message);
        }
    };
    private HttpServer server;
    private String base;

    /** Echoes the method, query, body and two headers; /fail answers 503. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which base reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The echo is method|rawQuery|body|X-Key|Content-Type, with any absent part printed as
            // null; a GET with no body gives GET|q=a+b||g|null.
            byte[] echo = (exchange.getRequestMethod() + "|" + exchange.getRequestURI().getRawQuery() + "|" + body
                    + "|" + exchange.getRequestHeaders().getFirst("X-Key")
                    + "|" + exchange.getRequestHeaders().getFirst("Content-Type")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/fail") ? 503 : 200, echo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(echo);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private List<String> await(int count) throws InterruptedException {
        MainLooper.idleUntil(() -> results.size() >= count);
        return results;
    }

    @Test
    public void getPostAndPostJsonReachTheServerAndAnswerOnTheMainLooper() throws Exception {
        HttpClient client = HttpClient.getInstance();
        client.get(base + "/echo", Map.of("q", "a b"), Map.of("X-Key", "g"), callback);
        // The header reaches the server, and GET sends no Content-Type, hence the trailing null.
        assertEquals("main GET|q=a+b||g|null", await(1).get(0));
        client.post(base + "/echo", Map.of("name", "x&y"), Map.of("X-Key", "p"), callback);
        // The form post puts its params in the body, not the query, with & encoded as %26.
        assertEquals("main POST|null|name=x%26y|p|application/x-www-form-urlencoded", await(2).get(1));
        client.postJson(base + "/echo", new JSONObject().put("id", 7), callback);
        // postJson takes no headers, so X-Key arrives as null.
        assertEquals("main POST|null|{\"id\":7}|null|application/json; charset=utf-8", await(3).get(2));
    }

    @Test
    public void failuresGiveTheStatusOrTheNetworkCode() throws Exception {
        HttpClient client = HttpClient.getInstance();
        // Null params and headers are accepted.
        client.get(base + "/fail", null, null, callback);
        assertEquals("503 Service Unavailable", await(1).get(0));
        client.postJson(base + "/fail", new JSONObject(), callback);
        assertEquals("503 Service Unavailable", await(2).get(1));
        int closed;
        // Opening and then closing a socket gives a port that most likely has no listener, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        client.get("http://127.0.0.1:" + closed + "/", null, null, callback);
        // get reports a network failure with a different message from post and postJson, although
        // all three use -4001.
        assertEquals("-4001 请检测网络", await(3).get(2));
        client.post("http://127.0.0.1:" + closed + "/", null, null, callback);
        assertEquals("-4001 网络连接异常", await(4).get(3));
        client.postJson("http://127.0.0.1:" + closed + "/", new JSONObject(), callback);
        assertEquals("-4001 网络连接异常", await(5).get(4));
    }
}
