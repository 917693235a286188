/*
 * Static helpers that share no state: checks on text and connectivity, name splitting and
 * clipboard copying, plus builders and launchers for intents that pick media, open another app or
 * its store listing, and open this app's page in system settings.
 */
package am.planogr.planogram.utils;

import am.planogr.planogram.Constants;
import am.planogr.planogram.utils.extensions.ContextExtensions;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.util.Pair;
import android.util.Patterns;

import java.util.List;

public class AppUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // True only when an active network exists and its capabilities list internet access.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isValidEmail(CharSequence email) {
        // Empty or null text fails before the pattern is tried.
        return !isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the text holds any of the items; a null list holds none.
     */
    public static boolean containsAny(String text, List<String> items) {
        if (text == null || items == null) {
            return false;
        }
        for (String item : items) {
            // Empty or null items are skipped, so they never count as a match.
            if (!isEmpty(item) && text.contains(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits a full name at its first space: first name, then the rest as the last name (empty
     * when there is only one word).
     */
    public static Pair<String, String> splitName(String name) {
        // Example: ab  cd ef splits at index 2 into ab and cd ef, the rest being trimmed again;
        // null gives two empty strings.
        String trimmed = name == null ? "" : name.trim();
        int space = trimmed.indexOf(' ');
        if (space < 0) {
            return new Pair<>(trimmed, "");
        }
        return new Pair<>(trimmed.substring(0, space), trimmed.substring(space + 1).trim());
    }

    public static void copyCaptionToClipboard(Context context, String caption) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // A null caption is copied as empty text; with no clipboard service nothing happens.
            clipboard.setPrimaryClip(ClipData.newPlainText("caption", caption == null ? "" : caption));
        }
    }

    public static Intent getPhotosIntent(boolean allowMultiple) {
        return getPhotosIntent(allowMultiple, new String[]{"image/*"});
    }

    public static Intent getPhotosIntent(boolean allowMultiple, String[] mimeTypes) {
        return getMediaIntent("image/*", allowMultiple, mimeTypes);
    }

    public static Intent getVideosIntent(boolean allowMultiple) {
        return getMediaIntent("video/*", allowMultiple, new String[]{"video/*"});
    }

    private static Intent getMediaIntent(String type, boolean allowMultiple, String[] mimeTypes) {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, and
        // EXTRA_ALLOW_MULTIPLE lets the user pick several items.
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(type)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
    }

    public static boolean isTiktokInstalled(Context context) {
        return isPackageInstalled(context, Constants.PACKAGE_TIKTOK);
    }

    /**
     * Opens the Stories Edit app, or its store listing when it is not installed.
     */
    public static void launchStoriesEditApplication(Context context) {
        // Null when the package is missing or has no launchable activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(Constants.STORIES_EDIT_PACKAGE_NAME);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
        } else {
            ContextExtensions.openPlayStoreListing(context, Constants.STORIES_EDIT_PACKAGE_NAME);
        }
    }

    public static void openAppSettings(Activity activity) {
        // A package URI with this app's name opens its details page in system settings.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks only whether the package exists; NameNotFoundException means it does
            // not.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
