/*
 * Gives typed access to the views of the activity_login layout. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind looks up each required child by resource
 * id and hands all of them to the private constructor. Every public field is final and set once
 * there, so a binding either holds the full set of views or is never created. getRoot returns the
 * RelativeLayout at the top of the tree, which is also stored as loginRootLayout. A missing child
 * makes bind throw instead of returning a partial binding.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances come only from bind, because the constructor is private. After construction the object
 * only holds references and does no further work.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. It is typed RelativeLayout because bind casts
   * the view it is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonBackToLogin;

  @NonNull
  public final MaterialButton buttonBackToLoginPostIg;

  @NonNull
  public final MaterialButton buttonCreateAccount;

  @NonNull
  public final MaterialButton buttonCreateAccountSubmit;

  @NonNull
  public final MaterialButton buttonForgotPassword;

  @NonNull
  public final MaterialButton buttonForgotPasswordSubmit;

  @NonNull
  public final MaterialButton buttonLoginSubmit;

  /**
   * Typed as a plain Button, unlike the other buttons. findChildViewById returns the declared type
   * unchecked, so a view under this id that is not a Button fails with ClassCastException inside
   * bind.
   */
  @NonNull
  public final Button buttonPostIgSubmit;

  /**
   * A ConstraintLayout Barrier is a helper view, but it is looked up like any other child. The
   * layout must therefore contain it for bind to succeed.
   */
  @NonNull
  public final Barrier igButtons;

  @NonNull
  public final TextInputEditText inputCreateAccountEmail;

  @NonNull
  public final TextInputEditText inputCreateAccountName;

  @NonNull
  public final TextInputEditText inputCreateAccountPassword;

  @NonNull
  public final TextInputEditText inputForgotEmail;

  @NonNull
  public final TextInputEditText inputLoginEmail;

  @NonNull
  public final TextInputEditText inputLoginPassword;

  @NonNull
  public final TextInputEditText inputPostIgEmail;

  @NonNull
  public final TextInputEditText inputPostIgName;

  @NonNull
  public final TextInputEditText inputPostIgPassword;

  @NonNull
  public final LinearLayout layoutCreateAccount;

  @NonNull
  public final LinearLayout layoutForgotPassword;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutPostIg;

  /**
   * Same object as rootView. bind fills it by casting the root, not by searching the children.
   */
  @NonNull
  public final RelativeLayout loginRootLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputPass;

  @NonNull
  public final MaterialTextView textTermsCreateAccount;

  @NonNull
  public final MaterialTextView textTermsPostIg;

  /**
   * Only stores its arguments. bind has already checked that each looked-up view is non-null
   * before calling this, so no checks are repeated here.
   */
  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonBackToLogin, @NonNull MaterialButton buttonBackToLoginPostIg,
      @NonNull MaterialButton buttonCreateAccount, @NonNull MaterialButton buttonCreateAccountSubmit,
      @NonNull MaterialButton buttonForgotPassword, @NonNull MaterialButton buttonForgotPasswordSubmit,
      @NonNull MaterialButton buttonLoginSubmit, @NonNull Button buttonPostIgSubmit,
      @NonNull Barrier igButtons, @NonNull TextInputEditText inputCreateAccountEmail,
      @NonNull TextInputEditText inputCreateAccountName,
      @NonNull TextInputEditText inputCreateAccountPassword,
      @NonNull TextInputEditText inputForgotEmail, @NonNull TextInputEditText inputLoginEmail,
      @NonNull TextInputEditText inputLoginPassword, @NonNull TextInputEditText inputPostIgEmail,
      @NonNull TextInputEditText inputPostIgName, @NonNull TextInputEditText inputPostIgPassword,
      @NonNull LinearLayout layoutCreateAccount, @NonNull LinearLayout layoutForgotPassword,
      @NonNull ConstraintLayout layoutLogin, @NonNull LinearLayout layoutPostIg,
      @NonNull RelativeLayout loginRootLayout, @NonNull ImageView logo,
      @NonNull TextInputLayout textInputEmail, @NonNull TextInputLayout textInputPass,
      @NonNull MaterialTextView textTermsCreateAccount, @NonNull MaterialTextView textTermsPostIg) {
    this.rootView = rootView;
    this.buttonBackToLogin = buttonBackToLogin;
    this.buttonBackToLoginPostIg = buttonBackToLoginPostIg;
    this.buttonCreateAccount = buttonCreateAccount;
    this.buttonCreateAccountSubmit = buttonCreateAccountSubmit;
    this.buttonForgotPassword = buttonForgotPassword;
    this.buttonForgotPasswordSubmit = buttonForgotPasswordSubmit;
    this.buttonLoginSubmit = buttonLoginSubmit;
    this.buttonPostIgSubmit = buttonPostIgSubmit;
    this.igButtons = igButtons;
    this.inputCreateAccountEmail = inputCreateAccountEmail;
    this.inputCreateAccountName = inputCreateAccountName;
    this.inputCreateAccountPassword = inputCreateAccountPassword;
    this.inputForgotEmail = inputForgotEmail;
    this.inputLoginEmail = inputLoginEmail;
    this.inputLoginPassword = inputLoginPassword;
    this.inputPostIgEmail = inputPostIgEmail;
    this.inputPostIgName = inputPostIgName;
    this.inputPostIgPassword = inputPostIgPassword;
    this.layoutCreateAccount = layoutCreateAccount;
    this.layoutForgotPassword = layoutForgotPassword;
    this.layoutLogin = layoutLogin;
    this.layoutPostIg = layoutPostIg;
    this.loginRootLayout = loginRootLayout;
    this.logo = logo;
    this.textInputEmail = textInputEmail;
    this.textInputPass = textInputPass;
    this.textTermsCreateAccount = textTermsCreateAccount;
    this.textTermsPostIg = textTermsPostIg;
  }

  /**
   * Part of the ViewBinding contract. This is the view to pass to setContentView or to add to a
   * container, and it is the same object as loginRootLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because LayoutInflater.inflate returns the parent
    // instead of the new view when it attaches, and bind needs the new view. The parent is still
    // given so the root's layout attributes are resolved against it. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view absent from the layout makes this call throw.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout containing all the ids below, not only
   * one built by inflate, for example a tree already set as the content view.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error path just after the block and
    // skips the constructor. Reaching the return inside means every lookup succeeded.
    missingId: {
      id = R.id.button_back_to_login;
      // findChildViewById searches the root's descendants but not the root itself, and gives null
      // when no view has the id. Lookups run in this fixed order and stop at the first miss, so if
      // several ids are absent only the first in this order is reported.
      MaterialButton buttonBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToLogin == null) {
        break missingId;
      }

      id = R.id.button_back_to_login_post_ig;
      MaterialButton buttonBackToLoginPostIg = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToLoginPostIg == null) {
        break missingId;
      }

      id = R.id.button_create_account;
      MaterialButton buttonCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccount == null) {
        break missingId;
      }

      id = R.id.button_create_account_submit;
      MaterialButton buttonCreateAccountSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateAccountSubmit == null) {
        break missingId;
      }

      id = R.id.button_forgot_password;
      MaterialButton buttonForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPassword == null) {
        break missingId;
      }

      id = R.id.button_forgot_password_submit;
      MaterialButton buttonForgotPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonForgotPasswordSubmit == null) {
        break missingId;
      }

      id = R.id.button_login_submit;
      MaterialButton buttonLoginSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSubmit == null) {
        break missingId;
      }

      id = R.id.button_post_ig_submit;
      Button buttonPostIgSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonPostIgSubmit == null) {
        break missingId;
      }

      id = R.id.ig_buttons;
      Barrier igButtons = ViewBindings.findChildViewById(rootView, id);
      if (igButtons == null) {
        break missingId;
      }

      id = R.id.input_create_account_email;
      TextInputEditText inputCreateAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputCreateAccountEmail == null) {
        break missingId;
      }

      id = R.id.input_create_account_name;
      TextInputEditText inputCreateAccountName = ViewBindings.findChildViewById(rootView, id);
      if (inputCreateAccountName == null) {
        break missingId;
      }

      id = R.id.input_create_account_password;
      TextInputEditText inputCreateAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputCreateAccountPassword == null) {
        break missingId;
      }

      id = R.id.input_forgot_email;
      TextInputEditText inputForgotEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputForgotEmail == null) {
        break missingId;
      }

      id = R.id.input_login_email;
      TextInputEditText inputLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginEmail == null) {
        break missingId;
      }

      id = R.id.input_login_password;
      TextInputEditText inputLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputLoginPassword == null) {
        break missingId;
      }

      id = R.id.input_post_ig_email;
      TextInputEditText inputPostIgEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputPostIgEmail == null) {
        break missingId;
      }

      id = R.id.input_post_ig_name;
      TextInputEditText inputPostIgName = ViewBindings.findChildViewById(rootView, id);
      if (inputPostIgName == null) {
        break missingId;
      }

      id = R.id.input_post_ig_password;
      TextInputEditText inputPostIgPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPostIgPassword == null) {
        break missingId;
      }

      id = R.id.layout_create_account;
      LinearLayout layoutCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateAccount == null) {
        break missingId;
      }

      id = R.id.layout_forgot_password;
      LinearLayout layoutForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutForgotPassword == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_post_ig;
      LinearLayout layoutPostIg = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostIg == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since the search skips it. A root that is not a
      // RelativeLayout throws ClassCastException here, after all earlier lookups have already run.
      RelativeLayout loginRootLayout = (RelativeLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.text_input_email;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.text_input_pass;
      TextInputLayout textInputPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputPass == null) {
        break missingId;
      }

      id = R.id.text_terms_create_account;
      MaterialTextView textTermsCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (textTermsCreateAccount == null) {
        break missingId;
      }

      id = R.id.text_terms_post_ig;
      MaterialTextView textTermsPostIg = ViewBindings.findChildViewById(rootView, id);
      if (textTermsPostIg == null) {
        break missingId;
      }

      // Casts the root again for the private rootView field, so rootView and loginRootLayout hold
      // the same object.
      return new ActivityLoginBinding((RelativeLayout) rootView, buttonBackToLogin,
          buttonBackToLoginPostIg, buttonCreateAccount, buttonCreateAccountSubmit,
          buttonForgotPassword, buttonForgotPasswordSubmit, buttonLoginSubmit, buttonPostIgSubmit,
          igButtons, inputCreateAccountEmail, inputCreateAccountName, inputCreateAccountPassword,
          inputForgotEmail, inputLoginEmail, inputLoginPassword, inputPostIgEmail, inputPostIgName,
          inputPostIgPassword, layoutCreateAccount, layoutForgotPassword, layoutLogin, layoutPostIg,
          loginRootLayout, logo, textInputEmail, textInputPass, textTermsCreateAccount,
          textTermsPostIg);
    }
    // Only reached through a break. Turns the numeric id into its full resource name, for example
    // am.planogr.planogram:id/logo when the logo lookup failed, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here. It leaves bind and any inflate call that led to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
