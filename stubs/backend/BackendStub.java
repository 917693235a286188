/*
 * Stand-in for the app's own backend servers: the REST API (TalsalioRestApi), the GraphQL gateway
 * (TalsalioGatewayApi and the Apollo Gateway), the Pinterest GraphQL endpoint (PinterestRxApi,
 * PinterestCoroutinesApi), the analytics pipeline (TalsalioAnalyticsApi), the pre-signed video
 * upload URLs (VideoPlannerApi) and the download-tracking URLs (DynamicUrlHitService). One HTTP
 * server on 127.0.0.1 answers all of them from the in-memory State:
 *   /                        REST API (calls carry "Authorization: Bearer <token>")
 *   /gateway/                gateway GraphQL (also a GraphQL POST to "/")
 *   /pinterest/v1/graphql    Pinterest GraphQL (also /v1/graphql)
 *   /v1/data, /analytics/v1/data   analytics events
 *   /upload/<key>            PUT of an uploaded video
 *   AWS Cognito identity and S3 calls (Aws.java: X-Amz-Target, SigV4-signed PUT /<bucket>/<key>)
 *   /stock/<id>/download     download hit of a stock photo
 *   /media/*.png, /stock/*.png   the pictures the seed data and stock photos point at
 *   /authorize/<platform>, /ig-authenticate, /facebook/authorize, /v1/authorize (Pinterest)   the account-linking
 *                            pages (GET, ?bearer=<token>; ?ig= / ?accountId= authorizes that account again;
 *                            ?ss= links into that workspace; /facebook/authorize with neither authorizes again
 *                            the user's Instagram business accounts, as a Facebook log-in's grant reaches them)
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendStub {

    /** REST dates as the app's deserializers read them ("yyyy-MM-dd'T'HH:mm:ssZ"). */
    static final DateTimeFormatter REST_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx").withZone(ZoneOffset.UTC);

    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Instant.class, (JsonSerializer<Instant>) (src, t, c) -> new JsonPrimitive(REST_DATE.format(src)))
            .create();

    final State state = new State();
    private final Rest rest = new Rest(this);
    private final Graph graph = new Graph(this);
    private final Aws aws = new Aws(state);
    private HttpServer server;
    private ExecutorService executor;
    String baseUrl = "";
    private static volatile BackendStub running;

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.start();
        int bound = server.getAddress().getPort();
        baseUrl = "http://127.0.0.1:" + bound;
        synchronized (state) {
            if (state.users.isEmpty()) state.seed(baseUrl);
        }
        running = this;
        return bound;
    }

    /** The stand-in started last in this JVM: a test changes its data (a plan, an account) through it. */
    public static BackendStub running() {
        return running;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** The seeded user's e-mail and password. */
    public static String seedEmail() {
        return State.SEED_EMAIL;
    }

    public static String seedPassword() {
        return State.SEED_PASSWORD;
    }

    /**
     * Puts a plan from the catalogue (free, trial, personal, solo, growth, professional, shop) on a user,
     * paid through stripe unless it is free or trial. Only a test calls this: nothing in the server
     * grants a plan by itself.
     */
    public void grantPlan(String email, String planName) {
        synchronized (state) {
            Map<String, Object> user = state.userByEmail(email);
            if (user == null) throw new IllegalArgumentException("no user " + email);
            String lower = planName.toLowerCase();
            state.setPlan(user, lower, lower.equals("free") || lower.equals("trial") ? lower : "stripe");
        }
    }

    /** Lets a test end a user's plan now, so the app's expiry checks can be seen. */
    public void expirePlan(String email) {
        synchronized (state) {
            Map<String, Object> user = state.userByEmail(email);
            @SuppressWarnings("unchecked") Map<String, Object> plan = (Map<String, Object>) user.get("plan");
            plan.put("expiredAt", State.now().minusSeconds(86400));
        }
    }

    /**
     * Links a social account (instagram, pinterest, tiktok, ...) to a user, as the web authorization
     * pages do, within the account limit of the user's plan; returns the new account's id.
     */
    public String linkAccount(String email, String type, String username) {
        synchronized (state) {
            Map<String, Object> user = state.userByEmail(email);
            if (user == null) throw new IllegalArgumentException("no user " + email);
            return (String) state.link((String) user.get("id"), type, username).get("id");
        }
    }

    /** A copy of the user's schedules (posts, stories, drafts) in the order they were made; a test reads results here. */
    public List<Map<String, Object>> schedules(String email) {
        synchronized (state) {
            return copies(state.schedules.values(), "_user", state.userByEmail(email).get("id"));
        }
    }

    /** Marks a schedule as posted on Instagram (which happens outside the app): its post link then leads to it. */
    public void markPosted(String scheduleId) {
        synchronized (state) {
            Map<String, Object> s = state.schedules.get(scheduleId);
            s.put("status", 3);
            state.syncNotification(s);
        }
    }

    /** Adds a post (not yet scheduled) with one picture or video at the top of the active account's grid; returns its id. */
    public String addPost(String email, String caption, String contentType) {
        synchronized (state) {
            String userId = (String) state.userByEmail(email).get("id");
            List<Object> assets = new ArrayList<>();
            assets.add(state.asset(baseUrl + "/media/post-" + state.newId() + ".png", contentType));
            Map<String, Object> f = State.obj("caption", caption, "sortOrder", -1, "assets", assets);
            f.putAll(State.flatten(assets));
            return (String) state.createSchedule(userId, (String) state.activeAccount(userId).get("id"), f).get("id");
        }
    }

    /** Adds a pin, not yet scheduled, to a Pinterest account on the named board, as the Pinterest editor does; returns its id. */
    public String addPin(String accountId, String title, String boardName) {
        synchronized (state) {
            String userId = (String) state.accounts.get(accountId).get("userId");
            return (String) graph.addPin(userId, accountId, State.obj("title", title, "boardName", boardName,
                    "imageUrl", baseUrl + "/media/pin-" + title.hashCode() + ".png")).get("id");
        }
    }

    /** Makes one of a user's accounts the active one, as the app's account switch does. */
    public void activate(String accountId) {
        synchronized (state) {
            state.switchActive((String) state.accounts.get(accountId).get("userId"), accountId);
        }
    }

    /** A copy of the pin as stored (title, description, sourceUrl, board id under "_board"), or null when there is none. */
    public Map<String, Object> pin(String id) {
        synchronized (state) {
            return copy(state.pins.get(id));
        }
    }

    /** A copy of the account as stored (its platform, username, token flags such as isValidFacebookToken), or null. */
    public Map<String, Object> account(String id) {
        synchronized (state) {
            Map<String, Object> a = state.accounts.get(id);
            return a == null ? null : new LinkedHashMap<>(a);
        }
    }

    /**
     * Withdraws the app's access to one platform of an account (platform as the token flags name it: Instagram,
     * Facebook, Pinterest, Twitter, TikTok), as a user does on that platform's own site.
     */
    public void revokeToken(String accountId, String platform) {
        synchronized (state) {
            state.accounts.get(accountId).put("isValid" + platform + "Token", false);
        }
    }

    /** Turns an Instagram account into a personal (or back into a business) account, as the user does in Instagram. */
    public void setBusiness(String accountId, boolean business) {
        synchronized (state) {
            Map<String, Object> a = state.accounts.get(accountId);
            a.put("isBusiness", business);
            a.put("accountType", business ? "BUSINESS" : "PERSONAL");
            a.put("accountState", business ? "business ig" : "personal ig");
        }
    }

    /**
     * Opens an Instagram shop on the user's active Instagram account, as the user does in Facebook's Commerce Manager:
     * the account's Facebook page, with the permission the app asks for, holds an approved shop.
     */
    public void openShop(String email) {
        synchronized (state) {
            for (Map<String, Object> a : state.accountsOf((String) state.userByEmail(email).get("id"))) {
                if (!"instagram".equals(a.get("type")) || !"true".equals(a.get("active"))) continue;
                a.put("fbBusinessPage", State.obj("pageBusinessId", "fb" + a.get("id"), "pageName", a.get("username") + " shop", "pagePermission", true));
                a.put("hasShop", true);
            }
        }
    }

    /** Makes an Instagram account's shop link page public (or private again), as the user does on the shop's web pages. */
    public void publishShoplink(String accountId, boolean published) {
        synchronized (state) {
            state.accounts.get(accountId).put("isShoplink", published);
        }
    }

    /** A copy of an account's quick-schedule slots of the kind (grid, stories, pin) as stored; a test reads results here. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> quickSchedules(String accountId, String kind) {
        synchronized (state) {
            Map<String, Object> all = state.quickSchedules.get(accountId);
            Object slots = all == null ? null : all.get(kind);
            return slots == null ? new ArrayList<>() : new ArrayList<>((List<Map<String, Object>>) slots);
        }
    }

    /** A copy of what reached the analytics and diagnostics routes, in order; a test reads results here. */
    public List<Map<String, Object>> analyticsEvents() {
        synchronized (state) {
            return new ArrayList<>(state.analyticsEvents);
        }
    }

    /** A copy of the devices registered at the server (guid, token, user under "_user"). */
    public List<Map<String, Object>> devices() {
        synchronized (state) {
            return copies(state.devices.values(), null, null);
        }
    }

    /** Copies of an account's pins as stored (board id under "_board"), in the order they were made. */
    public List<Map<String, Object>> pins(String accountId) {
        synchronized (state) {
            return copies(state.pins.values(), "_account", accountId);
        }
    }

    /** Copies of the comments on an Instagram media (a posted schedule), in the order they were made. */
    public List<Map<String, Object>> comments(String mediaId) {
        synchronized (state) {
            return copies(state.comments.values(), "mediaId", mediaId);
        }
    }

    /**
     * Publishes a dated event of the service's calendar (a trend of a category of the global region, e.g. awareness)
     * whose page offers a call to action; returns its id.
     */
    public String publishEvent(java.time.LocalDate day, String title, String category, String ctaTitle, String ctaUrl) {
        synchronized (state) {
            String id = "evt-" + state.newId();
            state.publishedEvents.add(State.obj("id", id, "_day", day, "title", title, "description", title, "text", title,
                    "region", "global", "category", category, "ctaTitle", ctaTitle, "ctaUrl", ctaUrl));
            return id;
        }
    }

    /** A copy of the stock photos the search routes offer, with the count of their reported downloads under "downloads". */
    public List<Map<String, Object>> stockPhotos() {
        synchronized (state) {
            return copies(state.stockPhotos, null, null);
        }
    }

    /** Copies of the user's caption templates (hashtag groups, user-tag groups, captions) as stored. */
    public List<Map<String, Object>> captionTemplates(String email) {
        synchronized (state) {
            return copies(state.captionTemplates.values(), "_user", state.userByEmail(email).get("id"));
        }
    }

    /**
     * Plans a post for one platform (tiktok, youtube, instagram, pinterest) in a user's video planner, as the app's
     * planner does, with one video; returns its id.
     */
    public String addPlatformSchedule(String email, String platform, String caption) {
        synchronized (state) {
            String userId = (String) state.userByEmail(email).get("id");
            String url = baseUrl + "/media/clip-" + state.newId() + ".png";
            Map<String, Object> asset = State.obj("tag", "v" + state.newId(), "contentType", "video", "urls",
                    State.obj("original", url, "medium", url, "video", url));
            return String.valueOf(graph.savePlatformSchedule(userId, State.obj("caption", platform.equals("tiktok") ? caption : null,
                    "platform", State.obj("id", Graph.platformId(platform)), "scheduleDate", State.now().plusSeconds(3600),
                    "platformScheduleAssets", List.of(asset)), null).get("id"));
        }
    }

    /** Puts a user's platform posts in one new group (a social set's post for a date, as the planner makes it); returns its id. */
    public String groupPlatformSchedules(String email, String... platformScheduleIds) {
        synchronized (state) {
            String userId = (String) state.userByEmail(email).get("id");
            String id = state.newId();
            state.platformGroups.put(id, State.obj("id", Integer.parseInt(id), "userId", Integer.parseInt(userId), "workspaceId", null,
                    "isDraft", 0, "groupDate", State.now().plusSeconds(3600), "_user", userId));
            for (String ps : platformScheduleIds) state.platformSchedules.get(ps).put("platformScheduleGroupId", Integer.parseInt(id));
            return id;
        }
    }

    /** Copies of the user's media library (uploaded videos and pictures), newest last. */
    public List<Map<String, Object>> mediaAssets(String email) {
        synchronized (state) {
            return copies(state.mediaAssets.values(), "_user", state.userByEmail(email).get("id"));
        }
    }

    /** A copy of a platform post as stored (caption, posted, ...), or null when there is none. */
    public Map<String, Object> platformSchedule(String id) {
        synchronized (state) {
            return copy(state.platformSchedules.get(id));
        }
    }

    /** A copy of the row, or null when there is none. */
    private static Map<String, Object> copy(Map<String, Object> row) {
        return row == null ? null : new LinkedHashMap<>(row);
    }

    /** Copies of the rows whose field holds the value (all rows when no field is given), in their order. */
    private static List<Map<String, Object>> copies(Iterable<Map<String, Object>> rows, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) if (field == null || value.equals(r.get(field))) out.add(copy(r));
        return out;
    }

    /** Server settings as GET /settings answers them (keys as the server names them); a test may change them. */
    public Map<String, Object> settings() {
        return state.settings;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        BackendStub stub = new BackendStub();
        int bound = stub.start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + bound + "  user " + seedEmail() + " / " + seedPassword());
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object body;

        HttpError(int code, String message) {
            this(code, message, null);
        }

        HttpError(int code, String message, Map<String, Object> errors) {
            super(message);
            this.code = code;
            Map<String, Object> b = State.obj("code", code, "message", message);
            if (errors != null) b.put("errors", errors);
            this.body = b;
        }

        @SuppressWarnings("unchecked")
        HttpError with(String key, Object value) {
            ((Map<String, Object>) body).put(key, value);
            return this;
        }
    }

    static final class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        JsonElement body;
        byte[] raw;
        String userId;
        Map<String, String> headers = new LinkedHashMap<>();
        String[] params = new String[0];

        String q(String key) {
            return query.get(key);
        }

        String p(int i) {
            return params[i];
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        if (aws.handle(ex)) return;
        int code = 200;
        Object out;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod().toUpperCase();
            String override = ex.getRequestHeaders().getFirst("X-Http-Method-Override");
            if (override != null) req.method = override.toUpperCase();
            req.path = ex.getRequestURI().getRawPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String part : rawQuery.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8);
                    String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8);
                    req.query.put(k, v);
                }
            }
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k.toLowerCase(), v.get(0)));
            req.raw = ex.getRequestBody().readAllBytes();
            String text = new String(req.raw, StandardCharsets.UTF_8).trim();
            if (!text.isEmpty() && (text.startsWith("{") || text.startsWith("["))) {
                try {
                    req.body = JsonParser.parseString(text);
                } catch (RuntimeException ignored) {
                    // not JSON: only the raw bytes count (uploads)
                }
            }
            String auth = req.headers.get("authorization");
            synchronized (state) {
                if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
                    req.userId = state.tokens.get(auth.substring(7).trim());
                    if (req.userId != null && !state.users.containsKey(req.userId)) req.userId = null;
                }
                out = dispatch(req);
            }
            if (out == null) code = 200;
        } catch (HttpError e) {
            code = e.code;
            out = e.body;
        } catch (RuntimeException e) {
            code = 500;
            out = State.obj("code", 500, "message", String.valueOf(e));
        }
        byte[] bytes = out == null ? new byte[0] : out instanceof byte[] ? (byte[]) out
                : (out instanceof String ? (String) out : GSON.toJson(strip(out))).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "image/png" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private Object dispatch(Req req) {
        String path = req.path;
        boolean graphAtRoot = path.equals("/") && req.body != null && req.body.isJsonObject() && req.body.getAsJsonObject().has("query");
        if (graphAtRoot || path.startsWith("/gateway") || path.startsWith("/pinterest/") || path.equals("/v1/graphql")) {
            if (!req.method.equals("POST")) throw new HttpError(405, "POST only");
            return graph.execute(req);
        }
        if (path.equals("/v1/data") || path.equals("/analytics/v1/data")) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("at", State.now());
            event.put("data", req.body == null ? null : GSON.fromJson(req.body, Object.class));
            state.analyticsEvents.add(event);
            return State.obj("success", true);
        }
        if (path.startsWith("/upload/")) {
            Map<String, Object> up = state.uploads.get(path.substring("/upload/".length()));
            if (up != null && req.method.equals("GET") && up.get("_bytes") != null) return up.get("_bytes");
            if (up == null || !req.method.equals("PUT")) throw new HttpError(403, "no such upload url");
            up.put("_bytes", req.raw);
            up.put("size", req.raw.length);
            up.put("uploaded", true);
            up.put("contentType", req.headers.get("content-type"));
            return null;
        }
        if (req.method.equals("GET") && (path.startsWith("/media/") || path.startsWith("/stock/")) && path.endsWith(".png")) {
            return picture(path);
        }
        if (path.startsWith("/stock/") && path.endsWith("/download")) {
            String id = path.substring("/stock/".length(), path.length() - "/download".length());
            for (Map<String, Object> photo : state.stockPhotos) {
                if (photo.get("id").equals(id)) {
                    photo.put("downloads", ((Number) photo.getOrDefault("downloads", 0)).intValue() + 1);
                    return State.obj("url", baseUrl + "/stock/" + id + ".png");
                }
            }
            throw new HttpError(404, "no such photo");
        }
        if (req.method.equals("GET") && (path.equals("/link/twitter") || path.equals("/twitter/reauth"))) {
            // The Twitter page: the bearer's user authorizes Twitter for an Instagram account (ig), or again for the one
            // whose Twitter account is named (id), else for the active one; the app hears of it as an onboarding success.
            String userId = state.tokens.get(req.q("bearer") == null ? "" : req.q("bearer"));
            if (userId == null) throw new HttpError(401, "Invalid or missing token.");
            Map<String, Object> ig = null;
            for (Map<String, Object> a : state.accountsOf(userId)) {
                if (!"instagram".equals(a.get("type"))) continue;
                @SuppressWarnings("unchecked") Map<String, Object> tw = (Map<String, Object>) a.get("twitterAccount");
                if (a.get("id").equals(req.q("ig")) || (tw != null && tw.get("id").equals(req.q("id")))) ig = a;
                else if (ig == null && req.q("ig") == null && Boolean.parseBoolean(String.valueOf(a.get("active")))) ig = a;
            }
            if (ig == null) throw new HttpError(404, "No Instagram account to link Twitter to.");
            @SuppressWarnings("unchecked") Map<String, Object> tw = (Map<String, Object>) ig.get("twitterAccount");
            if (tw == null) {
                String id = state.newId();
                tw = State.obj("id", id, "username", ig.get("username") + "_tw", "pic", null, "twitterId", "44" + id,
                        "description", null, "location", "", "friends", 0, "followers", 0, "verified", false);
                ig.put("twitterAccount", tw);
            }
            tw.put("validToken", true);
            return State.obj("linked", "twitter", "username", tw.get("username"), "redirect", "talsalio.com://onboarding/success");
        }
        if (req.method.equals("GET") && (path.startsWith("/authorize/") || path.equals("/ig-authenticate")
                || path.equals("/facebook/authorize") || path.equals("/v1/authorize"))) {
            // The account pages: link the platform's account of the bearer's user, or, named by ig / accountId,
            // authorize one of the user's accounts again; then hand back to the app.
            String userId = state.tokens.get(req.q("bearer") == null ? "" : req.q("bearer"));
            if (userId == null) throw new HttpError(401, "Invalid or missing token.");
            String type = path.startsWith("/authorize/") ? path.substring("/authorize/".length())
                    : path.equals("/v1/authorize") ? "pinterest" : "instagram";
            Map<String, Object> own = state.accounts.get(req.q("ig") != null ? req.q("ig") : String.valueOf(req.q("accountId")));
            if (own != null && userId.equals(own.get("userId")) && type.equals(own.get("type"))) {
                own.put("accountState", "active");
                own.put("isValid" + Character.toUpperCase(type.charAt(0)) + type.substring(1) + "Token", true);
                if (type.equals("instagram")) own.put("isValidFacebookToken", true);
                return State.obj("authorized", type, "username", own.get("username"), "redirect", "talsalio.com://close");
            }
            if (path.equals("/facebook/authorize") && req.q("ig") == null && req.q("ss") == null) {
                // A Facebook log-in's grant (its token is in the page's fragment) reaches the user's Instagram business
                // accounts: those already linked are authorized again; a user with none links one below.
                List<Map<String, Object>> reached = new ArrayList<>();
                for (Map<String, Object> a : state.accountsOf(userId)) {
                    if ("instagram".equals(a.get("type")) && Boolean.TRUE.equals(a.get("isBusiness"))) reached.add(a);
                }
                for (Map<String, Object> a : reached) {
                    a.put("isValidInstagramToken", true);
                    a.put("isValidFacebookToken", true);
                }
                if (!reached.isEmpty()) return State.obj("authorized", type, "username", reached.get(0).get("username"), "redirect", "talsalio.com://close");
            }
            String username = req.q("username") != null ? req.q("username") : type + "." + state.newId();
            if (req.q("ss") != null) graph.linkToWorkspace(userId, req.q("ss"), type, username);
            else state.link(userId, type, username);
            return State.obj("linked", type, "username", username, "redirect", "talsalio.com://close");
        }
        return rest.handle(req);
    }

    /** Media files: a plain square whose colour comes from the file name, so each picture differs. */
    private static byte[] picture(String path) {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.getHSBColor((path.hashCode() & 0xffff) / 65535f, 0.45f, 0.9f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new HttpError(500, e.toString());
        }
        return out.toByteArray();
    }

    /** Copies maps and lists for output, leaving out the keys kept back ('_' prefix). */
    @SuppressWarnings("unchecked")
    static Object strip(Object o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                if (!e.getKey().startsWith("_") || e.getKey().equals("_embedded")) m.put(e.getKey(), strip(e.getValue()));
            }
            return m;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(strip(x));
            return l;
        }
        return o;
    }
}
