/*
 * Tests TokenLoader end to end against a stub anti server and a scripted HttpServer, recording
 * each view callback as a short string. setUp gives SdkConfig a secret and an encoded device id,
 * then points the anti.url property at the stub. load clears the record, starts one check and
 * pumps the main looper until enough events arrive. The cases cover the common parameters and
 * sign, register then login around clearToken, rejected checks being reported, routing by server
 * code, and bad replies.
 */
package app.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.MainLooper;
import app.core.SdkConfig;
import app.core.StringCodec;
import com.gamesdk.lib.core.result.ErrorMapper;
import com.sun.net.httpserver.HttpServer;
import stubs.AntiServer;

@RunWith(RobolectricTestRunner.class)
public class TokenLoaderTest {
    private final RecordingView view = new RecordingView();
    /**
     * Field initializers run before setUp, so the loader is built before SdkConfig is initialized.
     */
    private final TokenLoader loader = new TokenLoader(view);
    private AntiServer antiServer;

    @Before
    public void setUp() throws Exception {
        SdkConfig config = SdkConfig.getInstance();
        config.initialize(RuntimeEnvironment.getApplication());
        config.setAppSecret("secret");
        config.setDeviceId(StringCodec.encode("device-1"));
        // Uses the same secret as the config, so the stub's sign checks pass until a test changes
        // the secret.
        antiServer = new AntiServer(0, "secret");
        // The last test changes this after the loader is built and requests follow it, so it is
        // read per request.
        System.setProperty("anti.url", "http://127.0.0.1:" + antiServer.getPort() + "/");
    }

    @After
    public void tearDown() {
        antiServer.stop();
        System.clearProperty("anti.url");
    }

    private void load(String channelId, int events) throws InterruptedException {
        // Cleared first so each call's assertions see only that call's events.
        view.events.clear();
        loader.loadToken(channelId, 1700000000L, 1);
        MainLooper.idleUntil(() -> view.events.size() >= events);
    }

    @Test
    public void commonParamsCarryTheDecodedDeviceIdAndASortedSign() {
        Map params = new CommonParamsBuilder().buildCommonParams();
        assertEquals("app.core", params.get("packageName"));
        assertEquals("1.1.2.0", params.get("sdkVersion"));
        // The config holds the Base64 form, but the params carry the decoded id under KBU.
        assertEquals("device-1", params.get("KBU"));
        // KBU sorts before packageName and sdkVersion, so it leads the signed text.
        assertEquals(StringCodec.hash("KBU=device-1&packageName=app.core&sdkVersion=1.1.2.0secret"), params.get("sign"));
    }

    @Test
    public void firstCheckRegistersThenTheTokenLogsInUntilCleared() throws Exception {
        load("channel-7", 2);
        assertEquals("complete", view.events.get(0));
        assertTrue(view.events.get(1).startsWith("register "));
        String token = view.events.get(1).substring("register ".length());
        load("channel-7", 2);
        // The kept token is sent again, and the stub answers with a login for that same token.
        assertEquals(Arrays.asList("complete", "login " + token), view.events);
        loader.clearToken();
        // After clearToken, the stub registers again and issues a new token.
        load("channel-7", 2);
        assertTrue(view.events.get(1).startsWith("register "));
        assertNotEquals("register " + token, view.events.get(1));
    }

    @Test
    public void rejectedChecksStopAfterCompleteAndAreReported() throws Exception {
        // The stub rejects an empty channel id; only complete reaches the view, and the failure
        // goes to the report.
        load("", 1);
        // The report travels on its own request, so it is awaited separately.
        MainLooper.idleUntil(() -> antiServer.reports.size() == 1);
        assertEquals(Arrays.asList("complete"), view.events);
        // The report line ends with the stub's code and reason.
        assertTrue(antiServer.reports.get(0).endsWith(" 402 channelId missing"));
        // A wrong secret makes the sign mismatch, which gives 403.
        SdkConfig.getInstance().setAppSecret("wrong");
        load("channel-7", 1);
        MainLooper.idleUntil(() -> antiServer.reports.size() == 2);
        assertEquals(Arrays.asList("complete"), view.events);
        assertTrue(antiServer.reports.get(1).endsWith(" 403 sign error"));
    }

    @Test
    public void serverCodesRouteAndBadRepliesShowTheMappedError() throws Exception {
        List<String> reports = new CopyOnWriteArrayList<>();
        // reply[0] holds the status and reply[1] the body; both are set per case before each load.
        String[] reply = new String[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/anti/check", exchange -> {
            byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
            // An empty body is sent with length -1, which tells HttpServer to send no body at all.
            exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/anti/report", exchange -> {
            reports.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("anti.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            // Each row is the status, the body, then the expected events, and load waits for the
            // row length minus 2 events. Code 100 cancels, 202 binds and 203 verifies. An empty or
            // non-JSON 200 body shows the -1 message, and a 500 shows the 500 message.
            String[][] cases = {
                {"200", "{\"code\":100}", "complete", "cancel"},
                {"200", "{\"code\":202,\"result\":{\"token\":\"t2\"}}", "complete", "bind t2"},
                {"200", "{\"code\":203,\"result\":{\"token\":\"t3\"}}", "complete", "verify t3"},
                {"200", "", "error " + ErrorMapper.fromCode(-1)},
                {"200", "not json", "error " + ErrorMapper.fromCode(-1)},
                {"500", "", "error " + ErrorMapper.fromCode(500)},
            };
            for (String[] c : cases) {
                reply[0] = c[0];
                reply[1] = c[1];
                load("channel-7", c.length - 2);
                assertEquals(Arrays.asList(c).subList(2, c.length), view.events);
            }
            // Three reports arrive, and the last one is for the 500 reply.
            MainLooper.idleUntil(() -> reports.size() == 3);
            assertEquals(3, reports.size());
            assertTrue(reports.get(2).contains("code=500"));
            // A finished view gets no events, yet the failure is still reported.
            view.finished = true;
            // Waiting for zero events returns at once; the reply left over from the last case is
            // still a 500 with an empty body.
            load("channel-7", 0);
            MainLooper.idleUntil(() -> reports.size() == 4);
            assertEquals(4, reports.size());
            assertEquals(Arrays.asList(), view.events);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Records each callback as a short string; complete and cancel carry no token.
     */
    private static final class RecordingView implements TokenResultView {
        final List<String> events = new CopyOnWriteArrayList<>();
        boolean finished;

        @Override
        public boolean isFinished() {
            return finished;
        }

        @Override
        public void showError(String message) {
            events.add("error " + message);
        }

        @Override
        public void onComplete() {
            events.add("complete");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onLogin(TokenPayload payload) {
            events.add("login " + payload.getToken());
        }

        @Override
        public void onRegister(TokenPayload payload) {
            events.add("register " + payload.getToken());
        }

        @Override
        public void onBind(TokenPayload payload) {
            events.add("bind " + payload.getToken());
        }

        @Override
        public void onVerify(TokenPayload payload) {
            events.add("verify " + payload.getToken());
        }
    }
}
