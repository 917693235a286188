/*
 * Central store of static values used across the app: link templates with tokens between vertical
 * bars, custom-scheme strings, package names of other apps, request codes, count limits, HTTP
 * status codes, Firebase names, tooltip ids and settings ids. Every scalar member except doReload
 * and INDUSTRY_LINK_TIMER_MILLIS is a compile-time constant. The Java compiler copies such
 * constants into the classes that read them, so changing one requires those classes to be rebuilt
 * as well. doReload is the only mutable state here, and every class that reads it sees one shared
 * value.
 */
package am.planogr.planogram;

import java.util.concurrent.TimeUnit;

public class Constants {
    /**
     * Text between vertical bars, such as |PLATFORM|, |DARKMODE|, |BEARER| and |IGID|, is a token
     * that is not a usable query value as written; these three templates differ in which tokens
     * they carry.
     */
    public static final String SHAREABLE_LEARN_MORE = "https://pages.talsalio.com/app/onboarding/plan/shareable-link?platform=|PLATFORM|&darkmode=|DARKMODE|";
    public static final String POST_NOW_ONBOARDING = "https://pages.talsalio.com/app/onboarding/plan/post-now?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|";
    public static final String SELLIT_LITE_LANDING_PAGE = "https://pages.talsalio.com/sellit/app/instructions?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|";
    /**
     * Android package names, which the system uses to identify installed applications.
     */
    public static final String STORIES_EDIT_PACKAGE_NAME = "com.talsalio.storiesedit";
    public static final String PACKAGE_GOOGLE_DRIVE = "com.google.android.apps.docs";
    public static final String PACKAGE_DROPBOX = "com.dropbox.android";
    public static final String PACKAGE_TWITTER = "com.twitter.android";

    /**
     * The four five-digit request codes differ from each other and from the permission codes 112
     * and 113, so results from different requests can be told apart; CAMERA_REQUEST and
     * REQUEST_CAMERA are separate values.
     */
    public static final int ACTIVITY_REQ_EDITOR = 10001;
    public static final int PINTEREST_VIDEO = 10002;
    public static final int CAMERA_REQUEST = 10003;
    public static final int TIKTOK_VIDEO = 10004;
    public static final int REQUEST_WRITE_STORAGE = 112;
    public static final int REQUEST_CAMERA = 113;

    public static final int ELEVATION_UP = 6;
    public static final int ELEVATION_DOWN = 0;
    public static final int EDITOR_MAX_ASSETS = 10;
    public static final int TWITTER_MAX_ASSET_SIZE = 4;
    public static final int MAX_ASSET_SIZE = 5;
    public static final int MAX_SCHEDULE_PREVIEW_BUBBLES = 15;
    public static final int MAX_MULTI_SNACKBAR_COUNT = 3;
    /**
     * Standard HTTP status codes: 401 Unauthorized, 402 Payment Required, 403 Forbidden, 404 Not
     * Found, 412 Precondition Failed and 426 Upgrade Required, with the constant names giving 412
     * and 426 their own app-specific meaning.
     */
    public static final int HTTP_ERROR_UNAUTHORIZED = 401;
    public static final int HTTP_ERROR_PAYMENT_REQD = 402;
    public static final int HTTP_ERROR_FORBIDDEN = 403;
    public static final int HTTP_ERROR_DNE = 404;
    public static final int HTTP_ERROR_TEAM_MEMBER = 412;
    public static final int HTTP_ERROR_UPGRADE_PLAN = 426;
    /**
     * image/gif appears in both arrays, so a GIF passes an image check as well as a video check.
     */
    public static final String[] EDITOR_MIMETYPES_IMAGE = new String[] {"image/jpeg", "image/jpg", "image/png", "image/gif"};
    public static final String[] EDITOR_MIMETYPES_VIDEOS = new String[] {"video/mp4", "image/gif"};

    /**
     * The tab selection values run from 0 to 2 with no gaps.
     */
    public static final int TABSELECTION_UNSCHEDULED = 0;
    public static final int TABSELECTION_SCHEDULED = 1;
    public static final int TABSELECTION_ALL = 2;

