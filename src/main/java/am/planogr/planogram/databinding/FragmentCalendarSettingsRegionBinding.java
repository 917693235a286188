/*
 * Binds the fragment_calendar_settings_region layout to typed fields: the ConstraintLayout root
 * and the RecyclerView with id categories. inflate creates the view tree and hands its root to
 * bind; bind resolves the child and either constructs the binding or reports the id it could not
 * find by resource name.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCalendarSettingsRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView categories;

  /**
   * Private, so every instance comes from bind after the lookup has already returned a non-null
   * view.
   */
  private FragmentCalendarSettingsRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView categories) {
    this.rootView = rootView;
    this.categories = categories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarSettingsRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarSettingsRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_calendar_settings_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarSettingsRegionBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is this layout's ConstraintLayout root; any other
      // class fails here with a ClassCastException, but only after the child lookup has succeeded.
      return new FragmentCalendarSettingsRegionBinding((ConstraintLayout) rootView, categories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
