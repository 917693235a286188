/*
 * Finds the change-email fragment's views by id under the fragment's root view and stores them in
 * its fields. There are two groups of three views each: an email input, the TextInputLayout around
 * it and a ConstraintLayout container, and the same for a password. No superclass binding exists,
 * so the caller must pass the inflated root view. Unbind sets all six fields to null and throws if
 * called a second time.
 */
package am.planogr.planogram.profile.changeemail.view;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class ChangeEmailFragment_ViewBinding implements Unbinder {
    private ChangeEmailFragment target;

    public ChangeEmailFragment_ViewBinding(ChangeEmailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the named class; the
        // quoted field name only appears in that error.
        target.emailInput = Utils.findRequiredViewAsType(source, R.id.email_input, "field 'emailInput'", EditText.class);
        // The TextInputLayout and EditText are bound separately, so the field and its wrapper are
        // separate fields.
        target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
        target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", ConstraintLayout.class);
        target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
        target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.password_input_layout, "field 'passwordInputLayout'", TextInputLayout.class);
        target.passwordContainer = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordContainer'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ChangeEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling this.target before the fields guarantees any later unbind fails at the check
        // above.
        this.target = null;

        target.emailInput = null;
        target.emailInputLayout = null;
        target.emailContainer = null;
        target.passwordInput = null;
        target.passwordInputLayout = null;
        target.passwordContainer = null;
    }
}
