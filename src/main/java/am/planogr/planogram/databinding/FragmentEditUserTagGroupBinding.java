/*
 * Binds the fragment_edit_user_tag_group layout, whose root is a CoordinatorLayout. That root is
 * exposed twice: through getRoot and through the coordinator field. bind checks eight required
 * children in order and stops at the first one it cannot find, throwing NullPointerException with
 * that view's resource name. Inflation and binding always go through bind, so an instance cannot
 * exist with a null field.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEditUserTagGroupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final TextInputLayout nameEntry;

  @NonNull
  public final MaterialTextView nameLabel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView remainingCounter;

  @NonNull
  public final ExtendedFloatingActionButton save;

  @NonNull
  public final TextInputLayout userEntry;

  @NonNull
  public final MaterialTextView userLabel;

  /**
   * The first two arguments receive the same view from bind.
   */
  private FragmentEditUserTagGroupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull AppCompatImageView delete,
      @NonNull TextInputLayout nameEntry, @NonNull MaterialTextView nameLabel,
      @NonNull ProgressBar progress, @NonNull MaterialTextView remainingCounter,
      @NonNull ExtendedFloatingActionButton save, @NonNull TextInputLayout userEntry,
      @NonNull MaterialTextView userLabel) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.delete = delete;
    this.nameEntry = nameEntry;
    this.nameLabel = nameLabel;
    this.progress = progress;
    this.remainingCounter = remainingCounter;
    this.save = save;
    this.userEntry = userEntry;
    this.userLabel = userLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditUserTagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditUserTagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attaching is deferred so that root
    // remains this layout's top view.
    View root = inflater.inflate(R.layout.fragment_edit_user_tag_group, parent, false);
    if (attachToParent) {
      // This line needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditUserTagGroupBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id to report it.
    int id;
    missingId: {
      // The coordinator is the root view itself, so it is cast directly rather than searched for.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout, before any
      // child lookup happens.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // From here on, each step sets id before searching, so a break leaves id naming the first
      // child that was absent.
      id = R.id.delete;
      AppCompatImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.name_entry;
      TextInputLayout nameEntry = ViewBindings.findChildViewById(rootView, id);
      if (nameEntry == null) {
        break missingId;
      }

      id = R.id.name_label;
      MaterialTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.remaining_counter;
      MaterialTextView remainingCounter = ViewBindings.findChildViewById(rootView, id);
      if (remainingCounter == null) {
        break missingId;
      }

      id = R.id.save;
      ExtendedFloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.user_entry;
      TextInputLayout userEntry = ViewBindings.findChildViewById(rootView, id);
      if (userEntry == null) {
        break missingId;
      }

      id = R.id.user_label;
      MaterialTextView userLabel = ViewBindings.findChildViewById(rootView, id);
      if (userLabel == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; it is the same object already assigned to
      // coordinator.
      return new FragmentEditUserTagGroupBinding((CoordinatorLayout) rootView, coordinator, delete,
          nameEntry, nameLabel, progress, remainingCounter, save, userEntry, userLabel);
    }
    // Only a failed lookup reaches here. getResourceName maps the int back to a name such as
    // "package:id/remaining_counter", so the exception message reads as text rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
