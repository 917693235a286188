/*
 * Binds the toolbar_close_button_right_side layout, whose root is a MaterialToolbar holding a back
 * image button and a title text view. inflate produces the tree, and bind resolves the two
 * children by id. bind then takes the toolbar from the root itself, so shareVideoToolbar and
 * getRoot refer to the same view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public final class ToolbarCloseButtonRightSideBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final MaterialTextView readyShareTitle;

  /**
   * Filled from the root itself rather than by a lookup, so this is always the same object as
   * rootView.
   */
  @NonNull
  public final MaterialToolbar shareVideoToolbar;

  private ToolbarCloseButtonRightSideBinding(@NonNull MaterialToolbar rootView,
      @NonNull ImageButton buttonBack, @NonNull MaterialTextView readyShareTitle,
      @NonNull MaterialToolbar shareVideoToolbar) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.readyShareTitle = readyShareTitle;
    this.shareVideoToolbar = shareVideoToolbar;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarCloseButtonRightSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarCloseButtonRightSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_close_button_right_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarCloseButtonRightSideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // button_back is checked before ready_share_title. When both are absent, the exception names
      // button_back only.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.ready_share_title;
      MaterialTextView readyShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (readyShareTitle == null) {
        break missingId;
      }

      // The toolbar needs no lookup or null check, since it is the root the children were searched
      // under. The cast fails with ClassCastException if that root is not a MaterialToolbar.
      MaterialToolbar shareVideoToolbar = (MaterialToolbar) rootView;

      return new ToolbarCloseButtonRightSideBinding((MaterialToolbar) rootView, buttonBack,
          readyShareTitle, shareVideoToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
