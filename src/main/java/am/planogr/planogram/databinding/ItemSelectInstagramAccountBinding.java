/*
 * Binds the account-selection row, a ConstraintLayout holding an avatar image, an account-type
 * text, a selection indicator image and a username text. Either inflate overload produces the root
 * and passes it to bind. bind resolves the four children in order and throws at the first missing
 * one, so callers get either all four views or an exception.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemSelectInstagramAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView accAvatar;

  @NonNull
  public final MaterialTextView accType;

  /**
   * Typed as AppCompatImageView, so it has no checked-state methods; callers can change only its
   * image or other view state.
   */
  @NonNull
  public final AppCompatImageView rdoSelectAccount;

  @NonNull
  public final MaterialTextView textUsername;

  private ItemSelectInstagramAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView accAvatar, @NonNull MaterialTextView accType,
      @NonNull AppCompatImageView rdoSelectAccount, @NonNull MaterialTextView textUsername) {
    this.rootView = rootView;
    this.accAvatar = accAvatar;
    this.accType = accType;
    this.rdoSelectAccount = rdoSelectAccount;
    this.textUsername = textUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectInstagramAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectInstagramAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching through addView instead keeps the return value
    // as the inflated root rather than parent.
    View root = inflater.inflate(R.layout.item_select_instagram_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectInstagramAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run acc_avatar, acc_type, rdo_select_account, then text_username; if acc_type and
      // text_username are both absent, id stops at acc_type.
      id = R.id.acc_avatar;
      AppCompatImageView accAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accAvatar == null) {
        break missingId;
      }

      id = R.id.acc_type;
      MaterialTextView accType = ViewBindings.findChildViewById(rootView, id);
      if (accType == null) {
        break missingId;
      }

      id = R.id.rdo_select_account;
      AppCompatImageView rdoSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (rdoSelectAccount == null) {
        break missingId;
      }

      id = R.id.text_username;
      MaterialTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes that root type; any other root fails with
      // ClassCastException.
      return new ItemSelectInstagramAccountBinding((ConstraintLayout) rootView, accAvatar, accType,
          rdoSelectAccount, textUsername);
    }
    // id still holds the value from the failed lookup, so the message names exactly the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
