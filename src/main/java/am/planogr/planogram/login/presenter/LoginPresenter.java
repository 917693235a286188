/*
 * Drives the login screen. It decides which of four forms is visible, validates the text the view
 * returns, starts sign-in, registration and password-reset requests through the interactor, and
 * turns their results into navigation, analytics events or error dialogs. Every request is added
 * to one CompositeSubscription, which is cancelled when the view is removed. Every successful
 * sign-in and registration ends in handleSuccessfulAuthResponse, which hands the AuthResponse to
 * AccountManager and then picks onboarding or the home screen through shouldUserOnboard. The
 * Instagram token is kept in a field so that the post-Instagram registration form can send it
 * later.
 */
package am.planogr.planogram.login.presenter;

import am.planogr.corelib.extensions.DateExtensions;
import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AuthResponse;
import am.planogr.corelib.model.ErrorModel;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.corelib.model.User;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.corelib.utils.Utils;
import am.planogr.planogram.R;
import am.planogr.planogram.login.LoginMvp;
import am.planogr.planogram.manager.EventManager;
import am.planogr.planogram.stats.identity.Profile;
import am.planogr.planogram.stats.identity.ProfileAttributes;
import am.planogr.planogram.stats.properties.Account;
import am.planogr.planogram.stats.properties.Ads;
import am.planogr.planogram.stats.properties.App;
import am.planogr.planogram.stats.properties.Device;
import am.planogr.planogram.utils.AppUtils;
import am.planogr.planogram.utils.extensions.Analytics;
import am.planogr.planogram.utils.extensions.PlanExtensions;
import am.planogr.planogram.utils.extensions.SocialAccountExtensions;
import am.planogr.planogram.utils.extensions.StringExtensions;

import android.text.TextUtils;
import android.util.Pair;

import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.talsalio.stats.StatTracker;
import com.talsalio.stats.identity.IdentityCategory;
import com.talsalio.stats.properties.PropertyType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.subscriptions.CompositeSubscription;

public class LoginPresenter implements LoginMvp.Presenter {

    private static final String TAG = "LoginPresenter";

    /**
     * Holds every in-flight request; onViewRemoved unsubscribes it so callbacks stop reaching a
     * removed view. In RxJava 1 a composite that has been unsubscribed also unsubscribes anything
     * added later, so the presenter cannot be reused after onViewRemoved.
     */
    private CompositeSubscription compositeSubscription;

    private LoginMvp.View view;
    private LoginMvp.Interactor interactor;

    /**
     * Written by onInstagramLoginSuccessful and read by onCreateAccountPostInstagramClicked; it is
     * null until the first of these has been called.
     */
    private String instagramAuthToken;
    /**
     * A value of 0 opens on the login form and 1 on the create-account form; any other value
     * leaves all four forms hidden in onViewAdded.
     */
    private int initialState;

    /**
     * Dialog ids sent along with messages and errors. onErrorOkSelected acts only on
     * ID_SUCCESS_RESET_PASSWORD, so the other ids merely tag which dialog was shown.
     */
    private static final int ID_SUCCESS_RESET_PASSWORD = 1;
    private static final int ID_ERROR_NO_CARE = 0;
    private static final int ID_ERROR_INVALID_EMAIL = 2;
    private static final int ID_ERROR_EMAIL_CONTAINS_WHITESPACE = 3;

    public LoginPresenter(LoginMvp.View view, LoginMvp.Interactor interactor, int initialState) {
        this.compositeSubscription = new CompositeSubscription();
        this.view = view;
        this.interactor = interactor;
        this.initialState = initialState;
    }

    @Override
    public void onViewAdded() {
        // At most one of the first two flags is true; for example, initialState 1 gives login
        // false and create account true.
        view.showLoginView(initialState == 0);
        view.showCreateAccountView(initialState == 1);
        view.showForgotPasswordView(false);
        view.showPostInstagramView(false);
    }

    @Override
    public void onViewRemoved() {

        compositeSubscription.unsubscribe();
    }

