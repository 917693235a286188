/*
 * Holds typed references to the delete button, profile image and account-name text of a row built
 * from the item_account layout. Both inflate methods end in bind, so bind is the single place
 * where each child is found and checked. Bind passes the children to the private constructor, so a
 * built instance has every field set once and non-null.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

/**
 * #ItemAccountBinding Corresponding item_account.xml file layout
 */
public final class ItemAccountBinding implements ViewBinding {
  /**
   * Same view object that bind received, cast to ConstraintLayout, and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final ImageView imageInstagramProfile;

  @NonNull
  public final MaterialTextView textInstagramAccountName;

  private ItemAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonDelete,
      @NonNull ImageView imageInstagramProfile,
      @NonNull MaterialTextView textInstagramAccountName) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.imageInstagramProfile = imageInstagramProfile;
    this.textInstagramAccountName = textInstagramAccountName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater size the root from parent but
    // still return the layout's own root. With true it would return parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(R.layout.item_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.image_instagram_profile;
      ImageView imageInstagramProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagramProfile == null) {
        break missingId;
      }

      id = R.id.text_instagram_account_name;
      MaterialTextView textInstagramAccountName = ViewBindings.findChildViewById(rootView, id);
      if (textInstagramAccountName == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemAccountBinding((ConstraintLayout) rootView, buttonDelete,
          imageInstagramProfile, textInstagramAccountName);
    }
    // id still holds the identifier whose lookup failed, and getResourceName turns it into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
