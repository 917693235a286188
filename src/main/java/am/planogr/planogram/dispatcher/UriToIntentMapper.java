/*
 * Turns incoming intents into activity launches. dispatchIntent reads the lowercased host of the
 * intent's data Uri, picks a destination from it, and refines the choice by path or by the
 * socialset query parameter; most branches return an intent that is started at the end, while a
 * few launch on their own and return early. dispatchShareIntent handles shared content: media URIs
 * are filtered and copied into the multi-import screen, and plain text is matched against
 * Instagram link regexes from the server settings or checked as a web URL. Both flows use the
 * context and settings held since construction and check the current user's permissions before
 * opening editors or imports.
 */
package am.planogr.planogram.dispatcher;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.FileUtils;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.MainActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.instagram.Link;
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.caption.list.view.CaptionTemplateListActivity;
import am.planogr.planogram.drafts.DraftsActivity;
import am.planogr.planogram.editor.view.AgnosticEditorActivity;
import am.planogr.planogram.home.FeatureTab;
import am.planogr.planogram.instagramimport.reels.ImportInstagramReelsActivity;
import am.planogr.planogram.instagramimport.view.InstagramImportActivity;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.multiimport.view.MultiImportActivity;
import am.planogr.planogram.profile.EditProfileActivity;
import am.planogr.planogram.sharetoplatformdialog.ui.ShareToPlatformDialogActivity;
import am.planogr.planogram.store.StoreStripeActivity;
import am.planogr.planogram.stories.StoriesActivity;
import am.planogr.planogram.utils.UrlUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.talsalio.shared.data.AccountType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import static am.planogr.planogram.dispatcher.DispatcherConstants.*;

/**
 * The URI to Intent mapper.
 * This mapper encapsulates the logic for launching Intents from URIs. In this class, the
 * dispatchIntent method takes an input Intent and using its Uri (intent.data), maybe creates a new
 * Intent for launching the Activity that needs to be opened up.
 *
 * The host of the Uri selects the destination, the path and query parameters refine it.
 */

public class UriToIntentMapper {
    private static final String TAG = UriToIntentMapper.class.getSimpleName() ;
    private Context context;
    /**
     * Read once in the constructor and reused by every regex lookup in the Instagram link checks
     * below.
     */
    private Settings serverSettings ;

    public UriToIntentMapper(Context context) {
        this.context = context ;
        serverSettings = SharedPreferencesManager.getInstance().getServerSettings() ;
    }

    /**
     * Returns true when an activity was started or a host launches on its own (hashtags, reauth,
     * link); returns false when the branch leaves no intent, e.g. billing for a user who cannot
     * update billing, the test host, or accountswitcher with a path other than /manage. Throws
     * IllegalArgumentException when the intent has no data Uri or the Uri has no host.
     */
    public boolean dispatchIntent(Intent input) throws IllegalArgumentException {
        boolean result = false;
        Uri uri = input.getData();
        Intent intent = null;
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null");
        }

        if (uri.getHost() == null) {
            throw new IllegalArgumentException("Uri.host cannot be null");
        }

        // Host and path are lowercased so matching ignores case; e.g. a link with host EDITOR and
        // path /StockPhotos selects the editor host and the stock-photo path.
        String host = uri.getHost().toLowerCase();
        String path = uri.getPath().toLowerCase();
        Set<String> params = uri.getQueryParameterNames();
        LogInstrumentation.i(TAG, "dispatchIntent _5 uri=" + uri);
        LogInstrumentation.i(TAG, "dispatchIntent _5 host=" + host);
        LogInstrumentation.i(TAG, "dispatchIntent _5 path=" + path);
        LogInstrumentation.i(TAG, "dispatchIntent _5 params=" + params);