    @Override
    public void onInstagramLoginSuccessful(String instagramToken) {

        // The token is stored before the request so that a 404 below can lead to the
        // post-Instagram form, whose submit sends this token.
        instagramAuthToken = instagramToken;

        // Progress is hidden on completion or error; the success path then hands off to
        // handleSuccessfulAuthResponse, which navigates away.
        compositeSubscription.add(
                interactor.loginWithInstagramToken(instagramToken)
                        .doOnCompleted(() -> view.hideProgress())
                        .doOnError(error -> view.hideProgress())
                        .subscribe(authResponse -> {

                            Logger.d(TAG, "Logged in successfully with IG.");

                            // The email/password path sends a different af_login_type value, so
                            // these events tell the two sign-in methods apart.
                            EventManager.getInstance().trackEvent("af_login", "af_login_type", "instagram");

                            handleSuccessfulAuthResponse(authResponse, () -> {
                                Analytics.identityUser(view.getContext(), authResponse.getUser());

                                Account accountProperties = SocialAccountExtensions.getAccountProperties(authResponse.getUser(), true);
                                accountProperties.setProvided(true);

                                Profile attrs = SocialAccountExtensions.getProfileAttributes(authResponse.getUser());
                                attrs.setProvided(true);

                                am.planogr.planogram.stats.identity.Account accountAttrs = SocialAccountExtensions.getAccountAttributes(authResponse.getUser(), true);
                                // This matches the analytics in nextLoginStep, except that the
                                // account builders here get true where that path passes false or
                                // uses the one-argument overload.
                                StatTracker.track("Profile | Sign In",
                                        Arrays.<PropertyType>asList(accountProperties, App.INSTANCE, Device.INSTANCE),
                                        Arrays.<IdentityCategory>asList(accountAttrs, attrs, PlanExtensions.getPlanAttributes(authResponse.getUser()), SocialAccountExtensions.getInstagramIdentity(authResponse.getUser()), SocialAccountExtensions.getPinterestIdentity(authResponse.getUser())));
                            });
                        }, error -> {
                            // Only HTTP errors are inspected. A 404 switches to the post-Instagram
                            // registration form, with progress already hidden by doOnError, and a
                            // 412 shows the team-member message. Any other failure, including
                            // non-HTTP ones, shows the generic Instagram error.
                            if (error instanceof HttpException) {
                                HttpException httpError = ((HttpException) error);

                                if (httpError.code() == 404) {
                                    view.showPostInstagramView(true);
                                    view.showLoginView(false);
                                    view.showCreateAccountView(false);
                                    view.showForgotPasswordView(false);
                                    return;
                                } else if (httpError.code() == 412) {
                                    view.hideProgress();
                                    view.showError(ID_ERROR_NO_CARE, R.string.login_error_team_member_ig);
                                    return;
                                }
                            }
                            view.hideProgress();
                            view.showError(ID_ERROR_NO_CARE, R.string.login_error_login_instagram);
                        })

        );
    }

    @Override
    public void onInstagramLoginFailed() {
        // No request is involved; the view only clears progress and shows the same message as a
        // failed Instagram sign-in.
        view.hideProgress();
        view.showError(ID_ERROR_NO_CARE, R.string.login_error_login_instagram);
    }

    @Override
    public void onInstagramLoginCanceled() {
        // A cancel is silent apart from clearing the progress indicator.
        view.hideProgress();
    }

    @Override
    public void onLoginClicked() {

        view.hideKeyboard();

        String email = view.getLoginEmail();
        String password = view.getLoginPassword();

        // Both fields must be non-empty before a request is made; this path has no email format or
        // whitespace check, unlike registration.
        if (AppUtils.isEmpty(email) || AppUtils.isEmpty(password)) {
            view.hideProgress();
            view.showError(ID_ERROR_NO_CARE, R.string.login_error_login_missing_field);
            return;
        }

        // Progress appears on subscribe. On success there is no doOnCompleted, so progress stays
        // up until nextLoginStep hides it after the user reload returns.
        compositeSubscription.add(
                interactor.login(email, password)
                        .doOnSubscribe(() -> view.showProgress(R.string.loading))
                        .doOnError(error -> view.hideProgress())
                        .subscribe(authResponse -> {

                            Logger.d(TAG, "Logged in successfully.");

                            // The new token reaches RestManager before the user reload below is
                            // started.
                            RestManager.getInstance().refreshApi(authResponse.getToken());

                            // Success and failure both continue to nextLoginStep, so a failed user
                            // reload never stops the sign-in from finishing.
                            AccountManager.getInstance().reloadUserInfo(new AccountManager.PGUserReloadListener() {

                                @Override
                                public void onUserReload(SocialAccount accountSettings, boolean updated) {
                                    nextLoginStep(authResponse);
                                }

                                @Override
                                public void onFailure(Failure failure) {
                                    nextLoginStep(authResponse);
                                }
                            });
                        }, error -> {
                            String errorMessage = "Failed to login: " + error.getMessage();
                            Logger.d(TAG, errorMessage);
                            // The dialog shows text that Utils extracts from the throwable, with
                            // the login-error resource as its title.
                            String extraMessage = Utils.getLoginErrorFromThrowable(error);

                            view.hideProgress();
                            view.showError(ID_ERROR_NO_CARE, extraMessage, R.string.login_error_login);
                        }));
    }

