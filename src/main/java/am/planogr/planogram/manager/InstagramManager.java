/*
 * Drives the Instagram account flows: signing in to log in, link or relink, re-authorizing a known
 * account, switching the active account, removing an account, and prompting for Facebook
 * re-authentication. The public sign-in entry points all build a SignInWithInstagram with a
 * SignInRequest subtype and hand it a dispatcher that receives the token, failure or cancel.
 * Server calls run on the io scheduler and deliver on the main thread, so callbacks and dialogs
 * run on the UI thread. Re-authorization and switching end in markUserAsActive, which loads the
 * user's social sets first and attaches the matching one before the account is set active. HTTP
 * errors from re-authorization are turned into dialogs by handleInstagramLinkageErrors.
 */
package am.planogr.planogram.manager;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.AccountData;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.SocialSet;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.Constants;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher;
import am.planogr.planogram.activityresult.auth.instagram.Link;
import am.planogr.planogram.activityresult.auth.instagram.Login;
import am.planogr.planogram.activityresult.auth.instagram.Relink;
import am.planogr.planogram.activityresult.auth.instagram.SignInRequest;
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram;
import am.planogr.planogram.stats.identity.Account;
import am.planogr.planogram.stats.identity.InstagramIdentity;
import am.planogr.planogram.stats.identity.PinterestIdentity;
import am.planogr.planogram.stats.properties.App;
import am.planogr.planogram.stats.properties.Device;
import am.planogr.planogram.stats.properties.Social;
import am.planogr.planogram.store.StoreStripeActivity;

