/*
 * Binds auto_post_experiment_layout: a ConstraintLayout root with a dismiss button, a submit
 * button and two guidelines. inflate builds the tree and passes it to bind, which looks up the
 * four children under the root in a fixed order. bind builds the instance only if all four are
 * found; otherwise it throws, naming the first absent id. The binding only holds references and
 * sets no listeners.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class AutoPostExperimentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDismiss;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideCenterVertical;

  @NonNull
  public final MaterialButton submit;

  /**
   * guideCenter and guideCenterVertical share the Guideline type, and buttonDismiss and submit
   * share MaterialButton. The argument order in bind's call must therefore match exactly here,
   * because a swap would compile and cross the fields.
   */
  private AutoPostExperimentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDismiss, @NonNull Guideline guideCenter,
      @NonNull Guideline guideCenterVertical, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.guideCenter = guideCenter;
    this.guideCenterVertical = guideCenterVertical;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPostExperimentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPostExperimentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's root rather than the parent, and the addView below
    // attaches it on request. With attachToParent true, that needs a non-null parent.
    View root = inflater.inflate(R.layout.auto_post_experiment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPostExperimentLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.button_dismiss;
      MaterialButton buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.guide_center;
      Guideline guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.guide_center_vertical;
      Guideline guideCenterVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterVertical == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new AutoPostExperimentLayoutBinding((ConstraintLayout) rootView, buttonDismiss,
          guideCenter, guideCenterVertical, submit);
    }
    // If submit is the only missing view, the three earlier checks pass and id is left at the
    // submit id, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
