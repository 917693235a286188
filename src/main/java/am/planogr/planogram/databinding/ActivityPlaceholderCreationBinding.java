/*
 * Gives typed access to the placeholder creation layout, a label input and a color list under a
 * LinearLayout root. inflate creates the layout and hands its root to bind, which finds both
 * children by ID and throws a NullPointerException naming the first one missing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityPlaceholderCreationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText inputPlaceholderLabel;

  @NonNull
  public final RecyclerView placeholderColorRecycler;

  private ActivityPlaceholderCreationBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText inputPlaceholderLabel,
      @NonNull RecyclerView placeholderColorRecycler) {
    this.rootView = rootView;
    this.inputPlaceholderLabel = inputPlaceholderLabel;
    this.placeholderColorRecycler = placeholderColorRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaceholderCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceholderCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not parent; parent,
    // when given, only supplies layout params before the explicit addView, which requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_placeholder_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceholderCreationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to report its ID.
    int id;
    // id always holds the ID being searched, so a break from either check reports that view; if
    // input_placeholder_label is missing, placeholder_color_recycler is never searched.
    missingId: {
      id = R.id.input_placeholder_label;
      TextInputEditText inputPlaceholderLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputPlaceholderLabel == null) {
        break missingId;
      }

      id = R.id.placeholder_color_recycler;
      RecyclerView placeholderColorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (placeholderColorRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout; it
      // runs only after both lookups succeed.
      return new ActivityPlaceholderCreationBinding((LinearLayout) rootView,
          inputPlaceholderLabel, placeholderColorRecycler);
    }
    // Converts the failed id to its package:type/entry name, for example one ending in
    // id/placeholder_color_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
