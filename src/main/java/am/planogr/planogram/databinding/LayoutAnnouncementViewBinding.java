/*
 * Binds the layout_announcement_view layout, which is inflated straight into a caller-supplied
 * container rather than as a standalone root. The binding's root is that container, and the five
 * children (a padding view, an action button, a close image, and description and title texts) are
 * searched under it. Unlike the other bindings, only the two-argument inflate exists, because the
 * layout always needs a parent to land in.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutAnnouncementViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialTextView textDescription;

  @NonNull
  public final MaterialTextView textTitle;

  private LayoutAnnouncementViewBinding(@NonNull View rootView, @NonNull View bottomPadding,
      @NonNull MaterialButton buttonAction, @NonNull ImageView buttonClose,
      @NonNull MaterialTextView textDescription, @NonNull MaterialTextView textTitle) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.buttonAction = buttonAction;
    this.buttonClose = buttonClose;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnouncementViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the NonNull annotation, the check is made at run time, so a null parent fails
    // immediately with a NullPointerException whose message is "parent", before any inflation
    // takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the layout's views to parent
    // itself. The next line therefore binds against parent, not against a separate inflated root.
    inflater.inflate(R.layout.layout_announcement_view, parent);
    // The children now sit under parent, so searching from parent finds them. Anything else
    // already in that container with the same ids could be found instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutAnnouncementViewBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.bottom_padding;
      // bottom_padding is bound as a plain View, so any view class with this id passes the type
      // check.
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.button_action;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.text_description;
      MaterialTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_title;
      MaterialTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View, including the container
      // passed in by inflate.
      return new LayoutAnnouncementViewBinding(rootView, bottomPadding, buttonAction, buttonClose,
          textDescription, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
