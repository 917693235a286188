/*
 * Builds the request parameters for a REST client and returns the client's reactive results,
 * covering accounts, sign-in, stories, drafts, schedules, products, media search, caption
 * templates, comments, history and quick scheduling. Each public static method gathers its values
 * into a fresh HashMap, a model object or plain arguments, then makes exactly one call on
 * RestManager.api(), sometimes mapping a wrapper result to the part the caller wants. Shared state
 * is read, never written: the current Instagram user from AccountManager and the cached server
 * settings from SharedPreferencesManager. Those values are read when a method runs, so a request
 * reflects the account and settings active at that moment. No call order is required between the
 * methods.
 */
package am.planogr.corelib.api;

import am.planogr.corelib.extensions.DateExtensions;
import am.planogr.corelib.extensions.ListExtensions;
import am.planogr.corelib.extensions.ScheduleExtensions;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AccountPaidFeature;
import am.planogr.corelib.model.Announcement;
import am.planogr.corelib.model.AuthResponse;
import am.planogr.corelib.model.CaptionTemplate;
import am.planogr.corelib.model.CaptionTemplateType;
import am.planogr.corelib.model.CopyrightIgMedia;
import am.planogr.corelib.model.Diagnostics;
import am.planogr.corelib.model.Draft;
import am.planogr.corelib.model.DraftItemPublish;
import am.planogr.corelib.model.DraftList;
import am.planogr.corelib.model.FacebookTokenStatus;
import am.planogr.corelib.model.Filter;
import am.planogr.corelib.model.IgComment;
import am.planogr.corelib.model.IgCommentList;
import am.planogr.corelib.model.IgMedia;
import am.planogr.corelib.model.IgMediaList;
import am.planogr.corelib.model.InstagramSettings;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.Merge;
import am.planogr.corelib.model.PlanStatus;
import am.planogr.corelib.model.Product;
import am.planogr.corelib.model.ProductCategory;
import am.planogr.corelib.model.ProductCategorySet;
import am.planogr.corelib.model.ProductFilter;
import am.planogr.corelib.model.ProductLink;
import am.planogr.corelib.model.ProductSet;
import am.planogr.corelib.model.QuickScheduleRecommendedToggleRequest;
import am.planogr.corelib.model.QuickScheduleResult;
import am.planogr.corelib.model.QuickScheduleSaveRequest;
import am.planogr.corelib.model.QuickScheduleType;
import am.planogr.corelib.model.RecentSearch;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.model.ScheduleAutoPostResult;
import am.planogr.corelib.model.ScheduleSet;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.UserSearchResult;
import am.planogr.corelib.utils.Utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

import rx.Observable;

/**
 * Holds no state of its own; every member is static, so methods can be called directly without
 * creating an instance.
 */
public class ApiRouter {
    private static final String TAG = "ApiRouter";

    /**
     * The same password fills both "first" and "second" of the nested plainPassword map, so the
     * two always match. lastName is left out when it is null or empty. The device's default time
     * zone ID, such as "America/New_York", is sent as "timezone". Unlike the Instagram variants,
     * this posts to the registerAccount endpoint rather than through authenticate.
     */
    public static Observable<AuthResponse> registerAccount(String email, String password, String firstName, String lastName) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> plainPassword = new HashMap<>();
        plainPassword.put("first", password);
        plainPassword.put("second", password);
        map.put("plainPassword", plainPassword);
        map.put("email", email);
        map.put("source", "android");
        map.put("firstName", firstName);
        if (!TextUtils.isEmpty(lastName)) {
            map.put("lastName", lastName);
        }
        map.put("timezone", TimeZone.getDefault().getID());