    /**
     * Second half of email/password sign-in, reached from either reload callback. It hides
     * progress, tags the event with this path's login type, and runs the same navigation as the
     * other sign-in paths.
     */
    private void nextLoginStep(AuthResponse authResponse) {
        view.hideProgress();

        EventManager.getInstance().trackEvent("af_login", "af_login_type", "talsalio");

        handleSuccessfulAuthResponse(authResponse, () -> {
            Analytics.identityUser(view.getContext(), authResponse.getUser());

            Account accountProperties = SocialAccountExtensions.getAccountProperties(authResponse.getUser());
            accountProperties.setProvided(true);

            Profile attrs = SocialAccountExtensions.getProfileAttributes(authResponse.getUser());
            attrs.setProvided(true);

            am.planogr.planogram.stats.identity.Account accountAttrs = SocialAccountExtensions.getAccountAttributes(authResponse.getUser(), false);
            StatTracker.track("Profile | Sign In",
                    Arrays.<PropertyType>asList(accountProperties, App.INSTANCE, Device.INSTANCE),
                    Arrays.<IdentityCategory>asList(accountAttrs, attrs, PlanExtensions.getPlanAttributes(authResponse.getUser()), SocialAccountExtensions.getInstagramIdentity(authResponse.getUser()), SocialAccountExtensions.getPinterestIdentity(authResponse.getUser())));
        });
    }

    @Override
    public void onTroubleSigningInClicked() {
        view.hideKeyboard();

        view.showInstagramLoginSunsetDialog();
    }