    public static final String URL_PINTEREST_AUTH_LOGIN_HOMEPAGE = "/login";
    public static final String ERROR_NO_PERMISSION = "NO PERMISSION";
    public static final String FB_EVENT_PAID = "PAID";
    public static final String FB_PROPERTY_VERSION = "appVersion";
    public static final String FB_PROPERTY_GUID = "deviceGuid";

    public static final String FIREBASE_TAG = "TalsalioFirebaseDatabase";
    public static final String FIREBASE_TABLE_DEVICES = "devices";
    public static final String FIRST_INDUSTRY_LINK_ANNOUNCEMENT = "industryLinkAnnouncement1";
    public static final String SECOND_INDUSTRY_LINK_ANNOUNCEMENT = "industryLinkAnnouncement2";
    /**
     * 30,000 milliseconds is 30 seconds.
     */
    public static final long NOTIFICATION_FETCH_BLACKOUT_MILLIS = 30000;

    /**
     * The scheme strings share one prefix followed by a path such as close, editor or link/pin,
     * while entries without a scheme, such as the auth success values, are bare path fragments.
     */
    public static final String URL_CLOSE = "talsalio.com://close";
    public static final String URL_COMMENTS = "talsalio.com://comments";
    public static final String URL_EDITOR = "talsalio.com://editor";
    public static final String URL_FB_REAUTH_COMPLETE = "facebook/authorize/complete";
    public static final String URL_IG_AUTH_SUCCESS = "ig-authenticate/success";
    public static final String URL_LINK_PINTEREST = "talsalio.com://link/pin";
    public static final String URL_LOGOUT = "talsalio.com://logout";
    public static final String URL_BILLING = "talsalio.com://billing";
    public static final String URL_LINK_IG = "talsalio.com://link/ig";
    public static final String URL_REAUTH_IG = "talsalio.com://reauth/ig";
    public static final String URL_OPEN_SOCIAL_SETS_MANAGER = "talsalio.com://accountswitcher/socialsetsmanager";
    public static final String URL_CLOSE_ONBOARDING = "talsalio.com://close/onboarding";
    public static final String URL_CLOSE_LINKING = "talsalio.com://close/linking";
    public static final String URL_CLOSE_RE_LINK = "talsalio.com://close/relink-android";
    public static final String URL_PINTEREST_AUTH_SUCCESS = "pinterest-authenticate/success";
    public static final String URL_ONBOARDING_SUCCESS = "onboarding/success";
    /**
     * Holds only the scheme and colon, without the slashes.
     */
    public static final String HTTPS_PREFIX = "https:";
    public static final String KNOWLEDGE_BASE = "https://help.talsalio.com/knowledge";
    /**
     * TALSALIO_BLOG_EXTERNAL starts with this prefix, so changing one requires changing the other.
     */
    public static final String PG_EXTERNAL_BROWSER_PREFIX = "pgexternal:";
    public static final String EMAIL_SUBJECT_SUBSCRIPTION = "Subscription Question";
    public static final String EMAIL_TEXT_SUBSCRIPTION = "I'm not sure which Plan is right for me. Can you please assist?";
    /**
     * These templates carry |LANGUAGE|, or |FIRSTNAME| and |EMAIL|, as tokens in the same
     * vertical-bar form as the templates above.
     */
    public static final String PRIVACY_POLICY = "https://pages.talsalio.com/privacy-policy?chromeless&lang=|LANGUAGE|&mobile=true";
    public static final String TERMS_OF_SERVICE = "https://pages.talsalio.com/terms-of-service?chromeless&lang=|LANGUAGE|&mobile=true";
    public static final String CONTACT_SUPPORT = "https://pages.talsalio.com/cs/contact?firstname=|FIRSTNAME|&email=|EMAIL|&mobile=true";
    public static final String EXTERNAL_TALSALIO_IG = "https://instagram.com/talsalio";
    public static final String EXTERNAL_TALSALIO_PINTEREST = "https://pinterest.com/talsalio";
    public static final String TALSALIO_BLOG = "https://blog.talsalio.com?mobile=true";
    /**
     * Points at the same blog host as the constant above, but behind the pgexternal: prefix that
     * PG_EXTERNAL_BROWSER_PREFIX describes.
     */
    public static final String TALSALIO_BLOG_EXTERNAL = "pgexternal://blog.talsalio.com?mobile=true";
    public static final String IG_AUTH_SIGN_IN_SUPPORT_FUNNEL = "https://pages.talsalio.com/support/ig-email-address-reset";
    public static final String IGTV_REELS_LEARN_MORE = "https://app-internal.talsalio.com/onboarding/app/plan/igtv-reels-v2?platform=|PLATFORM|&darkmode=|DARKMODE|";
    public static final String PACKAGE_YOUTUBE = "com.google.android.youtube";
    public static final String PACKAGE_INSTAGRAM = "com.instagram.android";
    public static final String PACKAGE_TIKTOK = "com.zhiliaoapp.musically";
    public static final String PACKAGE_PINTEREST = "com.pinterest";