        return RestManager.api().registerAccount(map);
    }


    /**
     * Shared by every login and by the Instagram registration variants. Which flow the server
     * follows depends only on the keys in the map, such as password, token or code plus
     * response_type.
     */
    private static Observable<AuthResponse> authenticate(HashMap<String, Object> map) {
        return RestManager.api().authenticate(map);
    }

    /**
     * Same body as registerAccount, plus the Instagram token and the initial scope list from the
     * cached server settings. It goes through authenticate, not registerAccount, so the token and
     * the new account details travel in one request.
     */
    public static Observable<AuthResponse> registerAccountWithInstagramToken(String token, String email, String password, String firstName, String lastName) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> plainPassword = new HashMap<>();
        plainPassword.put("first", password);
        plainPassword.put("second", password);
        map.put("plainPassword", plainPassword);
        map.put("email", email);
        map.put("source", "android");
        map.put("token", token);
        map.put("scopes", SharedPreferencesManager.getInstance().getServerSettings().instagramSettings().getInitialScopes());
        map.put("firstName", firstName);
        if (!TextUtils.isEmpty(lastName)) {
            map.put("lastName", lastName);
        }
        map.put("timezone", TimeZone.getDefault().getID());
        return authenticate(map);
    }

    /**
     * Differs from the token variant only in sending "response_type" = "code" and the
     * authorization code in place of a token.
     */
    public static Observable<AuthResponse> registerAccountWithInstagramCode(String code, String email, String password, String firstName, String lastName) {
        HashMap<String, Object> map = new HashMap<>();
        HashMap<String, String> plainPassword = new HashMap<>();
        plainPassword.put("first", password);
        plainPassword.put("second", password);
        map.put("plainPassword", plainPassword);
        map.put("email", email);
        map.put("source", "android");
        map.put("response_type", "code");
        map.put("code", code);
        map.put("scopes", SharedPreferencesManager.getInstance().getServerSettings().instagramSettings().getInitialScopes());
        map.put("firstName", firstName);
        if (!TextUtils.isEmpty(lastName)) {
            map.put("lastName", lastName);
        }
        map.put("timezone", TimeZone.getDefault().getID());
        return authenticate(map);
    }


    /**
     * Email and password go in flat keys, unlike the nested plainPassword map used at
     * registration.
     */
    public static Observable<AuthResponse> login(String email, String password, String guid, String deviceName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);

        // Device info is only sent when both values are present
        if (!TextUtils.isEmpty(guid) && !TextUtils.isEmpty(deviceName)) {
            map.put("guid", guid);
            map.put("deviceName", deviceName);
        }

        return authenticate(map);
    }

    /**
     * Sends the token with the initial scopes, not the full ones. Device info follows the same
     * both-or-neither rule as login.
     */
    public static Observable<AuthResponse> loginWithInstagramToken(String token, String guid, String deviceName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("scopes", SharedPreferencesManager.getInstance().getServerSettings().instagramSettings().getInitialScopes());

        if (!TextUtils.isEmpty(guid) && !TextUtils.isEmpty(deviceName)) {
            map.put("guid", guid);
            map.put("deviceName", deviceName);
        }
        return authenticate(map);
    }

    /**
     * The code counterpart of loginWithInstagramToken: it adds "response_type" = "code" and sends
     * the code instead of a token.
     */
    public static Observable<AuthResponse> loginWithInstagramCode(String code, String guid, String deviceName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("response_type", "code");
        map.put("scopes", SharedPreferencesManager.getInstance().getServerSettings().instagramSettings().getInitialScopes());

        if (!TextUtils.isEmpty(guid) && !TextUtils.isEmpty(deviceName)) {
            map.put("guid", guid);
            map.put("deviceName", deviceName);
        }
        return authenticate(map);
    }

    /**
     * The body carries only the email.
     */
    public static Observable<Void> sendResetPasswordEmail(String email) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("email", email);
        return RestManager.api().resetPassword(map);
    }

    // Stories

    public static Observable<ScheduleSet> getStories(int page, int pageSize, String status) {
        // page and pageSize are sent as decimal strings, for example page 3 and size 20 become "3"
        // and "20". A null status falls back to the literal "2". "ig" is added only when the
        // current Instagram user is valid, so with no valid user the list is not limited to one
        // account.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", Integer.toString(page));
        map.put("limit", Integer.toString(pageSize));
        map.put("mode", "story");
        map.put("status", status == null ? "2" : status);
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            map.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return RestManager.api().getScheduleList(map);
    }

    /**
     * Has no page key; one request returns up to pageSize items from startDate on. The date is
     * written as year-month-day with hyphens, and "includeUnscheduled" asks for unscheduled
     * stories as well. Status defaults to "2" as in getStories.
     */
    public static Observable<ScheduleSet>  getStoryPreviews(int pageSize, String status, Date startDate) {
        HashMap<String, String> map = new HashMap<>();
        map.put("limit", Integer.toString(pageSize));
        map.put("mode", "story");
        map.put("status", status == null ? "2" : status);
        map.put("startDate", Utils.stringFromDate(startDate, "yyyy-MM-dd"));
        map.put("includeUnscheduled", "true");
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            map.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return RestManager.api().getScheduleList(map);
    }

    /**
     * schedules must not be empty: with no items the builder stays empty and substring(0, -1)
     * throws StringIndexOutOfBoundsException before any request is made.
     */
    public static Observable<Void> deleteStories(List<Schedule> schedules) {
        StringBuilder ids = new StringBuilder();
        for (Schedule schedule : schedules) {
            ids.append(schedule.getId()).append(",");
        }
        // Drops the single trailing comma, so ids "a" and "b" give "a,b," and then "a,b".
        ids = new StringBuilder(ids.substring(0, ids.length() - 1));

        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids.toString());

        return RestManager.api().batchDeleteSchedules(map);
    }

    // Drafts

    public static Observable<List<Draft>> getDrafts(String type) {
        // Sorted newest first by createdAt, with "limit" set to the literal "-1". type is sent
        // only when non-empty. The DraftList wrapper is mapped to its item list, so subscribers
        // get a List<Draft>.
        HashMap<String, String> map = new HashMap<>();
        map.put("order", "createdAt");
        map.put("direction", "desc");
        map.put("limit", "-1");
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            map.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return RestManager.api().getDrafts(map)
                .map(DraftList::getItems);
    }

    /**
     * Each schedule is wrapped in a DraftItemPublish holding only its ID. When schedules is null
     * or empty the key is left out, so a draft can be created with only a name and an optional
     * type.
     */
    public static Observable<Draft> createDraft(String type, String name, List<Schedule> schedules) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (schedules != null && !schedules.isEmpty()) {
            List<DraftItemPublish> list = new ArrayList<>();
            for (Schedule schedule : schedules) {
                list.add(new DraftItemPublish(schedule.getId()));
            }
            map.put("schedules", list);
        }

        return RestManager.api().createDraft(map);
    }

    public static Observable<Draft> updateDraft(Draft draft) {
        // The draft's ID is used for the path and the whole draft is sent as the body.
        return RestManager.api().updateDraft(draft.getId(), draft);
    }

    /**
     * Joins with string concatenation instead of a StringBuilder, but the result is the same.
     * drafts must be non-empty for the same substring reason as deleteStories.
     */
    public static Observable<Void> deleteDrafts(List<Draft> drafts) {
        String ids = "";
        for (Draft draft : drafts) {
            ids += draft.getId() + ",";
        }
        ids = ids.substring(0, ids.length() - 1);
        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids);
        return RestManager.api().batchDeleteDrafts(map);
    }

    public static Observable<ScheduleSet> getDraftItems(String id, int page) {
        // The page size comes from the cached server settings, not from the caller. Items are
        // ordered by sortOrder ascending, and "fields" limits each returned item to the listed
        // attributes.
        int pageSize = SharedPreferencesManager.getInstance().getServerSettings().getDraftsLoadLimit();

        HashMap<String, String> map = new HashMap<>();
        map.put("order", "sortOrder");
        map.put("direction", "asc");
        map.put("fields", "id,sortOrder,tag,status,mediumUrl,originalUrl,contentType,title,isMulti,caption,assets");
        map.put("limit", Integer.toString(pageSize));
        map.put("page", Integer.toString(page));
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            map.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return RestManager.api().getDraftItems(id, map);
    }

    /**
     * Builds the "ids" string like deleteStories and posts to the same batchDeleteSchedules
     * endpoint. It has the same non-empty precondition.
     */
    public static Observable<Void> deleteDraftItems(List<Schedule> schedules) {
        StringBuilder ids = new StringBuilder();
        for (Schedule schedule : schedules) {
            ids.append(schedule.getId()).append(",");
        }
        ids = new StringBuilder(ids.substring(0, ids.length() - 1));

        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ids.toString());

        return RestManager.api().batchDeleteSchedules(map);
    }

    /**
     * Splits the list in two. The schedules that ScheduleExtensions.missing returns have their IDs
     * sent under "cids". The rest, found with ListExtensions.remainder, go under "ids". Both sets
     * go in one batchDeleteSchedules request, and the comma joining is left to
     * ListExtensions.separated, so there is no manual trailing-comma trim here.
     */
    public static Observable<Void> deleteSchedules(List<Schedule> schedules) {
        List<Schedule> missing = ScheduleExtensions.missing(schedules);
        List<String> ids = ScheduleExtensions.ids(ListExtensions.remainder(schedules, missing));
        List<String> cids = ScheduleExtensions.ids(missing);

        HashMap<String, String> map = new HashMap<>();
        map.put("ids", ListExtensions.separated(ids, ","));
        map.put("cids", ListExtensions.separated(cids, ","));

        return RestManager.api().batchDeleteSchedules(map);
    }

    public static Observable<Void> publishDraft(String id) {
        return RestManager.api().publishDraft(id);
    }

    /**
     * Only the schedule IDs are sent, each wrapped in a DraftItemPublish, to the draft named by
     * id.
     */
    public static Observable<Void> publishDraftItems(String id, List<Schedule> schedules) {
        List<DraftItemPublish> list = new ArrayList<>();
        for (Schedule schedule : schedules) {
            list.add(new DraftItemPublish(schedule.getId()));
        }
        return RestManager.api().publishDraftSchedules(id, list);
    }

    /**
     * Takes plain ID strings, not Schedule objects, and sends them under "schedules" in the same
     * DraftItemPublish shape as createDraft.
     */
    public static Observable<Void> moveSchedulesToDraft(String id, List<String> scheduleIds) {
        HashMap<String, Object> map = new HashMap<>();
        List<DraftItemPublish> list = new ArrayList<>();
        for (String scheduleId : scheduleIds) {
            list.add(new DraftItemPublish(scheduleId));
        }
        map.put("schedules", list);
        return RestManager.api().moveSchedulesToDraft(id, map);
    }

    // Schedules

    public static Observable<Schedule> getSchedule(String id) {
        return RestManager.api().getSchedule(id);
    }

    public static Observable<Schedule> updateSchedule(Schedule schedule) {
        // The schedule's ID is used for the path and the whole object is sent as the body.
        return RestManager.api().updateSchedule(schedule.getId(), schedule);
    }

    public static Observable<Schedule> deleteSchedule(Schedule schedule) {
        return RestManager.api().deleteSchedule(schedule.getId());
    }

    /**
     * Only the schedule ID is sent. The outcome comes back as a ScheduleAutoPostResult.
     */
    public static Observable<ScheduleAutoPostResult> autoPost(Schedule schedule) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("scheduleId", schedule.getId());
        return RestManager.api().autoPost(map);
    }

    /**
     * "posted" is the string "true", not a Boolean. "scheduleDate" is the device clock's current
     * time when this method runs, not when the request completes.
     */
    public static Observable<Schedule> markSchedulePosted(Schedule schedule) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("posted", "true");
        map.put("scheduleDate", new Date());
        return RestManager.api().markSchedulePosted(schedule.getId(), map);
    }

    /**
     * Uses the shared "ig" option and adds "filter" = "cloudinaryId". The tags returned are the
     * keys that patchCloudinaryId takes as its path value.
     */
    public static Observable<List<String>> getUnpatchedScheduleTags() {
        HashMap<String, Object> map = buildGetOptions();
        map.put("filter", "cloudinaryId");
        return RestManager.api().getTags(map);
    }

    public static Observable<Schedule> mergeSchedules(@Body Merge merge) {
        return RestManager.api().mergeSchedules(merge);
    }

    /**
     * The asset is addressed by its tag, not an ID, and the body holds only the new cloudinaryId.
     */
    public static Observable<ScheduleAsset> patchCloudinaryId(ScheduleAsset scheduleAsset, String cloudinaryId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cloudinaryId", cloudinaryId);
        return RestManager.api().patchCloudinaryId(scheduleAsset.getTag(), map);
    }

    // Products

    public static Observable<List<ProductCategory>> getProductCategories() {
        // Sends only the shared "ig" option and unwraps the ProductCategorySet to its item list.
        HashMap<String, Object> map = buildGetOptions();
        return RestManager.api().getProductCategories(map)
                .map(ProductCategorySet::getItems);
    }

    public static Observable<ProductSet> getProducts(ProductCategory category, ProductFilter filter, String query, int page) {
        // Fixes the page size at "60", passed as a string because the full overload puts limit
        // into the map as is.
        return getProducts(category, filter, query, page, "60");
    }

    /**
     * category and filter must both be non-null, since their getters are called without checks.
     * The category name goes under "filter", and "q" is sent only for a non-empty query.
     */
    public static Observable<ProductSet> getProducts(ProductCategory category, ProductFilter filter, String query, int page, String limit) {
        HashMap<String, Object> map = buildGetOptions();
        map.put("filter", category.getName());
        if (!TextUtils.isEmpty(query)) {
            map.put("q", query);
        }
        map.put("page", Integer.toString(page));
        map.put("limit", limit);
        // Each non-empty filter group is sent as its keys joined by commas, for example brand keys
        // "k1" and "k2" give "brand" = "k1,k2". The size check ensures the builder has at least
        // one trailing comma to trim, and empty groups are left out of the map.
        if (filter.getCategoryFilters().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Filter filter1 : filter.getCategoryFilters()) {
                builder.append(filter1.getKey()).append(",");
            }
            map.put("category", builder.substring(0, builder.length() - 1));
        }
        if (filter.getAdvertiserFilters().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Filter filter1 : filter.getAdvertiserFilters()) {
                builder.append(filter1.getKey()).append(",");
            }
            map.put("advertiser", builder.substring(0, builder.length() - 1));
        }
        if (filter.getBrandFilters().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Filter filter1 : filter.getBrandFilters()) {
                builder.append(filter1.getKey()).append(",");
            }
            map.put("brand", builder.substring(0, builder.length() - 1));
        }
        if (filter.getPriceFilters().size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Filter filter1 : filter.getPriceFilters()) {
                builder.append(filter1.getKey()).append(",");
            }
            map.put("price", builder.substring(0, builder.length() - 1));
        }

        return RestManager.api().getProducts(map);
    }

    public static Observable<Product> getProduct(String id) {
        return RestManager.api().getProduct(id);
    }

    public static Observable<Product> getAffiliateProduct(String id) {
        return RestManager.api().getAffiliateProduct(id);
    }

    public static Observable<Product> favoriteProduct(Product product, String externalId) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(externalId)) {
            map.put("externalId", externalId);
        }
        // The product ID goes in the path. "externalId" is sent only when non-empty;
        // unFavoriteProduct below follows the same rule.
        return RestManager.api().favoriteProduct(product.getId(), map);
    }

    public static Observable<Product> unFavoriteProduct(Product product, String externalId) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(externalId)) {
            map.put("externalId", externalId);
        }
        return RestManager.api().unFavoriteProduct(product.getId(), map);
    }

    public static Observable<String> getProductLink(String id) {
        // Unwraps the ProductLink so subscribers get only its URL string.
        return RestManager.api().getProductLink(id)
                .map(ProductLink::getUrl);
    }

    // IG Search


    public static Observable<IgMediaList> searchUsers(String maxId, String query, boolean track) {
        // "track" becomes "1" or "0". For the first page pass an empty or null maxId. For later
        // pages pass the next_max_id from the previous result.
        HashMap<String, Object> map = buildGetOptions();
        map.put("type", "user");
        map.put("q", query);
        map.put("track", (track ? "1" : "0"));
        if (!TextUtils.isEmpty(maxId)) {
            map.put("next_max_id", maxId);
        }

        return RestManager.api().searchIgMedias(map);
    }

    public static Observable<IgMediaList> searchHashtags(String maxId, String query, boolean track) {
        HashMap<String, Object> map = buildGetOptions();
        map.put("type", "hashtag");
        map.put("q", query);
        map.put("track", (track ? "1" : "0"));
        if (!TextUtils.isEmpty(maxId)) {
            map.put("next_max_id", maxId);
        }

        return RestManager.api().searchIgMedias(map);
    }

    /**
     * Paged like the user and hashtag searches, but sends no "track" key.
     */
    public static Observable<IgMediaList> searchStockMedia(String maxId, String query) {
        HashMap<String, Object> map = buildGetOptions();
        map.put("type", "stockphoto");
        map.put("q", query);
        if (!TextUtils.isEmpty(maxId)) {
            map.put("next_max_id", maxId);
        }

        return RestManager.api().searchIgMedias(map);
    }

    public static Observable<List<RecentSearch>> getRecentSearches(String type) {
        // type goes under "filter" next to the shared "ig" option.
        HashMap<String, Object> map = buildGetOptions();
        map.put("filter", type);
        return RestManager.api().getRecentSearches(map);
    }

    public static Observable<Void> deleteRecentSearch(RecentSearch search) {
        // The keyword identifies the entry in the path, and the shared options carry the account.
        return RestManager.api().deleteRecentSearch(search.getKeyword(), buildGetOptions());
    }

    // Instagram Posts

    public static Observable<IgMedia> getInstagramPostByShareUrl(String shareUrl, boolean isAllowError) {
        // allowError is put as a Boolean, not a "1"/"0" string as in the search methods.
        HashMap<String, Object> map = buildGetOptions();
        map.put("shareUrl", shareUrl);
        map.put("allowError", isAllowError);

        return RestManager.api().getIgPostByShareUrl(map);
    }

    public static Observable<IgMedia> importCopyrightedPost(CopyrightIgMedia post) {
        // "ig" is set here unconditionally, replacing any value the builder added, so it is sent
        // even when the current user is not valid. "id" is the literal "undefined", and the device
        // time zone is sent as "tz". The post itself goes as a separate body.
        HashMap<String, Object> map = buildPostOrPatchOptions();
        map.put("id", "undefined");
        map.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        map.put("tz", TimeZone.getDefault().getID());

        return RestManager.api().importCopyrightedSchedule(map, post);
    }

    public static Observable<ResponseBody> scrapeInstagramPostByUrl(String shareUrl) {
        // Returns the raw response body for the share URL. That HTML can then be passed to
        // getInstagramPostByShareHtml.
        return RestManager.api().getIgPostHtmlByShareUrl(shareUrl);
    }

    public static Observable<IgMedia> getInstagramPostByShareHtml(String shareHtml) {
        // The page HTML is sent under the key "iGHtml", spelled exactly that way.
        HashMap<String, Object> map = buildPostOrPatchOptions();
        map.put("iGHtml", shareHtml);

        return RestManager.api().getIgPostByShareHtml(map);
    }

    public static Observable<UserSearchResult> validateInstagramUsername(String username) {
        // A null username is sent as an empty string. The second argument is a fixed 1.
        return RestManager.api().validateInstagramProfile(username == null ? "" : username, 1);
    }


    // Caption Templates

    public static Observable<List<CaptionTemplate>> getCaptionTemplates() {
        // Calls the typed overload with null, so no "type" key is sent and templates of every type
        // come back.
        return getCaptionTemplates(null);
    }


    public static Observable<List<CaptionTemplate>> getCaptionTemplates(CaptionTemplateType type) {
        HashMap<String, Object> map = buildGetOptions();

        if (type != null) {
            // The enum constant name is lowercased, so HASHTAG is sent as "hashtag".
            map.put("type", type.name().toLowerCase());
        }

        return RestManager.api().getCaptionTemplates(map);
    }

    public static Observable<CaptionTemplate> createCaptionTemplate(String name, String text) {

        // Defaults to CaptionTemplateType.HASHTAG.
        return createCaptionTemplate(name, text, CaptionTemplateType.HASHTAG);
    }

    public static Observable<CaptionTemplate> createCaptionTemplate(String name, String text, CaptionTemplateType type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("template", text);
        // The enum object itself is put in the map, so its wire form is left to the serializer,
        // unlike the lowercased name used when listing templates.
        map.put("templateType", type);

        // The path uses the current Instagram user's ID without the isValidUser check the builders
        // use.
        return RestManager.api().createCaptionTemplate(AccountManager.getInstance().getInstagramUser().getId(), map);
    }

    public static Observable<CaptionTemplate> updateCaptionTemplate(CaptionTemplate captionTemplate) {
        return RestManager.api().updateCaptionTemplate(captionTemplate.getId(), captionTemplate);
    }

    public static Observable<Void> deleteCaptionTemplate(CaptionTemplate captionTemplate) {
        return RestManager.api().deleteCaptionTemplate(captionTemplate.getId());
    }


    // Instagram Comments

    public static Observable<IgCommentList> getCommentsForIgPost(IgMedia post) {
        // The only parameter is "star" = "desc".
        HashMap<String, String> map = new HashMap<>();
        map.put("star", "desc");

        return RestManager.api().getCommentsForIgPost(post.getId(), map);
    }

    public static Observable<Void> starComment(IgMedia post, IgComment comment) {
        // Both the post ID and the comment ID go in the path; unstarComment below takes the same
        // pair.
        return RestManager.api().starComment(post.getId(), comment.getId());
    }

    public static Observable<Void> unstarComment(IgMedia post, IgComment comment) {
        return RestManager.api().unstarComment(post.getId(), comment.getId());
    }

    public static Observable<Void> postComment(IgComment comment) {
        // Only the comment text is sent. The target post comes from the comment's own mediaId, so
        // that field must be set before calling.
        HashMap<String, Object> map = new HashMap<>();
        map.put("text", comment.getText());

        return RestManager.api().postComment(comment.getMediaId(), map);
    }

    public static Observable<Void> deleteComment(IgComment comment) {
        // Uses the comment's mediaId, not an IgMedia argument, to address the post.
        return RestManager.api().deleteComment(comment.getMediaId(), comment.getId());
    }

    // History

    public static Observable<ScheduleSet> getHistory(int page, int pageSize) {
        // Asks for posted items only ("posted" = "1") in every mode, newest first by scheduleDate,
        // paged like getStories. "ig" is added only for a valid user.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", Integer.toString(page));
        map.put("limit", Integer.toString(pageSize));
        map.put("order", "scheduleDate");
        map.put("direction", "desc");
        map.put("mode", "all");
        map.put("posted", "1");
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            map.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return RestManager.api().getScheduleList(map);
    }

    // Account Status

    public static Observable<SocialAccount> getAccount(String id) {
        return RestManager.api().getAccount(id);
    }

    public static Observable<PlanStatus> getPlanStatus() {
        // Sends only the shared "ig" option.
        return RestManager.api().getPlanStatus(buildGetOptions());
    }

    public static Observable<FacebookTokenStatus> getFacebookTokenStatus(InstagramUser user) {
        // The user's ID goes in the path, and the shared options may add "ig" for the current
        // account, which can be a different user.
        return RestManager.api().getFacebookTokenStatus(user.getId(), buildGetOptions());
    }

    // Diagnostics

    public static Observable<Void> sendDiagnostics(Diagnostics diagnostics) {
        // Sends the Diagnostics object as is, with no extra parameters.
        return RestManager.api().sendPingToSlack(diagnostics);
    }

    public static Observable<Announcement> getAnnouncement(String guid) {
        HashMap<String, Object> map = buildGetOptions();
        // The guid is sent next to the shared "ig" option.
        map.put("guid", guid);

        return RestManager.api().getAnnouncement(map);
    }

    public static Observable<AuthResponse> impersonateUser(String username) {
        // Sends the username to the testUser endpoint and returns an AuthResponse, the same type
        // the login methods return.
        return RestManager.api().testUser(username);
    }

    // IG Auth

    public static Observable<InstagramUser> reAuthInstagramAccount(InstagramUser user, String token, boolean fullScopes) {
        // fullScopes chooses between the full and the initial scope lists from the cached server
        // settings. The user's ID goes in the path and the token goes in the body.
        InstagramSettings settings = SharedPreferencesManager.getInstance().getServerSettings().instagramSettings();

        HashMap<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("scopes", fullScopes ? settings.getFullScopes() : settings.getInitialScopes());

        return RestManager.api().reAuthorizeInstagramAccount(user.getId(), map);
    }

    // Quick Schedule

    public static Observable<QuickScheduleResult> getQuickSchedules(String accountId, Date date, QuickScheduleType type) {
        // The date is sent in year-month-day form through DateExtensions, the type as its
        // getType() value, and the device's time zone ID as the last argument.
        return RestManager.api().getQuickSchedules(accountId,
                DateExtensions.format(date, "yyyy-MM-dd"),
                type.getType(),
                TimeZone.getDefault().getID()
        );
    }

    public static Observable<Boolean> saveQuickSchedules(String accountId, QuickScheduleSaveRequest request) {
        // The device time zone ID is sent with the request, as with the other quick-schedule
        // calls.
        return RestManager.api().saveQuickSchedules(accountId, TimeZone.getDefault().getID(), request);
    }

    public static Observable<AccountPaidFeature> toggleBestTimesToPost(String accountId, QuickScheduleRecommendedToggleRequest request) {
        return RestManager.api().setRecommendationsEnabled(accountId, TimeZone.getDefault().getID(), request);
    }

    public static Observable<ScheduleSet> getInstagramSchedules(int page, boolean newInstagram) {
        // Passes the page number, the newInstagram flag and the device time zone ID straight
        // through.
        return RestManager.api().getInstagramSchedules(page, newInstagram, TimeZone.getDefault().getID());
    }


    // util

    private static HashMap<String, Object> buildGetOptions() {
        // Returns a new mutable map on each call, so callers can add their own keys without
        // affecting other requests. "ig" is present only while the current Instagram user is
        // valid.
        HashMap<String, Object> options = new HashMap<>();
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            options.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return options;
    }

    private static HashMap<String, Object> buildPostOrPatchOptions() {
        // Builds the same map as buildGetOptions but is used for requests that send a body, such
        // as importCopyrightedPost and getInstagramPostByShareHtml.
        HashMap<String, Object> options = new HashMap<>();
        if (AccountManager.getInstance().getInstagramUser().isValidUser()) {
            options.put("ig", AccountManager.getInstance().getInstagramUser().getId());
        }

        return options;
    }
}
