/*
 * Binds the views of the change-password layout onto fields of a ChangePasswordFragment, and later
 * releases them. The constructor looks up each view by resource id under the given source view and
 * assigns it to the matching field of the fragment. unbind sets every one of those fields back to
 * null. The only shared state is the target reference: the constructor sets it and unbind clears
 * it, so unbind works once per instance and a second call throws.
 */
package am.planogr.planogram.profile.changepassword.view;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it becomes null once unbind has run, and that null is what
   * marks the bindings as cleared.
   */
  private ChangePasswordFragment target;

  public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, and the quoted field name goes into that failure message.
    target.currentEmail = Utils.findRequiredViewAsType(source, R.id.current_email, "field 'currentEmail'", MaterialTextView.class);
    target.currentPasswordInput = Utils.findRequiredViewAsType(source, R.id.current_password_input, "field 'currentPasswordInput'", EditText.class);
    target.currentPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.current_password_input_layout, "field 'currentPasswordInputLayout'", TextInputLayout.class);
    target.currentPasswordContainer = Utils.findRequiredViewAsType(source, R.id.current_password_container, "field 'currentPasswordContainer'", ConstraintLayout.class);
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.new_password_input, "field 'newPasswordInput'", EditText.class);
    target.newPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.new_password_input_layout, "field 'newPasswordInputLayout'", TextInputLayout.class);
    target.newPasswordContainer = Utils.findRequiredViewAsType(source, R.id.new_password_container, "field 'newPasswordContainer'", ConstraintLayout.class);
    target.confirmPasswordInput = Utils.findRequiredViewAsType(source, R.id.confirm_password_input, "field 'confirmPasswordInput'", EditText.class);
    target.confirmPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.confirm_password_input_layout, "field 'confirmPasswordInputLayout'", TextInputLayout.class);
    target.confirmPasswordContainer = Utils.findRequiredViewAsType(source, R.id.confirm_password_container, "field 'confirmPasswordContainer'", ConstraintLayout.class);
    target.forgotPassword = Utils.findRequiredViewAsType(source, R.id.forgot_password, "field 'forgotPassword'", MaterialTextView.class);
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // A second unbind call ends up here, because the first one already set target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentEmail = null;
    target.currentPasswordInput = null;
    target.currentPasswordInputLayout = null;
    target.currentPasswordContainer = null;
    target.newPasswordInput = null;
    target.newPasswordInputLayout = null;
    target.newPasswordContainer = null;
    target.confirmPasswordInput = null;
    target.confirmPasswordInputLayout = null;
    target.confirmPasswordContainer = null;
    target.forgotPassword = null;
  }
}
