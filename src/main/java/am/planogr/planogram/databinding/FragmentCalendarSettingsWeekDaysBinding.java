/*
 * Binds the fragment_calendar_settings_week_days layout to its ConstraintLayout root, a
 * MaterialButton confirm and a RecyclerView weekDays. Callers either inflate through one of the
 * two overloads or pass an existing root to bind; both paths end in the same lookups, so a binding
 * exists only when every child was found.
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

import com.google.android.material.button.MaterialButton;

public final class FragmentCalendarSettingsWeekDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final RecyclerView weekDays;

  private FragmentCalendarSettingsWeekDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirm, @NonNull RecyclerView weekDays) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.weekDays = weekDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarSettingsWeekDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarSettingsWeekDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, so inflate hands back the
    // layout root itself instead of the parent; the addView below then attaches it.
    View root = inflater.inflate(R.layout.fragment_calendar_settings_week_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarSettingsWeekDaysBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // Reached only after confirm was found; a miss here leaves id at R.id.week_days, and that
      // resource name goes into the exception.
      id = R.id.week_days;
      RecyclerView weekDays = ViewBindings.findChildViewById(rootView, id);
      if (weekDays == null) {
        break missingId;
      }

      return new FragmentCalendarSettingsWeekDaysBinding((ConstraintLayout) rootView, confirm,
          weekDays);
    }
    // Code after the labeled block runs only via break, since the success path returns inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
