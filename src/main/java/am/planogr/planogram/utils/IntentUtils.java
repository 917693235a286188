/*
 * Builds intents that hand media to Instagram, YouTube or Pinterest. Each method checks whether
 * the app is installed through the package manager's launch intent and falls back to a market
 * details intent when it is absent. The Instagram method also returns a flag. The flag is true
 * when the intent goes straight to a share path: the share URI for multi posts, a plain launch for
 * reels, or a matched share handler activity. It is false for the story fallback launch, the
 * chooser and the market intent.
 */
package am.planogr.planogram.utils;

import am.planogr.corelib.model.Schedule;
import am.planogr.planogram.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.core.app.ShareCompat;
import androidx.core.util.Pair;

import java.util.List;

public class IntentUtils {

    public static Pair<Intent, Boolean> getInstagramLaunchIntent(Activity activity, Schedule schedule, Uri
            localUri) {
        // A null launch intent means the package is not installed, which selects the market branch
        // at the end.
        Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.instagram.android");

        if (launchIntent != null) {
            // for multi ig posts, only option is to proceed to IG
            if (schedule.isMulti()) {
                Uri uri = Uri.parse("instagram://share");
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                likeIng.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return Pair.create(likeIng, true);
            }

            // for reel posts, only option is to proceed to IG
            if (schedule.isReel()) {
                return Pair.create(launchIntent, true);
            }

            Intent intent = ShareCompat.IntentBuilder.from(activity)
                    .setStream(localUri)
                    .setType(schedule.isImage() ? "image/*" : "video/*")
                    .getIntent();

            // The read grant lets the receiving app open the content Uri, and pinning the package
            // limits the query below to that app's activities.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setPackage("com.instagram.android");
            PackageManager pm = activity.getPackageManager();
            // Only activities matching the default category are listed, and the loops below take
            // the first one in list order whose class name contains the searched text.
            List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // if user selected story and IG story activity is present - then launch it
            if (schedule.isStory()) {
                for (ResolveInfo resolveInfo : list) {
                    // The match becomes the explicit component, so the share skips any picker.
                    if (resolveInfo.activityInfo.name.contains("StoryShareHandlerActivity")) {
                        intent.setClassName(resolveInfo.activityInfo.applicationInfo.packageName,
                                resolveInfo.activityInfo.name);
                        // Success
                        return Pair.create(intent, true);
                    }
                }

                // there is no story share activity - just open IG
                return Pair.create(launchIntent, false);
            } else {
                // check if the ig share feed activity is present - then start
                for (ResolveInfo resolveInfo : list) {
                    // Any class name containing this text matches, so a story handler listed
                    // earlier would also be picked here.
                    if (resolveInfo.activityInfo.name.contains("ShareHandlerActivity")) {
                        intent.setClassName(resolveInfo.activityInfo.applicationInfo.packageName,
                                resolveInfo.activityInfo.name);
                        // Success
                        return Pair.create(intent, true);
                    }
                }

                // With no feed handler found, the user picks from a chooser titled with the
                // share_to string, and the flag is false.
                return Pair.create(Intent.createChooser(intent, activity.getString(R.string.share_to)), false);
            }
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.instagram.android"));
            return Pair.create(marketIntent, false);
        }
    }

    public static Intent getYoutubeIntent(Context context, Uri uri) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube");
        // The launch intent only proves that the app is installed. The returned intent is a video
        // share pinned to the package, with read access to the Uri.
        if (launchIntent != null) {
            Intent intent = new ShareCompat.IntentBuilder(context)
                    .setStream(uri)
                    .setType("video/*")
                    .getIntent();

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setPackage("com.google.android.youtube");

            return intent;
        } else {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=com.google.android.youtube"));
            return marketIntent;
        }
    }

    /**
     * Returns the plain launch intent when installed, otherwise a market details intent, with no
     * content attached in either case.
     */
    public static Intent getPinterestIntent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.pinterest");

        if (launchIntent == null) {
            launchIntent = new Intent(Intent.ACTION_VIEW);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setData(Uri.parse("market://details?id=com.pinterest"));
        }

        return launchIntent;
    }
}
