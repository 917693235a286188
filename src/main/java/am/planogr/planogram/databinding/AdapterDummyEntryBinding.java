/*
 * Wraps the adapter_dummy_entry layout, whose LinearLayout root is the only view exposed, so bind
 * needs no child lookups.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AdapterDummyEntryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterDummyEntryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDummyEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDummyEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_dummy_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDummyEntryBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast, since casting null succeeds, and yield a
    // binding whose getRoot returns null; the check fails at once instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterDummyEntryBinding((LinearLayout) rootView);
  }
}
