/*
 * Binds the post screen layout to typed view references. inflate builds the activity_post layout,
 * and bind finds each required child by ID and passes them all to the private constructor. The
 * CoordinatorLayout root serves both getRoot and the coordinator field, while the toolbar include
 * is wrapped in its own LayoutToolbarBinding. A missing child stops binding with a
 * NullPointerException naming the resource, so callers get either every reference or none.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityPostBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as coordinator, since bind casts the one root view
   * for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton buttonPost;

  @NonNull
  public final MaterialTextView caption;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imageCarouselIcon;

  @NonNull
  public final GridImageView imageSchedule;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView textPreviewTitle;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  /**
   * Private so instances only come from bind, which has already checked every child argument for
   * null before calling it.
   */
  private ActivityPostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton buttonPost, @NonNull MaterialTextView caption,
      @NonNull CoordinatorLayout coordinator, @NonNull ImageView imageCarouselIcon,
      @NonNull GridImageView imageSchedule, @NonNull ImageView imageVideoIcon,
      @NonNull ConstraintLayout root, @NonNull MaterialTextView textPreviewTitle,
      @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.buttonPost = buttonPost;
    this.caption = caption;
    this.coordinator = coordinator;
    this.imageCarouselIcon = imageCarouselIcon;
    this.imageSchedule = imageSchedule;
    this.imageVideoIcon = imageVideoIcon;
    this.root = root;
    this.textPreviewTitle = textPreviewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; attaching is left to the
    // explicit addView below, and passing parent still lets the inflater build layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Lookups run in field-name order and each sets id before searching, so after a break id holds
    // the first missing view; for example, with caption and toolbar both absent, the message names
    // caption.
    missingId: {
      id = R.id.button_post;
      MaterialButton buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.caption;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The coordinator is the root itself rather than a child, so it is cast instead of looked
      // up; a root of another type throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.image_carousel_icon;
      ImageView imageCarouselIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselIcon == null) {
        break missingId;
      }

      id = R.id.image_schedule;
      GridImageView imageSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageSchedule == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.text_preview_title;
      MaterialTextView textPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPreviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its own children are bound through
      // LayoutToolbarBinding rather than kept as a plain View.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new ActivityPostBinding((CoordinatorLayout) rootView, buttonPost, caption, coordinator,
          imageCarouselIcon, imageSchedule, imageVideoIcon, root, textPreviewTitle,
          binding_toolbar);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // ID in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
