/*
 * Holds the string keys a deep link is matched against: host names that select a destination in
 * the URI mapper, the socialset query parameter, and inner paths that refine a host. Most are
 * package-private, so only classes in the dispatcher package compare against them.
 */
package am.planogr.planogram.dispatcher;

public class DispatcherConstants {

    public static final String PROTOCOL_SCHEME = "talsalio.com";

    static final String HOST_CALENDAR = "calendar";
    static final String HOST_FEED = "feed";
    static final String HOST_GRID = "grid";
    static final String HOST_DRAFTS = "drafts";
    static final String HOST_ANALYZE = "analyze";
    static final String HOST_PROFILE = "profile";
    static final String HOST_ACCOUNTS_SWITCHER = "accountswitcher";
    static final String HOST_BILLING = "billing";
    static final String HOST_EDITOR = "editor";
    static final String HOST_HASHTAGS = "hashtags";
    static final String HOST_REAUTH = "reauth";
    static final String HOST_LINK = "link";
    static final String HOST_WEB = "web";
    static final String HOST_TEST = "test";
    static final String HOST_CLOSE = "close";
    static final String HOST_STORIES = "stories" ;
    static final String HOST_STORIES_EDIT_CONTENT = "storieseditcontent" ;
    /**
     * Compared as a host value in the mapper's host switch, even though its name lacks the HOST_
     * prefix.
     */
    static final String NEW_POST = "newpost";
    public static final String NEW_POST_SOCIALSET = "socialset";
    public static final String PG_EXTERNAL = "/pgexternal/";


    ///// INNER PATHS
    static final String ACCOUNTS_SWITCHER_MANAGE = "/manage" ; // manage
    /**
     * Paths keep the leading slash that Uri.getPath returns, so an editor link's lowercased path
     * equals "/stockphotos" exactly.
     */
    static final String PATH_LINKING = "/linking" ; //linking
    static final String PATH_STOCK_PHOTOS = "/stockphotos" ;


}