    @Override
    public void onCreateAccountClicked() {
        view.hideKeyboard();

        String email = view.getCreateAccountEmail();
        String password = view.getCreateAccountPassword();

        // Only firstName is checked for emptiness below; lastName is passed on unchecked.
        Pair<String, String> firstAndLastName = AppUtils.splitName(view.getCreateAccountName());
        final String firstName = firstAndLastName.first;
        final String lastName = firstAndLastName.second;

        // The checks run in this order: whitespace in the email, then email format, then missing
        // fields. Each failure shows its own dialog id and returns before any request is made.
        if (StringExtensions.doesStringContainWhitespace(email) ){
            view.hideProgress();
            view.showError(ID_ERROR_EMAIL_CONTAINS_WHITESPACE, R.string.login_error_email_contains_space);
            return;
        }

        if (!StringExtensions.isEmailAddress(email)) {
            view.hideProgress();
            view.showError(ID_ERROR_INVALID_EMAIL, R.string.login_error_email_invalid);
            return;
        }

        if (AppUtils.isEmpty(email) || AppUtils.isEmpty(password) || AppUtils.isEmpty(firstName)) {
            view.hideProgress();
            view.showError(ID_ERROR_NO_CARE, R.string.login_error_create_missing_field);
            return;
        }

        // Progress appears on subscribe and is hidden on completion or error. A response that
        // fails isValid also hides it and shows the generic create error.
        compositeSubscription.add(
                interactor.register(email, password, firstName, lastName)
                        .doOnSubscribe(() -> view.showProgress(R.string.loading))
                        .doOnCompleted(() -> view.hideProgress())
                        .doOnError(error -> view.hideProgress())
                        .subscribe(authResponse -> {
                            // A response that arrives without error but fails isValid counts as a
                            // failed registration and never reaches AccountManager.
                            if (authResponse.isValid()) {
                                Logger.d(TAG, "Successfully created account");

                                // Registration is reported to the Facebook app-events SDK and to
                                // EventManager before handleSuccessfulAuthResponse runs.
                                AppEventsLogger logger = AppEventsLogger.newLogger(view.getContext());
                                logger.logEvent("fb_mobile_complete_registration");

                                // Track registration
                                EventManager.getInstance().trackEvent("af_complete_registration", "af_registration_method", "talsalio");

                                handleSuccessfulAuthResponse(authResponse, () -> {
                                    Account accountProperties = SocialAccountExtensions.getAccountProperties(authResponse.getUser());
                                    accountProperties.setProvided(true);

                                    // Registration analytics add the current device time as an ISO
                                    // 8601 string and the registration source. Unlike the sign-in
                                    // paths, Analytics.identityUser is not called here, and only
                                    // the profile category is sent.
                                    ProfileAttributes profileAttrs = new ProfileAttributes();
                                    profileAttrs.setCreatedAt(DateExtensions.toISO8601(new Date()));
                                    profileAttrs.setRegistrationSource("android");

                                    Profile attrs = SocialAccountExtensions.getProfileAttributes(authResponse.getUser(), profileAttrs);
                                    attrs.setProvided(true);

                                    StatTracker.track("Profile | Register",
                                            Arrays.<PropertyType>asList(Ads.INSTANCE, Device.INSTANCE, App.INSTANCE, accountProperties),
                                            Collections.singletonList(attrs));
                                });
                            } else {
                                view.hideProgress();
                                view.showError(ID_ERROR_NO_CARE, R.string.login_error_create);
                            }
                        }, error -> {
                            String errorMessage = "Failed to register account: " + error.getMessage();
                            Logger.e(TAG, errorMessage);
                            GoogleAnalyticsManager.sendNonFatalException("Failed to register account with Backend", new NonFatalThrowable());
                            // Shared with the post-Instagram path; it tries to turn the server's
                            // error body into a message specific to this email.
                            handleRegistrationFailure(error, email);
                        })
        );
    }

    @Override
    public void onCreateAccountPostInstagramClicked() {
        view.hideKeyboard();

        // The validation order is the same as in onCreateAccountClicked, but the fields come from
        // the post-Instagram form.
        String email = view.getPostInstagramEmail();
        String password = view.getPostInstagramPassword();

        Pair<String, String> firstAndLastName = AppUtils.splitName(view.getPostInstagramName());
        final String firstName = firstAndLastName.first;
        final String lastName = firstAndLastName.second;

        if (StringExtensions.doesStringContainWhitespace(email)) {
            view.showError(ID_ERROR_EMAIL_CONTAINS_WHITESPACE, R.string.login_error_email_contains_space);
            return;
        }

        if (!StringExtensions.isEmailAddress(email)) {
            view.showError(ID_ERROR_INVALID_EMAIL, R.string.login_error_email_invalid);
            return;
        }

        if (AppUtils.isEmpty(email) || AppUtils.isEmpty(password) || AppUtils.isEmpty(firstName)) {
            view.showError(ID_ERROR_NO_CARE, R.string.login_error_create_missing_field);
            return;
        }

        // The token comes from the last onInstagramLoginSuccessful call, whose 404 branch is what
        // shows this form.
        compositeSubscription.add(
                interactor.registerWithInstagramToken(instagramAuthToken, email, password, firstName, lastName)
                        .doOnSubscribe(() -> view.showProgress(R.string.loading))
                        .doOnCompleted(() -> view.hideProgress())
                        .doOnError(error -> view.hideProgress())
                        .subscribe(authResponse -> {
                            if (authResponse.isValid()) {
                                Logger.d(TAG, "Successfully created account");

                                AppEventsLogger logger = AppEventsLogger.newLogger(view.getContext());
                                logger.logEvent("fb_mobile_complete_registration");

                                // Track registration
                                EventManager.getInstance().trackEvent("af_complete_registration", "af_registration_method", "instagram");

                                handleSuccessfulAuthResponse(authResponse, () -> {
                                    // The true flag and the instagram registration method in
                                    // EventManager are what set this path's analytics apart from
                                    // onCreateAccountClicked.
                                    Account accountProperties = SocialAccountExtensions.getAccountProperties(authResponse.getUser(), true);
                                    accountProperties.setProvided(true);

                                    ProfileAttributes profileAttrs = new ProfileAttributes();
                                    profileAttrs.setCreatedAt(DateExtensions.toISO8601(new Date()));
                                    profileAttrs.setRegistrationSource("android");

                                    Profile attrs = SocialAccountExtensions.getProfileAttributes(authResponse.getUser(), profileAttrs);
                                    attrs.setProvided(true);

                                    StatTracker.track("Profile | Register",
                                            Arrays.<PropertyType>asList(Ads.INSTANCE, Device.INSTANCE, App.INSTANCE, accountProperties),
                                            Collections.singletonList(attrs));
                                });
                            } else {
                                view.showError(ID_ERROR_NO_CARE, R.string.login_error_create);
                            }
                        }, error -> {

                            String errorMessage = "Failed to register account after IG: " + error.getMessage();
                            Logger.e(TAG, errorMessage);
                            GoogleAnalyticsManager.sendNonFatalException("Failed to register account with Backend", new NonFatalThrowable());
                            handleRegistrationFailure(error, email);
                        })
        );
    }

