// A plain stand-in for the game's anti-addiction server, which cannot be had here. It does the
// token check's work from each request, on 127.0.0.1, with the JDK alone:
//   java stubs/AntiServer.java PORT SECRET
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AntiServer {
    /** Each report received, as "url code message". */
    public final List<String> reports = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> users = new HashMap<>();
    private final String secret;
    private final HttpServer server;

    public AntiServer(int port, String secret) throws IOException {
        this.secret = secret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/anti/check", exchange -> reply(exchange, check(form(exchange))));
        server.createContext("/anti/report", exchange -> {
            Map<String, String> form = form(exchange);
            String line = form.get("url") + " " + form.get("code") + " " + form.get("message");
            System.out.println("report: " + line);
            reports.add(line);
            reply(exchange, "{\"code\":200}");
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AntiServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("AntiServer on http://127.0.0.1:" + args[0] + "/");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The sign covers the entries signed on the device: sorted by key, then the app secret. */
    private synchronized String check(Map<String, String> form) {
        String signed = "KBU=" + form.get("KBU") + "&packageName=" + form.get("packageName")
                + "&sdkVersion=" + form.get("sdkVersion") + secret;
        if (!md5(signed).equals(form.get("sign"))) {
            return "{\"code\":403,\"message\":\"sign error\"}";
        }
        if (form.getOrDefault("channelId", "").isEmpty()) {
            return "{\"code\":402,\"message\":\"channelId missing\"}";
        }
        String token = form.getOrDefault("anti_token", "");
        int code = 200;
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
            users.put(token, users.size() + 1);
            code = 201;
        } else if (!users.containsKey(token)) {
            return "{\"code\":401,\"message\":\"token invalid\"}";
        }
        return "{\"code\":" + code + ",\"message\":\"" + (code == 201 ? "register" : "login")
                + "\",\"result\":{\"token\":\"" + token + "\",\"userInfo\":{\"uid\":" + users.get(token) + "}}}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
