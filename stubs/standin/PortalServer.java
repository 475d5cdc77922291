// Stand-in for the portal's server and the outside hosts the app calls, which can't be had here:
// a small HTTP server on loopback (the JDK's com.sun.net.httpserver) that loads a catalogue from a
// JSON data file (sample-data.json beside this file) and computes each answer from that data and the
// request. Point the app at it with the system property "portal.host" (see README). Billing is a plain
// stand-in that always answers unpaid.
// The data file holds: users (login, packs and their own state: favs, likes, dislikes, subs, history,
// device_tokens), packs, vouchers, cats, channels (with a daily schedule), uploaders, videos, genres,
// people, movies (with videos and languages), dashboards (section specs: tpl, src, sort, cat, ids, per),
// news, weather, rates, radio (stations with tracks, artists) and version. State changes stay in memory.
// Pictures and streams are made up on the fly: a solid PNG per image path, a quiet-tone WAV per stream.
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
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class PortalServer {

    /** The system property that points every host the app names at this server. */
    public static final String HOST_PROPERTY = "portal.host";

    /**
     * Stands for this server's own base URL in answers (and may be used in the data file): each answer
     * replaces it with the scheme and host the caller used, so links point back here.
     */
    static final String HOST = "{host}";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

    /** List kinds by data template: the data array, its id field and the prefix of per-user state keys. */
    private static final Map<String, String[]> KINDS = Map.of(
            "video", new String[]{"videos", "video_id", "video:"},
            "movie", new String[]{"movies", "movie_id", "movie:"},
            "user_chans", new String[]{"uploaders", "user_id", "user:"},
            "tv_chans", new String[]{"channels", "id", "channel:"});

    /** The query keys that describe a list, carried by its follow_url pages. */
    private static final List<String> LIST_KEYS = List.of("tpl", "src", "ids", "sort", "cat", "user", "year", "per");

    /** ci_c/ci_m pairs that act for the signed-in user and answer 401 without a session. */
    private static final Set<String> SIGNED_IN = Set.of("livetv/chanList", "billing/userBillingInfo", "billing/packInfo",
            "movie_services/fileinfo", "movie_services/cdn", "actions_services/registerMobileDeviceToken",
            "actions_services/myvideoAzActivateVoucher", "actions_services/like", "actions_services/dislike",
            "actions_services/favorite", "actions_services/subscribe", "sendtotvbox/getUserHistory",
            "sendtotvbox/deleteFromHistory");

    private final HttpServer server;
    private final JSONObject data;
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final JSONArray playLog = new JSONArray();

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
        // Streams stay open while a player reads them, so each exchange gets its own (daemon) thread.
        http.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "portal-standin");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
        return portal;
    }

    /** Runs the server until killed: arguments are the port (default 8080) and the data file (default the sample). */
    public static void main(String[] args) throws Exception {
        PortalServer portal = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println(portal.url());
        Thread.currentThread().join();
    }

    /** The base URL to give as the "portal.host" property. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                params.putAll(parseQuery(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
            }
            answer = answer(path, params, exchange.getRemoteAddress().getAddress().getHostAddress());
        } catch (JSONException | RuntimeException e) {
            status = 500;
            answer = "{\"status\":0,\"message\":" + JSONObject.quote(e.toString()) + "}";
        }
        if (answer instanceof Wav) {
            sendWav(exchange, ((Wav) answer).seconds);
            return;
        }
        if (answer == null) {
            status = 404;
            answer = "{\"status\":0,\"message\":\"not found\"}";
        } else if (answer instanceof Integer) {
            status = (Integer) answer;
            answer = "{\"status\":0}";
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        byte[] bytes = answer instanceof byte[] ? (byte[]) answer
                : answer.toString().replace(HOST, host != null ? "http://" + host : url()).getBytes(StandardCharsets.UTF_8);
        String type = answer instanceof byte[] ? (bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "application/octet-stream")
                : !(answer instanceof String) || status != 200 ? "application/json; charset=utf-8"
                : ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer for one request from loopback. */
    Object answer(String path, Map<String, String> params) throws JSONException {
        return answer(path, params, "127.0.0.1");
    }

    /**
     * The answer for one request: a JSON value or string, bytes, a Wav stream, an HTTP status code, or
     * null when nothing matches. Outside hosts are told apart by path, the portal by ci_c / ci_m.
     */
    synchronized Object answer(String path, Map<String, String> params, String caller) throws JSONException {
        JSONObject user = sessions.get(params.get("ses_key"));
        if (path.startsWith("/img/") || path.endsWith(".png") || path.endsWith(".jpg")) {
            return png(path);
        }
        if (path.startsWith("/media/")) {
            return new Wav(num(path.split("/")[2], 60));
        }
        if (path.startsWith("/news/")) {
            return newsMedia(path.substring("/news/".length()));
        }
        if (path.startsWith("/article/")) {
            return articlePage(path.substring("/article/".length()));
        }
        if (path.startsWith("/apk/")) {
            return apk();
        }
        switch (path) {
            case "/speedTest.out":
                byte[] body = new byte[data.optInt("speed_test_kb", 300) * 1024];
                new Random(40).nextBytes(body);
                return body;
            case "/ip.php":
                return caller;
            case "/tv":
                return youtubePage();
            case "/ios/android.php":
                JSONObject channel = channel(params.get("chan"));
                return channel == null ? null : live(channel);
            case "/dvr_getfile.php":
                return archive(params);
            case "/act_buy_box.php":
                return user == null ? (Object) 401 : buy(user, params);
            case "/act_autorenewal.php":
                return user == null ? (Object) 401 : renewal(params);
            case "/ajax/srch.php":
                return suggestions(params.getOrDefault("q", ""));
            case "/app/katv/dashboard.php":
            case "/ge/api/services/index/dashboard/":
                return news(path, params);
            case "/ge/api/services/weather":
            case "/ge/api/services/weather/az":
                return weather();
            case "/ge/api/services/exchange":
            case "/ge/api/services/exchangeAZ":
                return rates();
            case "/Home/BrowseByGenre":
                return stations(params.getOrDefault("genrename", ""));
            case "/Home/Top":
                return stations(null);
            case "/sbin/tunein-station.pls":
            case "/sbin/tunein-station.m3u":
                return playlist(path.endsWith("pls"), params.get("id"));
            case "/Player/GetCurrentTrack":
                JSONObject station = find(data.getJSONObject("radio").optJSONArray("stations"), "ID", params.get("stationID"));
                return station == null ? null : new JSONObject().put("Station", station(station));
            case "/2.0/":
                return artist(params.getOrDefault("artist", ""));
            case "/":
                return portal(params.getOrDefault("ci_c", ""), params.getOrDefault("ci_m", ""), params, user);
            default:
                return null;
        }
    }

    /** The portal's own API, routed by controller (ci_c) and method (ci_m). */
    private Object portal(String controller, String method, Map<String, String> params, JSONObject user) throws JSONException {
        String call = controller + "/" + method;
        if (user == null && SIGNED_IN.contains(call)) {
            return 401;
        }
        if ("auth".equals(controller)) {
            return auth(params);
        }
        if ("livetv".equals(controller) && method.startsWith("boxAlert")) {
            return version();
        }
        if ("dashboard_services".equals(controller)) {
            return "page".equals(method) ? page(user, params) : dashboard(params.getOrDefault("dashboard_type", "index"), user, params);
        }
        switch (call) {
            case "livetv/chanList":
                return channels(user);
            case "livetv/tvprog":
                return guide(params.get("chan"));
            case "dvrlog/dvrlogger":
                JSONObject entry = new JSONObject().put("received", now());
                for (Map.Entry<String, String> field : params.entrySet()) {
                    if (field.getKey().startsWith("log_") || field.getKey().equals("user_id")) {
                        entry.put(field.getKey(), field.getValue());
                    }
                }
                playLog.put(entry);
                return new JSONObject().put("status", 1).put("logged", playLog.length());
            case "billing/userBillingInfo":
                return balance(user);
            case "billing/packInfo":
                return packInfo(user, params.get("pack_id"));
            case "movie_services/cats":
                return movieCategories();
            case "movie_services/movies":
                Map<String, String> query = new HashMap<>(Map.of("tpl", "movie"));
                putIfGiven(query, "cat", params.get("cat_id"));
                putIfGiven(query, "year", params.get("movie_year"));
                putIfGiven(query, "sort", params.containsKey("top") ? "movie_imdb_rating" : null);
                return cards("movie", list(user, query), num(params.get("limit"), 100), user);
            case "movie_services/movie":
                JSONObject movie = find("movies", "movie_id", params.get("movie_id"));
                return movie == null ? null : movieDetails(movie, user);
            case "movie_services/fileinfo":
            case "movie_services/cdn":
                return movieFile(params.get("video_id"), method.equals("cdn"));
            case "movie_services/dashboard":
                return dashboard("movie", user, params);
            case "movie_services/search":
                JSONArray movies = cards("movie", list(user, Map.of("tpl", "movie", "str", params.getOrDefault("str", ""))),
                        num(params.get("limit"), 100), user);
                return movies.length() > 0 ? movies
                        : new JSONArray().put(new JSONObject().put("error", "Nothing found for \"" + params.get("str") + "\""));
            case "video_services/video":
                JSONObject video = find("videos", "video_id", params.get("video_id"));
                return video == null ? null : videoDetails(video, user);
            case "video_services/file":
                JSONObject file = find("videos", "video_id", params.get("video_id"));
                return file == null ? null : new JSONObject().put("file", media(file.optInt("length", 60), "video/" + file.optString("video_id") + "/high"));
            case "video_services/search":
                return new JSONObject().put("videos", cards("video", list(user, Map.of("tpl", "video", "str", params.getOrDefault("str", ""))),
                        num(params.get("limit"), 100), user));
            case "video_services/videos":
                Map<String, String> videos = new HashMap<>(Map.of("tpl", "video", "per", "20", "page", params.getOrDefault("page", "1")));
                putIfGiven(videos, "src", params.containsKey("favs") ? "favs" : null);
                putIfGiven(videos, "sort", params.containsKey("top") ? "views" : null);
                return page(user, videos);
            case "video_services/userChannel":
                return userChannel(params.get("user_id"), user);
            case "actions_services/registerMobileDeviceToken":
                String token = params.getOrDefault("device_token", "");
                if (token.isEmpty()) {
                    return new JSONObject().put("status", 0).put("message", "no device token");
                }
                if (!has(user, "device_tokens", token)) {
                    state(user, "device_tokens").put(token);
                }
                return new JSONObject().put("status", 1).put("tokens", state(user, "device_tokens").length());
            case "actions_services/myvideoAzActivateVoucher":
                return voucher(user, params.getOrDefault("code", ""));
            case "actions_services/like":
            case "actions_services/dislike":
            case "actions_services/favorite":
                return action(user, method, params.getOrDefault("id", ""));
            case "actions_services/subscribe":
                return subscribe(user, params.get("user_id"));
            case "sendtotvbox/getUserHistory":
                return history(user);
            case "sendtotvbox/deleteFromHistory":
                boolean removed = false;
                JSONArray history = state(user, "history");
                for (int i = history.length() - 1; i >= 0; i--) {
                    if (history.getJSONObject(i).optString("content_id").equals(params.get("content_id"))) {
                        history.remove(i);
                        removed = true;
                    }
                }
                return new JSONObject().put("status", removed);
            default:
                return null;
        }
    }

    // ---- session, version, billing ----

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
        String avatar = user.optString("avatar");
        JSONObject sesInfo = new JSONObject()
                .put("user_avatar", avatar.isEmpty() ? HOST + "/img/user/" + user.optInt("id") + ".png" : avatar)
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
        JSONObject version = new JSONObject(data.getJSONObject("version").toString()).put("server_time", now());
        if (version.optString("appURI").startsWith("/")) {
            version.put("appURI", HOST + version.optString("appURI"));
        }
        version.remove("apkFile");
        return version;
    }

    /** The update package: the file named by version.apkFile, when there is one. */
    private byte[] apk() throws JSONException {
        String file = data.getJSONObject("version").optString("apkFile");
        try {
            return file.isEmpty() ? null : Files.readAllBytes(Paths.get(file));
        } catch (IOException e) {
            return null;
        }
    }

    /** The user's balance and every package, active where the user owns it. */
    private JSONObject balance(JSONObject user) throws JSONException {
        JSONArray services = new JSONArray();
        JSONArray packs = data.getJSONArray("packs");
        for (int i = 0; i < packs.length(); i++) {
            services.put(service(user, packs.getJSONObject(i)));
        }
        return new JSONObject().put("balance", user.optDouble("balance", 0)).put("services", services);
    }

    private JSONObject service(JSONObject user, JSONObject pack) throws JSONException {
        boolean active = owns(user, pack.getInt("pack_id"));
        return new JSONObject()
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
                .put("auto_renewal_uniqcat", pack.optInt("auto_renewal_uniqcat"));
    }

    /** One package for this user, with the channels it includes. */
    private JSONObject packInfo(JSONObject user, String packId) throws JSONException {
        JSONObject pack = find("packs", "pack_id", packId);
        if (pack == null) {
            return null;
        }
        JSONArray chans = new JSONArray();
        JSONArray channels = data.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (channel.optInt("pack") == pack.getInt("pack_id")) {
                chans.put(new JSONObject().put("id", channel.optString("id")).put("name", channel.optString("name"))
                        .put("logo", HOST + "/img/channel/" + channel.optString("id") + ".png"));
            }
        }
        return new JSONObject().put("pack_data", service(user, pack)).put("chans", chans);
    }

    /** Buying a package: checked against the data, but this stand-in never takes a payment. */
    private JSONObject buy(JSONObject user, Map<String, String> params) throws JSONException {
        JSONObject pack = find("packs", "pack_id", params.get("pack_id"));
        String message = pack == null || !pack.optString("price_id").equals(params.get("price_id")) ? "Unknown package or price"
                : owns(user, pack.getInt("pack_id")) ? "The package is already active"
                : user.optDouble("balance", 0) < pack.optDouble("price") ? "Not enough money on the balance"
                : "Payments are not taken here";
        return new JSONObject().put("success", false).put("message", message).put("message_local", message);
    }

    /** Turning auto-renewal on or off: never done by this stand-in. */
    private JSONObject renewal(Map<String, String> params) throws JSONException {
        JSONObject pack = find("packs", "pack_id", params.get("pack_id"));
        String message = pack == null || !pack.optString("auto_renewal_uniqcat").equals(params.get("renewal_id"))
                ? "Unknown package" : "Auto-renewal can't be changed here";
        return new JSONObject().put("success", false).put("message", message).put("message_local", message);
    }

    /**
     * A promo code checked against the data file's voucher list, once only. Billing is not rebuilt
     * here, so an accepted code names its package but adds nothing to the user.
     */
    private JSONObject voucher(JSONObject user, String code) throws JSONException {
        JSONObject voucher = find("vouchers", "code", code);
        JSONObject answer = new JSONObject();
        if (voucher == null) {
            return answer.put("status", "error").put("message", "Unknown promo code");
        }
        if (voucher.has("used_by")) {
            return answer.put("status", "error").put("message", "This promo code has already been used");
        }
        voucher.put("used_by", user.getInt("id"));
        JSONObject pack = find("packs", "pack_id", voucher.optString("pack"));
        return answer.put("status", "ok").put("message", "Promo code accepted" + (pack == null ? "" : ": " + pack.optString("pack_name")));
    }

    // ---- live TV ----

    /** The channel list, each channel marked with what this user's packages allow. */
    private JSONObject channels(JSONObject user) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray channels = data.getJSONArray("channels");
        for (int i = 0; i < channels.length(); i++) {
            list.put(channelCard(channels.getJSONObject(i), user));
        }
        return new JSONObject().put("cats", data.optJSONArray("cats")).put("chans", list)
                .put("latestChannel", list.length() > 0 ? list.getJSONObject(0).optString("id") : "");
    }

    /**
     * A channel as the lists give it: "allow" lists it (1 unless the data says otherwise), "pack_allowed"
     * says the user's packages include it; a listed channel outside them plays the free preview.
     */
    private JSONObject channelCard(JSONObject channel, JSONObject user) throws JSONException {
        JSONObject card = new JSONObject(channel.toString());
        int pack = channel.optInt("pack");
        boolean allowed = pack == 0 || user != null && owns(user, pack);
        card.remove("pack");
        card.remove("schedule");
        card.remove("alert");
        if (!card.has("logo")) {
            card.put("logo", HOST + "/img/channel/" + channel.optString("id") + ".png");
        }
        return card.put("pack_allowed", allowed ? 1 : 0).put("allow", channel.optInt("allow", 1));
    }

    /** The guide of one channel: its daily schedule laid out over the archive days, today and tomorrow. */
    private JSONObject guide(String channelId) throws JSONException {
        JSONObject channel = channel(channelId);
        if (channel == null) {
            return null;
        }
        JSONArray schedule = channel.optJSONArray("schedule");
        JSONArray prog = new JSONArray();
        int days = data.optInt("archive_days", 3);
        for (int d = -days; d <= 1 && schedule != null && schedule.length() > 0; d++) {
            LocalDate day = LocalDate.now().plusDays(d);
            JSONArray list = new JSONArray();
            for (int i = 0; i < schedule.length(); i++) {
                JSONObject slot = schedule.getJSONObject(i);
                LocalDateTime start = day.atTime(LocalTime.parse(slot.getString("at")));
                LocalDateTime end = i + 1 < schedule.length() ? day.atTime(LocalTime.parse(schedule.getJSONObject(i + 1).getString("at")))
                        : day.plusDays(1).atTime(LocalTime.parse(schedule.getJSONObject(0).getString("at")));
                JSONObject program = new JSONObject()
                        .put("prog_id", (int) (start.atZone(ZoneId.systemDefault()).toEpochSecond() / 60))
                        .put("prog_name", slot.optString("name"))
                        .put("prog_start_seek", start.format(TIME))
                        .put("prog_end", end.format(TIME));
                JSONObject uploader = find("uploaders", "user_id", slot.optString("user_channel_id"));
                if (uploader != null) {
                    program.put("user_channel_id", uploader.getInt("user_id")).put("user_channel_name", uploader.optString("us_chan_name"))
                            .put("user_channel_avatar", HOST + "/img/avatar/" + uploader.optString("user_id") + ".png");
                }
                list.put(program);
            }
            prog.put(list);
        }
        // One day (even empty) is how the app learns that a channel has no guide.
        return new JSONObject().put("prog", prog.length() > 0 ? prog : new JSONArray().put(new JSONArray()));
    }

    /** The live stream of a channel, starting now. */
    private JSONObject live(JSONObject channel) throws JSONException {
        String stream = media(4 * 3600, "live/" + channel.optString("chanName"));
        return new JSONObject().put("id", 0).put("file", stream).put("m3ugen", stream).put("start", now()).put("end", "live")
                .put("seek", 0).put("fls", false).put("alert", channel.optString("alert"));
    }

    /**
     * The archive: files of dvr_segment_min minutes numbered from the epoch, kept archive_days days.
     * mode=fileJSON finds the file holding "date" and the seek into it; mode=nextFile the one after
     * dvr_id. A time not yet past gives the live stream.
     */
    private Object archive(Map<String, String> params) throws JSONException {
        JSONObject channel = channel(params.get("chan"));
        if (channel == null) {
            return null;
        }
        long segment = data.optInt("dvr_segment_min", 60) * 60L;
        long now = System.currentTimeMillis() / 1000;
        long at = "nextFile".equals(params.get("mode")) ? (Long.parseLong(params.get("dvr_id")) + 1) * segment
                : LocalDateTime.parse(params.get("date"), TIME).atZone(ZoneId.systemDefault()).toEpochSecond();
        if (at >= now) {
            return live(channel);
        }
        if (channel.optBoolean("no_dvr") || at < now - data.optInt("archive_days", 3) * 86400L) {
            return 404;
        }
        long id = at / segment;
        String file = media(segment, "dvr/" + channel.optString("chanName") + "/" + id);
        return new JSONObject().put("id", id).put("file", file).put("m3ugen", file).put("start", time(id * segment))
                .put("end", time((id + 1) * segment)).put("seek", at - id * segment).put("fls", false).put("alert", "");
    }

    // ---- catalogue lists, dashboards and pages ----

    /**
     * The items of one list, by the query keys: tpl (video, movie, user_chans, tv_chans); src = all, ids,
     * favs, liked, subs (the user's state) or user (videos of an uploader); cat, year, str filters;
     * sort = a field (views, date, movie_year, movie_imdb_rating) or subscribers, largest first.
     */
    private List<JSONObject> list(JSONObject user, Map<String, String> query) throws JSONException {
        String[] kind = KINDS.getOrDefault(query.get("tpl"), KINDS.get("video"));
        String source = query.getOrDefault("src", "all");
        String sort = query.get("sort");
        List<String> ids = Arrays.asList(query.getOrDefault("ids", "").split(","));
        List<JSONObject> items = new ArrayList<>();
        JSONArray all = data.getJSONArray(kind[0]);
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            String key = kind[2] + item.optString(kind[1]);
            boolean keep;
            switch (source) {
                case "ids": keep = ids.contains(item.optString(kind[1])); break;
                case "favs": keep = has(user, "favs", key); break;
                case "liked": keep = has(user, "likes", key); break;
                case "subs": keep = has(user, "subs", key); break;
                case "user": keep = item.optString("user_id").equals(query.get("user")); break;
                default: keep = true;
            }
            if (keep && matches(item, query)) {
                items.add(item);
            }
        }
        if (sort != null) {
            items.sort(comparator(sort).reversed());
        } else if (source.equals("ids")) {
            items.sort(Comparator.comparingInt(item -> ids.indexOf(item.optString(kind[1]))));
        }
        return items;
    }

    private static boolean matches(JSONObject item, Map<String, String> query) {
        String cat = query.get("cat"), year = query.get("year"), str = query.get("str");
        if (cat != null && !cat.equals(item.optString("cat")) && !contains(item.optJSONArray("genres"), cat)) {
            return false;
        }
        if (year != null && !year.equals(item.optString("movie_year"))) {
            return false;
        }
        if (str == null) {
            return true;
        }
        for (String field : new String[]{"video_title", "description", "movie_title", "movie_title_2", "movie_desc"}) {
            if (item.optString(field).toLowerCase(Locale.ROOT).contains(str.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private Comparator<JSONObject> comparator(String sort) {
        if (sort.equals("subscribers")) {
            return Comparator.comparingInt(this::subscribers);
        }
        return (a, b) -> {
            double x = a.optDouble(sort), y = b.optDouble(sort);
            return Double.isNaN(x) || Double.isNaN(y) ? a.optString(sort).compareTo(b.optString(sort)) : Double.compare(x, y);
        };
    }

    private JSONArray cards(String tpl, List<JSONObject> items, int limit, JSONObject user) throws JSONException {
        JSONArray cards = new JSONArray();
        for (int i = 0; i < items.size() && i < limit; i++) {
            cards.put(card(tpl, items.get(i), user));
        }
        return cards;
    }

    private JSONObject card(String tpl, JSONObject item, JSONObject user) throws JSONException {
        switch (tpl) {
            case "movie": return movieCard(item);
            case "user_chans": return uploaderCard(item);
            case "tv_chans": return channelCard(item, user);
            default: return videoCard(item);
        }
    }

    /** One page of a list; the user's own lists need a session. */
    private Object page(JSONObject user, Map<String, String> query) throws JSONException {
        if (user == null && query.getOrDefault("src", "all").matches("favs|liked|subs")) {
            return 401;
        }
        return pageOf(user, query);
    }

    /**
     * Page "page" (from 1) of "per" items, with the next page's URL ("" after the last) both as
     * follow_url and in pager (follow_url, next), the keys the app's several page readers look at.
     */
    private JSONObject pageOf(JSONObject user, Map<String, String> query) throws JSONException {
        String tpl = query.getOrDefault("tpl", "video");
        List<JSONObject> items = list(user, query);
        int per = Math.max(1, num(query.get("per"), 20)), page = Math.max(1, num(query.get("page"), 1));
        JSONArray data = cards(tpl, items.subList(Math.min(items.size(), (page - 1) * per), items.size()), per, user);
        StringBuilder next = new StringBuilder();
        if (page * per < items.size()) {
            next.append(api("ci_c=dashboard_services&ci_m=page"));
            for (String key : LIST_KEYS) {
                if (query.get(key) != null) {
                    next.append('&').append(key).append('=').append(URLEncoder.encode(query.get(key), StandardCharsets.UTF_8));
                }
            }
            next.append("&page=").append(page + 1);
        }
        JSONObject answer = new JSONObject().put("data_template", tpl).put("data", data).put("follow_url", next.toString())
                .put("pager", new JSONObject().put("page", page).put("follow_url", next.toString()).put("next", next.toString()));
        return tpl.equals("video") ? answer.put("videos", data) : answer;
    }

    /**
     * A dashboard (index, video, users, movie) from its section specs in the data: each spec is a list
     * query plus a title; the section carries the first page and the follow_url of the next.
     */
    private Object dashboard(String name, JSONObject user, Map<String, String> params) throws JSONException {
        if (name.equals("users") && user == null) {
            return 401;
        }
        JSONArray specs = data.getJSONObject("dashboards").optJSONArray(name);
        if (specs == null) {
            return null;
        }
        JSONArray sections = new JSONArray();
        for (int i = 0; i < specs.length(); i++) {
            JSONObject spec = specs.getJSONObject(i);
            Map<String, String> query = new HashMap<>();
            for (Iterator<String> keys = spec.keys(); keys.hasNext(); ) {
                String key = keys.next();
                query.put(key, spec.optString(key));
            }
            putIfGiven(query, "year", params.get("movie_year"));
            JSONObject first = pageOf(user, query);
            sections.put(new JSONObject().put("title", query.get("title")).put("data_type", first.get("data_template"))
                    .put("data_template", first.get("data_template")).put("items_to_display", num(query.get("per"), 20))
                    .put("data", first.get("data")).put("follow_url", first.get("follow_url")).put("pager", first.get("pager")));
        }
        // The movie dashboard is read as a bare array of sections.
        return name.equals("movie") ? sections : new JSONObject().put("sections", sections);
    }

    /** Video-title suggestions for the search box. */
    private JSONArray suggestions(String text) throws JSONException {
        JSONArray titles = new JSONArray();
        for (JSONObject video : list(null, Map.of("tpl", "video", "str", text))) {
            if (titles.length() < 10) {
                titles.put(video.optString("video_title"));
            }
        }
        return titles;
    }

    // ---- videos and user channels ----

    private JSONObject videoCard(JSONObject video) throws JSONException {
        String id = video.optString("video_id");
        JSONObject uploader = find("uploaders", "user_id", video.optString("user_id"));
        return new JSONObject()
                .put("video_id", id)
                .put("video_title", video.optString("video_title"))
                .put("video_upload_date_friendly", friendly(video.optString("date")))
                .put("user_id", video.optString("user_id"))
                .put("user_name", uploader == null ? "" : uploader.optString("user_name"))
                .put("user_avatar", HOST + "/img/avatar/" + video.optString("user_id") + ".png")
                .put("views_int", String.valueOf(video.optInt("views")))
                .put("video_lenth_sec", video.optInt("length"))
                .put("video_thumb", HOST + "/img/video/" + id + ".png")
                .put("video_thumb_big", HOST + "/img/video/" + id + "-big.png")
                .put("low", media(video.optInt("length", 60), "video/" + id + "/low"))
                .put("high", media(video.optInt("length", 60), "video/" + id + "/high"));
    }

    /** A video with the user's like/favourite/subscription state and related videos; each opening counts a view. */
    private JSONObject videoDetails(JSONObject video, JSONObject user) throws JSONException {
        String id = video.optString("video_id"), key = "video:" + id, uploader = video.optString("user_id");
        video.put("views", video.optInt("views") + 1);
        JSONArray related = new JSONArray();
        for (JSONObject other : list(user, Map.of("tpl", "video", "cat", video.optString("cat"), "sort", "views"))) {
            if (other != video) {
                related.put(videoCard(other));
            }
        }
        JSONObject details = videoCard(video)
                .put("description", video.optString("description"))
                .put("video_frame_size", video.optString("frame", "1280x720"))
                .put("qualities", new JSONObject().put("low", media(video.optInt("length", 60), "video/" + id + "/low"))
                        .put("high", media(video.optInt("length", 60), "video/" + id + "/high")))
                .put("favorite", has(user, "favs", key))
                .put("favorite_action_url", api("ci_c=actions_services&ci_m=favorite&id=" + key))
                .put("like_dislike", likes(video, key, user))
                .put("file_url", api("ci_c=video_services&ci_m=file&video_id=" + id))
                .put("user_subscribe", new JSONObject().put("subscribed", has(user, "subs", "user:" + uploader))
                        .put("subscribe_action_url", api("ci_c=actions_services&ci_m=subscribe&user_id=" + uploader)))
                .put("relateds", related);
        return new JSONObject().put("video", details);
    }

    private int subscribers(JSONObject uploader) {
        return uploader.optInt("subscribers") + count("subs", "user:" + uploader.optString("user_id"));
    }

    private JSONObject uploaderCard(JSONObject uploader) throws JSONException {
        String id = uploader.optString("user_id");
        int views = 0;
        List<JSONObject> videos = list(null, Map.of("tpl", "video", "src", "user", "user", id));
        for (JSONObject video : videos) {
            views += video.optInt("views");
        }
        return new JSONObject()
                .put("user_id", uploader.getInt("user_id"))
                .put("user_name", uploader.optString("user_name"))
                .put("us_chan_name", uploader.optString("us_chan_name"))
                .put("chan_cat", uploader.optString("chan_cat"))
                .put("us_chan_bg_cl", uploader.optString("us_chan_bg_cl", "#202020"))
                .put("us_chan_head_img", HOST + "/img/head/" + id + ".png")
                .put("user_avatar", HOST + "/img/avatar/" + id + ".png")
                .put("total_subscribers", subscribers(uploader))
                .put("total_videos", videos.size())
                .put("total_video_views", views);
    }

    /** A user channel: its owner, the user's subscription and a menu of video lists. */
    private JSONObject userChannel(String uploaderId, JSONObject user) throws JSONException {
        JSONObject uploader = find("uploaders", "user_id", uploaderId);
        if (uploader == null) {
            return null;
        }
        JSONObject userData = uploaderCard(uploader).put("subscribed", has(user, "subs", "user:" + uploaderId))
                .put("subscribe_action_url", api("ci_c=actions_services&ci_m=subscribe&user_id=" + uploaderId));
        JSONArray menu = new JSONArray();
        for (String[] entry : new String[][]{{"New videos", "date"}, {"Most viewed", "views"}}) {
            menu.put(new JSONObject().put("title", entry[0]).put("url", api("ci_c=dashboard_services&ci_m=page&tpl=video&src=user&user="
                    + uploaderId + "&sort=" + entry[1] + "&per=10&page=1")));
        }
        return new JSONObject().put("user_data", userData).put("menu", menu);
    }

    // ---- movies ----

    private JSONObject movieCard(JSONObject movie) throws JSONException {
        return new JSONObject()
                .put("movie_id", movie.optString("movie_id"))
                .put("movie_title", movie.optString("movie_title"))
                .put("movie_title_2", movie.optString("movie_title_2"))
                .put("movie_desc", movie.optString("movie_desc"))
                .put("movie_year", movie.optString("movie_year"))
                .put("movie_imdb_rating", movie.optString("movie_imdb_rating"))
                .put("screen_path", HOST + "/img/movie/" + movie.optString("movie_id") + ".png");
    }

    /**
     * A movie: the card with the user's like/favourite state, genres, cast, its videos with their
     * languages and qualities, similar movies (a shared genre) and bundles (per director).
     */
    private JSONObject movieDetails(JSONObject movie, JSONObject user) throws JSONException {
        String id = movie.optString("movie_id"), key = "movie:" + id;
        JSONObject card = movieCard(movie).put("like_dislike", likes(movie, key, user)).put("favorite", has(user, "favs", key))
                .put("favorite_action_url", api("ci_c=actions_services&ci_m=favorite&id=" + key));
        JSONArray genres = new JSONArray(), similar = new JSONArray(), bundles = new JSONArray(), videos = new JSONArray();
        JSONArray genreIds = movie.optJSONArray("genres");
        for (int i = 0; genreIds != null && i < genreIds.length(); i++) {
            JSONObject genre = find("genres", "id", genreIds.optString(i));
            genres.put(new JSONObject().put("movie_id", movie.optInt("movie_id")).put("movie_cat_id", genreIds.optInt(i))
                    .put("movie_cat_name", genre == null ? "" : genre.optString("name")));
        }
        for (JSONObject other : list(user, Map.of("tpl", "movie"))) {
            boolean shared = false;
            for (int i = 0; genreIds != null && i < genreIds.length(); i++) {
                shared |= contains(other.optJSONArray("genres"), genreIds.optString(i));
            }
            if (other != movie && shared) {
                similar.put(movieCard(other));
            }
        }
        JSONArray directors = people(movie, "directors");
        for (int i = 0; i < directors.length(); i++) {
            JSONArray others = new JSONArray();
            for (JSONObject other : list(user, Map.of("tpl", "movie"))) {
                if (other != movie && contains(other.optJSONArray("directors"), directors.getJSONObject(i).optString("actor_id"))) {
                    others.put(movieCard(other));
                }
            }
            if (others.length() > 0) {
                bundles.put(new JSONObject().put("title", "More by " + directors.getJSONObject(i).optString("first_name_eng") + " "
                        + directors.getJSONObject(i).optString("last_name_eng")).put("data_template", "movie").put("data", others));
            }
        }
        JSONArray parts = movie.optJSONArray("videos");
        for (int i = 0; parts != null && i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            int length = part.optInt("length", 60);
            JSONArray languages = new JSONArray();
            JSONArray langs = part.optJSONArray("langs");
            for (int j = 0; langs != null && j < langs.length(); j++) {
                String videoId = langs.getJSONObject(j).optString("video_id");
                String low = media(length, "movie/" + videoId + "/low"), high = media(length, "movie/" + videoId + "/high");
                languages.put(new JSONObject().put("lang_key", langs.getJSONObject(j).optString("lang_key")).put("video_id", videoId)
                        .put("qualities", new JSONObject().put("low", low).put("high", high))
                        .put("download", new JSONArray().put(new JSONObject().put("label", "HD").put("link", high))
                                .put(new JSONObject().put("label", "SD").put("link", low))));
            }
            videos.put(new JSONObject()
                    .put("video_id", part.optInt("video_id"))
                    .put("video_title", part.optString("video_title"))
                    .put("video_desc", part.optString("video_desc"))
                    .put("video_thumb", HOST + "/img/movie/" + part.optString("video_id") + ".png")
                    .put("views_int", movie.optInt("views"))
                    .put("season_id", part.optInt("season"))
                    .put("video_lenth_sec", length)
                    .put("video_url", media(length, "movie/" + part.optString("video_id") + "/high"))
                    .put("video_langs", languages));
        }
        return new JSONObject().put("movie", card).put("genres", genres).put("actors", people(movie, "actors"))
                .put("directors", directors).put("video_data", videos).put("similar_movies", similar).put("bundles", bundles);
    }

    /** The actors or directors of a movie, from the data's people (the app reads both as actor_* fields). */
    private JSONArray people(JSONObject movie, String role) throws JSONException {
        JSONArray people = new JSONArray();
        JSONArray ids = movie.optJSONArray(role);
        for (int i = 0; ids != null && i < ids.length(); i++) {
            JSONObject person = find("people", "id", ids.optString(i));
            if (person != null) {
                people.put(new JSONObject().put("actor_id", person.getInt("id")).put("movie_id", movie.optInt("movie_id"))
                        .put("first_name_eng", person.optString("first")).put("last_name_eng", person.optString("last"))
                        .put("first_name_geo", person.optString("first")).put("last_name_geo", person.optString("last"))
                        .put("actor_avatar", HOST + "/img/person/" + person.optString("id") + ".png"));
            }
        }
        return people;
    }

    /** The stream of a movie video or of one of its language versions; a "cdn" movie answers through a second call. */
    private JSONObject movieFile(String videoId, boolean cdnCall) throws JSONException {
        JSONArray movies = data.getJSONArray("movies");
        for (int i = 0; i < movies.length(); i++) {
            JSONObject part = part(movies.getJSONObject(i), videoId);
            if (part != null) {
                String file = media(part.optInt("length", 60), "movie/" + videoId + "/high");
                if (cdnCall) {
                    return new JSONObject().put("url", file);
                }
                boolean cdn = movies.getJSONObject(i).optBoolean("cdn");
                return new JSONObject().put("cdn", cdn).put("file", cdn ? api("ci_c=movie_services&ci_m=cdn&video_id=" + videoId) : file);
            }
        }
        return null;
    }

    /** The video (film, episode) of a movie that has this id itself or in one of its languages. */
    private static JSONObject part(JSONObject movie, String videoId) throws JSONException {
        JSONArray parts = movie.optJSONArray("videos");
        for (int i = 0; parts != null && i < parts.length(); i++) {
            JSONObject part = parts.getJSONObject(i);
            if (part.optString("video_id").equals(videoId) || find(part.optJSONArray("langs"), "video_id", videoId) != null) {
                return part;
            }
        }
        return null;
    }

    /** Movie categories: index 0 the years, index 1 the genres, each child with the URL of its movies (a page, as the grid's rows read). */
    private JSONArray movieCategories() throws JSONException {
        JSONArray years = new JSONArray(), genres = new JSONArray();
        for (JSONObject movie : list(null, Map.of("tpl", "movie", "sort", "movie_year"))) {
            if (find(years, "cat_name", movie.optString("movie_year")) == null) {
                years.put(new JSONObject().put("cat_id", movie.optInt("movie_year")).put("cat_name", movie.optString("movie_year"))
                        .put("cat_url", api("ci_c=dashboard_services&ci_m=page&tpl=movie&year=" + movie.optString("movie_year"))));
            }
        }
        JSONArray all = data.getJSONArray("genres");
        for (int i = 0; i < all.length(); i++) {
            JSONObject genre = all.getJSONObject(i);
            genres.put(new JSONObject().put("cat_id", genre.getInt("id")).put("cat_name", genre.optString("name"))
                    .put("cat_url", api("ci_c=dashboard_services&ci_m=page&tpl=movie&cat=" + genre.optString("id"))));
        }
        return new JSONArray()
                .put(new JSONObject().put("cat_id", 0).put("cat_name", "Years").put("cat_url", api("ci_c=movie_services&ci_m=movies")).put("children", years))
                .put(new JSONObject().put("cat_id", 1).put("cat_name", "Genres").put("cat_url", api("ci_c=movie_services&ci_m=movies")).put("children", genres));
    }

    // ---- the user's actions and history ----

    /** Likes and dislikes: the data's counts plus those of the users, and this user's own. */
    private JSONObject likes(JSONObject item, String key, JSONObject user) throws JSONException {
        return new JSONObject()
                .put("like_total", item.optInt("likes") + count("likes", key))
                .put("dislike_total", item.optInt("dislikes") + count("dislikes", key))
                .put("user_has_liked", has(user, "likes", key))
                .put("user_has_disliked", has(user, "dislikes", key))
                .put("like_action", api("ci_c=actions_services&ci_m=like&id=" + key))
                .put("dislikelike_action", api("ci_c=actions_services&ci_m=dislike&id=" + key));
    }

    /**
     * Like, dislike or favourite a "video:ID" or "movie:ID", each a toggle; a like drops the dislike and
     * the other way round. action_status 1 answers a like, 2 a dislike (as the app checks).
     */
    private JSONObject action(JSONObject user, String method, String key) throws JSONException {
        String[] parts = key.split(":", 2);
        String[] kind = KINDS.get(parts[0]);
        JSONObject item = kind == null || parts.length < 2 || parts[0].equals("tv_chans") ? null : find(kind[0], kind[1], parts[1]);
        if (item == null) {
            return null;
        }
        if (method.equals("favorite")) {
            boolean on = toggle(user, "favs", key);
            return new JSONObject().put("status", "ok").put("favorite", on).put("message", on ? "Added to favourites" : "Removed from favourites");
        }
        boolean like = method.equals("like");
        if (toggle(user, like ? "likes" : "dislikes", key)) {
            remove(state(user, like ? "dislikes" : "likes"), key);
        }
        JSONObject counts = likes(item, key, user);
        return new JSONObject().put("action_status", like ? 1 : 2).put("likes", counts.getInt("like_total"))
                .put("dislikes", counts.getInt("dislike_total"));
    }

    private JSONObject subscribe(JSONObject user, String uploaderId) throws JSONException {
        JSONObject uploader = find("uploaders", "user_id", uploaderId);
        if (uploader == null) {
            return null;
        }
        boolean on = toggle(user, "subs", "user:" + uploaderId);
        return new JSONObject().put("status", "ok").put("subscribed", on).put("total_subscribers", subscribers(uploader))
                .put("message", (on ? "Subscribed to " : "Unsubscribed from ") + uploader.optString("us_chan_name"));
    }

    /**
     * What was sent to this box, newest first, with titles and pictures from the catalogue: mv_video
     * (content_id a video), mv_movie (content_id a movie video, master_id the movie), yt_video.
     */
    private JSONObject history(JSONObject user) throws JSONException {
        List<JSONObject> entries = new ArrayList<>();
        JSONArray history = state(user, "history");
        for (int i = 0; i < history.length(); i++) {
            entries.add(history.getJSONObject(i));
        }
        entries.sort(Comparator.comparing((JSONObject entry) -> entry.optString("datetime")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject entry : entries) {
            String type = entry.optString("content_type"), id = entry.optString("content_id");
            JSONObject item = new JSONObject().put("content_id", id).put("content_type", type)
                    .put("master_id", entry.optString("master_id")).put("datetime", entry.optString("datetime"))
                    .put("title", entry.optString("title")).put("thumbnail", HOST + "/img/sent/" + id + ".png");
            JSONObject video = find("videos", "video_id", id), movie = find("movies", "movie_id", entry.optString("master_id"));
            if (type.equals("mv_video") && video != null) {
                item.put("title", video.optString("video_title")).put("thumbnail", HOST + "/img/video/" + id + ".png");
            }
            if (type.equals("mv_movie") && movie != null) {
                JSONObject part = part(movie, id);
                JSONObject language = part == null ? null : find(part.optJSONArray("langs"), "video_id", id);
                item.put("title", movie.optString("movie_title")).put("thumbnail", HOST + "/img/movie/" + movie.optString("movie_id") + ".png")
                        .put("additional_info", new JSONObject().put("video_thumb", HOST + "/img/movie/" + id + ".png")
                                .put("video_title", part == null ? "" : part.optString("video_title"))
                                .put("video_lang", language == null ? "" : language.optString("lang_key")));
            }
            list.put(item);
        }
        return new JSONObject().put("status", 1).put("data", list);
    }

    // ---- news, weather, exchange rates ----

    /** The news dashboard: a section per article section, newest first, paged by "section" and "page". */
    private JSONObject news(String path, Map<String, String> params) throws JSONException {
        JSONObject news = data.getJSONObject("news");
        int per = news.optInt("per_page", 3);
        JSONArray articles = news.getJSONArray("articles");
        List<JSONObject> sorted = new ArrayList<>();
        for (int i = 0; i < articles.length(); i++) {
            sorted.add(articles.getJSONObject(i));
        }
        sorted.sort(Comparator.comparing((JSONObject article) -> article.optString("date")).reversed());
        Map<String, List<JSONObject>> sections = new LinkedHashMap<>();
        for (JSONObject article : sorted) {
            sections.computeIfAbsent(article.optString("section"), title -> new ArrayList<>()).add(article);
        }
        if (params.containsKey("section")) {
            return newsPage(path, params.get("section"), sections.getOrDefault(params.get("section"), List.of()),
                    Math.max(1, num(params.get("page"), 1)), per);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> section : sections.entrySet()) {
            JSONObject page = newsPage(path, section.getKey(), section.getValue(), 1, per);
            JSONObject row = new JSONObject().put("title", section.getKey()).put("data_template", "news").put("data", page.get("data"));
            if (!page.getString("follow_url").isEmpty()) {
                row.put("follow_url", page.get("follow_url")).put("pager", page.get("pager"));
            }
            list.put(row);
        }
        return new JSONObject().put("data_template", "news").put("sections", list);
    }

    private JSONObject newsPage(String path, String section, List<JSONObject> articles, int page, int per) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * per; i < articles.size() && i < page * per; i++) {
            JSONObject article = articles.get(i);
            String id = article.optString("cont_id");
            list.put(new JSONObject().put("cont_id", id).put("cont_title", article.optString("cont_title"))
                    .put("cover_url", HOST + "/img/news/" + id + ".png").put("cont_desc", article.optString("cont_desc"))
                    .put("cont_html", article.optString("cont_html")).put("date", article.optString("date"))
                    .put("media_url", HOST + "/news/" + id).put("link", HOST + "/article/" + id));
        }
        String next = page * per < articles.size()
                ? HOST + path + "?section=" + URLEncoder.encode(section, StandardCharsets.UTF_8) + "&page=" + (page + 1) : "";
        return new JSONObject().put("data", list).put("follow_url", next).put("pager", new JSONObject().put("follow_url", next));
    }

    /** The media of one article: a photo section (media_type_int 1) and a video section (2), by its counts. */
    private JSONObject newsMedia(String id) throws JSONException {
        JSONObject article = find(data.getJSONObject("news").optJSONArray("articles"), "cont_id", id);
        if (article == null) {
            return null;
        }
        JSONArray photos = new JSONArray(), videos = new JSONArray(), sections = new JSONArray();
        for (int i = 1; i <= article.optInt("photos"); i++) {
            photos.put(new JSONObject().put("media_file", HOST + "/img/news/" + id + "-" + i + ".png")
                    .put("media_screen", HOST + "/img/news/" + id + "-" + i + ".png"));
        }
        for (int i = 1; i <= article.optInt("videos"); i++) {
            videos.put(new JSONObject().put("media_file", media(60, "news/" + id + "/" + i))
                    .put("media_screen", HOST + "/img/news/" + id + "-v" + i + ".png"));
        }
        if (photos.length() > 0) {
            sections.put(new JSONObject().put("media_type_int", 1).put("title", "Photos").put("data", photos));
        }
        if (videos.length() > 0) {
            sections.put(new JSONObject().put("media_type_int", 2).put("title", "Videos").put("data", videos));
        }
        return new JSONObject().put("sections", sections);
    }

    /** The web page of one article (its "link"): title, date, text, and a link to the next article. */
    private String articlePage(String id) throws JSONException {
        JSONArray articles = data.getJSONObject("news").getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            JSONObject article = articles.getJSONObject(i), next = articles.getJSONObject((i + 1) % articles.length());
            if (article.optString("cont_id").equals(id)) {
                return "<html><head><title>" + escape(article.optString("cont_title")) + "</title></head><body><h1>"
                        + escape(article.optString("cont_title")) + "</h1><p>" + article.optString("date") + "</p>" + article.optString("cont_html")
                        + "<p><a href=\"" + HOST + "/article/" + next.optString("cont_id") + "\">" + escape(next.optString("cont_title")) + "</a></p></body></html>";
            }
        }
        return null;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;");
    }

    /** The weather of each city in the data, keyed by city. */
    private JSONObject weather() throws JSONException {
        JSONObject cities = data.getJSONObject("weather"), answer = new JSONObject();
        for (Iterator<String> keys = cities.keys(); keys.hasNext(); ) {
            String key = keys.next();
            JSONObject city = cities.getJSONObject(key);
            answer.put(key, new JSONObject().put("cityname", city.optString("cityname")).put("current_conditions", new JSONObject()
                    .put("temp_C", city.optInt("temp_C")).put("wCode", city.optInt("wCode")).put("description", city.optString("description"))));
        }
        return answer;
    }

    /** Exchange rates with their change since the previous rate. */
    private JSONObject rates() throws JSONException {
        JSONArray rates = data.getJSONArray("rates"), list = new JSONArray();
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.getJSONObject(i);
            double change = Math.round((rate.optDouble("rate") - rate.optDouble("previous")) * 10000) / 10000.0;
            list.put(new JSONObject().put("code", rate.optString("code")).put("currency", rate.optDouble("rate"))
                    .put("amount", rate.optInt("amount", 1)).put("change", change)
                    .put("change_class", change > 0 ? "up" : change < 0 ? "down" : "same"));
        }
        return new JSONObject().put("data", list);
    }

    // ---- radio ----

    /** Stations of one genre, or (genre null) the top stations by listeners. */
    private JSONArray stations(String genre) throws JSONException {
        JSONArray all = data.getJSONObject("radio").getJSONArray("stations");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (genre == null || all.getJSONObject(i).optString("Genre").equalsIgnoreCase(genre)) {
                list.add(all.getJSONObject(i));
            }
        }
        if (genre == null) {
            list.sort(Comparator.comparingInt((JSONObject station) -> station.optInt("Listeners")).reversed());
        }
        JSONArray answer = new JSONArray();
        for (JSONObject station : list) {
            answer.put(station(station));
        }
        return answer;
    }

    /** A station with its current track: the station's tracks take turns, three minutes each. */
    private static JSONObject station(JSONObject station) throws JSONException {
        JSONArray tracks = station.optJSONArray("tracks");
        String track = tracks == null || tracks.length() == 0 ? ""
                : tracks.optString((int) (System.currentTimeMillis() / 180_000 % tracks.length()));
        return new JSONObject().put("ID", station.optInt("ID")).put("Name", station.optString("Name"))
                .put("Genre", station.optString("Genre")).put("Bitrate", station.optInt("Bitrate"))
                .put("Listeners", station.optInt("Listeners")).put("CurrentTrack", track);
    }

    /** The playlist (pls or m3u) that gives a station's stream URL. */
    private String playlist(boolean pls, String id) throws JSONException {
        JSONObject station = find(data.getJSONObject("radio").optJSONArray("stations"), "ID", id);
        if (station == null) {
            return null;
        }
        String stream = media(4 * 3600, "radio/" + station.optString("ID"));
        // A second (backup) stream, as directory playlists list several for failover.
        String backup = media(4 * 3600, "radio/" + station.optString("ID") + "/backup");
        return pls ? "[playlist]\nnumberofentries=2\nFile1=" + stream + "\nTitle1=" + station.optString("Name") + "\nLength1=-1\nFile2="
                + backup + "\nTitle2=" + station.optString("Name") + "\nLength2=-1\nVersion=2\n"
                : "#EXTM3U\n#EXTINF:-1," + station.optString("Name") + "\n" + stream + "\n#EXTINF:-1," + station.optString("Name") + "\n" + backup + "\n";
    }

    /** The artist lookup (in the shape of the music-database answer): the pictures of a known artist. */
    private JSONObject artist(String name) throws JSONException {
        JSONArray artists = data.getJSONObject("radio").optJSONArray("artists");
        for (int i = 0; artists != null && i < artists.length(); i++) {
            if (artists.optString(i).equalsIgnoreCase(name.trim())) {
                JSONArray images = new JSONArray();
                for (String size : new String[]{"small", "medium", "large"}) {
                    images.put(new JSONObject().put("#text", HOST + "/img/artist/" + i + "-" + size + ".png").put("size", size));
                }
                return new JSONObject().put("artist", new JSONObject().put("name", artists.optString(i)).put("image", images));
            }
        }
        return new JSONObject().put("error", 6).put("message", "The artist you supplied could not be found");
    }

    // ---- pages and files ----

    /** The TV web page: the catalogue's videos as links to their streams. */
    private String youtubePage() throws JSONException {
        StringBuilder html = new StringBuilder("<html><head><title>Videos</title></head><body><h1>Videos</h1><ul>");
        JSONArray videos = data.getJSONArray("videos");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            html.append("<li><a href=\"").append(media(video.optInt("length", 60), "video/" + video.optString("video_id") + "/high"))
                    .append("\">").append(video.optString("video_title").replace("&", "&amp;").replace("<", "&lt;")).append("</a></li>");
        }
        return html.append("</ul><p><a href=\"#/browse-sets?resume\">Browse</a></p></body></html>").toString();
    }

    /** A stream of the given length, served as a quiet tone (8 kHz, 8 bit mono WAV). */
    private static final class Wav {
        final long seconds;

        Wav(long seconds) {
            this.seconds = seconds;
        }
    }

    private static String media(long seconds, String name) {
        return HOST + "/media/" + seconds + "/" + name;
    }

    /** Writes a Wav, from the start or from a "Range: bytes=N-" offset so players can seek. */
    private static void sendWav(HttpExchange exchange, long seconds) throws IOException {
        long length = 44 + seconds * 8000;
        String range = exchange.getRequestHeaders().getFirst("Range");
        // Only the forms bytes=N- and bytes=N-M are read, and M is ignored. A range-honouring HTTP
        // server sends just bytes N through M, but this sends from N to the end. A suffix range
        // such as bytes=-500 does not match, so the whole stream goes out with 200.
        long from = range != null && range.matches("bytes=\\d+-\\d*") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : 0;
        // A start at or past the end falls back to the whole stream with 200, where HTTP answers
        // 416. For example, a 60-second stream is 44 + 60 × 8000 = 480044 bytes, so bytes=480044-
        // restarts from 0.
        from = from < length ? from : 0;
        ByteBuffer header = ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (length - 8)).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) (length - 44));
        byte[] tone = new byte[16];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (byte) (128 + Math.round(8 * Math.sin(2 * Math.PI * i / tone.length)));
        }
        exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            byte[] chunk = new byte[8000];
            for (long at = from; at < length; ) {
                int n = (int) Math.min(chunk.length, length - at);
                for (int i = 0; i < n; i++) {
                    long position = at + i;
                    chunk[i] = position < 44 ? header.get((int) position) : tone[(int) ((position - 44) % tone.length)];
                }
                out.write(chunk, 0, n);
                at += n;
            }
        } catch (IOException e) {
            // The player closed the stream.
        }
    }

    /** A picture for any image path: a solid 160x90 PNG whose colour follows the path. */
    private static byte[] png(String path) {
        int width = 160, height = 90, rgb = 0x303030 | path.hashCode() & 0xBFBFBF;
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = y * (1 + width * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] packed = new byte[raw.length + 64];
        int size = deflater.deflate(packed);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        pngChunk(out, "IDAT", Arrays.copyOf(packed, size));
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt(body.length).array());
        out.writeBytes(type.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(body);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers ----

    /** A URL of the portal's own API on this server. */
    private static String api(String query) {
        return HOST + "/?CIA=1&ci_d=mobile&" + query;
    }

    /** A channel by the key the TV screen sends in chan= (its chanName), or by its id. */
    private JSONObject channel(String key) throws JSONException {
        JSONObject channel = find("channels", "chanName", key);
        return channel != null ? channel : find("channels", "id", key);
    }

    private JSONObject find(String array, String key, String value) throws JSONException {
        return find(data.optJSONArray(array), key, value);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; array != null && value != null && i < array.length(); i++) {
            if (array.getJSONObject(i).optString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) {
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean remove(JSONArray array, String value) {
        for (int i = 0; i < array.length(); i++) {
            if (array.optString(i).equals(value)) {
                array.remove(i);
                return true;
            }
        }
        return false;
    }

    /** A per-user state list (favs, likes, dislikes, subs, history, device_tokens, packs), made when missing. */
    private static JSONArray state(JSONObject user, String key) throws JSONException {
        if (user.optJSONArray(key) == null) {
            user.put(key, new JSONArray());
        }
        return user.getJSONArray(key);
    }

    private static boolean has(JSONObject user, String key, String value) {
        return user != null && contains(user.optJSONArray(key), value);
    }

    /** Adds the value to the user's list, or takes it away when there; true when it is now there. */
    private static boolean toggle(JSONObject user, String key, String value) throws JSONException {
        if (remove(state(user, key), value)) {
            return false;
        }
        state(user, key).put(value);
        return true;
    }

    /** How many users have the value in their list. */
    private int count(String key, String value) {
        int count = 0;
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            count += has(users.optJSONObject(i), key, value) ? 1 : 0;
        }
        return count;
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

    private static void putIfGiven(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    private static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** "today", "yesterday" or "N days ago" for a yyyy-MM-dd date. */
    private static String friendly(String date) {
        long days = date.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(date), LocalDate.now());
        return days == 0 ? "today" : days == 1 ? "yesterday" : days + " days ago";
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String time(long epochSecond) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(epochSecond), ZoneId.systemDefault()).format(TIME);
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
