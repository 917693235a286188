/*
 * Binds the activity_manual_post_result layout. inflate builds the tree and bind finds each
 * required child by id before the private constructor stores them. The toolbar is held as a nested
 * LayoutToolbarBinding made from the found view. The root ConstraintLayout appears twice, as the
 * private rootView and as the public root field. A missing child makes bind throw, so a returned
 * binding always has every field set.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityManualPostResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFail;

  @NonNull
  public final MaterialButton buttonSuccess;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final MaterialTextView didItWork;

  @NonNull
  public final ImageView imageCarouselIcon;

  @NonNull
  public final GridImageView imageSchedule;

  @NonNull
  public final ImageView imageVideoIcon;

  /**
   * Same object as rootView and getRoot, filled by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActivityManualPostResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFail, @NonNull MaterialButton buttonSuccess,
      @NonNull MaterialTextView description, @NonNull MaterialTextView didItWork,
      @NonNull ImageView imageCarouselIcon, @NonNull GridImageView imageSchedule,
      @NonNull ImageView imageVideoIcon, @NonNull ConstraintLayout root,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonFail = buttonFail;
    this.buttonSuccess = buttonSuccess;
    this.description = description;
    this.didItWork = didItWork;
    this.imageCarouselIcon = imageCarouselIcon;
    this.imageSchedule = imageSchedule;
    this.imageVideoIcon = imageVideoIcon;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManualPostResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualPostResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view as the result even when attaching, because an attaching inflate
    // would return the parent. The parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_manual_post_result, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManualPostResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block with id naming the missing view, and skips
    // the constructor call.
    missingId: {
      id = R.id.button_fail;
      MaterialButton buttonFail = ViewBindings.findChildViewById(rootView, id);
      if (buttonFail == null) {
        break missingId;
      }

      id = R.id.button_success;
      MaterialButton buttonSuccess = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuccess == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.did_it_work;
      MaterialTextView didItWork = ViewBindings.findChildViewById(rootView, id);
      if (didItWork == null) {
        break missingId;
      }

      id = R.id.image_carousel_icon;
      ImageView imageCarouselIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselIcon == null) {
        break missingId;
      }

      id = R.id.image_schedule;
      // GridImageView is the type expected under this id. A view of another type there fails with
      // ClassCastException during this assignment.
      GridImageView imageSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageSchedule == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      // The root is cast, because findChildViewById only searches below it. A root of another
      // class throws ClassCastException here, after the earlier lookups.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The constructor and the toolbar field get this nested binding, not the raw toolbar view.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new ActivityManualPostResultBinding((ConstraintLayout) rootView, buttonFail,
          buttonSuccess, description, didItWork, imageCarouselIcon, imageSchedule, imageVideoIcon,
          root, binding_toolbar);
    }
    // Converts the id left by the failed lookup into its resource name, for example
    // am.planogr.planogram:id/button_fail when the first lookup found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