        switch (host) {
            case HOST_BILLING:
                intent = createBillingIntent(uri);
                break;
            case HOST_CALENDAR:
            case HOST_ANALYZE:
            case HOST_FEED:
            case HOST_GRID:
                // Four hosts share the home screen and differ only in the tab; note that feed
                // opens the more tab.
                FeatureTab tab = null ;
                switch (host) {
                    case HOST_CALENDAR:
                        tab = FeatureTab.calendar ;
                        break ;
                    case HOST_ANALYZE:
                        tab = FeatureTab.analyze ;
                        break ;
                    case HOST_FEED:
                        tab = FeatureTab.more ;
                        break ;
                    case HOST_GRID:
                        tab = FeatureTab.grid ;
                        break ;

                }
                intent = HomeActivity.newIntent(context, tab);
                break;
            case HOST_DRAFTS:
                intent = createDraftsIntent(uri);
                break;
            case HOST_EDITOR:
                // The /stockphotos path opens the editor with the active account's type; any other
                // path opens the plain editor.
                if (PATH_STOCK_PHOTOS.equals(path)) {
                    intent = createEditorStockPhotosIntent(uri);
                }
                else {
                    intent = createEditorIntent(uri);
                }
                break;
            case HOST_HASHTAGS:
                // Started through a synthesized parent stack instead of the shared startActivity
                // at the end, so the method returns here.
                launchWithBackStack(createHashtagsIntent(uri));
                return true;
            case HOST_ACCOUNTS_SWITCHER:
                // Only /manage is handled; other paths leave intent null and the method returns
                // false.
                if (ACCOUNTS_SWITCHER_MANAGE.equalsIgnoreCase(path)) {
                    String queryString = "";
                    if (params.contains(NEW_POST_SOCIALSET)) {
                        // The parameter is forwarded as a raw "socialset=value" string; e.g.
                        // ?socialset=42 gives "socialset=42", and without the parameter an empty
                        // string is passed.
                        queryString = NEW_POST_SOCIALSET + "=" + uri.getQueryParameter(NEW_POST_SOCIALSET);
                    }
                    intent = HomeActivity.newIntent(context, FeatureTab.linkChannel, queryString);
                }
                break;
            case HOST_PROFILE:
                intent = createProfileIntent(uri);
                break;
            case HOST_REAUTH:
                    // /ig restarts Instagram sign-in in re-authentication mode and /pin restarts
                    // Pinterest linking; from the dispatcher activity the home screen is started
                    // first, before the sign-in flow. Any other path does nothing yet still
                    // returns true.
                    if (uri.getPath().equalsIgnoreCase("/ig")) {
                        if (context instanceof DispatcherActivity) {
                            context.startActivity(HomeActivity.newIntent(context));
                        }
                        (new SignInWithInstagram(context, new ReAuthenticate())).start();
                    } else if (uri.getPath().equalsIgnoreCase("/pin")) {
                        if (context instanceof DispatcherActivity) {
                            context.startActivity(HomeActivity.newIntent(context));
                        }
                        SocialAccountManager.signInToLink(context, AccountType.pinterest);
                    }
                    return true;
            case HOST_LINK:
                    // Same shape as reauth, except Instagram sign-in runs with a Link handler
                    // instead of ReAuthenticate; the /pin branch is identical in both hosts.
                    if (uri.getPath().equalsIgnoreCase("/ig")) {
                        if (context instanceof DispatcherActivity) {
                            context.startActivity(HomeActivity.newIntent(context));
                        }
                        (new SignInWithInstagram(context, new Link())).start();
                    } else if (uri.getPath().equalsIgnoreCase("/pin")) {
                        if (context instanceof DispatcherActivity) {
                            context.startActivity(HomeActivity.newIntent(context));
                        }
                        SocialAccountManager.signInToLink(context, AccountType.pinterest);
                    }
                    return true;
            case HOST_WEB:
                intent = createWebIntent(uri);
                break;
            // The test host produces no intent, so dispatchIntent returns false.
            case HOST_TEST:
                break;
            case HOST_CLOSE:
                intent = new Intent(context, RedirectActivity.class);
                break ;
            case HOST_STORIES :
                intent = createStoriesIntent(uri) ;
                break ;
            case NEW_POST:
                // Same socialset forwarding as the account switcher, but into the upload tab.
                String queryString = "";
                if (params.contains(NEW_POST_SOCIALSET)) {
                    queryString = NEW_POST_SOCIALSET + "=" + uri.getQueryParameter(NEW_POST_SOCIALSET);
                }
                intent = HomeActivity.newIntent(context, FeatureTab.upload, queryString);
                break ;
            // Unknown hosts fall back to MainActivity, so they still return true.
            default:
                intent = createDefaultIntent();
                break;
        }


        if (intent != null) {
            context.startActivity(intent);
            result = true;
        }