    @Override
    public void onForgotPasswordClicked() {
        view.hideKeyboard();

        String email = view.getForgotPasswordEmail();

        // Only emptiness is checked; this path makes no format or whitespace check.
        if (AppUtils.isEmpty(email)) {
            view.showError(ID_ERROR_NO_CARE, R.string.login_error_forgot_password_missing_field);
            return;
        }

        compositeSubscription.add(
                interactor.sendResetPasswordEmail(email)
                        .doOnSubscribe(() -> view.showProgress(R.string.loading))
                        .doOnCompleted(() -> view.hideProgress())
                        .doOnError(error -> view.hideProgress())
                        .subscribe(resp -> {
                            // ID_SUCCESS_RESET_PASSWORD is the only id onErrorOkSelected acts on,
                            // and it switches back to the login form.
                            view.showPasswordResetMessage(ID_SUCCESS_RESET_PASSWORD, email,
                                    R.string.success, R.string.login_message_email_reset_success
                            );
                        }, error -> {
                            Logger.e(TAG, "Failed to send password reset: " + error.getMessage());
                            if (error instanceof HttpException) {
                                HttpException httpError = ((HttpException) error);

                                // A 404 gets its own message for the entered email and is not
                                // reported as a non-fatal exception. Every other failure shows the
                                // generic failure text and is reported.
                                if (httpError.code() == 404) {
                                    view.showPasswordResetMessage(ID_ERROR_NO_CARE, email,
                                            R.string.error, R.string.login_message_email_reset_dne);
                                    return;
                                }
                            }
                            view.showPasswordResetMessage(ID_ERROR_NO_CARE, email, R.string.error, R.string.login_message_email_reset_failure);
                            GoogleAnalyticsManager.sendNonFatalException("Failed to reset password with Backend", new NonFatalThrowable());
                        })
        );
    }

    /**
     * Each of the three switch methods makes exactly one form visible and hides the other three.
     */
    @Override
    public void onSwitchToCreateAccountClicked() {
        view.showLoginView(false);
        view.showCreateAccountView(true);
        view.showForgotPasswordView(false);
        view.showPostInstagramView(false);
    }

    @Override
    public void onSwitchToLoginClicked() {
        view.showLoginView(true);
        view.showCreateAccountView(false);
        view.showForgotPasswordView(false);
        view.showPostInstagramView(false);
    }

    @Override
    public void onSwitchToForgotPasswordClicked() {
        view.showLoginView(false);
        view.showCreateAccountView(false);
        view.showForgotPasswordView(true);
        view.showPostInstagramView(false);
    }

    @Override
    public void onInstagramSunsetContactSupport() {
        view.contactSupportAboutInstagramLoginSunset();
    }

