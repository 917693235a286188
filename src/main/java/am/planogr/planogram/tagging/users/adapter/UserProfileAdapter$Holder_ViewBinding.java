/*
 * Attaches a list row's name text and remove button to the holder's fields, and clears them again
 * on unbind. The constructor finds each view by id inside the row and fails if it is missing or
 * has the wrong type. unbind works only once.
 */
package am.planogr.planogram.tagging.users.adapter;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UserProfileAdapter$Holder_ViewBinding implements Unbinder {
  private UserProfileAdapter.Holder target;

  public UserProfileAdapter$Holder_ViewBinding(UserProfileAdapter.Holder target, View source) {
    this.target = target;

    target.mTextName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'mTextName'", TextView.class);
    target.mButtonRemove = Utils.findRequiredViewAsType(source, R.id.button_remove, "field 'mButtonRemove'", ImageButton.class);
  }

  @Override
  public void unbind() {
    UserProfileAdapter.Holder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextName = null;
    target.mButtonRemove = null;
  }
}
