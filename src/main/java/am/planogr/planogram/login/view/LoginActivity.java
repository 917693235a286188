/*
 * Hosts a sign-in screen whose four panels (log in, create account, post-Instagram account
 * creation, forgot password) live in one activity, while a presenter decides which panel shows.
 * onCreate finds the views, starts the injected app update manager, and builds the presenter with
 * a starting state read from the launch intent. It then wires each button to a presenter callback
 * and builds the shared terms text before calling presenter.onViewAdded. The presenter drives the
 * screen back through the LoginMvp.View methods: it toggles panels, reads trimmed field values and
 * opens dialogs whose button presses report back to it by id. Update results in onActivityResult
 * can close the screen, and onDestroy releases the update manager.
 */
package am.planogr.planogram.login.view;

import am.planogr.corelib.extensions.ViewExtensions;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Settings;
import am.planogr.corelib.model.SocialAccount;
import am.planogr.planogram.BaseViewBindingActivity;
import am.planogr.planogram.HomeActivity;
import am.planogr.planogram.R;
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher;
import am.planogr.planogram.activityresult.onboarding.NewUserActivationFlow;
import am.planogr.planogram.activityresult.onboarding.NoOpUserActivationDispatcher;
import am.planogr.planogram.databinding.ActivityLoginBinding;
import am.planogr.planogram.login.LoginMvp;
import am.planogr.planogram.login.interactor.LoginInteractor;
import am.planogr.planogram.login.presenter.LoginPresenter;
import am.planogr.planogram.manager.CrashlyticsManager;
import am.planogr.planogram.manager.SocialAccountManager;
import am.planogr.planogram.milestone.TalsalioAppUpdateManager;
import am.planogr.planogram.milestone.TalsalioAppUpdateManagerKt;
import am.planogr.planogram.utils.UrlUtils;
import am.planogr.planogram.utils.ViewUtils;
import am.planogr.planogram.utils.extensions.VersionKt;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.install.model.ActivityResult;
import com.talsalio.shared.data.AccountType;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;

@AndroidEntryPoint(BaseViewBindingActivity.class)
public class LoginActivity extends Hilt_LoginActivity<ActivityLoginBinding> implements LoginMvp.View {

    /**
     * Intent extra key that carries the starting state; newIntent writes it and onCreate reads it.
     */
    private static final String KEY_STATE = "state";
    public static final int STATE_LOGIN = 0;
    public static final int STATE_CREATE_ACCOUNT = 1;

    /**
     * Assigned through field injection during super.onCreate, so it is usable only after that
     * call, as in initializeAppUpdate.
     */
    @Inject
    TalsalioAppUpdateManager appUpdateManager;

    /**
     * Source retention means only lint checks callers; at runtime any int reaches the presenter
     * unchanged.
     */
    @IntDef({STATE_LOGIN, STATE_CREATE_ACCOUNT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    @NonNull
    @Override
    public Function1<LayoutInflater, ActivityLoginBinding> getBindingInflater() {
        // The base activity calls this to inflate the binding; the views below are still looked up
        // by id in initViews.
        return ActivityLoginBinding::inflate;
    }

    /**
     * Created in onCreate; every click listener and dialog callback forwards to it, so none of
     * them may run before onCreate.
     */
    private LoginMvp.Presenter presenter;

    // Log in
    View loginView;
    Button loginButton;
    Button switchCreateAccountButton;
    Button switchResetPasswordButton;
    EditText loginEmailInput;
    EditText loginPasswordInput;

    // Forgot Password
    View forgotPasswordView;
    Button resetPasswordButton;
    Button switchSignInButton;
    EditText forgotPasswordEmailInput;

    // Create Account
    View createAccountView;
    Button createAccountButton;
    Button createAccountPostInstagramButton;
    Button switchSignInBackButton;
    EditText createAccountNameInput;
    EditText createAccountEmailInput;
    EditText createAccountPasswordInput;

    // Post Instagram
    View postInstagramView;
    EditText postInstagramEmailInput;
    EditText postInstagramPasswordInput;
    EditText postInstagramNameInput;

    // Terms + conditions
    TextView termsAndConditionsText;
    TextView termsAndConditionsTextPostIg;

    /**
     * Builds the launch intent; the state becomes the presenter's initial panel. A caller that
     * omits the extra gets STATE_LOGIN.
     */
    public static Intent newIntent(Context context, @State int state) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_STATE, state);
        return intent;
    }