    /**
     * All four TikTok auto-post error constants hold the same string, so comparing a value against
     * them cannot tell which error it came from.
     */
    public static final String ERROR_TIKTOK_AUTOPOST_DIMENSION = "https://help.talsalio.com/knowledge/auto-posting-to-tiktok-from-talsalio";
    public static final String ERROR_TIKTOK_AUTOPOST_DURATION = "https://help.talsalio.com/knowledge/auto-posting-to-tiktok-from-talsalio";
    public static final String ERROR_TIKTOK_AUTOPOST_FRAMERATE = "https://help.talsalio.com/knowledge/auto-posting-to-tiktok-from-talsalio";
    public static final String ERROR_TIKTOK_AUTOPOST_COMMON = "https://help.talsalio.com/knowledge/auto-posting-to-tiktok-from-talsalio";

    public static final String PINTEREST_HELP_LINK = "https://help.talsalio.com/knowledge/how-to-use-pin-planner-for-pinterest";

    public static final String PRODUCT_TAGGING_COMMERCE_LANDING_PAGE = "https://business.facebook.com/commerce";
    public static final String PRODUCT_TAGGING_LEARN_MORE = "https://www.facebook.com/business/help/442345745885606?id=180505742745347";

    // set to true to disable IG import flows
    public static final boolean DISABLE_IG_IMPORT = false;

    /**
     * Because this is a compile-time false, the compiler drops any code inside an if on this flag
     * in the classes that test it.
     */
    public static final boolean IG_REEL_SHARELINK_ENABLED = false;

    /**
     * The only non-final field: it is public, static and mutable, so any class can set or clear
     * it, and all readers share one value per process.
     */
    public static boolean doReload = false;

    /**
     * Two days, computed when the class is initialised, is 172,800,000 ms; because it comes from a
     * method call, it is read at run time rather than copied into callers.
     */
    public static final long INDUSTRY_LINK_TIMER_MILLIS = TimeUnit.DAYS.toMillis(2);

    /**
     * Tooltip ids grouped in a nested class; each value is a distinct lowercase string.
     */
    public static class Tooltip {
        public static final String TOOLTIP_ID_ADD = "add";
        public static final String TOOLTIP_ID_CHOOSE_SOURCE = "choose_source";
        public static final String TOOLTIP_ID_SCHEDULE = "schedule";
        public static final String TOOLTIP_ID_UPLOAD = "upload";
        public static final String TOOLTIP_ID_DRAFTS = "drafts";
        public static final String TOOLTIP_ID_DRAG_DROP = "drag_drop";
    }

    public static final String CRASH_KEY_LAST_ACTION = "last_action";

    /**
     * Settings ids run from 101 to 109 with no gaps, one per entry, in the order declared.
     */
    public static final int SETTINGS_PROFILE = 101;
    public static final int SETTINGS_PROFILEPLAN = 102;
    public static final int SETTINGS_SWITCH_ACCT = 103;
    public static final int SETTINGS_GRID = 104;
    public static final int SETTINGS_HELP = 105;
    public static final int SETTINGS_TUTORIAL = 106;
    public static final int SETTINGS_SHARE_US = 107;
    public static final int SETTINGS_SIGNOUT = 108;
    public static final int SETTINGS_VERSION = 109;
}
