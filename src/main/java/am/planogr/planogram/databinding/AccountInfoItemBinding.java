/*
 * Inflates the account_info_item layout and exposes its text view and image button as fields,
 * along with the root as a wrapper. bind looks up each required child by ID in turn and throws a
 * NullPointerException naming the first ID not found, and both inflate overloads finish through
 * it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.view.disabling.DisabledStateViewWrapper;
import com.talsalio.android.view.disabling.PGImageButton;
import com.talsalio.android.view.disabling.PGMaterialTextView;

public final class AccountInfoItemBinding implements ViewBinding {
  @NonNull
  private final DisabledStateViewWrapper rootView;

  @NonNull
  public final PGMaterialTextView accountInfo;

  @NonNull
  public final DisabledStateViewWrapper accountInfoWrapper;

  @NonNull
  public final PGImageButton tick;

  private AccountInfoItemBinding(@NonNull DisabledStateViewWrapper rootView,
      @NonNull PGMaterialTextView accountInfo, @NonNull DisabledStateViewWrapper accountInfoWrapper,
      @NonNull PGImageButton tick) {
    this.rootView = rootView;
    this.accountInfo = accountInfo;
    this.accountInfoWrapper = accountInfoWrapper;
    this.tick = tick;
  }

  @Override
  @NonNull
  public DisabledStateViewWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and then added by hand, so parent must be non-null whenever
    // attachToParent is true; inflate(inflater) passes null and false.
    View root = inflater.inflate(R.layout.account_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves the missing view's ID for
    // the message below.
    missingId: {
      id = R.id.account_info;
      PGMaterialTextView accountInfo = ViewBindings.findChildViewById(rootView, id);
      if (accountInfo == null) {
        break missingId;
      }

      // The wrapper field is the root itself, so the root must be a DisabledStateViewWrapper or
      // this cast throws ClassCastException.
      DisabledStateViewWrapper accountInfoWrapper = (DisabledStateViewWrapper) rootView;

      id = R.id.tick;
      PGImageButton tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      return new AccountInfoItemBinding((DisabledStateViewWrapper) rootView, accountInfo,
          accountInfoWrapper, tick);
    }
    // Converts the numeric ID to its resource name so the exception says which view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
