/*
 * Holds request parameter names, fixed parameter values, field lists and limits used to build API
 * calls. Everything is a static final constant with no methods, so there is no state or call order
 * to respect. Several fields share one string, such as "filter", "name", "grid" and
 * "cloudinaryId"; each is a separate field, so editing one value leaves the others unchanged.
 */
package am.planogr.corelib.constants;

public class ApiConstants {

    /**
     * The only int in this class; every other value, including number-like ones such as "-1" and
     * "60", is a String.
     */
    public static final int PASSWORD_MIN_LENGTH = 6;
    public static final String PARAM_SECOND_PASS = "second";
    public static final String PARAM_FIRST_PASS = "first";
    public static final String PARAM_CURRENT_PASSWORD = "currentPassword";
    public static final String PARAM_GUID = "guid";

    public static final String PARAM_FIRST_NAME = "firstName";
    public static final String PARAM_LAST_NAME = "lastName";

    public static final String PARAM_IG_CODE = "code";

    public static final String PARAM_FIELDS = "fields";

    public static final String PARAM_TYPE = "type";
    public static final String PARAM_FILTER = "filter";

    public static final String PARAM_MODE = "mode";

    /**
     * Key styles are mixed: snake_case for next_max_id and response_type, the single letter "q"
     * for search, and camelCase for most others.
     */
    public static final String PARAM_NEXT_MAX_ID = "next_max_id";
    public static final String PARAM_SEARCH = "q";
    public static final String PARAM_TZ = "tz";
    public static final String PARAM_SOURCE = "source";
    public static final String PARAM_TRACK = "track";
    public static final String PARAM_POSTED = "posted";
    public static final String PARAM_SORT_DIRECTION = "direction";
    public static final String PARAM_SORT_ORDER = "order";
    public static final String PARAM_STATUS = "status";
    public static final String PARAM_TEXT = "text";
    public static final String PARAM_ID = "id";
    public static final String PARAM_IDS_TO_DELETE = "ids";
    public static final String PARAM_PAGE = "page";
    public static final String PARAM_LIMIT = "limit";
    /**
     * PARAM_CATEGORY sends the key "filter", the same text as PARAM_FILTER, while the product
     * category filter uses PARAM_FILTER_CATEGORY with the key "category".
     */
    public static final String PARAM_CATEGORY = "filter";
    public static final String PARAM_PASSWORD = "password";
    public static final String PARAM_PASSWORD_SET = "plainPassword";
    /**
     * PARAM_DRAFT_NAME and PARAM_CAPTION_TEMPLATE_TITLE both send the key "name".
     */
    public static final String PARAM_DRAFT_NAME = "name";
    public static final String PARAM_CAPTION_TEMPLATE_TYPE = "templateType";
    public static final String PARAM_CAPTION_TEMPLATE_TITLE = "name";
    public static final String PARAM_CAPTION_TEMPLATE_CONTENT = "template";
    public static final String PARAM_COPYRIGHTED_IDS_TO_DELETE = "cids";

    public static final String PARAM_TIMEZONE = "timezone";
    public static final String PARAM_RESPONSE_TYPE = "response_type";

    public static final String PARAM_EMAIL = "email";
    public static final String PARAM_DEVICE_NAME = "deviceName";
    public static final String PARAM_INSTAGRAM_ID = "ig";
    public static final String PARAM_IG_TOKEN = "token";
    public static final String PARAM_SHARE_HTML = "iGHtml";
    public static final String PARAM_SHARE_URL = "shareUrl";
    public static final String PARAM_SCOPES = "scopes";
    public static final String PARAM_CLOUDINARY_ID = "cloudinaryId";
    public static final String PARAM_ALLOW_ERROR = "allowError";
    public static final String PARAM_START_DATE = "startDate";
    public static final String PARAM_SCHEDULE_DATE = "scheduleDate";
    public static final String PARAM_SCHEDULE_ID = "scheduleId";
    public static final String PARAM_SCHEDULES = "schedules";
    public static final String PARAM_PRODUCT_EXTERNAL_ID = "externalId";
    public static final String PARAM_KEYWORD = "keyword";
    public static final String PARAM_FILTER_BRAND = "brand";
    public static final String PARAM_FILTER_PRICE = "price";
    public static final String PARAM_FILTER_CATEGORY = "category";
    public static final String PARAM_FILTER_ADVERTISER = "advertiser";

    /**
     * Yes and no appear in two string encodings, "1"/"0" here and "true"/"false" below, so a value
     * must use the encoding its parameter expects.
     */
    public static final String VALUE_NO = "0";
    public static final String VALUE_YES = "1";
    /**
     * Held as the text "-1", not an int, so it is placed into a parameter as a string like the
     * other values.
     */
    public static final String VALUE_LIMIT_ALL = "-1";

    /**
     * VALUE_SORT_DATE has the same text as PARAM_SCHEDULE_DATE, "scheduleDate"; SORT_STARRED lacks
     * the VALUE_ prefix but belongs to the same sort values.
     */
    public static final String VALUE_SORT_DATE = "scheduleDate";
    public static final String SORT_STARRED = "star";
    public static final String VALUE_SORT_ORDER = "sortOrder";
    public static final String VALUE_SORT_CREATED_AT = "createdAt";
    public static final String VALUE_DESCENDING = "desc";
    public static final String VALUE_ASCENDING = "asc";

    public static final String VALUE_FALSE = "false";
    public static final String VALUE_TRUE = "true";

    /**
     * "grid" and "story" occur both as type values and as mode values below; modes add "all" and
     * "draft", which have no type counterpart.
     */
    public static final String VALUE_TYPE_GRID = "grid";
    public static final String VALUE_TYPE_STORIES = "story";

    public static final String VALUE_SOURCE_ANDROID = "android";
    /**
     * VALUE_CLOUDINARY holds the same text as PARAM_CLOUDINARY_ID.
     */
    public static final String VALUE_CLOUDINARY = "cloudinaryId";

    public static final String VALUE_MODE_ALL = "all";
    public static final String VALUE_MODE_DRAFT = "draft";
    public static final String VALUE_MODE_GRID = "grid";
    public static final String VALUE_MODE_STORY = "story";

    public static final String VALUE_TYPE_STOCK = "stockphoto";

    /**
     * FILTER_HASHTAG and VALUE_TYPE_HASHTAG share "hashtag", and FILTER_USER and VALUE_TYPE_USER
     * share "user".
     */
    public static final String FILTER_HASHTAG = "hashtag";
    public static final String FILTER_USER = "user";
    public static final String VALUE_TYPE_HASHTAG = "hashtag";
    public static final String VALUE_TYPE_USER = "user";

    /**
     * Field lists are comma-separated with no spaces; the grid list names 17 fields, including
     * videoUrl, scheduleDate, likes, comments, igCaption, post, assets and reels, but not caption.
     */
    public static final String FIELDS_GRID = "id,sortOrder,tag,status,mediumUrl,originalUrl,videoUrl,contentType,title,isMulti,scheduleDate,likes,comments,igCaption,post,assets,reels";
    /**
     * The draft list names 10 fields and has caption, not igCaption; the story draft list below is
     * the same 10 plus assets, 11 in all.
     */
    public static final String FIELDS_DRAFT = "id,sortOrder,tag,status,mediumUrl,originalUrl,contentType,title,isMulti,caption";
    public static final String FIELD_STORY_DRAFT = "id,sortOrder,tag,status,mediumUrl,originalUrl,contentType,title,isMulti,caption,assets";

    /**
     * Stored as the string "60", not an int.
     */
    public static final String PRODUCT_LOAD_LIMIT = "60";
}
