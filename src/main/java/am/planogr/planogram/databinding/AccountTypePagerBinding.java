/*
 * Holds typed references to the views of the account_type_pager layout, whose root is a
 * MaterialCardView. Both inflate overloads end in bind, which finds every child by id. bind either
 * returns a fully populated instance or throws. The private constructor is reached only from bind,
 * so every public field is non-null once an instance exists.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class AccountTypePagerBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final RecyclerView accounts;

  public final AppCompatImageView buttonAddAccount;

  public final MaterialButton buttonCancel;

  public final AppCompatImageView buttonRemoveAccount;

  public final ConstraintLayout containerAddAccount;

  public final ConstraintLayout containerRemoveAccount;

  public final View div2;

  public final TabLayout tabs;

  private AccountTypePagerBinding(MaterialCardView rootView, RecyclerView accounts,
      AppCompatImageView buttonAddAccount, MaterialButton buttonCancel,
      AppCompatImageView buttonRemoveAccount, ConstraintLayout containerAddAccount,
      ConstraintLayout containerRemoveAccount, View div2, TabLayout tabs) {
    this.rootView = rootView;
    this.accounts = accounts;
    this.buttonAddAccount = buttonAddAccount;
    this.buttonCancel = buttonCancel;
    this.buttonRemoveAccount = buttonRemoveAccount;
    this.containerAddAccount = containerAddAccount;
    this.containerRemoveAccount = containerRemoveAccount;
    this.div2 = div2;
    this.tabs = tabs;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static AccountTypePagerBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  public static AccountTypePagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means bind always gets the card
    // root rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.account_type_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AccountTypePagerBinding bind(View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path. id is assigned
    // before each lookup, so after a break it holds the view that was missing. For example, a
    // layout without button_remove_account stops at that check, and its id is the one reported.
    missingId: {
      id = R.id.accounts;
      RecyclerView accounts = rootView.findViewById(R.id.accounts);
      if (accounts == null) {
        break missingId;
      }

      id = R.id.button_add_account;
      AppCompatImageView buttonAddAccount = rootView.findViewById(R.id.button_add_account);
      if (buttonAddAccount == null) {
        break missingId;
      }

      // Ids here come from two different R classes. Each must still resolve to a view inside this
      // layout, or bind throws.
      id = com.talsalio.android.R.id.button_cancel;
      MaterialButton buttonCancel = rootView.findViewById(com.talsalio.android.R.id.button_cancel);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_remove_account;
      AppCompatImageView buttonRemoveAccount = rootView.findViewById(R.id.button_remove_account);
      if (buttonRemoveAccount == null) {
        break missingId;
      }

      id = R.id.container_add_account;
      ConstraintLayout containerAddAccount = rootView.findViewById(R.id.container_add_account);
      if (containerAddAccount == null) {
        break missingId;
      }

      id = R.id.container_remove_account;
      ConstraintLayout containerRemoveAccount = rootView.findViewById(R.id.container_remove_account);
      if (containerRemoveAccount == null) {
        break missingId;
      }

      id = R.id.div2;
      View div2 = rootView.findViewById(R.id.div2);
      if (div2 == null) {
        break missingId;
      }

      id = com.talsalio.android.R.id.tabs;
      TabLayout tabs = rootView.findViewById(com.talsalio.android.R.id.tabs);
      if (tabs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView. Any other root type fails here
      // with ClassCastException.
      return new AccountTypePagerBinding((MaterialCardView) rootView, accounts, buttonAddAccount,
          buttonCancel, buttonRemoveAccount, containerAddAccount, containerRemoveAccount, div2,
          tabs);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
