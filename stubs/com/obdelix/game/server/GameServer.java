/*
 * Stand-in for the game's server behind UrlManager.HOST, which cannot be had here: a small
 * HTTP server on loopback that answers the game library's POSTs with {"result":1} when the
 * form carries the fields that endpoint needs, non-empty, and {"result":0} otherwise, or on a
 * path that a test's own call told it to refuse. It keeps
 * the last form each path got. point() sets UrlManager's URL fields at it.
 */
package com.obdelix.game.server;

import com.obdelix.game.lib.net.UrlManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
    private static final Map<String, String[]> REQUIRED = new LinkedHashMap<>();

    static {
        REQUIRED.put("/apiactivate", new String[] {"gameid"});
        REQUIRED.put("/apilogin", new String[] {"uid", "token"});
        REQUIRED.put("/apipay", new String[] {"uid", "orderId", "totalPrice"});
        REQUIRED.put("/apigameinfo", new String[] {"gameid"});
    }

    private final HttpServer server;
    private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();
    private final Set<String> refused = ConcurrentHashMap.newKeySet();

    public GameServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        for (String path : REQUIRED.keySet()) {
            server.createContext(path, this::answer);
        }
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points UrlManager's URL fields at this server. */
    public void point() {
        UrlManager.PAY_URL = url() + "/apipay";
        UrlManager.CHECKLOGIN_URL = url() + "/apilogin";
        UrlManager.INIT_URL = url() + "/apiactivate";
        UrlManager.REPINFO_URL = url() + "/apigameinfo";
    }

    /** The last form that path got, or null. */
    public Map<String, String> lastForm(String path) {
        return lastForms.get(path);
    }

    /** For tests only: answers {"result":0} on that path from now on. */
    public void refuse(String path) {
        refused.add(path);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        lastForms.put(path, form);
        int result = refused.contains(path) ? 0 : 1;
        for (String field : REQUIRED.get(path)) {
            String value = form.get(field);
            if (value == null || value.isEmpty()) {
                result = 0;
            }
        }
        byte[] answer = ("{\"result\":" + result + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }
}
