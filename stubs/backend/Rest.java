/*
 * Stand-in for the app's REST API (corelib/manager/TalsalioRestApi.kt, used through ApiRouter):
 * users and login, plans, settings, social accounts, schedules and stories, drafts, caption
 * templates, notifications, devices, quick schedules, recent searches, Instagram media and
 * comments, products and locations. Answers are built from the State.
 */
package stubs.backend;

import com.google.gson.JsonElement;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubs.backend.State.obj;

final class Rest {

    private interface Handler extends Function<BackendStub.Req, Object> {
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile("^/?" + path.replaceAll("\\{\\w+}", "([^/]+)") + "/?$");
            this.open = open;
            this.handler = handler;
        }
    }

    private final BackendStub stub;
    private final State st;
    private final List<Route> routes = new ArrayList<>();

    Rest(BackendStub stub) {
        this.stub = stub;
        this.st = stub.state;
        open("GET", "/settings", this::settings);
        open("POST", "/users/authenticate", this::authenticate);
        open("POST", "/users/register", this::register);
        open("POST", "/users/forgot-password", this::forgotPassword);
        open("GET", "/plans", r -> new ArrayList<>(st.plans.values()));
        open("GET", "/status", r -> obj("status", "ok"));

        on("GET", "/users/info", r -> userJson(r.userId));
        on("PATCH", "/users", this::updateUser);
        on("POST", "/users/change-password", this::changePassword);
        on("GET", "/users/expiration-status", r -> st.planStatus(r.userId));
        on("POST", "/users/payment-token", r -> obj("token", st.newToken(r.userId)));
        on("POST", "/users/{userId}/impersonate", this::impersonate);
        on("POST", "/users/link-account", this::linkAccount);
        on("GET", "/users/account/{id}", r -> ownAccount(r, r.p(0)));
        on("POST", "/users/account/{id}/switch", this::switchAccount);
        on("POST", "/users/account/{id}/refresh", this::refreshAccount);
        on("DELETE", "/users/account/{id}", this::deleteAccount);
        on("GET", "/instagram/search-instagram-user", this::searchInstagramUser);
        on("POST", "/ig_auth/skip", r -> null);
        on("POST", "/slack/debug", r -> {
            st.analyticsEvents.add(obj("diagnostics", plain(r.body), "_user", r.userId));
            return null;
        });

        on("GET", "/recent-search", this::recentSearches);
        on("POST", "/recent-search", this::addRecentSearch);
        on("DELETE", "/recent-search/{keyword}", this::deleteRecentSearch);

        on("GET", "/ig-schedules", this::instagramSchedules);
        on("GET", "/schedules", this::listSchedules);
        on("DELETE", "/schedules", this::batchDeleteSchedules);
        on("PATCH", "/schedules", this::sortSchedules);
        on("POST", "/schedules/merge", this::mergeSchedules);
        on("POST", "/schedules/auto-post-now", this::autoPost);
        on("GET", "/schedules/{id}", r -> ownSchedule(r, r.p(0)));
        on("PATCH", "/schedules/{id}", this::updateSchedule);
        on("DELETE", "/schedules/{id}", this::deleteSchedule);
        on("POST", "/batch/schedules", this::batchCreateSchedules);
        on("GET", "/assets/tags", this::assetTags);
        on("PATCH", "/assets/{tag}", this::patchAsset);

        on("GET", "/drafts", this::listDrafts);
        on("POST", "/drafts", this::createDraft);
        on("DELETE", "/drafts", this::deleteDrafts);
        on("PATCH", "/drafts/publish/{id}", this::publishDraft);
        on("GET", "/drafts/{id}", this::draftItems);
        on("PATCH", "/drafts/{id}", this::updateDraft);

        on("GET", "/quick-schedules", this::quickSchedules);
        on("POST", "/quick-schedules/{ig}", this::saveQuickSchedules);
        on("PATCH", "/quick-schedules-status/{ig}", this::toggleQuickSchedules);

        on("GET", "/caption-templates", this::listCaptionTemplates);
        on("POST", "/caption-templates", this::createCaptionTemplate);
        on("PATCH", "/caption-templates/{id}", this::updateCaptionTemplate);
        on("DELETE", "/caption-templates/{id}", this::deleteCaptionTemplate);

        on("GET", "/notifications", this::listNotifications);
        on("PATCH", "/notifications", this::updateNotifications);
        on("DELETE", "/notifications", this::deleteNotifications);
        on("POST", "/device", this::createDevice);
        on("GET", "/announcements", this::announcement);

        on("GET", "/medias/search", this::searchMedias);
        on("GET", "/medias/stats", this::mediaStats);
        on("GET", "/medias/top", this::topMedias);
        on("GET", "/medias/get-by-link", this::mediaByLink);
        on("POST", "/medias/post-media-by-html", this::mediaByHtml);
        on("GET", "/medias", this::listMedias);
        on("GET", "/medias/{id}/comments", this::listComments);
        on("POST", "/medias/{id}/comments", this::postComment);
        on("POST", "/medias/{id}/comments/{cid}/star", r -> starComment(r, true));
        on("POST", "/medias/{id}/comments/{cid}/unstar", r -> starComment(r, false));
        on("DELETE", "/medias/{id}/comments/{cid}", this::deleteComment);
        on("POST", "/copyrighted-schedule", this::importCopyrighted);

        on("GET", "/schedule-tags/location/search", this::searchLocations);
        on("GET", "/products", this::listProducts);
        on("GET", "/products/count", this::productCategories);
        on("GET", "/products/affiliate/{id}", r -> product(r.p(0)));
        on("GET", "/products/{id}", r -> product(r.p(0)));
        on("POST", "/products/{id}/link", r -> obj("url", product(r.p(0)).get("url")));
        on("POST", "/products/{id}/favorite", r -> favorite(r, true));
        on("POST", "/products/{id}/unfavorite", r -> favorite(r, false));
        on("GET", "/facebook/{id}/validate-access-token", this::facebookTokenStatus);
    }

    private void open(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void on(String method, String path, Handler h) {
        routes.add(new Route(method, path, false, h));
    }

    Object handle(BackendStub.Req req) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(req.method)) continue;
            if (!route.open && req.userId == null) throw new BackendStub.HttpError(401, "Invalid or missing token.");
            req.params = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) req.params[i] = decode(m.group(i + 1));
            return route.handler.apply(req);
        }
        throw new BackendStub.HttpError(pathKnown ? 405 : 404, "No route for " + req.method + " " + req.path);
    }

    private static String decode(String s) {
        return java.net.URLDecoder.decode(s.replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- helpers

    /** A JSON body as plain maps, lists, strings, booleans, and Long or Double numbers. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(en -> m.put(en.getKey(), plain(en.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
        }
        return e.getAsString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(BackendStub.Req r) {
        Object o = plain(r.body);
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> bodyList(BackendStub.Req r) {
        Object o = plain(r.body);
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return Long.toString(((Double) o).longValue());
        return o.toString();
    }

    static int num(Object o, int def) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? def : Integer.parseInt(o.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean truthy(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        if (o instanceof Number) return ((Number) o).intValue() != 0;
        return o != null && (o.toString().equalsIgnoreCase("true") || o.toString().equals("1"));
    }

    private static final DateTimeFormatter[] DATE_FORMATS = {
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"),
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx"),
            DateTimeFormatter.ISO_OFFSET_DATE_TIME,
    };

    /** Reads a date in any of the forms a client may send: ISO instants, offsets, plain dates, millis, Gson's default. */
    static Instant date(Object o) {
        if (o == null) return null;
        if (o instanceof Instant) return (Instant) o;
        if (o instanceof Number) return Instant.ofEpochMilli(((Number) o).longValue());
        String s = o.toString().trim();
        if (s.isEmpty() || s.equals("null")) return null;
        try {
            return Instant.parse(s).truncatedTo(ChronoUnit.SECONDS);
        } catch (RuntimeException ignored) {
        }
        for (DateTimeFormatter f : DATE_FORMATS) {
            try {
                return OffsetDateTime.parse(s, f).toInstant().truncatedTo(ChronoUnit.SECONDS);
            } catch (RuntimeException ignored) {
            }
        }
        try {
            return LocalDateTime.parse(s.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDate.parse(s).atStartOfDay().toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s, DateTimeFormatter.ofPattern("MMM d, yyyy, h:mm:ss a", Locale.US)).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s.replace('\u202f', ' '), DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US)).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            throw new BackendStub.HttpError(400, "Unreadable date: " + s);
        }
    }

    /** The "page" envelope the list models read: page numbers and the items under _embedded. */
    static Map<String, Object> page(List<Map<String, Object>> all, BackendStub.Req r, int defaultLimit) {
        int limit = num(r.q("limit"), defaultLimit);
        int page = Math.max(1, num(r.q("page"), 1));
        int total = all.size();
        List<Map<String, Object>> items = all;
        int pages = 1;
        if (limit > 0) {
            pages = Math.max(1, (total + limit - 1) / limit);
            int from = Math.min(total, (page - 1) * limit);
            items = all.subList(from, Math.min(total, from + limit));
        }
        return obj("page", page, "limit", limit, "pages", pages, "total", total, "_embedded", obj("items", new ArrayList<>(items)));
    }

    private Map<String, Object> user(BackendStub.Req r) {
        return st.users.get(r.userId);
    }

    /** The account a call works on: the "ig" parameter when it is the user's, else the active one. */
    private String accountOf(BackendStub.Req r) {
        String ig = r.q("ig");
        if (ig != null && !ig.isEmpty()) {
            Map<String, Object> a = st.accounts.get(ig);
            if (a == null || !r.userId.equals(a.get("userId"))) throw new BackendStub.HttpError(403, "Account not accessible.");
            return ig;
        }
        Map<String, Object> a = st.activeAccount(r.userId);
        return a == null ? null : (String) a.get("id");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> plan(String userId) {
        return (Map<String, Object>) st.users.get(userId).get("plan");
    }

    private boolean planExpired(String userId) {
        Object exp = plan(userId).get("expiredAt");
        return exp instanceof Instant && ((Instant) exp).isBefore(Instant.now());
    }

    private static BackendStub.HttpError notFound(String what) {
        return new BackendStub.HttpError(404, what + " not found.");
    }

    // ---------------------------------------------------------------- users

    Map<String, Object> userJson(String userId) {
        Map<String, Object> u = new LinkedHashMap<>(st.users.get(userId));
        u.put("accounts", st.accountsOf(userId).stream().map(this::accountJson).collect(Collectors.toList()));
        return u;
    }

    private Map<String, Object> accountJson(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>(a);
        if ("instagram".equals(a.get("type"))) out.put("plan", plan((String) a.get("userId")));
        out.put("posts", (int) st.schedules.values().stream()
                .filter(s -> a.get("id").equals(s.get("_account")) && num(s.get("status"), 0) == 3).count());
        return out;
    }

    /** The service's settings; a signed-in user's carry the first weekday of their calendar. */
    private Object settings(BackendStub.Req r) {
        if (r.userId == null) return st.settings;
        Map<String, Object> s = new LinkedHashMap<>(st.settings);
        s.put("start_of_week_day", st.users.get(r.userId).getOrDefault("startOfWeekDay", 0));
        return s;
    }

    private Object authenticate(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        if (b.get("email") == null || (b.get("password") == null && b.get("plainPassword") == null)) {
            // Instagram-token logins need the Instagram service, which is not part of this stand-in.
            throw new BackendStub.HttpError(400, "Instagram login is not available; log in with e-mail and password.");
        }
        if (b.get("plainPassword") != null) return register(r);
        Map<String, Object> user = st.userByEmail(str(b.get("email")));
        if (user == null || !st.passwords.get(user.get("id")).equals(str(b.get("password")))) {
            throw new BackendStub.HttpError(401, "Invalid e-mail or password.");
        }
        String uid = (String) user.get("id");
        if (b.get("guid") != null) {
            st.devices.put(str(b.get("guid")), obj("guid", b.get("guid"), "deviceName", b.get("deviceName"), "type", "android", "_user", uid));
        }
        return obj("token", st.newToken(uid), "user", userJson(uid));
    }

    @SuppressWarnings("unchecked")
    private Object register(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        String email = str(b.get("email"));
        Map<String, Object> pw = b.get("plainPassword") instanceof Map ? (Map<String, Object>) b.get("plainPassword") : Map.of();
        Map<String, Object> errors = new LinkedHashMap<>();
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.put("email", "This value is not a valid email address.");
        else if (st.userByEmail(email) != null) errors.put("email", "This email is already used.");
        String first = str(pw.get("first"));
        if (first == null || first.length() < 6) errors.put("plainPassword", "This value is too short. It should have 6 characters or more.");
        else if (!first.equals(str(pw.get("second")))) errors.put("plainPassword", "The password fields must match.");
        if (!errors.isEmpty()) throw new BackendStub.HttpError(400, "Validation Failed", errors);
        Map<String, Object> user = st.createUser(email.trim(), first, str(b.getOrDefault("firstName", "")),
                str(b.get("lastName")), str(b.getOrDefault("timezone", "UTC")));
        return obj("token", st.newToken((String) user.get("id")), "user", userJson((String) user.get("id")));
    }

    private Object forgotPassword(BackendStub.Req r) {
        String email = str(body(r).get("email"));
        Map<String, Object> user = st.userByEmail(email);
        if (user == null) throw new BackendStub.HttpError(404, "No account uses this e-mail.");
        user.put("_resetRequestedAt", State.now());
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object updateUser(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        Map<String, Object> u = user(r);
        if (b.containsKey("email")) {
            if (!st.passwords.get(r.userId).equals(str(b.get("currentPassword")))) {
                throw new BackendStub.HttpError(400, "Validation Failed", obj("plainPassword", "This value should be the user's current password."));
            }
            Map<String, Object> other = st.userByEmail(str(b.get("email")));
            if (other != null && other != u) throw new BackendStub.HttpError(400, "Validation Failed", obj("email", "This email is already used."));
            u.put("email", str(b.get("email")));
            u.put("username", str(b.get("email")));
        }
        for (String k : List.of("firstName", "lastName", "timezone")) if (b.containsKey(k)) u.put(k, str(b.get(k)));
        if (b.get("profile") instanceof Map) u.put("profile", b.get("profile"));
        return obj("token", st.newToken(r.userId), "user", userJson(r.userId));
    }

    @SuppressWarnings("unchecked")
    private Object changePassword(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        if (!st.passwords.get(r.userId).equals(str(b.get("currentPassword")))) {
            throw new BackendStub.HttpError(400, "Validation Failed", obj("currentPassword", "This value should be the user's current password."));
        }
        Map<String, Object> pw = b.get("plainPassword") instanceof Map ? (Map<String, Object>) b.get("plainPassword") : Map.of();
        String first = str(pw.get("first"));
        if (first == null || first.length() < 6 || !first.equals(str(pw.get("second")))) {
            throw new BackendStub.HttpError(400, "Validation Failed", obj("plainPassword", "This value is too short. It should have 6 characters or more."));
        }
        st.passwords.put(r.userId, first);
        st.tokens.values().removeIf(r.userId::equals);
        return obj("token", st.newToken(r.userId), "user", userJson(r.userId));
    }

    private Object impersonate(BackendStub.Req r) {
        @SuppressWarnings("unchecked") List<Object> perms = (List<Object>) user(r).get("permissions");
        if (!perms.contains("impersonate")) throw new BackendStub.HttpError(403, "Impersonation is not allowed.");
        Map<String, Object> target = st.users.get(r.p(0));
        if (target == null) target = st.userByEmail(r.p(0));
        if (target == null) throw notFound("User");
        return obj("token", st.newToken((String) target.get("id")), "user", userJson((String) target.get("id")));
    }

    // ---------------------------------------------------------------- social accounts

    private Object linkAccount(BackendStub.Req r) {
        String username = r.q("username");
        if (username == null || username.isEmpty()) throw new BackendStub.HttpError(400, "username is required.");
        return accountJson(st.link(r.userId, "instagram", username));
    }

    private Map<String, Object> ownAccount(BackendStub.Req r, String id) {
        Map<String, Object> a = st.accounts.get(id);
        if (a == null || !r.userId.equals(a.get("userId"))) throw notFound("Account");
        return accountJson(a);
    }

    private Object switchAccount(BackendStub.Req r) {
        ownAccount(r, r.p(0));
        st.switchActive(r.userId, r.p(0));
        st.users.get(r.userId).remove("_activeWorkspace");
        return accountJson(st.accounts.get(r.p(0)));
    }

    private Object refreshAccount(BackendStub.Req r) {
        ownAccount(r, r.p(0));
        Map<String, Object> a = st.accounts.get(r.p(0));
        Object token = body(r).get("token");
        if (token != null) a.put("token", str(token));
        a.put("isValidInstagramToken", true);
        a.put("accountState", truthy(a.get("isBusiness")) ? "business ig" : "personal ig");
        return accountJson(a);
    }

    private Object deleteAccount(BackendStub.Req r) {
        ownAccount(r, r.p(0));
        boolean wasActive = "true".equals(st.accounts.get(r.p(0)).get("active"));
        st.accounts.remove(r.p(0));
        st.schedules.values().removeIf(s -> r.p(0).equals(s.get("_account")));
        List<Map<String, Object>> rest = st.accountsOf(r.userId);
        if (wasActive && !rest.isEmpty()) st.switchActive(r.userId, (String) rest.get(0).get("id"));
        return null;
    }

    private Object searchInstagramUser(BackendStub.Req r) {
        String name = r.q("username") == null ? "" : r.q("username").toLowerCase();
        List<Map<String, Object>> users = new ArrayList<>();
        for (Map<String, Object> a : st.accounts.values()) {
            if ("instagram".equals(a.get("type")) && String.valueOf(a.get("username")).toLowerCase().contains(name)) {
                users.add(obj("id", a.get("igId"), "username", a.get("username"), "fullName", a.get("name"),
                        "profilePicture", a.get("pic"), "isPrivate", false, "isVerified", false));
            }
        }
        boolean exists = users.stream().anyMatch(u -> String.valueOf(u.get("username")).equalsIgnoreCase(name));
        return obj("username", r.q("username"), "exists", exists, "success", exists, "private", false,
                "users", users, "items", users);
    }

    // ---------------------------------------------------------------- recent searches

    private Object recentSearches(BackendStub.Req r) {
        String filter = r.q("filter");
        List<Map<String, Object>> list = State.where(st.recentSearches, s -> r.userId.equals(s.get("_user"))
                && (filter == null || filter.isEmpty() || filter.equalsIgnoreCase(String.valueOf(s.get("type")))));
        list.sort(Comparator.comparing((Map<String, Object> s) -> (Instant) s.get("_at")).reversed());
        int limit = num(r.q("limit"), 20);
        return new ArrayList<>(list.subList(0, Math.min(limit, list.size())));
    }

    private Object addRecentSearch(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        String keyword = str(b.get("keyword"));
        st.recentSearches.values().removeIf(s -> r.userId.equals(s.get("_user")) && String.valueOf(s.get("keyword")).equals(keyword)
                && String.valueOf(s.get("type")).equals(str(b.get("type"))));
        String id = st.newId();
        Map<String, Object> s = obj("id", Integer.parseInt(id), "keyword", keyword, "igUserId", b.get("igUserId"),
                "type", b.get("type"), "searchType", b.get("type") instanceof Number ? b.get("type") : 0, "locationId", b.get("locationId"),
                "label", b.get("label"), "address", b.get("address"), "_user", r.userId, "_at", Instant.now());
        st.recentSearches.put(id, s);
        return s;
    }

    private Object deleteRecentSearch(BackendStub.Req r) {
        boolean removed = st.recentSearches.values().removeIf(s -> r.userId.equals(s.get("_user")) && r.p(0).equals(s.get("keyword")));
        if (!removed) throw notFound("Search");
        return null;
    }

    // ---------------------------------------------------------------- schedules

    private Map<String, Object> ownSchedule(BackendStub.Req r, String id) {
        Map<String, Object> s = st.schedules.get(id);
        if (s == null || !st.owns(r.userId, s)) throw notFound("Schedule");
        return s;
    }

    private static Instant instant(Map<String, Object> s, String key) {
        return (Instant) s.get(key);
    }

    private Object listSchedules(BackendStub.Req r) {
        String account = accountOf(r);
        String mode = r.q("mode") == null ? "grid" : r.q("mode");
        String status = r.q("status");
        Instant start = r.q("startDate") == null ? null : date(r.q("startDate"));
        Instant end = r.q("endDate") == null ? null : date(r.q("endDate"));
        boolean includeUnscheduled = truthy(r.q("includeUnscheduled"));
        boolean postedOnly = truthy(r.q("posted"));
        List<Map<String, Object>> list = State.where(st.schedules, s -> {
            if (account != null && !account.equals(s.get("_account"))) return false;
            if (account == null && !r.userId.equals(s.get("_user"))) return false;
            if (truthy(s.get("isDraft"))) return false;
            boolean story = truthy(s.get("isStory"));
            if (mode.equals("story") && !story) return false;
            if (mode.equals("grid") && story) return false;
            int stt = num(s.get("status"), 0);
            if (postedOnly && stt != 3) return false;
            if (status != null) {
                int want = num(status, 2);
                if (want == 0 && stt != 0) return false;
                if (want == 1 && stt != 1) return false;
            }
            Instant d = instant(s, "scheduleDate");
            if (start != null || end != null) {
                if (d == null) return includeUnscheduled;
                if (start != null && d.isBefore(start)) return false;
                if (end != null && !d.isBefore(end)) return false;
            }
            return true;
        });
        String order = r.q("order") == null ? "sortOrder" : r.q("order");
        Comparator<Map<String, Object>> cmp = order.equals("scheduleDate")
                ? Comparator.comparing((Map<String, Object> s) -> instant(s, "scheduleDate"), Comparator.nullsLast(Comparator.naturalOrder()))
                : Comparator.comparingInt((Map<String, Object> s) -> num(s.get("sortOrder"), 0));
        if ("desc".equalsIgnoreCase(r.q("direction"))) cmp = cmp.reversed();
        list.sort(cmp.thenComparing(s -> Long.parseLong((String) s.get("id"))));
        return page(list, r, 24);
    }

    private Object instagramSchedules(BackendStub.Req r) {
        String account = accountOf(r);
        boolean posted = truthy(r.q("posted"));
        List<Map<String, Object>> list = State.where(st.schedules, s -> account != null && account.equals(s.get("_account"))
                && !truthy(s.get("isDraft")) && (num(s.get("status"), 0) == 3) == posted);
        list.sort(Comparator.comparing((Map<String, Object> s) -> instant(s, "scheduleDate"), Comparator.nullsLast(Comparator.reverseOrder())));
        return page(list, r, num(r.q("limit"), 24));
    }

    /** Applies fields a client sends for a schedule, in the app's field names. */
    @SuppressWarnings("unchecked")
    private void applySchedule(Map<String, Object> s, Map<String, Object> b) {
        for (Map.Entry<String, Object> e : b.entrySet()) {
            String k = e.getKey();
            if (k.startsWith("_") || k.equals("id") || k.equals("userId") || k.equals("displayAsset")) continue;
            s.put(k, e.getValue());
        }
        // a shop tag names its product by id; the server keeps and answers the product itself
        if (b.get("shoppable") instanceof Map && ((Map<String, Object>) b.get("shoppable")).get("assetTags") instanceof Map) {
            for (Object tags : ((Map<String, Object>) ((Map<String, Object>) b.get("shoppable")).get("assetTags")).values()) {
                for (Object t : (List<Object>) tags) ((Map<String, Object>) t).put("product", new LinkedHashMap<>(product(String.valueOf(((Map<String, Object>) ((Map<String, Object>) t).get("product")).get("id")))));
            }
        }
        if (b.containsKey("scheduleDate")) s.put("scheduleDate", date(b.get("scheduleDate")));
        if (b.containsKey("posted") && truthy(b.get("posted"))) {
            s.put("status", 3);
            s.remove("posted");
        }
        if (b.get("assets") instanceof List && !((List<Object>) b.get("assets")).isEmpty()) {
            List<Object> assets = (List<Object>) b.get("assets");
            for (Object a : assets) {
                if (a instanceof Map && ((Map<String, Object>) a).get("tag") == null) ((Map<String, Object>) a).put("tag", "t" + st.newId());
                // an asset's dates come in the client's form and go back in the server's
                if (a instanceof Map) for (String k : List.of("updated", "pinterestModifiedAt")) {
                    if (((Map<String, Object>) a).get(k) != null) ((Map<String, Object>) a).put(k, date(((Map<String, Object>) a).get(k)));
                }
            }
            s.putAll(State.flatten(assets));
        } else if (b.get("displayAsset") instanceof Map) {
            Map<String, Object> d = (Map<String, Object>) b.get("displayAsset");
            for (String k : List.of("tag", "mediumUrl", "contentType", "title", "originalUrl", "videoUrl")) s.put(k, d.get(k));
        }
        int status = num(s.get("status"), 0);
        if (status == 0 && s.get("scheduleDate") != null) s.put("status", 1);
        if (status == 1 && s.get("scheduleDate") == null) s.put("status", 0);
        s.put("updateCount", num(s.get("updateCount"), 1) + 1);
    }

    private Object updateSchedule(BackendStub.Req r) {
        Map<String, Object> s = ownSchedule(r, r.p(0));
        applySchedule(s, body(r));
        st.syncNotification(s);
        return s;
    }

    private Object deleteSchedule(BackendStub.Req r) {
        Map<String, Object> s = ownSchedule(r, r.p(0));
        st.schedules.remove(r.p(0));
        s.put("status", -1);
        st.syncNotification(s);
        return s;
    }

    private Object batchDeleteSchedules(BackendStub.Req r) {
        List<String> ids = new ArrayList<>();
        for (String key : List.of("ids", "cids")) {
            String v = r.q(key);
            if (v != null && !v.isEmpty()) ids.addAll(Arrays.asList(v.split(",")));
        }
        for (String id : ids) {
            Map<String, Object> s = st.schedules.get(id.trim());
            if (s != null && st.owns(r.userId, s)) {
                st.schedules.remove(id.trim());
                s.put("status", -1);
                st.syncNotification(s);
            }
        }
        return null;
    }

    private Object sortSchedules(BackendStub.Req r) {
        List<Map<String, Object>> changed = new ArrayList<>();
        for (Object o : bodyList(r)) {
            @SuppressWarnings("unchecked") Map<String, Object> m = (Map<String, Object>) o;
            Map<String, Object> s = st.schedules.get(str(m.get("id")));
            if (s != null && st.owns(r.userId, s)) {
                s.put("sortOrder", num(m.get("sortOrder"), 0));
                changed.add(s);
            }
        }
        return page(changed, r, -1);
    }

    @SuppressWarnings("unchecked")
    private Object mergeSchedules(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        List<Object> ids = b.get("scheduleIds") instanceof List ? (List<Object>) b.get("scheduleIds") : List.of();
        if (ids.size() < 2) throw new BackendStub.HttpError(400, "At least two schedules are needed.");
        Map<String, Object> first = ownSchedule(r, str(ids.get(0)));
        List<Object> assets = new ArrayList<>((List<Object>) first.get("assets"));
        for (Object id : ids.subList(1, ids.size())) {
            Map<String, Object> other = ownSchedule(r, str(id));
            assets.addAll((List<Object>) other.get("assets"));
            st.schedules.remove(str(id));
            other.put("status", -1);
            st.syncNotification(other);
        }
        for (int i = 0; i < assets.size(); i++) ((Map<String, Object>) assets.get(i)).put("sortOrder", i);
        first.put("assets", assets);
        first.putAll(State.flatten(assets));
        first.put("isStory", truthy(b.get("isStory")));
        first.put("isDraft", truthy(b.get("isDraft")));
        return first;
    }

    private Object autoPost(BackendStub.Req r) {
        Map<String, Object> s = ownSchedule(r, str(body(r).getOrDefault("scheduleId", r.q("scheduleId"))));
        Map<String, Object> a = st.accounts.get(String.valueOf(s.get("_account")));
        if (a == null || !truthy(a.get("isValidInstagramToken"))) {
            return obj("ig", obj("success", false, "error", "Instagram token is not valid."), "fb", null, "twitter", null);
        }
        s.put("status", 3);
        s.put("scheduleDate", State.now());
        s.put("post", obj("posted", true, "error", null, "postedAt", State.now()));
        st.syncNotification(s);
        return obj("ig", obj("success", true, "error", null, "scheduleId", s.get("id")), "fb", null, "twitter", null);
    }

    @SuppressWarnings("unchecked")
    private Object batchCreateSchedules(BackendStub.Req r) {
        String account = accountOf(r);
        if (account == null) throw new BackendStub.HttpError(400, "No account to plan for.");
        if (planExpired(r.userId)) throw new BackendStub.HttpError(426, "Your plan has expired.");
        Map<String, Object> plan = plan(r.userId);
        List<Object> items = bodyList(r);
        int posts = 0, stories = 0;
        for (Object o : items) {
            if (truthy(((Map<String, Object>) o).get("isStory"))) stories++;
            else posts++;
        }
        int postsLeft = num(plan.get("uploadsRemain"), 0), storiesLeft = num(plan.get("storyUploadsRemain"), 0);
        if (posts > postsLeft || stories > storiesLeft) throw new BackendStub.HttpError(426, "Upload limit of your plan reached.");
        plan.put("uploadsRemain", postsLeft - posts);
        plan.put("storyUploadsRemain", storiesLeft - stories);
        List<Object> out = new ArrayList<>();
        for (Object o : items) {
            Map<String, Object> b = (Map<String, Object>) o;
            Map<String, Object> s = st.createSchedule(r.userId, account, new LinkedHashMap<>());
            applySchedule(s, b);
            s.put("updateCount", 1);
            if (b.get("draft") != null) {
                s.put("isDraft", true);
                s.put("_draft", str(b.get("draft")));
            }
            st.syncNotification(s);
            out.add(s);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Object assetTags(BackendStub.Req r) {
        String account = accountOf(r);
        List<String> tags = new ArrayList<>();
        for (Map<String, Object> s : st.schedules.values()) {
            if (account != null && !account.equals(s.get("_account"))) continue;
            if (!st.owns(r.userId, s)) continue;
            for (Object a : (List<Object>) s.get("assets")) {
                Map<String, Object> am = (Map<String, Object>) a;
                if ("cloudinaryId".equals(r.q("filter")) && am.get("cloudinaryId") != null) continue;
                tags.add(String.valueOf(am.get("tag")));
            }
        }
        return tags;
    }

    @SuppressWarnings("unchecked")
    private Object patchAsset(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        for (Map<String, Object> s : st.schedules.values()) {
            if (!st.owns(r.userId, s)) continue;
            for (Object a : (List<Object>) s.get("assets")) {
                Map<String, Object> am = (Map<String, Object>) a;
                if (r.p(0).equals(am.get("tag"))) {
                    am.putAll(b);
                    // an uploaded object of the settings' bucket (public-read) becomes the asset's media
                    String bucket = str(((Map<String, Object>) st.settings.get("s3")).get("bucket"));
                    if (st.s3.getOrDefault(bucket, Map.of()).containsKey(str(b.get("cloudinaryId")))) {
                        String url = stub.baseUrl + "/" + bucket + "/" + b.get("cloudinaryId");
                        for (String k : List.of("originalUrl", "mediumUrl", "video".equals(am.get("contentType")) ? "videoUrl" : "originalUrl")) am.put(k, url);
                    }
                    if (r.p(0).equals(s.get("tag"))) s.putAll(State.flatten((List<Object>) s.get("assets")));
                    return am;
                }
            }
        }
        throw notFound("Asset");
    }

    // ---------------------------------------------------------------- drafts

    private Map<String, Object> draftJson(Map<String, Object> d) {
        Map<String, Object> out = new LinkedHashMap<>(d);
        List<Map<String, Object>> items = draftSchedules((String) d.get("id"));
        out.put("count", items.size());
        out.put("schedule", items.isEmpty() ? null : items.get(0));
        return out;
    }

    private List<Map<String, Object>> draftSchedules(String draftId) {
        List<Map<String, Object>> items = State.where(st.schedules, s -> draftId.equals(s.get("_draft")));
        items.sort(Comparator.comparingInt(s -> num(s.get("sortOrder"), 0)));
        return items;
    }

    private Map<String, Object> ownDraft(BackendStub.Req r, String id) {
        Map<String, Object> d = st.drafts.get(id);
        if (d == null || !st.owns(r.userId, d)) throw notFound("Draft");
        return d;
    }

    private Object listDrafts(BackendStub.Req r) {
        String account = accountOf(r);
        String type = r.q("type");
        List<Map<String, Object>> list = State.where(st.drafts, d -> st.owns(r.userId, d)
                && (account == null || account.equals(d.get("_account"))) && (type == null || type.equals(d.get("type"))));
        list.sort(Comparator.comparing((Map<String, Object> d) -> (Instant) d.get("createdAt")).reversed());
        return page(list.stream().map(this::draftJson).collect(Collectors.toList()), r, -1);
    }

    @SuppressWarnings("unchecked")
    private Object createDraft(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        String id = st.newId();
        Map<String, Object> d = obj("id", id, "name", str(b.getOrDefault("name", "Draft")), "type", str(b.getOrDefault("type", "grid")),
                "createdAt", State.now(), "_user", r.userId, "_account", accountOf(r));
        st.drafts.put(id, d);
        if (b.get("schedules") instanceof List) moveToDraft(r, id, (List<Object>) b.get("schedules"));
        return draftJson(d);
    }

    @SuppressWarnings("unchecked")
    private void moveToDraft(BackendStub.Req r, String draftId, List<Object> items) {
        int order = draftSchedules(draftId).size();
        for (Object o : items) {
            Object sid = o instanceof Map ? ((Map<String, Object>) o).get("id") : o;
            Map<String, Object> s = ownSchedule(r, str(sid));
            s.put("isDraft", true);
            s.put("_draft", draftId);
            s.put("draft", draftId);
            s.put("sortOrder", order++);
            st.syncNotification(s);
        }
    }

    @SuppressWarnings("unchecked")
    private Object updateDraft(BackendStub.Req r) {
        Map<String, Object> d = ownDraft(r, r.p(0));
        Map<String, Object> b = body(r);
        if (b.get("schedules") instanceof List && !b.containsKey("name")) {
            moveToDraft(r, r.p(0), (List<Object>) b.get("schedules"));
            return null;
        }
        if (b.containsKey("name")) d.put("name", str(b.get("name")));
        if (b.containsKey("type")) d.put("type", str(b.get("type")));
        return draftJson(d);
    }

    private Object draftItems(BackendStub.Req r) {
        ownDraft(r, r.p(0));
        return page(draftSchedules(r.p(0)), r, -1);
    }

    private Object deleteDrafts(BackendStub.Req r) {
        for (String id : (r.q("ids") == null ? "" : r.q("ids")).split(",")) {
            Map<String, Object> d = st.drafts.get(id.trim());
            if (d != null && st.owns(r.userId, d)) {
                st.drafts.remove(id.trim());
                st.schedules.values().removeIf(s -> id.trim().equals(s.get("_draft")));
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object publishDraft(BackendStub.Req r) {
        Map<String, Object> d = ownDraft(r, r.p(0));
        List<Object> chosen = bodyList(r);
        List<Map<String, Object>> items = draftSchedules(r.p(0));
        int base = (int) st.schedules.values().stream().filter(s -> d.get("_account") != null
                && d.get("_account").equals(s.get("_account")) && !truthy(s.get("isDraft"))).count();
        for (Map<String, Object> s : items) {
            boolean pick = chosen.isEmpty() || chosen.stream().anyMatch(o -> o instanceof Map
                    && s.get("id").equals(str(((Map<String, Object>) o).get("id"))));
            if (!pick) continue;
            s.put("isDraft", false);
            s.remove("_draft");
            s.put("draft", null);
            s.put("sortOrder", base++);
            st.syncNotification(s);
        }
        if (draftSchedules(r.p(0)).isEmpty()) st.drafts.remove(r.p(0));
        return null;
    }

    // ---------------------------------------------------------------- quick schedules

    private Map<String, Object> ownAccountRaw(BackendStub.Req r, String id) {
        Map<String, Object> a = st.accounts.get(id);
        if (a == null || !r.userId.equals(a.get("userId"))) throw notFound("Account");
        return a;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> slots(String accountId, int type) {
        Map<String, Object> all = st.quickSchedules.computeIfAbsent(accountId, k -> new LinkedHashMap<>());
        return (List<Map<String, Object>>) all.computeIfAbsent(Integer.toString(type), k -> new ArrayList<Map<String, Object>>());
    }

    private Object quickSchedules(BackendStub.Req r) {
        String account = r.q("ig");
        ownAccountRaw(r, account);
        int type = num(r.q("type"), 0);
        ZoneId zone = ZoneId.of(r.q("tz") == null ? "UTC" : r.q("tz"));
        LocalDate from = r.q("date") == null ? LocalDate.now(zone) : LocalDate.parse(r.q("date"));
        Instant start = from.atStartOfDay(zone).toInstant(), end = from.plusDays(7).atStartOfDay(zone).toInstant();
        List<Object> posted = new ArrayList<>();
        for (Map<String, Object> s : st.schedules.values()) {
            Instant d = instant(s, "scheduleDate");
            if (account.equals(s.get("_account")) && d != null && !d.isBefore(start) && d.isBefore(end)
                    && truthy(s.get("isStory")) == (type == 1)) {
                posted.add(obj("id", s.get("id"), "scheduleDate", d));
            }
        }
        Map<String, Object> feature = st.paidFeatures.get(account);
        List<Object> best = List.of(obj("id", 0, "time", 9 * 60, "dayOfWeek", 1, "minutesSinceMidnight", 9 * 60),
                obj("id", 0, "time", 18 * 60, "dayOfWeek", 3, "minutesSinceMidnight", 18 * 60),
                obj("id", 0, "time", 12 * 60, "dayOfWeek", 5, "minutesSinceMidnight", 12 * 60));
        return obj("postSchedule", posted, "quickSchedule", slots(account, type),
                "recommendedSchedule", obj("accountPaidFeature", feature, "accountQuickSchedulesIgBestTime", best,
                        "isValidFacebookToken", truthy(st.accounts.get(account).get("isValidFacebookToken"))));
    }

    @SuppressWarnings("unchecked")
    private Object saveQuickSchedules(BackendStub.Req r) {
        ownAccountRaw(r, r.p(0));
        Map<String, Object> b = body(r);
        List<Map<String, Object>> list = slots(r.p(0), num(b.get("type"), 0));
        for (Object o : (List<Object>) b.getOrDefault("delete", List.of())) {
            String id = str(((Map<String, Object>) o).get("id"));
            list.removeIf(q -> String.valueOf(q.get("id")).equals(id));
        }
        for (Object o : (List<Object>) b.getOrDefault("update", List.of())) {
            Map<String, Object> u = (Map<String, Object>) o;
            for (Map<String, Object> q : list) {
                if (String.valueOf(q.get("id")).equals(str(u.get("id")))) {
                    q.put("time", num(u.get("time"), 0));
                    q.put("minutesSinceMidnight", num(u.get("time"), 0));
                    q.put("dayOfWeek", num(u.get("weekday"), 0));
                }
            }
        }
        for (Object o : (List<Object>) b.getOrDefault("add", List.of())) {
            Map<String, Object> a = (Map<String, Object>) o;
            list.add(obj("id", Integer.parseInt(st.newId()), "time", num(a.get("time"), 0), "dayOfWeek", num(a.get("weekday"), 0),
                    "minutesSinceMidnight", num(a.get("time"), 0)));
        }
        return true;
    }

    private Object toggleQuickSchedules(BackendStub.Req r) {
        ownAccountRaw(r, r.p(0));
        Map<String, Object> f = st.paidFeatures.computeIfAbsent(r.p(0), k -> obj("id", Integer.parseInt(k), "igQsFlag", 0, "igQsLimit", 3));
        f.put("igQsFlag", truthy(body(r).get("qsIgToggle")) ? 1 : 0);
        return f;
    }

    // ---------------------------------------------------------------- caption templates

    private Object listCaptionTemplates(BackendStub.Req r) {
        String account = accountOf(r);
        String type = r.q("type");
        return State.where(st.captionTemplates, c -> st.owns(r.userId, c) && (account == null || account.equals(c.get("_account")))
                && (type == null || type.equalsIgnoreCase(String.valueOf(c.get("templateType")))));
    }

    private Object createCaptionTemplate(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        String account = accountOf(r);
        int limit = num(st.settings.get("caption_template_limit"), 10);
        long have = st.captionTemplates.values().stream().filter(c -> account != null && account.equals(c.get("_account"))).count();
        if (have >= limit) throw new BackendStub.HttpError(400, "Caption template limit reached.");
        String id = st.newId();
        Map<String, Object> c = obj("id", id, "name", str(b.get("name")), "template", str(b.get("template")),
                "templateType", str(b.getOrDefault("templateType", "HASHTAG")).toUpperCase(), "_user", r.userId, "_account", account);
        st.captionTemplates.put(id, c);
        return c;
    }

    private Map<String, Object> ownTemplate(BackendStub.Req r) {
        Map<String, Object> c = st.captionTemplates.get(r.p(0));
        if (c == null || !st.owns(r.userId, c)) throw notFound("Caption template");
        return c;
    }

    private Object updateCaptionTemplate(BackendStub.Req r) {
        Map<String, Object> c = ownTemplate(r);
        Map<String, Object> b = body(r);
        for (String k : List.of("name", "template")) if (b.containsKey(k)) c.put(k, str(b.get(k)));
        if (b.get("templateType") != null) c.put("templateType", str(b.get("templateType")).toUpperCase());
        return c;
    }

    private Object deleteCaptionTemplate(BackendStub.Req r) {
        ownTemplate(r);
        st.captionTemplates.remove(r.p(0));
        return null;
    }

    // ---------------------------------------------------------------- notifications, devices, announcements

    private Object listNotifications(BackendStub.Req r) {
        String status = r.q("status");
        Instant start = r.q("startDate") == null ? null : date(r.q("startDate"));
        Instant end = r.q("endDate") == null ? null : date(r.q("endDate")).plus(1, ChronoUnit.DAYS);
        List<Map<String, Object>> list = State.where(st.notifications, n -> r.userId.equals(n.get("_user"))
                && (status == null || status.isEmpty() || Arrays.asList(status.split(",")).contains(String.valueOf(n.get("status"))))
                && (start == null || n.get("scheduleDate") == null || !((Instant) n.get("scheduleDate")).isBefore(start))
                && (end == null || n.get("scheduleDate") == null || ((Instant) n.get("scheduleDate")).isBefore(end)));
        list.sort(Comparator.comparing((Map<String, Object> n) -> (Instant) n.get("scheduleDate"), Comparator.nullsLast(Comparator.naturalOrder())));
        return page(list, r, -1);
    }

    @SuppressWarnings("unchecked")
    private Object updateNotifications(BackendStub.Req r) {
        List<Map<String, Object>> changed = new ArrayList<>();
        for (Object o : bodyList(r)) {
            Map<String, Object> u = (Map<String, Object>) o;
            Object id = u.containsKey("notificationId") ? u.get("notificationId") : u.get("id");
            Map<String, Object> n = st.notifications.get(str(id));
            if (n != null && r.userId.equals(n.get("_user"))) {
                n.put("status", num(u.get("status"), num(n.get("status"), 1)));
                changed.add(n);
            }
        }
        return page(changed, r, -1);
    }

    @SuppressWarnings("unchecked")
    private Object deleteNotifications(BackendStub.Req r) {
        for (Object o : bodyList(r)) {
            Object id = o instanceof Map ? (((Map<String, Object>) o).containsKey("id") ? ((Map<String, Object>) o).get("id")
                    : ((Map<String, Object>) o).get("notificationId")) : o;
            Map<String, Object> n = st.notifications.get(str(id));
            if (n != null && r.userId.equals(n.get("_user"))) st.notifications.remove(str(id));
        }
        return null;
    }

    private Object createDevice(BackendStub.Req r) {
        Map<String, Object> b = body(r);
        String guid = str(b.get("guid"));
        if (guid == null || guid.isEmpty()) throw new BackendStub.HttpError(400, "guid is required.");
        Map<String, Object> d = st.devices.computeIfAbsent(guid, k -> obj("id", st.newId()));
        for (String k : List.of("guid", "type", "deviceName", "token", "version", "advertiserId")) if (b.containsKey(k)) d.put(k, b.get(k));
        d.put("_user", r.userId);
        d.put("_accounts", st.accountsOf(r.userId).stream().map(a -> a.get("id")).collect(Collectors.toList()));
        return d;
    }

    @SuppressWarnings("unchecked")
    private Object announcement(BackendStub.Req r) {
        List<Object> seen = (List<Object>) user(r).computeIfAbsent("_announcementsSeen", k -> new ArrayList<>());
        String guid = r.q("guid");
        if (guid != null && !seen.contains(guid)) seen.add(guid);
        Map<String, Object> a = (Map<String, Object>) st.settings.get("_announcement");
        return a == null ? obj() : a;
    }

    // ---------------------------------------------------------------- Instagram media and comments

    /** The account's posted schedules are its Instagram media. */
    private Map<String, Object> mediaJson(Map<String, Object> s) {
        Map<String, Object> a = st.accounts.get(String.valueOf(s.get("_account")));
        long commentCount = st.comments.values().stream().filter(c -> s.get("id").equals(c.get("mediaId"))).count();
        return obj("id", s.get("id"), "caption", s.get("caption"), "likes", num(s.get("likes"), 0), "comments", (int) commentCount,
                "newComments", (int) st.comments.values().stream().filter(c -> s.get("id").equals(c.get("mediaId")) && "0".equals(c.get("read"))).count(),
                "scheduleDate", s.get("scheduleDate"), "postedAt", s.get("scheduleDate"), "createdAt", s.get("scheduleDate"),
                "type", "video".equals(s.get("contentType")) ? "video" : "image", "contentType", s.get("contentType"),
                "isVideo", "video".equals(s.get("contentType")), "isMulti", s.get("isMulti"), "tag", s.get("tag"),
                "mediumUrl", s.get("mediumUrl"), "thumbnailUrl", s.get("mediumUrl"), "smallUrl", s.get("mediumUrl"),
                "originalUrl", s.get("originalUrl"), "largeUrl", s.get("originalUrl"), "videoUrl", s.get("videoUrl"),
                "assets", s.get("assets"), "permalink", "https://instagram.com/p/" + s.get("id"),
                "user", obj("id", a == null ? null : a.get("igId"), "username", a == null ? null : a.get("username"),
                        "profilePicture", a == null ? null : a.get("pic"), "fullName", a == null ? null : a.get("name")));
    }

    private List<Map<String, Object>> postedMedia(String account) {
        List<Map<String, Object>> list = State.where(st.schedules, s -> account != null && account.equals(s.get("_account"))
                && num(s.get("status"), 0) == 3 && !truthy(s.get("isStory")));
        list.sort(Comparator.comparing((Map<String, Object> s) -> instant(s, "scheduleDate"), Comparator.nullsLast(Comparator.reverseOrder())));
        return list;
    }

    private static Map<String, Object> mediaList(List<Map<String, Object>> items) {
        return obj("next_max_id", null, "nextMaxId", null, "items", items, "_embedded", obj("items", items));
    }

    private Object listMedias(BackendStub.Req r) {
        return mediaList(postedMedia(accountOf(r)).stream().map(this::mediaJson).collect(Collectors.toList()));
    }

    private Object searchMedias(BackendStub.Req r) {
        String type = r.q("type") == null ? "hashtag" : r.q("type");
        String q = r.q("q") == null ? "" : r.q("q").toLowerCase().replace("#", "").replace("@", "");
        if (type.equals("stockphoto")) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : st.stockPhotos) {
                if (q.isEmpty() || String.valueOf(p.get("altDescription")).contains(q) || p.get("tags").toString().contains(q)) {
                    String url = stub.baseUrl + "/stock/" + p.get("id") + ".png";
                    items.add(obj("id", p.get("id"), "smallUrl", url, "mediumUrl", url, "thumbnailUrl", url, "posterUrl", url,
                            "largeUrl", url, "tags", p.get("tags"), "width", 1080, "height", 1080, "source", "pexels",
                            "caption", p.get("altDescription"), "isMulti", false, "contentType", "image"));
                }
            }
            return mediaList(items);
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> s : st.schedules.values()) {
            if (num(s.get("status"), 0) != 3) continue;
            Map<String, Object> a = st.accounts.get(String.valueOf(s.get("_account")));
            boolean hit = type.equals("user") ? a != null && String.valueOf(a.get("username")).toLowerCase().contains(q)
                    : String.valueOf(s.get("caption")).toLowerCase().contains("#" + q);
            if (hit) items.add(mediaJson(s));
        }
        return mediaList(items);
    }

    private Object mediaStats(BackendStub.Req r) {
        String account = accountOf(r);
        Map<String, Object> a = account == null ? obj() : st.accounts.get(account);
        List<Map<String, Object>> media = postedMedia(account);
        int likes = media.stream().mapToInt(s -> num(s.get("likes"), 0)).sum();
        int comments = media.stream().mapToInt(s -> num(mediaJson(s).get("comments"), 0)).sum();
        Map<String, Object> period = obj("posts", Integer.toString(media.size()), "likes", Integer.toString(likes),
                "comments", Integer.toString(comments), "likesPerPost", media.isEmpty() ? "0" : Integer.toString(likes / media.size()),
                "commentsPerPost", media.isEmpty() ? "0" : Integer.toString(comments / media.size()), "followers", "0",
                "date", LocalDate.now(ZoneOffset.UTC).toString());
        return obj("likes", likes, "comments", comments, "followers", a.getOrDefault("followers", 0), "following", a.getOrDefault("following", 0),
                "lastPeriod", period, "previousPeriod", obj("posts", "0", "likes", "0", "comments", "0", "likesPerPost", "0",
                        "commentsPerPost", "0", "followers", "0", "date", LocalDate.now(ZoneOffset.UTC).minusDays(30).toString()));
    }

    private Object topMedias(BackendStub.Req r) {
        List<Map<String, Object>> media = postedMedia(accountOf(r)).stream().map(this::mediaJson).collect(Collectors.toList());
        List<Map<String, Object>> byLikes = new ArrayList<>(media), byComments = new ArrayList<>(media);
        byLikes.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m.get("likes"), 0)).reversed());
        byComments.sort(Comparator.comparingInt((Map<String, Object> m) -> num(m.get("comments"), 0)).reversed());
        return obj("likes", byLikes.subList(0, Math.min(5, byLikes.size())), "comments", byComments.subList(0, Math.min(5, byComments.size())));
    }

    private static final Pattern SHARE_ID = Pattern.compile("instagram\\.com/(?:p|reel|tv)/([\\w-]+)");

    private Object mediaByLink(BackendStub.Req r) {
        Matcher m = SHARE_ID.matcher(r.q("shareUrl") == null ? "" : r.q("shareUrl"));
        if (!m.find()) throw new BackendStub.HttpError(400, "Not an Instagram post link.");
        Map<String, Object> s = st.schedules.get(m.group(1));
        if (s == null || num(s.get("status"), 0) != 3) throw notFound("Instagram post");
        Map<String, Object> media = mediaJson(s);
        media.put("link", "https://www." + m.group() + "/");
        return media;
    }

    private Object mediaByHtml(BackendStub.Req r) {
        String html = str(body(r).get("iGHtml"));
        Matcher m = SHARE_ID.matcher(html == null ? "" : html);
        if (!m.find()) throw new BackendStub.HttpError(400, "No Instagram post in the page.");
        Map<String, Object> s = st.schedules.get(m.group(1));
        if (s == null) throw notFound("Instagram post");
        return mediaJson(s);
    }

    @SuppressWarnings("unchecked")
    private Object importCopyrighted(BackendStub.Req r) {
        String account = accountOf(r);
        if (account == null) throw new BackendStub.HttpError(400, "No account to plan for.");
        Map<String, Object> b = body(r);
        String url = str(b.getOrDefault("mediumUrl", b.getOrDefault("url", b.get("originalUrl"))));
        String type = "video".equals(b.get("contentType")) || truthy(b.get("isVideo")) ? "video" : "image";
        List<Object> assets = new ArrayList<>();
        assets.add(st.asset(url, type));
        Map<String, Object> f = obj("caption", str(b.getOrDefault("caption", "")), "assets", assets,
                "sortOrder", -1, "notes", "Imported from " + b.getOrDefault("permalink", b.getOrDefault("shareUrl", "Instagram")));
        f.putAll(State.flatten(assets));
        Map<String, Object> s = st.createSchedule(r.userId, account, f);
        Map<String, Object> out = mediaJson(s);
        out.put("scheduleId", s.get("id"));
        return out;
    }

    private Map<String, Object> ownMedia(BackendStub.Req r, String id) {
        Map<String, Object> s = st.schedules.get(id);
        if (s == null || !st.owns(r.userId, s) || num(s.get("status"), 0) != 3) throw notFound("Media");
        return s;
    }

    private Object listComments(BackendStub.Req r) {
        ownMedia(r, r.p(0));
        List<Map<String, Object>> list = State.where(st.comments, c -> r.p(0).equals(c.get("mediaId")));
        Comparator<Map<String, Object>> byDate = Comparator.comparing((Map<String, Object> c) -> (Instant) c.get("createdAt"));
        if ("desc".equals(r.q("star"))) list.sort(Comparator.comparing((Map<String, Object> c) -> !truthy(c.get("starred"))).thenComparing(byDate));
        else list.sort(byDate);
        Map<String, Object> out = page(list, r, -1);
        list.forEach(c -> c.put("read", "1"));
        return out;
    }

    private Object postComment(BackendStub.Req r) {
        Map<String, Object> s = ownMedia(r, r.p(0));
        Map<String, Object> a = st.accounts.get(String.valueOf(s.get("_account")));
        String text = str(body(r).get("text"));
        if (text == null || text.isBlank()) throw new BackendStub.HttpError(400, "Comment text is required.");
        String id = st.newId();
        st.comments.put(id, obj("id", id, "mediaId", r.p(0), "text", text, "username", a.get("username"), "fullName", a.get("name"),
                "profilePicture", a.get("pic"), "createdAt", State.now(), "read", "1", "starred", false));
        return null;
    }

    private Object starComment(BackendStub.Req r, boolean star) {
        ownMedia(r, r.p(0));
        Map<String, Object> c = st.comments.get(r.p(1));
        if (c == null || !r.p(0).equals(c.get("mediaId"))) throw notFound("Comment");
        c.put("starred", star);
        return null;
    }

    private Object deleteComment(BackendStub.Req r) {
        ownMedia(r, r.p(0));
        Map<String, Object> c = st.comments.get(r.p(1));
        if (c == null || !r.p(0).equals(c.get("mediaId"))) throw notFound("Comment");
        st.comments.remove(r.p(1));
        return null;
    }

    // ---------------------------------------------------------------- locations, products, Facebook

    private Object searchLocations(BackendStub.Req r) {
        String q = r.q("q") == null ? "" : r.q("q").toLowerCase();
        List<Map<String, Object>> hits = st.locations.stream().filter(l -> (l.get("label") + " " + l.get("address")).toLowerCase().contains(q))
                .collect(Collectors.toList());
        int limit = num(r.q("limit"), 20), page = Math.max(1, num(r.q("page"), 1));
        int from = Math.min(hits.size(), (page - 1) * limit);
        int to = Math.min(hits.size(), from + limit);
        return obj("next_max_id", to < hits.size() ? Integer.toString(page + 1) : null, "_embedded", obj("items", new ArrayList<>(hits.subList(from, to))));
    }

    private Map<String, Object> product(String id) {
        for (Map<String, Object> p : st.products) if (p.get("id").equals(id) || id.equals(p.get("externalId"))) return p;
        throw notFound("Product");
    }

    private Object listProducts(BackendStub.Req r) {
        String filter = r.q("filter");
        String q = r.q("q") == null ? "" : r.q("q").toLowerCase();
        List<Map<String, Object>> hits = st.products.stream().filter(p -> {
            // "all" and the app's "Catalog" (the whole shop, as the search and filter screens send it) filter nothing
            if (filter != null && !filter.isEmpty() && !filter.equals("all") && !filter.equals("Catalog")) {
                if (filter.equals("favorites") ? !truthy(p.get("isFavorited")) : !filter.equals(p.get("category"))) return false;
            }
            for (String key : List.of("category", "advertiser", "brand")) {
                String v = r.q(key);
                if (v != null && !Arrays.asList(v.split(",")).contains(String.valueOf(p.get(key)))) return false;
            }
            return q.isEmpty() || String.valueOf(p.get("name")).toLowerCase().contains(q);
        }).collect(Collectors.toList());
        Map<String, Object> pg = page(hits, r, 60);
        List<Object> filters = new ArrayList<>();
        for (String[] f : new String[][]{{"Category", "category"}, {"Advertiser", "advertiser"}, {"Brand", "brand"}}) {
            Map<String, Object> groups = new LinkedHashMap<>();
            for (Map<String, Object> p : st.products) groups.put(String.valueOf(p.get(f[1])), String.valueOf(p.get(f[1])));
            filters.add(obj("name", f[0], "groups", groups));
        }
        pg.put("filters", filters);
        return pg;
    }

    private Object productCategories(BackendStub.Req r) {
        Map<String, Long> counts = new LinkedHashMap<>();
        counts.put("all", (long) st.products.size());
        counts.put("favorites", st.products.stream().filter(p -> truthy(p.get("isFavorited"))).count());
        for (Map<String, Object> p : st.products) counts.merge(String.valueOf(p.get("category")), 1L, Long::sum);
        List<Map<String, Object>> items = new ArrayList<>();
        counts.forEach((k, v) -> items.add(obj("name", k, "count", v)));
        return obj("_embedded", obj("items", items));
    }

    private Object favorite(BackendStub.Req r, boolean fav) {
        Map<String, Object> p = product(r.p(0));
        p.put("isFavorited", fav);
        return p;
    }

    private Object facebookTokenStatus(BackendStub.Req r) {
        Map<String, Object> a = ownAccountRaw(r, r.p(0));
        boolean valid = truthy(a.get("isValidFacebookToken"));
        return obj("isValid", valid, "valid", valid, "status", valid ? "valid" : "expired", "hasPermissions", valid);
    }
}
