/*
 * Gives typed access to the views of one calendar setting row. inflate builds
 * R.layout.calendar_setting and passes the root to bind. bind finds the colour image, the enable
 * switch and the name text by id and wraps them together with the ConstraintLayout root. A missing
 * view aborts with a NullPointerException naming its resource, so a returned binding has all three
 * fields set.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public final class CalendarSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryColor;

  @NonNull
  public final SwitchMaterial enable;

  @NonNull
  public final MaterialTextView name;

  private CalendarSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView categoryColor, @NonNull SwitchMaterial enable,
      @NonNull MaterialTextView name) {
    this.rootView = rootView;
    this.categoryColor = categoryColor;
    this.enable = enable;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated detached with no parent, so the root gets no parent layout params and
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run category_color, then enable, then name. The first one not found stops the
      // block and is the one named in the error.
      id = R.id.category_color;
      AppCompatImageView categoryColor = ViewBindings.findChildViewById(rootView, id);
      if (categoryColor == null) {
        break missingId;
      }

      id = R.id.enable;
      SwitchMaterial enable = ViewBindings.findChildViewById(rootView, id);
      if (enable == null) {
        break missingId;
      }

      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new CalendarSettingBinding((ConstraintLayout) rootView, categoryColor, enable, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
