/*
 * Inflates the account selector dialog, rooted in a MaterialCardView, and binds its cancel button
 * and a RecyclerView. bind checks button_cancel before the list, so when both are missing the
 * error names button_cancel. On success the private constructor stores both views together with
 * the root.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class DialogInstagramAccountSelectorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonCancel;

  /**
   * Only the view reference is bound; nothing in this class sets an adapter or a layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView listviewInstagramAccounts;

  private DialogInstagramAccountSelectorBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonCancel,
      @NonNull RecyclerView listviewInstagramAccounts) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.listviewInstagramAccounts = listviewInstagramAccounts;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstagramAccountSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout parameters only, since attachToRoot is false. addView is called on
   * the parent when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static DialogInstagramAccountSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_instagram_account_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstagramAccountSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.listview_instagram_accounts;
      RecyclerView listviewInstagramAccounts = ViewBindings.findChildViewById(rootView, id);
      if (listviewInstagramAccounts == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; any other root type throws ClassCastException,
      // which the missing-ID path does not handle.
      return new DialogInstagramAccountSelectorBinding((MaterialCardView) rootView, buttonCancel,
          listviewInstagramAccounts);
    }
    // Only reached through a break; getResourceName turns the failed id into a package:type/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