    /**
     * Onboarding is chosen only when all four conditions hold: the server settings enable the
     * activation flow, the user is not a team member, the user has no profile, and there are no
     * accounts and no active workspace. For example, a user with no profile but one account goes
     * to the home screen.
     */
    private boolean shouldUserOnboard(User user) {
        boolean isActivationFlowDisabled = !SharedPreferencesManager.getInstance().getServerSettings().isUserActivationFlowEnabled();

        boolean hasProfile = user.hasProfile();
        // This reads AccountManager's current user and workspace, not the user passed in, so the
        // result depends on what AccountManager holds when handleSuccessfulAuthResponse calls it.
        boolean hasAccountsOrWorkspace = !AccountManager.getInstance().getPlanogramUser().getAccounts().isEmpty() ||
                AccountManager.getInstance().getActiveWorkspace() != null;

        boolean isMember = AccountManager.getInstance().getPlanogramUser().belongsToTeam();

        return !isActivationFlowDisabled && !isMember && !hasProfile && !hasAccountsOrWorkspace;
    }

    /**
     * Every successful sign-in and registration ends here. AccountManager first receives the
     * response together with the listener carrying that path's analytics; the onboarding decision
     * is then made at once, outside the listener, and the view navigates away.
     */
    private void handleSuccessfulAuthResponse(AuthResponse authResponse, AccountManager.PGAccountManagerListener managerListener) {
        AccountManager.getInstance().refreshFromAuthResponse(authResponse, managerListener);

        if (shouldUserOnboard(authResponse.getUser())) {
            view.onboardUser();
        } else {
            view.goToHomeScreen();
        }
    }

    @Override
    public void onErrorOkSelected(int id) {
        // Only the password-reset success dialog leads anywhere: it returns the user to the login
        // form.
        if (id == ID_SUCCESS_RESET_PASSWORD) {
            onSwitchToLoginClicked();
        }
    }

    @Override
    public void onMessagePositiveSelected(int id) {
        // Unused
    }

    @Override
    public void onMessageNegativeSelected(int id) {
        // Unused
    }

    /**
     * Tries to build a specific message from the HTTP error body; when none can be built, it falls
     * back to the generic create-account error.
     */
    private void handleRegistrationFailure(Throwable t, String email) {
        t.printStackTrace();

        String errorStr = null;

        if (t instanceof HttpException) {

            // Read a more specific message from the error body, if there is one
            final Response badResponse = ((HttpException) t).response();
            if (badResponse != null) {
                try {
                    final ResponseBody responseBody = badResponse.errorBody();
                    if (responseBody != null) {
                        // OkHttp's ResponseBody can be read only once, so its text is kept in
                        // bodyStr and parsed from there.
                        String bodyStr = responseBody.string();

                        JsonParser parser = new JsonParser();
                        JsonObject jObject = parser.parse(bodyStr).getAsJsonObject();

                        // Two body shapes are handled. An "errors" object is mapped to ErrorModel,
                        // where an email error takes precedence over a password error. Anything
                        // else is read as a plain string, so {"errors":"Bad input"} yields "Bad
                        // input".
                        if (jObject.get("errors").isJsonObject()) {
                            Gson gson = new Gson();
                            ErrorModel errorModel = gson.fromJson(jObject, ErrorModel.class);

                            if (errorModel.getErrors() != null) {
                                if (!TextUtils.isEmpty(errorModel.getErrors().getEmail())) {
                                    errorStr = String.format(view.getContext().getString(R.string.error_str_email_exists), email);
                                } else if (!TextUtils.isEmpty(errorModel.getErrors().getPlainPassword())) {
                                    errorStr = String.format(view.getContext().getString(R.string.error_str_password_too_short), email);
                                }
                            }
                        } else {
                            errorStr = jObject.get("errors").getAsString();
                        }
                    }
                } catch (IOException | IllegalStateException | ClassCastException | NullPointerException | JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }

        view.hideProgress();

        // A null or empty errorStr, for example from an "errors" object with neither field set,
        // shows the generic create error; otherwise the registration-error title is shown with the
        // specific text.
        if (TextUtils.isEmpty(errorStr)) {
            view.showError(ID_ERROR_NO_CARE, R.string.login_error_create);
        } else {
            view.showError(ID_ERROR_NO_CARE, view.getContext().getString(R.string.error_str_title_registration), errorStr);
        }
    }
}
