package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binds the account_type_auth_info layout, whose root is a CoordinatorLayout, to fields for its
 * eight child views: a RecyclerView, a TabLayout, two cards, two image views, a text header and a
 * plain View. bind checks the children in field order and throws a NullPointerException naming the
 * first missing ID. inflate builds the view tree and then delegates to bind.
 */
public final class AccountTypeAuthInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView accountInfo;

  @NonNull
  public final TabLayout accountTabLayout;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialCardView cardTabbed;

  @NonNull
  public final AppCompatImageView currentAccountType;

  @NonNull
  public final MaterialTextView header;

  /**
   * Typed as plain View, so any view class carrying this ID binds.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final AppCompatImageView upNavigation;

  private AccountTypeAuthInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView accountInfo, @NonNull TabLayout accountTabLayout,
      @NonNull MaterialCardView card, @NonNull MaterialCardView cardTabbed,
      @NonNull AppCompatImageView currentAccountType, @NonNull MaterialTextView header,
      @NonNull View indicator, @NonNull AppCompatImageView upNavigation) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.accountTabLayout = accountTabLayout;
    this.card = card;
    this.cardTabbed = cardTabbed;
    this.currentAccountType = currentAccountType;
    this.header = header;
    this.indicator = indicator;
    this.upNavigation = upNavigation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountTypeAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountTypeAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent only on request, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.account_type_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountTypeAuthInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break out of this block lets the message below name
    // the missing child.
    missingId: {
      id = R.id.account_info;
      RecyclerView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      id = R.id.account_tab_layout;
      TabLayout accountTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountTabLayout == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_tabbed;
      MaterialCardView cardTabbed = ViewBindings.findChildViewById(rootView, id);
      if (cardTabbed == null) {
        break missingId;
      }

      id = R.id.current_account_type;
      AppCompatImageView currentAccountType = ViewBindings.findChildViewById(rootView, id);
      if (currentAccountType == null) {
        break missingId;
      }

      id = R.id.header;
      MaterialTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.up_navigation;
      AppCompatImageView upNavigation = ViewBindings.findChildViewById(rootView, id);
      if (upNavigation == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; another root type throws ClassCastException.
      return new AccountTypeAuthInfoBinding((CoordinatorLayout) rootView, accountInfo,
          accountTabLayout, card, cardTabbed, currentAccountType, header, indicator, upNavigation);
    }
    // Reached only through a break, with id still holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
