/*
 * Holds the key names read from push notification data payloads, such as title, message, body,
 * deep link and web URL, plus action names for Facebook events, notification refresh and local
 * notification diagnostics. Only static final strings, with no state or methods.
 */
package am.planogr.corelib.constants;

public class PushConstants {
    // Data Keys
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String MESSAGE = "message";
    public static final String ALERT = "alert";
    public static final String BODY = "body";
    public static final String PUSH_PAYLOAD = "pushPayload";
    public static final String PLATFORM_POSTS = "platformPosts";
    public static final String SOCIAL_SET_DATE = "schedule_date";
    public static final String SOCIAL_SET_NAME = "socialSetName";
    public static final String WEB_URL = "webUrl";
    public static final String WEB_TITLE = "webTitle";
    /**
     * Key styles differ by source: "content-available" and "background-action" use hyphens,
     * "schedule_date" uses an underscore, and the rest are camelCase.
     */
    public static final String IOS_CONTENT_AVAILABLE = "content-available";
    public static final String BACKGROUND_ACTION = "background-action";
    public static final String GROUP_ID = "groupId";
    public static final String CHANNEL = "channel";
    public static final String DEFAULT = "default";
    //Facebook Event Action
    public static final String ACTION_FACEBOOK_EVENT = "facebookEvent";
    /**
     * ACTION_FACEBOOK_EVENT names the action, and the event itself is read from the "eventName"
     * key.
     */
    public static final String DATA_FACEBOOK_EVENT = "eventName";

    public static final String DEEPLINK = "deepLink";
    public static final String ACTION_NOTIFICATION_REFRESH = "notificationRefresh";

    //Local Notification Diagnostics
    public static final String ACTION_DIAGNOSTICS = "diagnosticsLocalNotifications";

}
