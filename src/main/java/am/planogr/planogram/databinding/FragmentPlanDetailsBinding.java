/*
 * Gives typed access to the three text views of the fragment_plan_details layout under its
 * LinearLayout root. inflate builds the tree and passes the root to bind. bind looks up the
 * contact-support, plan-description and plan-title views in that order and builds the holder only
 * once all three exist. The first missing id stops the lookup and raises a NullPointerException
 * naming that resource.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlanDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textStoreContactSupport;

  @NonNull
  public final MaterialTextView textStorePlanDescription;

  @NonNull
  public final MaterialTextView textStorePlanTitle;

  /**
   * Private and called only from bind after all three lookups succeed, so the fields are never
   * null.
   */
  private FragmentPlanDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textStoreContactSupport,
      @NonNull MaterialTextView textStorePlanDescription,
      @NonNull MaterialTextView textStorePlanTitle) {
    this.rootView = rootView;
    this.textStoreContactSupport = textStoreContactSupport;
    this.textStorePlanDescription = textStorePlanDescription;
    this.textStorePlanTitle = textStorePlanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand afterwards, so bind gets the layout
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanDetailsBinding bind(@NonNull View rootView) {
    // Remembers the id under lookup so the error below can name the first one not found.
    int id;
    missingId: {
      id = R.id.text_store_contact_support;
      MaterialTextView textStoreContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (textStoreContactSupport == null) {
        break missingId;
      }

      id = R.id.text_store_plan_description;
      MaterialTextView textStorePlanDescription = ViewBindings.findChildViewById(rootView, id);
      if (textStorePlanDescription == null) {
        break missingId;
      }

      id = R.id.text_store_plan_title;
      MaterialTextView textStorePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStorePlanTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new FragmentPlanDetailsBinding((LinearLayout) rootView, textStoreContactSupport,
          textStorePlanDescription, textStorePlanTitle);
    }
    // Turns the missing int id into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
