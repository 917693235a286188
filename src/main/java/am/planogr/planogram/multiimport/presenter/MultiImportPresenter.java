/*
 * Drives a screen that imports shared media. It keeps the shared URIs as received, for the
 * preview, plus a second list of file URIs built from resolved paths, which it hands to the view
 * for each import target. onViewAdded checks storage permission and that content exists before
 * asking the view to draw it. refreshAccountList reloads the account list from AccountManager and
 * reports the active account. onAccountSelected reloads user info, confirms the login state
 * through selectAccountForUser, and hides the view's switching progress on every path.
 */
package am.planogr.planogram.multiimport.presenter;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.FileUtils;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.R;
import am.planogr.planogram.manager.NoOpUserCallbacks;
import am.planogr.planogram.manager.UserCallbacks;
import am.planogr.planogram.multiimport.MultiImportMvp;

import android.content.Context;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.util.ArrayList;

public class MultiImportPresenter implements MultiImportMvp.Presenter {

    private static final String TAG = "MultiImportPresenter";
    private MultiImportMvp.View view;
    private ArrayList<SocialAccount> socialAccounts;
    private ArrayList<Uri> uris;
    /**
     * Holds a file URI for each shared URI whose path FileUtils.getPath can resolve. Unresolved
     * URIs are dropped, so this list can be shorter than uris, or empty.
     */
    private ArrayList<Uri> clonedUris;

    public MultiImportPresenter(MultiImportMvp.View view, ArrayList<Uri> uris, Context context) {
        this.view = view;
        this.uris = uris;
        clonedUris = new ArrayList<>();
        // A null uris list leaves clonedUris empty rather than null, so the import callbacks
        // always receive a list.
        if (uris != null) {
            for (Uri uri : uris) {
                String path = FileUtils.getPath(context, uri);
                if (path != null)
                    clonedUris.add(Uri.fromFile(new File(path)));
            }
        }
    }

    @Override
    public void onViewAdded() {
        // Permission is checked first. Without it nothing is drawn; the view requests the
        // permission and onViewAdded returns.
        if (!view.hasStoragePermission()) {
            view.requestMediaPermissionIfNeeded();
            return;
        }
        // The preview uses the original uris, not clonedUris, so a URI with no resolvable path can
        // still be shown.
        if (uris == null || uris.isEmpty()) {
            view.showMessage(R.string.error_share_content);
            return;
        }
        view.handleContentShareResult(this.uris);
    }

    @Override
    public void refreshAccountList() {
        // Created lazily, then cleared and refilled in place, so the same list instance is passed
        // to the adapter on each refresh.
        if (socialAccounts == null)
            socialAccounts = new ArrayList<>();

        socialAccounts.clear();
        socialAccounts.addAll(AccountManager.getInstance().getPlanogramUser().getAccounts());
        view.updateAdapter(socialAccounts);
        view.onAccountSwitch(AccountManager.getInstance().getActiveAccount());
    }

    @Override
    public void onInstaStoryImportClicked() {
        view.sendToInstaStory(clonedUris);
    }

    @Override
    public void onInstaGridImportClicked() {
        view.sendToInstaGrid(clonedUris);
    }

    @Override
    public void onPinGridImportClicked() {
        view.sendToPinGrid(clonedUris);
    }

    @Override
    public void onAccountSelected(Context context, final SocialAccount account) {
        AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
            @Override
            public void onUserReload(final SocialAccount user, boolean changed) {
                LogInstrumentation.d(TAG, "onUserReload() called with: user = [" + user + "], isChanged = [" + changed + "]");
                // selectAccountForUser only logs the user argument; the outcome depends on
                // AccountManager's login state.
                selectAccountForUser(AccountManager.getInstance().getPlanogramUser(), new NoOpUserCallbacks() {
                    @Override
                    public void onSuccess(SocialAccount activeAccount) {
                        refreshAccountList();
                        // The message names the account passed to onAccountSelected, while the
                        // button state follows the active account reported by AccountManager.
                        view.showMessage(context.getString(R.string.switched_to_user, account.getUsername()));
                        view.hideSwitchingProgress();
                        view.onAccountSwitch(activeAccount);
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        refreshAccountList();
                        view.hideSwitchingProgress();
                        GoogleAnalyticsManager.sendNonFatalException("Failed to select Active "
                                + account.getType().toString() + " account", new NonFatalThrowable());
                    }
                });
            }

            @Override
            public void onFailure(Failure failure) {
                // Only an UNAUTHORIZED failure shows a dialog; any other failure just hides the
                // progress.
                if (failure.getType() == Failure.FailType.UNAUTHORIZED) {
                    view.showErrorDialog(R.string.error_expired_access);
                }
                view.hideSwitchingProgress();
            }
        });
    }

    private void selectAccountForUser(final User user, final UserCallbacks callbacks) {
        LogInstrumentation.d(TAG, "selectInstagramAccountForUser() called with: user = [" + user + "], callbacks = [" + callbacks + "]");
        // A logged-out state reports UNKNOWN failure; callbacks may be null, in which case nothing
        // is reported.
        if (!AccountManager.getInstance().isUserLoggedIn()) {
            if (callbacks != null)
                callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, new Throwable("")));
            return;
        }
        if (callbacks != null)
            callbacks.onSuccess(AccountManager.getInstance().getActiveAccount());
    }
}
