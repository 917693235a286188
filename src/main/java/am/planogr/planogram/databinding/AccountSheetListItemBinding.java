/*
 * Binds the account_sheet_list_item layout, whose root is a ConstraintLayout, to typed fields for
 * its eight child views: a barrier, three image views, a LinearLayout, two text views and a
 * button. bind resolves the children in field order and stops at the first one not found, throwing
 * a NullPointerException that names its ID. Both inflate overloads end in bind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class AccountSheetListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A constraint Barrier is itself a View, so it is looked up like the other children.
   */
  @NonNull
  public final Barrier actions;

  @NonNull
  public final AppCompatImageView active;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final LinearLayout delimiter;

  @NonNull
  public final MaterialTextView platform;

  @NonNull
  public final MaterialButton unlink;

  @NonNull
  public final MaterialTextView username;

  private AccountSheetListItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier actions,
      @NonNull AppCompatImageView active, @NonNull AppCompatImageView arrow,
      @NonNull AppCompatImageView avatar, @NonNull LinearLayout delimiter,
      @NonNull MaterialTextView platform, @NonNull MaterialButton unlink,
      @NonNull MaterialTextView username) {
    this.rootView = rootView;
    this.actions = actions;
    this.active = active;
    this.arrow = arrow;
    this.avatar = avatar;
    this.delimiter = delimiter;
    this.platform = platform;
    this.unlink = unlink;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and only then added; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.account_sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSheetListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step records the ID before the lookup, so a break leaves the ID of the view that was
    // not found.
    missingId: {
      id = R.id.actions;
      Barrier actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = R.id.active;
      AppCompatImageView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.delimiter;
      LinearLayout delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.platform;
      MaterialTextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.unlink;
      MaterialButton unlink = ViewBindings.findChildViewById(rootView, id);
      if (unlink == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException
      // here.
      return new AccountSheetListItemBinding((ConstraintLayout) rootView, actions, active, arrow,
          avatar, delimiter, platform, unlink, username);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