import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.talsalio.stats.StatTracker;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InstagramManager {

    private static final String TAG = InstagramManager.class.getSimpleName();
    private static InstagramManager mSharedManager;

    private InstagramManager() { }

    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static InstagramManager getInstance() {
        if (mSharedManager == null) {
            mSharedManager = new InstagramManager();
        }
        return mSharedManager;
    }

    /**
     * Every sign-in entry point funnels here; the SignInRequest subtype (Login, Link or Relink)
     * selects the flow, and the dispatcher gets the outcome.
     */
    private void signInWithInstagram(Context context, SignInRequest request, SignInWithSocialAccountDispatcher dispatcher) {
        SignInWithInstagram signInWithInstagram = new SignInWithInstagram(context, request);
        signInWithInstagram.start(dispatcher);
    }

    public void signInWithInstagram(FragmentActivity context, SignInWithSocialAccountDispatcher dispatcher) {
        signInWithInstagram(context, new Login(), dispatcher);
    }

    /**
     * Dismisses the caller's auth UI first when a callback is given, then starts the Relink flow;
     * a null authListener only skips the dismiss.
     */
    public void signInWithInstagramToRelink(Context context, NewAuthDismissCallback authListener, SignInWithSocialAccountDispatcher dispatcher) {
        if (authListener != null) authListener.dismiss();
        signInWithInstagram(context, new Relink(), dispatcher);
    }

    /**
     * Same as the relink entry point, but with a Link request.
     */
    public void signInWithInstagramToLink(Context context, NewAuthDismissCallback authListener, SignInWithSocialAccountDispatcher dispatcher) {
        if (authListener != null) authListener.dismiss();
        signInWithInstagram(context, new Link(), dispatcher);
    }

    /**
     * Lets the user continue without linking Instagram. The skip call runs on the io scheduler,
     * then the user info is reloaded so callbacks receive the refreshed account rather than the
     * empty skip response. A failure of the skip call is wrapped as UNKNOWN, while a reload
     * failure is passed through unchanged; null callbacks are allowed.
     */
    public void signInWithDummyAccount(final UserCallbacks callbacks) {
        RestManager.api().skipIgAuth()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
                    @Override
                    public void onUserReload(SocialAccount account, boolean updated) {
                        if (callbacks != null) callbacks.onSuccess(account);
                    }

                    @Override
                    public void onFailure(Failure error) {
                        if (callbacks != null) callbacks.onFailure(error);
                    }
                }), error -> {
                    if (callbacks != null) callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, error));
                });
    }

    /**
     * Runs the sign-in for the given request and, once a token arrives, sends it with the
     * Instagram user and the prompt flag to ApiRouter.reAuthInstagramAccount. The returned user
     * then goes through markUserAsActive, so callbacks see success only after the account has been
     * made active.
     */
    public void signInWithInstagramToAuthorizeUser(final FragmentActivity activity, final InstagramUser igUser, SignInRequest request, final boolean prompt, final UserCallbacks callbacks) {
        SignInWithSocialAccountDispatcher dispatcher = new SignInWithSocialAccountDispatcher() {
            @Override
            public void onSuccess(String token) {
                ApiRouter.reAuthInstagramAccount(igUser, token, prompt)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(user -> {
                            Logger.i(TAG, "Successfully re-Authorize Instagram account");
                            markUserAsActive(user, callbacks);
                        }, throwable -> {
                            throwable.printStackTrace();
                            // HTTP errors carry a status code that handleInstagramLinkageErrors
                            // turns into a dialog; any other throwable goes straight to callbacks
                            // as an UNKNOWN failure.
                            if (throwable instanceof HttpException) {
                                int statusCode = ((HttpException) throwable).code();
                                // isFromLogin is false here, so the 409/400 dialog shows a plain
                                // cancel button and never triggers a full logout.
                                handleInstagramLinkageErrors(activity, statusCode, false, prompt, callbacks);
                            } else {
                                if (callbacks != null) callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, throwable));
                            }
                        });
            }

            @Override
            public void onFailure(Throwable error) {
                // A failed sign-in is reported as a non-fatal event before the callbacks hear of
                // it.
                GoogleAnalyticsManager.sendNonFatalException("Failed to authenticate with Instagram", new NonFatalThrowable());
                if (callbacks != null) callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, new Throwable(error)));
            }

            // A cancelled sign-in produces no callback, so the caller receives neither success nor
            // failure.
            @Override
            public void onCancel() { }
        };
        signInWithInstagram(activity, request, dispatcher);
    }

    /**
     * Reloads user info before opening the account sheet so the picker shows current accounts. On
     * success the callbacks are not called; only a reload failure is forwarded.
     */
    public void selectInstagramAccountWithPicker(FragmentActivity context, final UserCallbacks callbacks) {
        AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
            @Override
            public void onUserReload(SocialAccount account, boolean updated) {
                try {
                    // findNavController throws IllegalStateException when no NavController is
                    // found for nav_host; that case is swallowed and no sheet opens.
                    Navigation
                            .findNavController(context, R.id.nav_host)
                            .navigate(R.id.open_account_sheet);
                } catch (IllegalStateException ignore) { }
            }

            @Override
            public void onFailure(Failure error) {
                if (callbacks != null) callbacks.onFailure(error);
            }
        });
    }

    /**
     * Looks the account up fresh on the server, then marks the returned account active. The
     * isValid flag is not checked here, so any successful lookup leads to activation. callbacks
     * must be non-null, because the failure path calls it without a check.
     */
    public void switchToAccount(final InstagramUser selectedUser, UserCallbacks callbacks) {
        validateUserAccess(selectedUser, new UserValidationCallbacks() {
            @Override
            public void onSuccess(SocialAccount account, Boolean isValid) {
                // validateUserAccess hands over the cast InstagramUser it received, so this cast
                // back holds.
                markUserAsActive((InstagramUser) account, callbacks);
            }

            @Override
            public void onFailure(String message) {
                callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, new Throwable(message)));
            }
        });
    }

    /**
     * Removal either fails early, shows a permission dialog, or unlinks and then reloads the user.
     */
    public void removeAccount(final Context context, final InstagramUser selectedUser, final UserCallbacks listener) {
        User currentUser = AccountManager.getInstance().getPlanogramUser();
        // An account with hasSellitEnabled is rejected before any network call. It gets a
        // synthetic HTTP 402 response wrapped in an HttpException, so the listener can read the
        // code just as it would for a server error. Here the listener must be non-null.
        if (selectedUser.hasSellitEnabled()) {
            Response<ResponseBody> errorResponse = Response.error(402, ResponseBody.create(new byte[0], MediaType.get("application/json")));
            HttpException exception = new HttpException(errorResponse);
            listener.onFailure(new Failure(Failure.FailType.UNKNOWN, exception));
            return;
        }
        // Unlinking needs a signed-in user who owns the account and for whom
        // canAddInstagramAccount holds. Otherwise the permission dialog is shown and the listener
        // receives nothing.
        if (currentUser != null && currentUser.ownsSocialAccount(selectedUser) && currentUser.canAddInstagramAccount()) {
            GatewayManager.getInstance().unlink(null, selectedUser, new am.planogr.corelib.manager.Response<Boolean>() {
                @Override
                public void onSuccess(Boolean statusCode) {
                    // The unlink event is tracked before the reload, so it is sent even if the
                    // reload then fails.
                    StatTracker.track(
                            "Profile | Unlink",
                            Arrays.asList(Social.INSTANCE, Device.INSTANCE, App.INSTANCE),
                            Arrays.asList(Account.INSTANCE, InstagramIdentity.INSTANCE, PinterestIdentity.INSTANCE)
                    );
                    // The listener gets the reloaded account, not the removed one.
                    AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {
                        @Override
                        public void onUserReload(SocialAccount account, boolean updated) {
                            if (listener != null) listener.onSuccess(account);
                        }

                        @Override
                        public void onFailure(Failure error) {
                            if (listener != null) listener.onFailure(error);
                        }
                    });
                }

                @Override
                public void onFailure(Throwable error) {
                    if (listener != null) listener.onFailure(new Failure(Failure.FailType.UNKNOWN, error));
                }
            });
        } else {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.user_permission_needed)
                    .setMessage(R.string.error_remove_account_permission)
                    .setNegativeButton(R.string.dismiss, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * Fetches the account by id and reports whether its access is usable: true when the token is
     * valid, the account is not verified, or it is a business account. For example, a verified
     * non-business account without a valid token yields false, and the same account with a valid
     * token yields true. On error only the throwable's message is passed, which may be null.
     */
    public void validateUserAccess(final InstagramUser selectedUser, UserValidationCallbacks callbacks) {
        RestManager.api().getAccount(selectedUser.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    InstagramUser updatedUser = (InstagramUser) response;
                    if (callbacks != null) {
                        callbacks.onSuccess(
                                updatedUser,
                                updatedUser.hasValidToken() || !updatedUser.isVerifiedAccount() || updatedUser.isBusiness()
                        );
                    }
                }, throwable -> {
                    if (callbacks != null) callbacks.onFailure(throwable.getMessage());
                });
    }

    /**
     * Two steps run in order: account data with social sets is loaded first, and only then is the
     * user marked active on the server, so the map is complete when the activation response
     * arrives. A failure in either step reaches callbacks as UNKNOWN.
     */
    private void markUserAsActive(InstagramUser user, UserCallbacks callbacks) {
        GatewayManager.getInstance().getAccountDataWithSocialSets(new am.planogr.corelib.manager.Response<AccountData>() {
            @Override
            public void onSuccess(AccountData accountData) {
                // Keys are Instagram account ids. Sets without one are skipped, and a later set
                // with the same id replaces an earlier one. Null account data or a null set list
                // leaves the map empty.
                Map<String, SocialSet> socialSetMap = new HashMap<>();
                if (accountData != null && accountData.getSocialSets() != null) {
                    accountData.getSocialSets().forEach(socialSet -> {
                        if (socialSet.getInstagramAccountId() != null) {
                            socialSetMap.put(socialSet.getInstagramAccountId(), socialSet);
                        }
                    });
                }
                RestManager.api().markUserAsActive(user.getId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            // When no set matches the returned id, null is stored on the response.
                            SocialSet socialSet = socialSetMap.get(response.getId());
                            response.setSocialSet(socialSet);
                            SocialAccountManager.setAccountActive(response);
                            // Callbacks receive the user that was passed in, not the server's
                            // response object.
                            if (callbacks != null) callbacks.onSuccess(user);
                        }, throwable -> {
                            if (callbacks != null) callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, throwable));
                        });
            }

            @Override
            public void onFailure(Throwable error) {
                if (callbacks != null) callbacks.onFailure(new Failure(Failure.FailType.UNKNOWN, error));
            }
        });
    }

    /**
     * Reports the status code as a non-fatal event, then chooses a dialog. 409 or 400 get the
     * already-linked dialog, HTTP_ERROR_UPGRADE_PLAN gets the plan-limit dialog, and any other
     * code gets a generic link-error dialog.
     */
    private void handleInstagramLinkageErrors(FragmentActivity context, int statusCode, boolean isFromLogin, boolean prompt, final UserCallbacks callbacks) {
        GoogleAnalyticsManager.sendNonFatalException("Failed to link with Instagram:" + statusCode, new NonFatalThrowable());
        if (statusCode == 409 || statusCode == 400) {
            // The positive button restarts a Relink sign-in without a dispatcher, so its outcome
            // does not reach these callbacks.
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.error_account_link)
                    .setMessage(R.string.error_account_already_linked)
                    .setNegativeButton(isFromLogin ? R.string.go_back_to_log_in : R.string.cancel,
                            (dialog, which) -> {
                                // Only when the error comes from login and the context is a
                                // HomeActivity does the negative button log the user out fully;
                                // otherwise it just closes the dialog.
                                if (isFromLogin && context instanceof HomeActivity) {
                                    ((HomeActivity) context).fullLogout();
                                }
                                dialog.dismiss();
                            })
                    .setPositiveButton(R.string.use_another_ig_account, (dialog, which) -> new SignInWithInstagram(context, new Relink()).start());

            // Using the app without linking is offered only when the user has no Instagram
            // accounts yet. That choice runs signInWithDummyAccount and forwards each of its
            // outcomes to callbacks.
            if (AccountManager.getInstance().getInstagramUsers().size() == 0) {
                alertDialogBuilder.setNeutralButton(R.string.use_without_linking, (dialog, which) -> signInWithDummyAccount(new UserCallbacks() {
                    @Override
                    public void onSuccess(SocialAccount account) {
                        if (callbacks != null) callbacks.onSuccess(account);
                    }

                    @Override
                    public void onFailure(Failure error) {
                        if (callbacks != null) callbacks.onFailure(error);
                    }

                    @Override
                    public void onCancel() {
                        if (callbacks != null) callbacks.onCancel();
                    }
                }));
            }
            alertDialogBuilder.create().show();
        } else if (statusCode == Constants.HTTP_ERROR_UPGRADE_PLAN) {
            // The message includes the current plan's name, so getPlanogramUser must be non-null
            // here. "Yes" opens the store screen with "account limit" as its source.
            new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.error_account_link)
                    .setMessage(context.getString(
                            R.string.instagram_account_limit_reached,
                            AccountManager.getInstance().getPlanogramUser().getPlan().getName()))
                    .setNegativeButton(R.string.no, null)
                    .setPositiveButton(R.string.yes, (dialog, which) -> context.startActivity(StoreStripeActivity.newIntent(context, "account limit")))
                    .create().show();
        } else {
            new MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.error_account_link)
                    .setMessage(R.string.error_account_link_message)
                    .setPositiveButton(R.string.ok, null)
                    .create().show();
        }
    }

    /**
     * Shows a dialog that cannot be cancelled and names the current Instagram user, so
     * getInstagramUser must be non-null. Both buttons call the same listener, which tells them
     * apart by the which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE).
     */
    public void reauthorizeFacebookToken(Context context, DialogInterface.OnClickListener listener) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.facebook_re_authentication_needed)
                .setMessage(context.getString(R.string.facebook_auth_status_changed, AccountManager.getInstance().getInstagramUser().getUsername()))
                .setPositiveButton(R.string.reauthenticate, listener)
                .setNegativeButton(R.string.remind_me_later, listener)
                .setCancelable(false)
                .show();
    }

    /**
     * Same dialog as reauthorizeFacebookToken, but with a fixed message that needs no current
     * user.
     */
    public void reauthorizeFacebookTokenForFeature(Context context, DialogInterface.OnClickListener listener) {
        new MaterialAlertDialogBuilder(context)
                .setTitle(R.string.facebook_re_authentication_needed)
                .setMessage(R.string.facebook_auth_needed_message)
                .setPositiveButton(R.string.reauthenticate, listener)
                .setNegativeButton(R.string.remind_me_later, listener)
                .setCancelable(false)
                .show();
    }
}
