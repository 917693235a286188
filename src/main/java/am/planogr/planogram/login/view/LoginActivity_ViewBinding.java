/*
 * Binds LoginActivity's views: four panels (login, create account, post-Instagram sign-up, forgot
 * password), plus their submit buttons, switch buttons, text inputs and two terms texts. It
 * implements Unbinder directly and has no base binding, so only the views listed here are bound
 * and released. Building it from the activity searches the window's decor view. unbind sets every
 * field to null and can run once per binding.
 */
package am.planogr.planogram.login.view;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound. It is set to null by unbind, which lets a second unbind be detected.
     */
    private LoginActivity target;

    /**
     * Uses the decor view as the root, so every id below must be in the activity's current content
     * view.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // The four panels are bound as plain View, so only View methods are available on them
        // without a cast. Every lookup here is required and throws IllegalStateException naming
        // the field if its id is missing, or if a typed view is of another class.
        target.loginView = Utils.findRequiredView(source, R.id.layout_login, "field 'loginView'");
        target.createAccountView = Utils.findRequiredView(source, R.id.layout_create_account, "field 'createAccountView'");
        target.postInstagramView = Utils.findRequiredView(source, R.id.layout_post_ig, "field 'postInstagramView'");
        target.forgotPasswordView = Utils.findRequiredView(source, R.id.layout_forgot_password, "field 'forgotPasswordView'");
        // One submit button per panel: login, create account, post-Instagram sign-up and password
        // reset.
        target.loginButton = Utils.findRequiredViewAsType(source, R.id.button_login_submit, "field 'loginButton'", Button.class);
        target.createAccountButton = Utils.findRequiredViewAsType(source, R.id.button_create_account_submit, "field 'createAccountButton'", Button.class);
        target.createAccountPostInstagramButton = Utils.findRequiredViewAsType(source, R.id.button_post_ig_submit, "field 'createAccountPostInstagramButton'", Button.class);
        target.resetPasswordButton = Utils.findRequiredViewAsType(source, R.id.button_forgot_password_submit, "field 'resetPasswordButton'", Button.class);
        // Buttons that move between panels. They are bound separately from the submit buttons
        // above.
        target.switchCreateAccountButton = Utils.findRequiredViewAsType(source, R.id.button_create_account, "field 'switchCreateAccountButton'", Button.class);
        target.switchSignInButton = Utils.findRequiredViewAsType(source, R.id.button_back_to_login, "field 'switchSignInButton'", Button.class);
        target.switchResetPasswordButton = Utils.findRequiredViewAsType(source, R.id.button_forgot_password, "field 'switchResetPasswordButton'", Button.class);
        // The post-Instagram panel has its own back-to-login button id, separate from
        // switchSignInButton's id.
        target.switchSignInBackButton = Utils.findRequiredViewAsType(source, R.id.button_back_to_login_post_ig, "field 'switchSignInBackButton'", Button.class);
        // Inputs are grouped by panel. Login takes email and password. Create account and
        // post-Instagram each take email, password and name. Forgot password takes only email.
        target.loginEmailInput = Utils.findRequiredViewAsType(source, R.id.input_login_email, "field 'loginEmailInput'", EditText.class);
        target.loginPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_login_password, "field 'loginPasswordInput'", EditText.class);
        target.createAccountEmailInput = Utils.findRequiredViewAsType(source, R.id.input_create_account_email, "field 'createAccountEmailInput'", EditText.class);
        target.createAccountPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_create_account_password, "field 'createAccountPasswordInput'", EditText.class);
        target.createAccountNameInput = Utils.findRequiredViewAsType(source, R.id.input_create_account_name, "field 'createAccountNameInput'", EditText.class);
        target.postInstagramEmailInput = Utils.findRequiredViewAsType(source, R.id.input_post_ig_email, "field 'postInstagramEmailInput'", EditText.class);
        target.postInstagramPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_post_ig_password, "field 'postInstagramPasswordInput'", EditText.class);
        target.postInstagramNameInput = Utils.findRequiredViewAsType(source, R.id.input_post_ig_name, "field 'postInstagramNameInput'", EditText.class);
        target.forgotPasswordEmailInput = Utils.findRequiredViewAsType(source, R.id.input_forgot_email, "field 'forgotPasswordEmailInput'", EditText.class);
        // Each of the two sign-up panels has its own terms text, so both must exist in the layout.
        target.termsAndConditionsText = Utils.findRequiredViewAsType(source, R.id.text_terms_create_account, "field 'termsAndConditionsText'", TextView.class);
        target.termsAndConditionsTextPostIg = Utils.findRequiredViewAsType(source, R.id.text_terms_post_ig, "field 'termsAndConditionsTextPostIg'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of an activity
        // that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With no base binding there is no super.unbind call. Clearing these fields is all unbind
        // does.
        target.loginView = null;
        target.createAccountView = null;
        target.postInstagramView = null;
        target.forgotPasswordView = null;
        target.loginButton = null;
        target.createAccountButton = null;
        target.createAccountPostInstagramButton = null;
        target.resetPasswordButton = null;
        target.switchCreateAccountButton = null;
        target.switchSignInButton = null;
        target.switchResetPasswordButton = null;
        target.switchSignInBackButton = null;
        target.loginEmailInput = null;
        target.loginPasswordInput = null;
        target.createAccountEmailInput = null;
        target.createAccountPasswordInput = null;
        target.createAccountNameInput = null;
        target.postInstagramEmailInput = null;
        target.postInstagramPasswordInput = null;
        target.postInstagramNameInput = null;
        target.forgotPasswordEmailInput = null;
        target.termsAndConditionsText = null;
        target.termsAndConditionsTextPostIg = null;
    }
}
