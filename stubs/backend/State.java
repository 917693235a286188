/*
 * Stand-in for the data store behind the app's own backend (REST API, GraphQL gateway, Pinterest
 * GraphQL, analytics, video uploads). Everything lives in memory: users and their plans, social
 * accounts, workspaces and social sets, schedules, drafts, calendar events, caption templates,
 * notifications, devices, quick schedules, Pinterest boards and pins, media assets and bookmarks.
 * Entities are plain maps; keys that start with '_' (other than the "_embedded" list envelope) are
 * kept back from every answer.
 */
package stubs.backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class State {

    static final String SEED_EMAIL = "demo@planner.example";
    static final String SEED_PASSWORD = "demo-pass-1";

    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, Map<String, Object>> plans = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> schedules = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> drafts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> captionTemplates = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> notifications = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> recentSearches = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> calendarEvents = new LinkedHashMap<>();
    /** The service's own dated calendar events (trends, webinars) beside the fixed holidays; each shows for every user. */
    final List<Map<String, Object>> publishedEvents = new ArrayList<>();
    final Map<String, Map<String, Object>> calendarSettings = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> quickSchedules = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> paidFeatures = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> workspaces = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> platformAccounts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> platformSchedules = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> platformGroups = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> mediaAssets = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> boards = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> pins = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> igMedia = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> uploads = new LinkedHashMap<>();
    /** S3 objects by bucket and key (bytes, contentType), and the Cognito identities issued. */
    final Map<String, Map<String, Map<String, Object>>> s3 = new LinkedHashMap<>();
    final List<String> identities = new ArrayList<>();
    final List<Map<String, Object>> analyticsEvents = new ArrayList<>();
    final List<Map<String, Object>> locations = new ArrayList<>();
    final List<Map<String, Object>> products = new ArrayList<>();
    final List<Map<String, Object>> stockPhotos = new ArrayList<>();
    final Map<String, Object> settings = new LinkedHashMap<>();

    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    synchronized String newId() {
        return Long.toString(++nextId);
    }

    String newToken(String userId) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static List<Map<String, Object>> where(Map<String, Map<String, Object>> table, Predicate<Map<String, Object>> p) {
        return table.values().stream().filter(p).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- users, plans, accounts

    Map<String, Object> plan(String name) {
        Map<String, Object> p = plans.get(name.toLowerCase());
        if (p == null) throw new IllegalArgumentException("no plan " + name);
        return new LinkedHashMap<>(p);
    }

    /** Puts a copy of the named plan on the user; a trial or paid plan runs from now for its period. */
    void setPlan(Map<String, Object> user, String planName, String source) {
        Map<String, Object> p = plan(planName);
        Instant start = now();
        p.put("activatedAt", start);
        int days = ((Number) p.get("period")).intValue();
        p.put("expiredAt", days > 0 ? start.plus(days, ChronoUnit.DAYS) : null);
        // the day the plan's upload counts start again (monthly)
        p.put("nextPeriod", LocalDate.ofInstant(start, ZoneOffset.UTC).plusMonths(1).toString());
        p.put("source", source);
        user.put("plan", p);
    }

    Map<String, Object> createUser(String email, String password, String firstName, String lastName, String timezone) {
        String id = newId();
        Map<String, Object> user = obj("id", id, "email", email, "username", email, "firstName", firstName,
                "lastName", lastName == null ? "" : lastName, "timezone", timezone, "isPrimary", "true",
                "memberOfTeam", "false", "teamId", null, "createdAt", now(), "permissions", new ArrayList<>(),
                "referralCode", "R" + id, "shareUrl", "", "customer", obj("status", "trialing"));
        setPlan(user, "trial", "trial");
        users.put(id, user);
        passwords.put(id, password);
        calendarSettings.put(id, defaultCalendarSettings(id));
        return user;
    }

    Map<String, Object> userByEmail(String email) {
        for (Map<String, Object> u : users.values()) {
            if (String.valueOf(u.get("email")).equalsIgnoreCase(email == null ? "" : email.trim())) return u;
        }
        return null;
    }

    List<Map<String, Object>> accountsOf(String userId) {
        return where(accounts, a -> userId.equals(a.get("userId")));
    }

    Map<String, Object> addInstagramAccount(String userId, String username, boolean active) {
        String id = newId();
        Map<String, Object> a = obj("id", id, "userId", userId, "username", username, "name", username,
                "pic", "", "type", "instagram", "igId", "17841" + id, "accountType", "BUSINESS",
                "token", "ig-" + id, "active", Boolean.toString(active), "category", "Creator",
                "commentPermission", true, "autoPostEnabled", false, "followers", 120, "following", 80, "posts", 0,
                "accountState", "business ig", "isVerifiedAccount", false, "isBusiness", true, "isDummy", false,
                "isShoplink", false, "isValidInstagramToken", true, "isValidFacebookToken", true);
        accounts.put(id, a);
        paidFeatures.put(id, obj("id", Integer.parseInt(id), "igQsFlag", 0, "igQsLimit", 3));
        return a;
    }

    Map<String, Object> addPinterestAccount(String userId, String username, boolean active) {
        String id = newId();
        Map<String, Object> a = obj("id", id, "PGID", id, "userId", userId, "username", username, "pic", "",
                "type", "pinterest", "active", Boolean.toString(active), "isBusiness", true,
                "isValidPinterestToken", true, "isDummy", false, "boards", 0, "pins", 0, "followers", 0);
        accounts.put(id, a);
        return a;
    }

    /** Links an account of the given platform within the plan's account limit (426 past it). */
    @SuppressWarnings("unchecked")
    Map<String, Object> link(String userId, String type, String username) {
        int limit = ((Number) ((Map<String, Object>) users.get(userId).get("plan")).get("accountLimit")).intValue();
        if (limit >= 0 && accountsOf(userId).size() >= limit) throw new BackendStub.HttpError(426, "Account limit of your plan reached.");
        boolean first = accountsOf(userId).isEmpty();
        if (type.equals("instagram")) return addInstagramAccount(userId, username, first);
        if (type.equals("pinterest")) return addPinterestAccount(userId, username, first);
        String id = newId();
        Map<String, Object> a = obj("id", id, "userId", userId, "username", username, "pic", "", "type", type,
                "active", Boolean.toString(first), "isBusiness", false, "isDummy", false);
        accounts.put(id, a);
        return a;
    }

    Map<String, Object> activeAccount(String userId) {
        for (Map<String, Object> a : accountsOf(userId)) {
            if ("true".equals(a.get("active"))) return a;
        }
        List<Map<String, Object>> all = accountsOf(userId);
        return all.isEmpty() ? null : all.get(0);
    }

    void switchActive(String userId, String accountId) {
        for (Map<String, Object> a : accountsOf(userId)) a.put("active", Boolean.toString(a.get("id").equals(accountId)));
    }

    /** A user-owned thing is reachable when it belongs to the user or to one of the user's accounts. */
    boolean owns(String userId, Map<String, Object> thing) {
        if (thing == null) return false;
        if (userId.equals(thing.get("_user"))) return true;
        Map<String, Object> a = accounts.get(String.valueOf(thing.get("_account")));
        return a != null && userId.equals(a.get("userId"));
    }

    /** The plan status the app checks on start: expired or not, and the days left. */
    @SuppressWarnings("unchecked")
    Map<String, Object> planStatus(String userId) {
        Object exp = ((Map<String, Object>) users.get(userId).get("plan")).get("expiredAt");
        if (!(exp instanceof Instant)) return obj("isExpired", false, "remainingDaysInPlan", -1, "expiredAt", null);
        Instant e = (Instant) exp;
        long days = ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), e.atZone(ZoneOffset.UTC).toLocalDate());
        return obj("isExpired", e.isBefore(Instant.now()), "remainingDaysInPlan", (int) Math.max(days, 0),
                "expiredAt", BackendStub.REST_DATE.format(e));
    }

    // ---------------------------------------------------------------- schedules and notifications

    Map<String, Object> createSchedule(String userId, String accountId, Map<String, Object> fields) {
        String id = newId();
        Map<String, Object> s = obj("id", id, "userId", Integer.parseInt(userId), "igAccountId", accountId,
                "caption", "", "status", 0, "scheduleDate", null, "sortOrder", 0, "isMulti", false,
                "isStory", false, "isDraft", false, "isReel", false, "updateCount", 1, "likes", 0, "comments", 0,
                "assets", new ArrayList<>(), "post", obj("isEnabled", false, "posted", false), "scheduleTags", new ArrayList<>(), "scheduleIgShopTags", new ArrayList<>(),
                "_user", userId, "_account", accountId, "_created", now());
        s.putAll(fields);
        s.put("id", id);
        if (s.get("scheduleDate") != null && ((Number) s.get("status")).intValue() == 0) s.put("status", 1);
        schedules.put(id, s);
        syncNotification(s);
        return s;
    }

    /** Keeps one reminder per dated, unposted schedule, as the server sends them for local alarms. */
    void syncNotification(Map<String, Object> s) {
        Map<String, Object> existing = null;
        for (Map<String, Object> n : notifications.values()) {
            if (s.get("id").equals(String.valueOf(n.get("scheduleId")))) existing = n;
        }
        int status = ((Number) s.get("status")).intValue();
        boolean wanted = s.get("scheduleDate") != null && status == 1 && !Boolean.TRUE.equals(s.get("isDraft"));
        if (!wanted) {
            if (existing != null && status != 3) notifications.remove(String.valueOf(existing.get("id")));
            if (existing != null && status == 3) existing.put("status", 5);
            return;
        }
        if (existing == null) {
            String nid = newId();
            existing = obj("id", Integer.parseInt(nid), "_user", s.get("_user"));
            notifications.put(nid, existing);
        }
        Map<String, Object> a = accounts.get(String.valueOf(s.get("_account")));
        Map<String, Object> cover = firstAsset(s);
        existing.put("scheduleId", Integer.parseInt((String) s.get("id")));
        existing.put("tag", cover == null ? null : cover.get("tag"));
        existing.put("title", "Time to post");
        existing.put("status", existing.getOrDefault("status", 1));
        existing.put("userId", s.get("userId"));
        existing.put("igAccountId", s.get("igAccountId"));
        existing.put("igUsername", a == null ? "" : a.get("username"));
        existing.put("scheduleDate", s.get("scheduleDate"));
        existing.put("caption", s.get("caption"));
        existing.put("mediumUrl", cover == null ? null : cover.get("mediumUrl"));
        existing.put("originalUrl", cover == null ? null : cover.get("originalUrl"));
        existing.put("largeUrl", cover == null ? null : cover.get("originalUrl"));
        existing.put("videoUrl", cover == null ? null : cover.get("videoUrl"));
        existing.put("contentType", cover == null ? "image" : cover.get("contentType"));
        existing.put("isStory", Boolean.TRUE.equals(s.get("isStory")));
        existing.put("isMulti", Boolean.TRUE.equals(s.get("isMulti")));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> firstAsset(Map<String, Object> s) {
        Object assets = s.get("assets");
        if (assets instanceof List && !((List<?>) assets).isEmpty()) return (Map<String, Object>) ((List<?>) assets).get(0);
        return null;
    }

    /** Media the server makes and stores itself: held under a key as an uploaded object is (the tag and its file kind). */
    Map<String, Object> asset(String url, String contentType) {
        String tag = "t" + newId();
        return obj("id", tag, "tag", tag, "title", "", "mediumUrl", url, "originalUrl", url,
                "videoUrl", "video".equals(contentType) ? url : null, "contentType", contentType, "sortOrder", 0,
                "cloudinaryId", tag + ("video".equals(contentType) ? ".mp4" : ".png"));
    }

    // ---------------------------------------------------------------- calendar

    Map<String, Object> defaultCalendarSettings(String userId) {
        List<Object> regions = new ArrayList<>();
        regions.add(obj("id", "1", "name", "global", "displayName", "Global", "sortOrder", 0, "categories", List.of(
                obj("id", "11", "name", "holidays", "region", "global", "color", "#E57373", "colorText", "#FFFFFF", "enabled", true, "sortOrder", 0),
                obj("id", "12", "name", "awareness", "region", "global", "color", "#64B5F6", "colorText", "#FFFFFF", "enabled", true, "sortOrder", 1))));
        regions.add(obj("id", "2", "name", "us", "displayName", "United States", "sortOrder", 1, "categories", List.of(
                obj("id", "21", "name", "holidays", "region", "us", "color", "#81C784", "colorText", "#FFFFFF", "enabled", false, "sortOrder", 0))));
        List<Object> colors = List.of(obj("id", "1", "color", "#F06292", "sortOrder", 0),
                obj("id", "2", "color", "#4DB6AC", "sortOrder", 1), obj("id", "3", "color", "#FFD54F", "sortOrder", 2));
        return obj("userId", userId, "regions", regions, "noteColors", colors);
    }

    // ---------------------------------------------------------------- seed

    State() {
        plans.put("free", obj("id", 1, "name", "free", "type", "regular", "cycle", "month", "billingCycle", "month", "price", 0, "dailyPrice", 0.0,
                "postLimit", 30, "storyLimit", 30, "accountLimit", 1, "memberLimit", 1, "setLimit", 1, "analyticsDays", 7,
                "metricsDays", 7, "commentLimit", 0, "uploadsRemain", 30, "storyUploadsRemain", 30, "pinterestUploadsRemain", 30,
                "period", 0, "trial", false, "upgradeAvailable", true));
        plans.put("trial", obj("id", 2, "name", "trial", "type", "regular", "cycle", "month", "billingCycle", "month", "price", 0, "dailyPrice", 0.0,
                "postLimit", 100, "storyLimit", 100, "accountLimit", 1, "memberLimit", 1, "setLimit", 1, "analyticsDays", 30,
                "metricsDays", 30, "commentLimit", 100, "uploadsRemain", 100, "storyUploadsRemain", 100, "pinterestUploadsRemain", 100,
                "period", 14, "trial", true, "upgradeAvailable", true));
        plans.put("personal", obj("id", 3, "name", "personal", "type", "regular", "cycle", "month", "billingCycle", "month", "price", 9, "dailyPrice", 0.3,
                "postLimit", 60, "storyLimit", 60, "accountLimit", 1, "memberLimit", 1, "setLimit", 1, "analyticsDays", 30,
                "metricsDays", 30, "commentLimit", 50, "uploadsRemain", 60, "storyUploadsRemain", 60, "pinterestUploadsRemain", 60,
                "period", 30, "trial", false, "upgradeAvailable", true));
        plans.put("solo", obj("id", 4, "name", "solo", "type", "regular", "cycle", "month", "billingCycle", "month", "price", 17, "dailyPrice", 0.56,
                "postLimit", -1, "storyLimit", -1, "accountLimit", 1, "memberLimit", 1, "setLimit", 1, "analyticsDays", 90,
                "metricsDays", 90, "commentLimit", -1, "uploadsRemain", 1000, "storyUploadsRemain", 1000, "pinterestUploadsRemain", 1000,
                "period", 30, "trial", false, "upgradeAvailable", true));
        plans.put("growth", obj("id", 5, "name", "growth", "type", "regular", "cycle", "month", "billingCycle", "month", "price", 33, "dailyPrice", 1.1,
                "postLimit", -1, "storyLimit", -1, "accountLimit", 5, "memberLimit", 3, "setLimit", 5, "analyticsDays", 365,
                "metricsDays", 365, "commentLimit", -1, "uploadsRemain", 1000, "storyUploadsRemain", 1000, "pinterestUploadsRemain", 1000,
                "period", 30, "trial", false, "upgradeAvailable", true));
        plans.put("professional", obj("id", 6, "name", "professional", "type", "regular", "cycle", "month", "billingCycle", "month", "price", 49, "dailyPrice", 1.6,
                "postLimit", -1, "storyLimit", -1, "accountLimit", 10, "memberLimit", 10, "setLimit", 10, "analyticsDays", 365,
                "metricsDays", 365, "commentLimit", -1, "uploadsRemain", 1000, "storyUploadsRemain", 1000, "pinterestUploadsRemain", 1000,
                "period", 30, "trial", false, "upgradeAvailable", false));
        // Sellit Pro: the shop plan (its type, not its name, makes it one)
        plans.put("shop", obj("id", 7, "name", "sellit pro", "type", "shop", "cycle", "month", "billingCycle", "month", "price", 29, "dailyPrice", 0.96,
                "postLimit", -1, "storyLimit", -1, "accountLimit", 1, "memberLimit", 1, "setLimit", 1, "analyticsDays", 90,
                "metricsDays", 90, "commentLimit", -1, "uploadsRemain", 1000, "storyUploadsRemain", 1000, "pinterestUploadsRemain", 1000,
                "period", 30, "trial", false, "upgradeAvailable", true));

        settings.putAll(obj("status", "ok", "current_android_version_code", 1, "force_android_upgrade", false,
                "s3", obj("identity_pool", "us-east-1:planner-uploads", "identity_pool_region", "us-east-1", "bucket", "planner-media", "region", "us-west-2"),
                "instagram_discover_hashtags", List.of("travel", "food", "design"),
                "instagram_discover_users", List.of(), "instagram_discover_usernames", List.of(),
                "stockphoto_discover_hashtags", List.of("nature", "city"), "placeholder_color_set", "",
                "grid_load_limit", 24, "drafts_load_limit", 24, "max_image_tags", 20, "max_caption_length", 2200,
                "caption_template_enabled", true, "caption_template_limit", 10, "regram_prefix", "#regram",
                "instagram_share_link", "instagram.com/p/", "instagram_share_link_regex", "instagram\\.com/p/([\\w-]+)",
                "instagram_reel_share_link_regex", "instagram\\.com/reel/([\\w-]+)",
                "instagram_tv_share_link_regex", "instagram\\.com/tv/([\\w-]+)",
                "stories_multi_enabled", true, "max_user_tags", 20, "crop_feature_enabled", true,
                "social_calendar_enabled", true, "calendar_notes_enabled", true, "calendar_notes_repeat_enabled", true, "enable_video_platform", true,
                "quick_schedule_mobile", true, "pinterest_enabled", true, "pinterest_account_link_enabled", true,
                "mobile_notification_channels", "", "local_notification_block_ids", "",
                "url_help_mobile", "https://help.planner.example/", "android_ssl_mode", "noCert"));

        locations.add(obj("id", "110", "label", "Central Park", "address", "New York, NY"));
        locations.add(obj("id", "111", "label", "Golden Gate Bridge", "address", "San Francisco, CA"));
        locations.add(obj("id", "112", "label", "Tower Bridge", "address", "London"));
        products.add(obj("id", "501", "externalId", "x501", "name", "Linen shirt", "brand", "Northwind", "advertiser", "Northwind",
                "category", "clothing", "price", 49.0, "currency", "USD", "imageUrl", "", "url", "https://shop.planner.example/p/501", "isFavorited", false));
        products.add(obj("id", "502", "externalId", "x502", "name", "Ceramic mug", "brand", "Fabrikam", "advertiser", "Fabrikam",
                "category", "home", "price", 18.0, "currency", "USD", "imageUrl", "", "url", "https://shop.planner.example/p/502", "isFavorited", false));
        products.add(obj("id", "503", "externalId", "x503", "name", "Canvas tote", "brand", "Northwind", "advertiser", "Northwind",
                "category", "accessories", "price", 25.0, "currency", "USD", "imageUrl", "", "url", "https://shop.planner.example/p/503", "isFavorited", false));
        String[][] photos = {{"forest path", "nature,forest,green"}, {"city lights", "city,night"}, {"ocean wave", "nature,ocean,blue"},
                {"mountain lake", "nature,mountain,lake"}};
        for (String[] p : photos) {
            String id = newId();
            stockPhotos.add(obj("id", id, "altDescription", p[0], "tags", List.of(p[1].split(",")), "author", "Stock Author",
                    "portfolioUrl", "https://photos.planner.example/author"));
        }

    }

    /** The seed data: one user on a trial plan with one Instagram account, a few schedules and a caption template. */
    void seed(String baseUrl) {
        Map<String, Object> user = createUser(SEED_EMAIL, SEED_PASSWORD, "Demo", "Planner", "UTC");
        String uid = (String) user.get("id");
        Map<String, Object> ig = addInstagramAccount(uid, "demo.planner", true);
        String igId = (String) ig.get("id");
        Instant base = LocalDate.now(ZoneOffset.UTC).plusDays(1).atStartOfDay().toInstant(ZoneOffset.UTC);
        String[] captions = {"Morning coffee #coffee", "New collection is here", "Behind the scenes", "Weekend mood"};
        for (int i = 0; i < captions.length; i++) {
            List<Object> assets = new ArrayList<>();
            assets.add(asset(baseUrl + "/media/seed-" + i + ".png", "image"));
            Map<String, Object> f = obj("caption", captions[i], "sortOrder", i, "assets", assets,
                    "scheduleDate", i < 3 ? base.plus(i * 26L + 10, ChronoUnit.HOURS) : null, "status", i < 3 ? 1 : 0);
            f.putAll(flatten(assets));
            createSchedule(uid, igId, f);
        }
        for (Map<String, Object> p : products) p.put("imageUrl", baseUrl + "/media/product-" + p.get("id") + ".png");
        String ct = newId();
        captionTemplates.put(ct, obj("id", ct, "name", "Travel tags", "template", "#travel #wanderlust", "templateType", "HASHTAG", "_account", igId, "_user", uid));
    }

    /** The cover fields a schedule carries at its top level, taken from its first asset. */
    static Map<String, Object> flatten(List<Object> assets) {
        Map<String, Object> f = new LinkedHashMap<>();
        if (assets == null || assets.isEmpty()) return f;
        @SuppressWarnings("unchecked") Map<String, Object> a = (Map<String, Object>) assets.get(0);
        for (String k : List.of("tag", "mediumUrl", "contentType", "title", "originalUrl", "videoUrl", "cloudinaryId")) f.put(k, a.get(k));
        f.put("isMulti", assets.size() > 1);
        return f;
    }
}