        return result;
    }

    /**
     * Dispatch intents which come from the "share to" pipeline
     */
    private final static String TYPE_TEXT = "text/plain";
    /**
     * Image and video types are matched by prefix, so image/jpeg or video/mp4 pass; text is
     * compared exactly, so text/html is rejected.
     */
    private final static String TYPE_IMAGE = "image/";
    private final static String TYPE_VIDEO = "video/";

    /**
     * Picks a MIME type for the shared content, then routes media to handleContentShare and
     * text/plain to the Instagram link handlers or the web URL dialog; every other type, including
     * a null one, shows the share error toast.
     */
    void dispatchShareIntent(Intent intent) {

        String type = null ;
        String action = intent.getAction();

        if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equalsIgnoreCase(action)){
            ArrayList<String> vals = new ArrayList<>() ;
            if (intent.getData() != null) {
                vals.addAll(intent.getData().getQueryParameters("data"));
            }

            if (vals.size() > 0) {
                Uri uri = Uri.parse(vals.get(0)) ;
                type = FileUtils.getMimeType(context, uri) ;
            }
        }
        else {
            type = intent.getType();
        }

        Logger.d(TAG, "Intent type = [ " + type + " ]" );

        if (type != null && (type.startsWith(TYPE_IMAGE) || type.startsWith(TYPE_VIDEO))) {
            handleContentShare(intent);
        } else if (type != null && type.equals(TYPE_TEXT)) {

            if (isInstagramLink(intent)) {

                // Order matters: a link matching the reel pattern is rejected before the TV or
                // post patterns are tried.
                if (isInstagramReelLink(intent)) {
                    // Reel links are not imported
                    Toast.makeText(context, R.string.error_share_content, Toast.LENGTH_SHORT).show();
                } else if (isInstagramTvLink(intent)) {
                    // TV links are extracted with the TV regex and opened in the reels import
                    // screen.
                    handleInstagramTvLink(getLinkFromClip(intent, serverSettings.getInstagramTvShareLinkRegex()));
                }
                else {
                    // Post links import only when extraction yields a link and the user can edit
                    // the schedule; otherwise nothing happens and no toast is shown.
                    handleInstagramLink(getLinkFromClip(intent, serverSettings.getInstagramShareLinkRegex()));
                }
            } else {
                // Reads EXTRA_TEXT rather than the clip data and requires the whole text to be a
                // web URL, so text with words around a link fails and gets the error toast.
                String url = validateUrl(intent);
                if (url != null) {
                    Intent newintent = new Intent(context, ShareToPlatformDialogActivity.class);
                    newintent.putExtra(Intent.EXTRA_TEXT, url);
                    context.startActivity(newintent);
                    // Returning here keeps the error toast below from showing after a successful
                    // launch.
                    return ;
                }
                Toast.makeText(context, R.string.error_share_content, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.error_share_content, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the first clip item's text is searched; returns null when there is no clip data or that
     * item has no text, otherwise whatever UrlUtils.extractInstagramLink yields for the given
     * regex.
     */
    private String getLinkFromClip(Intent intent, String regex) {
        String igLink = null ;

        if (intent.getClipData() != null && intent.getClipData().getItemAt(0) != null
                && intent.getClipData().getItemAt(0).getText() != null) {
            igLink = UrlUtils.extractInstagramLink(intent.getClipData().getItemAt(0).getText().toString(), regex);
        }

        return igLink ;
    }

    /**
     * Tries the post, TV and reel regexes in that order and stops at the first that extracts
     * anything, then confirms it with the matching contains check; so an extracted post link that
     * fails containsInstagramLink returns false without trying the TV or reel regexes.
     */
    private boolean isInstagramLink(Intent intent) {
        boolean isInstagramLink = false ;
        String igLink = getLinkFromClip(intent, serverSettings.getInstagramShareLinkRegex());
        if (igLink != null) {
            isInstagramLink = UrlUtils.containsInstagramLink(igLink) ;
        }
        else {
            igLink = getLinkFromClip(intent, serverSettings.getInstagramTvShareLinkRegex());
            if (igLink != null) {
                isInstagramLink = UrlUtils.containsInstagramTvLink(igLink) ;
            }
            else {

                igLink = getLinkFromClip(intent, serverSettings.getInstagramReelShareLinkRegex());
                if (igLink != null) {
                    isInstagramLink = UrlUtils.containsInstagramReelLink(igLink) ;
                }
            }
        }

        return isInstagramLink ;
    }

    /**
     * Uses the TV regex alone, so it can be true for a clip that isInstagramLink accepted through
     * the post regex.
     */
    private boolean isInstagramTvLink(Intent intent) {
        String igLink = getLinkFromClip(intent, serverSettings.getInstagramTvShareLinkRegex());
        if (igLink == null) {
            return false ;
        }
        return UrlUtils.containsInstagramTvLink(igLink) ;
    }

    private boolean isInstagramReelLink(Intent intent) {
        String igLink = getLinkFromClip(intent, serverSettings.getInstagramReelShareLinkRegex());
        if (igLink == null) {
            return false ;
        }
        return UrlUtils.containsInstagramReelLink(igLink) ;
    }

    private Intent createDefaultIntent() {
        return new Intent(context, MainActivity.class);
    }

    /**
     * UrlUtils turns the deep link into a URL and builds its launch intent; whatever that returns
     * is what dispatchIntent starts, and a null result makes it return false.
     */
    private Intent createWebIntent(Uri uri) {
        Intent intent = null;
        String url = UrlUtils.handleWebDeeplink(uri);
        intent = UrlUtils.getUrlLaunchIntent(context, url, "Talsalio", false);
        return intent;
    }

    /**
     * Returns null, and so no launch, when the current user cannot update billing; the billing
     * host constant is passed to the store intent.
     */
    private Intent createBillingIntent(Uri uri) {
        Intent intent = null;
        User user = AccountManager.getInstance().getPlanogramUser();
        if (user.canUpdateBilling()) {
            intent = StoreStripeActivity.newIntent(context, HOST_BILLING);
        }
        return intent;
    }

    private Intent createDraftsIntent(Uri uri) {
        return DraftsActivity.newIntent(context, DraftsActivity.MODE_BOTH, null, true);
    }

    private Intent createProfileIntent(Uri uri) {
        return EditProfileActivity.newIntent(context);
    }

    private Intent createStoriesIntent(Uri uri) {
        return StoriesActivity.newIntent(context, 0);
    }

    /**
     * Without schedule-editing rights this returns null and the editor host yields false;
     * otherwise the editor opens for an Instagram account type.
     */
    private Intent createEditorIntent(Uri uri) {

        User user = AccountManager.getInstance().getPlanogramUser();
        if (user.canEditSchedule()) {
            return AgnosticEditorActivity.newIntent(AccountType.instagram, context, 0);
        }
        else {
            return null ;
        }
    }

    /**
     * Uses the active account's type, or Instagram when there is no active account, and passes an
     * extra true flag that the plain editor intent omits.
     */
    private Intent createEditorStockPhotosIntent(Uri uri) {
        Intent intent = null ;

        User user = AccountManager.getInstance().getPlanogramUser();
        if (user.canEditSchedule()) {
            AccountType accountType = AccountType.instagram;
            if (AccountManager.getInstance().getActiveAccount() != null) {
                accountType = AccountManager.getInstance().getActiveAccount().getType() ;
            }
            return AgnosticEditorActivity.newIntent(accountType, context, 0, true);
        }

        return intent ;
    }

    private Intent createHashtagsIntent(Uri uri) {
        return CaptionTemplateListActivity.newIntent(context, true);  // always launch with show tags enabled
    }

    /**
     * Imports only when at least one URI survives cleaning and the user can edit the schedule;
     * files are copied to the cache first and the import screen starts with its parent stack.
     * Otherwise the home screen replaces the task and a long error toast is shown.
     */
    private void handleContentShare(Intent intent) {
        User user = AccountManager.getInstance().getPlanogramUser();
        ArrayList<Uri> imageUris = getCleanedUrisForImport(intent);
        if (imageUris != null && !imageUris.isEmpty() && user.canEditSchedule()) {
            ArrayList<Uri> files = FileUtils.copyFilesToCache(context, imageUris);
            Intent shareIntent = MultiImportActivity.newIntent(context, files);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder.create(context).addNextIntentWithParentStack(shareIntent).startActivities();
        }
        else {
            Intent intent1 = HomeActivity.newIntent(context);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent1);
            Toast.makeText(context, R.string.error_cant_share_content, Toast.LENGTH_LONG).show();
        }
    }

    private void handleInstagramLink(String igLink) {

        // A null link or missing rights does nothing at all.
        User user = AccountManager.getInstance().getPlanogramUser();
        if (igLink != null && user.canEditSchedule()) {
            Intent shareIntent = InstagramImportActivity.newIntent(context, igLink);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            TaskStackBuilder.create(context).addNextIntent(shareIntent).startActivities();
        }
    }

    private void handleInstagramReelLink(String igLink) {

        User user = AccountManager.getInstance().getPlanogramUser();
        if (igLink != null && user.canEditSchedule()) {
            // Builds home and then the reels import as one stack, so going back from the import
            // lands on the home screen.
            Intent intent = HomeActivity.newIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent shareIntent = ImportInstagramReelsActivity.newIntent(context, igLink);
            TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(intent)
                    .addNextIntent(shareIntent)
                    .startActivities();
        }
    }

    private void handleInstagramTvLink(String igLink) {

        User user = AccountManager.getInstance().getPlanogramUser();
        if (igLink != null && user.canEditSchedule()) {
            // Same stack as handleInstagramReelLink: TV links also open the reels import screen.
            Intent intent = HomeActivity.newIntent(context);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            Intent shareIntent = ImportInstagramReelsActivity.newIntent(context, igLink);
            TaskStackBuilder.create(context)
                    .addNextIntentWithParentStack(intent)
                    .addNextIntent(shareIntent)
                    .startActivities();
        }
    }

    /**
     * Returns EXTRA_TEXT only when the entire string matches Patterns.WEB_URL; empty or missing
     * text gives null.
     */
    private String validateUrl(Intent intent) {
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text) && Patterns.WEB_URL.matcher(text).matches()) {
            return text;
        }
        return null;
    }


    /* HELPER METHODS */

    private void launchWithBackStack(Intent intent) {
        // addNextIntentWithParentStack places the destination's declared parent activities beneath
        // it before all are started together.
        TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(intent)
                .startActivities();
    }

    /**
     * SEND gives a one-element list from EXTRA_STREAM, SEND_MULTIPLE the stream list, VIEW one URI
     * per data query parameter; any other action returns null. Each URI is then dropped if it lies
     * inside this app's data directory or its MIME type is not image, video or exactly text/plain.
     */
    private ArrayList<Uri> getCleanedUrisForImport(Intent intent) {

        String action = intent.getAction();
        ArrayList<Uri> imageUris = null ;

        Logger.d(TAG, "Intent action = [ " + action + " ]" );

        if (Intent.ACTION_SEND.equals(action)) {
            imageUris = new ArrayList<>();
            imageUris.add((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        } else if (!TextUtils.isEmpty(action) && Intent.ACTION_VIEW.equalsIgnoreCase(action)) {
            ArrayList<String> vals = new ArrayList<>() ;
            if (intent.getData() != null) {
                vals.addAll(intent.getData().getQueryParameters("data"));
            }

            imageUris = new ArrayList<Uri>() ;
            for (String name : vals) {
                imageUris.add(Uri.parse(name)) ;
            }
        }

        // Null only for other actions or a SEND_MULTIPLE without a stream list; handleContentShare
        // treats null and an empty cleaned list alike.
        if (imageUris == null ) {
            return null ;
        }

        ArrayList<Uri> cleanUriList = new ArrayList<>();
        for (Uri uri : imageUris) {
            if (isAppPrivateFile(uri)) {
                continue;
            }
            String mimeType = FileUtils.getMimeType(context, uri);
            // Prefixes are checked without the slash, so any type beginning with image or video
            // passes.
            if (mimeType != null && (mimeType.startsWith("image") || mimeType.startsWith("video") || mimeType.equals(TYPE_TEXT))) {
                cleanUriList.add(uri);
            }
        }
        return cleanUriList;
    }

    /**
     * Only file URIs or URIs without a scheme are checked; content and other schemes return false.
     * Both paths are canonicalized so ../ segments and symbolic links are compared by their real
     * location; e.g. with a data dir of /data/user/0/app, /data/user/0/app/files/a.jpg counts as
     * private while /data/user/0/app2/a.jpg does not, because of the separator. If canonicalizing
     * fails, the URI is treated as private and skipped.
     */
    private boolean isAppPrivateFile(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (scheme != null && !"file".equalsIgnoreCase(scheme)) {
            return false;
        }
        try {
            String filePath = new File(uri.getPath()).getCanonicalPath();
            String dataDir = new File(context.getApplicationInfo().dataDir).getCanonicalPath();
            return filePath.equals(dataDir) || filePath.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }


}
