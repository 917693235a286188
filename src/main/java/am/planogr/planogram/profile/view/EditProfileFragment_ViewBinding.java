/*
 * Connects the profile-editing layout's views to an EditProfileFragment. The constructor finds six
 * views under source by id and stores them in the fragment's fields. unbind nulls those same
 * fields and forgets the fragment, throwing if it is called again.
 */
package am.planogr.planogram.profile.view;

import am.planogr.planogram.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  public EditProfileFragment_ViewBinding(EditProfileFragment target, View source) {
    this.target = target;

    target.changeName = Utils.findRequiredViewAsType(source, R.id.user_name_container, "field 'changeName'", ConstraintLayout.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.name_input, "field 'nameInput'", TextInputLayout.class);
    // This id comes from the com.talsalio.android resource class rather than the app's own R, so
    // the inflated layout must hold a view with that id.
    target.nameText = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.name, "field 'nameText'", TextInputEditText.class);
    target.changeEmail = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'changeEmail'", ConstraintLayout.class);
    target.emailText = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailText'", MaterialTextView.class);
    target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password_container, "field 'changePassword'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // Guards against a repeated unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeName = null;
    target.nameInput = null;
    target.nameText = null;
    target.changeEmail = null;
    target.emailText = null;
    target.changePassword = null;
  }
}