    /**
     * Must run before any listener or text setup in onCreate, because those steps dereference
     * these fields.
     */
    private void initViews() {
        loginView = findViewById(R.id.layout_login);
        createAccountView = findViewById(R.id.layout_create_account);
        postInstagramView = findViewById(R.id.layout_post_ig);
        forgotPasswordView = findViewById(R.id.layout_forgot_password);

        loginButton = findViewById(R.id.button_login_submit);
        createAccountButton = findViewById(R.id.button_create_account_submit);
        createAccountPostInstagramButton = findViewById(R.id.button_post_ig_submit);
        resetPasswordButton = findViewById(R.id.button_forgot_password_submit);
        switchCreateAccountButton = findViewById(R.id.button_create_account);
        switchSignInButton = findViewById(R.id.button_back_to_login);
        switchResetPasswordButton = findViewById(R.id.button_forgot_password);
        switchSignInBackButton = findViewById(R.id.button_back_to_login_post_ig);

        loginEmailInput = findViewById(R.id.input_login_email);
        loginPasswordInput = findViewById(R.id.input_login_password);

        createAccountEmailInput = findViewById(R.id.input_create_account_email);
        createAccountPasswordInput = findViewById(R.id.input_create_account_password);
        createAccountNameInput = findViewById(R.id.input_create_account_name);

        postInstagramEmailInput = findViewById(R.id.input_post_ig_email);
        postInstagramPasswordInput = findViewById(R.id.input_post_ig_password);
        postInstagramNameInput = findViewById(R.id.input_post_ig_name);

        forgotPasswordEmailInput = findViewById(R.id.input_forgot_email);

        termsAndConditionsText = findViewById(R.id.text_terms_create_account);
        termsAndConditionsTextPostIg = findViewById(R.id.text_terms_post_ig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Settings are reloaded before the presenter exists; handleUpgradeCheck later reacts to
        // them.
        reloadSettings();

        GoogleAnalyticsManager.sendScreenName("SignIn");

        CrashlyticsManager.getInstance().setLastAction("Login:Launched");

        initializeAppUpdate();

        // getIntExtra falls back to STATE_LOGIN when the extra is missing, so a bare intent opens
        // the log-in panel.
        presenter = new LoginPresenter(this, new LoginInteractor(), getIntent().getIntExtra(KEY_STATE, STATE_LOGIN));

        // The four submit buttons also log an analytics click; the three panel-switch buttons only
        // notify the presenter.
        loginButton.setOnClickListener(view -> {
            presenter.onLoginClicked();
            GoogleAnalyticsManager.sendButtonClick("SignIn:LogIn");
        });
        createAccountButton.setOnClickListener(view -> {
            presenter.onCreateAccountClicked();
            GoogleAnalyticsManager.sendButtonClick("SignIn:CreateAccount");
        });
        createAccountPostInstagramButton.setOnClickListener(view -> {
            presenter.onCreateAccountPostInstagramClicked();
            GoogleAnalyticsManager.sendButtonClick("SignIn:CreateAccountPostIg");
        });
        resetPasswordButton.setOnClickListener(view -> {
            presenter.onForgotPasswordClicked();
            GoogleAnalyticsManager.sendButtonClick("SignIn:ForgotPassword");
        });
        switchCreateAccountButton.setOnClickListener(view -> presenter.onSwitchToCreateAccountClicked());
        switchSignInButton.setOnClickListener(view -> presenter.onSwitchToLoginClicked());
        switchResetPasswordButton.setOnClickListener(view -> presenter.onSwitchToForgotPasswordClicked());
        // Both back buttons lead to the same presenter call, so the login panel is reached from
        // the create-account and post-Instagram panels alike.
        switchSignInBackButton.setOnClickListener(view -> presenter.onSwitchToLoginClicked());

        // Setup terms and conditions text links
        String byTapping = getString(R.string.by_tapping);
        String createAccount = getString(R.string.login_create_account);
        String termsConditions = getString(R.string.login_terms_conditions);
        String termsOfService = getString(R.string.login_terms_of_service);
        String privacyPolicy = getString(R.string.login_privacy_policy);
        // The terms sentence is byTapping, a space, createAccount, termsConditions and
        // termsOfService run together, then " & " and privacyPolicy; the span offsets below depend
        // on this exact layout.
        String termsAndConditions = String.format("%s %s%s%s & %s",
                byTapping, createAccount, termsConditions, termsOfService, privacyPolicy);
        // One span object is built here and later set on both terms TextViews.
        SpannableString termsAndConditionsSpan = new SpannableString(termsAndConditions);
        ClickableSpan termsOfServiceLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GoogleAnalyticsManager.sendButtonClick("SignIn:Terms");
                LoginActivity.this.startActivity(UrlUtils.getUrlLaunchIntent(LoginActivity.this,
                        "https://pages.talsalio.com/terms-of-service?chromeless&lang=|LANGUAGE|&mobile=true",
                        "Terms of Use", true));
            }
        };
        ClickableSpan privacyPolicyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                GoogleAnalyticsManager.sendButtonClick("SignIn:PrivacyPolicy");
                LoginActivity.this.startActivity(UrlUtils.getUrlLaunchIntent(LoginActivity.this,
                        "https://pages.talsalio.com/privacy-policy?chromeless&lang=|LANGUAGE|&mobile=true",
                        "Privacy Policy", true));
            }
        };
        // Bolds the separating space plus createAccount. With a 10-character byTapping and a
        // 14-character createAccount, the range is [10, 25): index 10 is the space and 11 to 24
        // are the label.
        termsAndConditionsSpan.setSpan(new StyleSpan(Typeface.BOLD), byTapping.length(),
                byTapping.length() + createAccount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf returns the first match, so if the terms-of-service text also occurs earlier in
        // the sentence, the link lands on that earlier occurrence.
        termsAndConditionsSpan.setSpan(termsOfServiceLink,
                termsAndConditions.indexOf(termsOfService), termsAndConditions.indexOf(termsOfService)
                        + termsOfService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndConditionsSpan.setSpan(privacyPolicyLink,
                termsAndConditions.indexOf(privacyPolicy), termsAndConditions.indexOf(privacyPolicy)
                        + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsAndConditionsText.setText(termsAndConditionsSpan, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets taps reach the ClickableSpans; without it the links
        // render but do nothing.
        termsAndConditionsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsAndConditionsTextPostIg.setText(termsAndConditionsSpan, TextView.BufferType.SPANNABLE);
        termsAndConditionsTextPostIg.setMovementMethod(LinkMovementMethod.getInstance());

        // Called last so the presenter can show its first panel once every view and listener is
        // ready.
        presenter.onViewAdded();
    }

    @Override
    protected void handleUpgradeCheck(@Nullable Settings settings) {
        super.handleUpgradeCheck(settings);
        // After the base upgrade handling, hands a callback to the layout helper that redraws the
        // login panel.
        ViewExtensions.handleViewLayout(loginView, () -> loginView.invalidate());
    }

    @Override
    public void goToHomeScreen() {
        startActivity(HomeActivity.newIntent(LoginActivity.this));
        // finish removes this screen from the back stack, so Back from home does not return to
        // sign-in.
        finish();
    }

    @Override
    public void onboardUser() {
        // Used for new accounts: only a successful activation proceeds, while other outcomes keep
        // the no-op behaviour of the base dispatcher.
        new NewUserActivationFlow(LoginActivity.this)
                .start(new NoOpUserActivationDispatcher() {
                    @Override
                    public void onSuccess(@NonNull SocialAccount socialAccount) {
                        // A blocking progress dialog covers the half-second wait before home
                        // opens; no-argument Handler posts to the current thread's looper.
                        showProgress(R.string.loading);
                        new Handler().postDelayed(() -> {
                            goToHomeScreen();
                        }, 500);
                    }
                });
    }

    @Override
    public void showInstagramLoginDialog() {
        // Each sign-in outcome (success with a domain, failure, cancel) maps to its own presenter
        // callback, which picks the next panel or error.
        SocialAccountManager.signIn(LoginActivity.this, AccountType.instagram, new SignInWithSocialAccountDispatcher() {
            @Override
            public void onSuccess(String domain) {
                presenter.onInstagramLoginSuccessful(domain);
            }

            @Override
            public void onFailure(Throwable error) {
                presenter.onInstagramLoginFailed();
            }

            @Override
            public void onCancel() {
                presenter.onInstagramLoginCanceled();
            }
        });
    }

    @Override
    public void showInstagramLoginSunsetDialog() {
        // Two buttons: OK just dismisses, and the lookup-email button lets the presenter decide
        // the follow-up.
        showMessageDialog(
                R.string.ig_sign_in_sunset_deprecated_title,
                R.string.ig_sign_in_sunset_deprecated_message,
                R.string.okay, (dialog, which) -> dialog.dismiss(),
                R.string.lookup_email, (dialog, which) -> presenter.onInstagramSunsetContactSupport()
        );
    }

    @Override
    public void contactSupportAboutInstagramLoginSunset() {
        startActivity(UrlUtils.getUrlLaunchIntent(
                this,
                "https://pages.talsalio.com/support/ig-email-address-reset",
                "Instagram Sign In Issues",
                true
        ));
    }

    @Override
    public void showPasswordResetMessage(int errorId, String email, int title, int message) {
        // The email is passed as the format argument of the message resource; dismissing reports
        // errorId back to the presenter.
        showErrorDialog(getString(title), getString(message, email), (dialog, which) -> presenter.onErrorOkSelected(errorId));
    }

    @Override
    public void showLoginView(boolean visibility) {
        // Each show*View call changes one panel only; the presenter must hide the others itself.
        // Only the shown case logs a screen name.
        ViewUtils.setVisible(visibility, loginView);
        if (visibility) {
            GoogleAnalyticsManager.sendScreenName("SignIn:LogIn");
        }
    }

    @Override
    public void showCreateAccountView(boolean visibility) {
        ViewUtils.setVisible(visibility, createAccountView);
        if (visibility) {
            GoogleAnalyticsManager.sendScreenName("SignIn:CreateAccount");
        }
    }

    @Override
    public void showPostInstagramView(boolean visibility) {
        ViewUtils.setVisible(visibility, postInstagramView);
        if (visibility) {
            GoogleAnalyticsManager.sendScreenName("SignIn:CreateAccountPostIg");
        }
    }

    @Override
    public void showForgotPasswordView(boolean visibility) {
        ViewUtils.setVisible(visibility, forgotPasswordView);
        if (visibility) {
            GoogleAnalyticsManager.sendScreenName("ChangePassword");
        }
    }

    @Override
    public String getLoginEmail() {
        // Surrounding whitespace is stripped, so an input of only spaces reaches the presenter as
        // an empty string.
        return loginEmailInput.getText().toString().trim();
    }

    @Override
    public String getLoginPassword() {
        // Passwords are trimmed too, so leading or trailing spaces typed in a password are
        // dropped.
        return loginPasswordInput.getText().toString().trim();
    }

    @Override
    public String getCreateAccountEmail() {
        // Like the other getters, this trims surrounding whitespace.
        return createAccountEmailInput.getText().toString().trim();
    }

    @Override
    public String getCreateAccountPassword() {
        return createAccountPasswordInput.getText().toString().trim();
    }

    @Override
    public String getCreateAccountName() {
        return createAccountNameInput.getText().toString().trim();
    }

    @Override
    public String getPostInstagramEmail() {
        return postInstagramEmailInput.getText().toString().trim();
    }

    @Override
    public String getPostInstagramPassword() {
        return postInstagramPasswordInput.getText().toString().trim();
    }

    @Override
    public String getPostInstagramName() {
        return postInstagramNameInput.getText().toString().trim();
    }

    @Override
    public String getForgotPasswordEmail() {
        return forgotPasswordEmailInput.getText().toString().trim();
    }

    @Override
    public void hideKeyboard() {
        // Panels are checked in a fixed order and only the first visible one is used; if none is
        // visible, nothing happens.
        if (loginView.getVisibility() == View.VISIBLE) {
            hideKeyboard(loginEmailInput);
        } else if (createAccountView.getVisibility() == View.VISIBLE) {
            hideKeyboard(createAccountEmailInput);
        } else if (postInstagramView.getVisibility() == View.VISIBLE) {
            hideKeyboard(postInstagramEmailInput);
        } else if (forgotPasswordView.getVisibility() == View.VISIBLE) {
            hideKeyboard(forgotPasswordEmailInput);
        }
    }

    @Override
    public void showProgress(int messageResId) {
        // Progress is blocking, so the user cannot interact until the presenter dismisses it.
        showBlockingProgressDialog(messageResId);
    }

    @Override
    public void showError(int errorId, int messageResId) {
        // Every showError overload routes its button to onErrorOkSelected with the same errorId,
        // so the presenter knows which error was acknowledged.
        showErrorDialog(messageResId, (dialog, which) -> presenter.onErrorOkSelected(errorId));
    }

    @Override
    public void showError(int errorId, String message) {
        showErrorDialog(message, (dialog, which) -> presenter.onErrorOkSelected(errorId));
    }

    @Override
    public void showError(int errorId, String message, int positiveButtonResId) {
        showErrorDialog(message, getString(positiveButtonResId), (dialog, which) -> presenter.onErrorOkSelected(errorId));
    }

    @Override
    public void showError(int errorId, String message, String positiveButtonText) {
        showErrorDialog(message, positiveButtonText, (dialog, which) -> presenter.onErrorOkSelected(errorId));
    }

    @Override
    public void showMessage(int messageId, int messageResId, int positiveButtonResId, int negativeButtonResId) {
        // Positive and negative presses both report messageId, letting the presenter tell apart
        // dialogs that share buttons.
        showMessageDialog(messageResId, positiveButtonResId, (dialog, which) -> presenter.onMessagePositiveSelected(messageId),
                negativeButtonResId, (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    public void showMessage(int messageId, int titleResId, int messageResId, int positiveButtonResId, int negativeButtonResId) {
        showMessageDialog(titleResId, messageResId, positiveButtonResId, (dialog, which) -> presenter.onMessagePositiveSelected(messageId),
                negativeButtonResId, (dialog, which) -> presenter.onMessageNegativeSelected(messageId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only after the base teardown; initialization happens once in onCreate.
        deInitializeAppUpdate();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 1007: in-app update request; result 1: in-app update failed
        switch (requestCode) {
            // Only the update request code is handled here; every other request passes straight to
            // super.
            case TalsalioAppUpdateManagerKt.REQUEST_APP_UPDATE: {
                switch (resultCode) {
                    case RESULT_OK:
                        // A successful update only shows a toast, and the screen stays open.
                        Toast.makeText(this, R.string.toast_app_update_updated, Toast.LENGTH_SHORT).show();
                        break;
                    // A cancelled update closes the screen, the same as a failed one below; any
                    // other result code is ignored.
                    case RESULT_CANCELED:
                        Toast.makeText(this, R.string.toast_app_update_cancelled, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case ActivityResult.RESULT_IN_APP_UPDATE_FAILED:
                        Toast.makeText(this, R.string.toast_app_update_failed, Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }
        }
        // Runs for every request code, after the update branch has finished.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initializeAppUpdate() {
        // The force flag comes from the version helper and is passed through unchanged.
        appUpdateManager.init(this, VersionKt.isForceUpdate());
    }

    private void deInitializeAppUpdate() {
        appUpdateManager.deInitialize();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean handleSettingsLoad() {
        // Always reports true to the base class, with no condition checked.
        return true;
    }
}
