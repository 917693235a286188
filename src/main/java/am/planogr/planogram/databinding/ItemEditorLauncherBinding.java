/*
 * Gives typed handles to the item_editor_launcher row: a LinearLayout root with an icon, the
 * ConstraintLayout around it, a title text and a new badge image. inflate builds the layout
 * without attaching it, attaches it only if requested, then calls bind. bind resolves the four
 * children by ID in order and constructs the binding only after every lookup succeeds. A missing
 * child ends bind with a NullPointerException that names its resource, while the root's type is
 * checked only by the cast at construction.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemEditorLauncherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView editorLauncherIcon;

  @NonNull
  public final ConstraintLayout editorLauncherIconLayout;

  @NonNull
  public final MaterialTextView editorLauncherTitle;

  /**
   * Required like every other field: a layout without new_badge makes bind throw rather than
   * return a binding with a null badge.
   */
  @NonNull
  public final AppCompatImageView newBadge;

  private ItemEditorLauncherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView editorLauncherIcon,
      @NonNull ConstraintLayout editorLauncherIconLayout,
      @NonNull MaterialTextView editorLauncherTitle, @NonNull AppCompatImageView newBadge) {
    this.rootView = rootView;
    this.editorLauncherIcon = editorLauncherIcon;
    this.editorLauncherIconLayout = editorLauncherIconLayout;
    this.editorLauncherTitle = editorLauncherTitle;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_editor_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorLauncherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The icon is looked up before its enclosing layout; this order only decides which ID is
      // reported when several are absent.
      id = R.id.editor_launcher_icon;
      AppCompatImageView editorLauncherIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorLauncherIcon == null) {
        break missingId;
      }

      id = R.id.editor_launcher_icon_layout;
      ConstraintLayout editorLauncherIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (editorLauncherIconLayout == null) {
        break missingId;
      }

      id = R.id.editor_launcher_title;
      MaterialTextView editorLauncherTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorLauncherTitle == null) {
        break missingId;
      }

      id = R.id.new_badge;
      AppCompatImageView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemEditorLauncherBinding((LinearLayout) rootView, editorLauncherIcon,
          editorLauncherIconLayout, editorLauncherTitle, newBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
