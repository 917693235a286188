/*
 * Turns configured URL templates and deep links into launchable URLs. cleanUrl fills tokens with
 * account, device, display and locale values. handleWebDeeplink maps a deep link path to an https
 * or pgexternal URL. getUrlLaunchIntent cleans a URL, then either opens a pgexternal URL in an
 * outside app as https or loads it in WebActivity. The remaining methods test for or extract
 * Instagram links using link lists and regexes from the stored server settings.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.User;
import am.planogr.planogram.manager.DeviceManager;
import am.planogr.planogram.more.darkmode.DarkModeSettingsPreferences;
import am.planogr.planogram.web.WebActivity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlUtils {
    /**
     * Each value has an underscore form and a pipe form, both replaced with the same value, so a
     * template may use either.
     */
    private static final String TOKEN_BEARER_UNDERSCORE = "_BEARER_";
    private static final String TOKEN_GUID_UNDERSCORE = "_GUID_";
    private static final String TOKEN_IGID_UNDERSCORE = "_IGID_";
    private static final String TOKEN_PGID_UNDERSCORE = "_PGID_";
    private static final String TOKEN_IGUSERNAME_UNDERSCORE = "_IGUSERNAME_";
    private static final String TOKEN_EMAIL_UNDERSCORE = "_EMAIL_";
    private static final String TOKEN_FIRSTNAME_UNDERSCORE = "_FIRSTNAME_";
    private static final String TOKEN_LASTNAME_UNDERSCORE = "_LASTNAME_";
    private static final String TOKEN_PLATFORM_UNDERSCORE = "_PLATFORM_";
    private static final String TOKEN_DARKMODE_UNDERSCORE = "_DARKMODE_";
    private static final String TOKEN_LANGUAGE_UNDERSCORE = "_LANGUAGE_";

    private static final String TOKEN_BEARER = "|BEARER|";
    private static final String TOKEN_GUID = "|GUID|";
    private static final String TOKEN_IGID = "|IGID|";
    private static final String TOKEN_PGID = "|PGID|";
    private static final String TOKEN_IGUSERNAME = "|IGUSERNAME|";
    private static final String TOKEN_EMAIL = "|EMAIL|";
    private static final String TOKEN_FIRSTNAME = "|FIRSTNAME|";
    private static final String TOKEN_LASTNAME = "|LASTNAME|";
    private static final String TOKEN_PLATFORM = "|PLATFORM|";
    private static final String TOKEN_DARKMODE = "|DARKMODE|";
    private static final String TOKEN_LANGUAGE = "|LANGUAGE|";


    /**
     * Replace tokens in the url with real values
     *
     * @param url the url to clean
     * @return cleaned url
     */
    public static String cleanUrl(String url) {
        // String.replace works on literal text, so the pipe characters need no escaping, and each
        // token form is replaced everywhere it appears.
        AccountManager am = AccountManager.getInstance();
        DeviceManager dm = DeviceManager.getInstance();
        DarkModeSettingsPreferences dms = DarkModeSettingsPreferences.getInstance();

        User pgUser = am.getPlanogramUser();

        // ig id
        String igId = am.getInstagramUser().getId();
        // A missing Instagram id or username becomes an empty string. The other values are used as
        // returned, and String.replace throws on a null replacement, so they must be non-null.
        if (igId == null) igId = "";

        // ig username
        String igUsername = am.getInstagramUser().getUsername();
        if (igUsername == null) igUsername = "";

        // Example: a template ending in ?p=|PLATFORM|&dm=_DARKMODE_&l=|LANGUAGE| becomes
        // ?p=android&dm=false&l=en when night mode is off and the default locale's language is en.
        return url.replace(TOKEN_BEARER, am.getToken())
                .replace(TOKEN_BEARER_UNDERSCORE, am.getToken())
                .replace(TOKEN_GUID, dm.getDevice().getGuid())
                .replace(TOKEN_GUID_UNDERSCORE, dm.getDevice().getGuid())
                .replace(TOKEN_IGID, igId)
                .replace(TOKEN_IGID_UNDERSCORE, igId)
                .replace(TOKEN_PGID, pgUser.getId())
                .replace(TOKEN_PGID_UNDERSCORE, pgUser.getId())
                .replace(TOKEN_IGUSERNAME, igUsername)
                .replace(TOKEN_IGUSERNAME_UNDERSCORE, igUsername)
                .replace(TOKEN_EMAIL, pgUser.getEmail())
                .replace(TOKEN_EMAIL_UNDERSCORE, pgUser.getEmail())
                .replace(TOKEN_FIRSTNAME, pgUser.getFirstName())
                .replace(TOKEN_FIRSTNAME_UNDERSCORE, pgUser.getFirstName())
                .replace(TOKEN_LASTNAME, pgUser.getLastName())
                .replace(TOKEN_LASTNAME_UNDERSCORE, pgUser.getLastName())
                .replace(TOKEN_PLATFORM, "android")
                .replace(TOKEN_PLATFORM_UNDERSCORE, "android")
                .replace(TOKEN_DARKMODE, String.valueOf(dms.isNightModeEnabled()))
                .replace(TOKEN_DARKMODE_UNDERSCORE, String.valueOf(dms.isNightModeEnabled()))
                .replace(TOKEN_LANGUAGE, Locale.getDefault().getLanguage())
                .replace(TOKEN_LANGUAGE_UNDERSCORE, Locale.getDefault().getLanguage());
    }

    /**
     * Return a web url for the deeplink
     *
     * @param deeplinkUri the deeplink
     * @return web url for the deeplink
     */
    public static String handleWebDeeplink(Uri deeplinkUri) {
        // Path and query come from the decoded Uri and are rejoined with a question mark only when
        // the query is non-empty.
        String url = deeplinkUri.getPath();
        if (!AppUtils.isEmpty(deeplinkUri.getQuery())) {
            url = url + "?" + deeplinkUri.getQuery();
        }

        if (!url.startsWith("/pgexternal/")) {
            url = "https://" + url.substring(1);
        } else {
            url = "pgexternal://" + url.substring("/pgexternal/".length());
        }

        return url;
    }

    public static Intent getUrlLaunchIntent(Context context, String url, String title, boolean enableJavascript) {
        // clean url first
        url = UrlUtils.cleanUrl(url);

        Intent intent;

        // A pgexternal URL has its scheme text swapped to https and is viewed by whichever outside
        // app handles it. Any other URL loads in WebActivity with the given title and JavaScript
        // choice.
        if (url.startsWith("pgexternal:")) {
            // use intent to open the url
            String redirect = url.replace("pgexternal:", "https:");
            // go to external process
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect));
        } else {
            // show the url in a webview within the app
            intent = WebActivity.newIntent(context, title, url, false, enableJavascript);
        }

        return intent;
    }

    /**
     * Check whether the text contains an instagram link
     *
     * @param text that contain the link
     * @return true if text contains Instagram Link, false otherwise
     */
    public static boolean containsInstagramLink(CharSequence text) {
        // Null text never counts as a link.
        if (text == null) {
            return false;
        }

        // transform into a string for easy use
        String textString = text.toString();
        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        // True when the text contains any configured share link, or when the whole text matches
        // the configured regex, since String.matches needs a full match rather than a substring.
        return AppUtils.containsAny(textString, settings.getInstagramShareLinks())
                || textString.matches(settings.getInstagramShareLinkRegex());
    }

    public static boolean containsInstagramTvLink(CharSequence text) {
        if (text == null) return false;
        // transform into a string for easy use
        String textString = text.toString();

        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        return AppUtils.containsAny(textString, settings.getInstagramTvShareLinks())
                || textString.matches(settings.getInstagramTvShareLinkRegex());
    }

    public static boolean containsInstagramReelLink(CharSequence text) {
        if (text == null) return false;
        // transform into a string for easy use
        String textString = text.toString();

        Settings settings = SharedPreferencesManager.getInstance().getServerSettings();
        // Reel detection also accepts the general share-link regex, so text that fully matches
        // that regex counts as a reel link too.
        return AppUtils.containsAny(textString, settings.getInstagramReelShareLinks()) ||
                textString.matches(settings.getInstagramReelShareLinkRegex()) ||
                textString.matches(settings.getInstagramShareLinkRegex());
    }

    /**
     * Returns the first substring matching the given regex, or null for null text or no match. The
     * pattern is compiled on each call, and a malformed pattern throws PatternSyntaxException.
     */
    public static String extractInstagramLink(CharSequence text, String pattern) {
        if (text == null) {
            return null;
        }

        // transform into a string for easy use
        String textString = text.toString();

        // extract the link
        List<String> links = new ArrayList<>();

        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(textString);
        // Every match is collected, though only the first is returned. The start and end of group
        // 0 span the whole match.
        while (m.find()) {
            links.add(textString.substring(m.start(0), m.end(0)));
        }

        // return the first link if available
        if (!links.isEmpty()) {
            return links.get(0);
        } else {
            return null;
        }
    }
}
