/*
 * Stand-in for the account and pay server, which is not this project's and can't be had here: a
 * small HTTP server on this machine's loopback, on a free port, that answers U2HttpApi's requests
 * from its own settings and what each request carries. Compiled for the tests only.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class U2Server {
    /** The app ids it knows. */
    public final Set<String> appIds = ConcurrentHashMap.newKeySet();
    /** Sub-account -> its name. */
    public final Map<String, String> trumpets = new ConcurrentHashMap<>();
    /** The game's WeChat and Alipay pay channels. */
    public int wx = 3;
    public int zfb = 1;
    /** The paths asked for, in order, and the pay orders taken. */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    public final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    public U2Server() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JSONObject answer;
        try {
            answer = answer(path, new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            answer = null;
        }
        paths.add(path);
        byte[] body = (null == answer ? "not found" : answer.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(null == answer ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        switch (path) {
            case "init":
                if (!appIds.contains(request.optString("z"))) {
                    return new JSONObject().put("state", "fail").put("msg", "未知的应用: " + request.optString("z"));
                }
                return new JSONObject().put("state", "ok").put("data", new JSONObject()
                        .put("ip_area", 1).put("pay_page_type", "1").put("pay_page_url", url() + "pay"));
            case "changenick":
                String nick = request.optString("c").trim();
                if (nick.isEmpty() || !trumpets.containsKey(request.optString("b"))) {
                    return new JSONObject().put("a", "0").put("b", "昵称或小号无效");
                }
                trumpets.put(request.getString("b"), nick);
                return new JSONObject().put("a", "1").put("b", "修改成功");
            case "ptbpayway":
                if (!appIds.contains(request.optString("x"))) {
                    return new JSONObject().put("z", "0").put("b", "未知的应用");
                }
                return new JSONObject().put("z", "1").put("c", new JSONObject().put("wx", wx).put("zfb", zfb));
            case "ptbwxpay":
            case "ptbalipay":
                if (request.optString("z").isEmpty() || !(request.optDouble("c", 0) > 0)) {
                    return new JSONObject().put("z", "0").put("b", "订单无效: 缺少用户或金额");
                }
                orders.add(request.put("path", path));
                String order = "ptbwxpay".equals(path)
                        ? url() + "pay?order=" + request.getString("h")
                        : "out_trade_no=" + request.getString("h") + "&total_amount=" + request.getString("c");
                return new JSONObject().put("z", "1").put("c", order);
            default:
                return null;
        }
    }
}
