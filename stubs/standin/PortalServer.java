// Stand-in for the portal's server and the outside hosts the app calls, which can't be had here:
// a small HTTP server on loopback (the JDK's com.sun.net.httpserver) that loads a catalogue from a
// JSON data file (sample-data.json beside this file) and computes each answer from that data and the
// request. Point the app at it with the system property "portal.host" (see README). Billing is a plain
// stand-in that always answers unpaid.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class PortalServer {

    /** The system property that points every host the app names at this server. */
    public static final String HOST_PROPERTY = "portal.host";

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();

    private PortalServer(HttpServer server, JSONObject data) {
        this.server = server;
        this.data = data;
    }

    /** Starts a server on 127.0.0.1 (port 0 takes a free one) with the given data file, or the sample one when null. */
    public static PortalServer start(int port, String dataFile) throws IOException, JSONException {
        String json;
        if (dataFile != null) {
            json = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        } else {
            try (InputStream in = PortalServer.class.getResourceAsStream("sample-data.json")) {
                json = new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PortalServer portal = new PortalServer(http, new JSONObject(json));
        http.createContext("/", portal::handle);
        http.start();
        return portal;
    }

    /** The base URL to give as the "portal.host" property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            Object answer = answer(exchange.getRequestURI().getPath(), params);
            if (answer == null) {
                status = 404;
                body = "{\"status\":0,\"message\":\"not found\"}";
            } else if (answer instanceof Integer) {
                status = (Integer) answer;
                body = "{\"status\":0}";
            } else {
                body = answer.toString();
            }
        } catch (JSONException e) {
            status = 500;
            body = "{\"status\":0,\"message\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for one request: a JSON value or string, an HTTP status code, or null when nothing matches. */
    synchronized Object answer(String path, Map<String, String> params) throws JSONException {
        String controller = params.getOrDefault("ci_c", "");
        String method = params.getOrDefault("ci_m", "");
        if ("auth".equals(controller)) {
            return auth(params);
        }
        if ("livetv".equals(controller) && method.startsWith("boxAlert")) {
            return version();
        }
        JSONObject user = sessions.get(params.get("ses_key"));
        if ("livetv".equals(controller) && "chanList".equals(method)) {
            return user == null ? (Object) 401 : channels(user);
        }
        if ("billing".equals(controller) && "userBillingInfo".equals(method)) {
            return user == null ? (Object) 401 : balance(user);
        }
        return null;
    }

    /** Sign-in with the form fields un/up, or the session that the request carries. */
    private JSONObject auth(Map<String, String> params) throws JSONException {
        JSONObject user = null;
        if (params.containsKey("un")) {
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                JSONObject candidate = users.getJSONObject(i);
                if (candidate.optString("email").equals(params.get("un"))
                        && candidate.optString("password").equals(params.get("up"))) {
                    user = candidate;
                }
            }
        } else {
            user = sessions.get(params.get("ses_key"));
        }
        JSONObject answer = new JSONObject();
        if (user == null) {
            return answer.put("status", 0).put("message", "wrong user name or password");
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        sessions.put(key, user);
        JSONObject sesInfo = new JSONObject()
                .put("user_avatar", user.optString("avatar"))
                .put("name", user.optString("name"))
                .put("status", user.optInt("status"));
        if (user.optJSONArray("packs") != null && user.getJSONArray("packs").length() > 0) {
            sesInfo.put("user_services", user.getJSONArray("packs"));
        }
        JSONObject authData = new JSONObject()
                .put("user_id", user.getInt("id"))
                .put("ses_key", key)
                .put("box_is_rented", user.optBoolean("box_is_rented"))
                .put("client_is_valid", user.optBoolean("client_is_valid", true))
                .put("ses_info", sesInfo)
                .put("server_time", now())
                .put("user_email", user.optString("email"))
                .put("katv_id", user.optString("katv_id"));
        return answer.put("status", 1).put("auth_data", authData);
    }

    /** Version info: server time, ad URLs, the latest version and where to get it. */
    private JSONObject version() throws JSONException {
        JSONObject version = data.getJSONObject("version");
        return new JSONObject(version.toString()).put("server_time", now());
    }

    /** The channel list, each channel marked with what this user's packages allow. */
    private JSONObject channels(JSONObject user) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray channels = data.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = new JSONObject(channels.getJSONObject(i).toString());
            int pack = channel.optInt("pack");
            boolean allowed = pack == 0 || owns(user, pack);
            channel.remove("pack");
            channel.put("pack_allowed", allowed ? 1 : 0).put("allow", allowed ? 1 : 0);
            list.put(channel);
        }
        return new JSONObject().put("cats", data.optJSONArray("cats")).put("chans", list)
                .put("latestChannel", list.length() > 0 ? list.getJSONObject(0).optString("id") : "");
    }

    /** The user's balance and every package, active where the user owns it. */
    private JSONObject balance(JSONObject user) throws JSONException {
        JSONArray services = new JSONArray();
        JSONArray packs = data.getJSONArray("packs");
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            boolean active = owns(user, pack.getInt("pack_id"));
            services.put(new JSONObject()
                    .put("pack_id", pack.getInt("pack_id"))
                    .put("pack_name", pack.optString("pack_name"))
                    .put("pack_desc", pack.optString("pack_desc"))
                    .put("price", pack.optDouble("price"))
                    .put("price_id", pack.optInt("price_id"))
                    .put("days", pack.optInt("days"))
                    .put("active", active)
                    .put("days_left", active ? pack.optInt("days") : 0)
                    .put("exp_date_ts", active ? (int) (System.currentTimeMillis() / 1000) + pack.optInt("days") * 86400 : 0)
                    .put("auto_renewal_enabled", false)
                    .put("auto_renewal_uniqcat", pack.optInt("auto_renewal_uniqcat")));
        }
        return new JSONObject().put("balance", user.optDouble("balance", 0)).put("services", services);
    }

    private static boolean owns(JSONObject user, int packId) {
        JSONArray packs = user.optJSONArray("packs");
        for (int i = 0; packs != null && i < packs.length(); i++) {
            if (packs.optInt(i) == packId) {
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.putIfAbsent(key, value);
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
