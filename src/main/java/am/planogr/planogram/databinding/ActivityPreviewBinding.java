/*
 * Gives the preview screen typed access to its views. inflate builds the activity_preview layout,
 * and bind resolves six required children by ID and passes them, with the LinearLayout root, to
 * the private constructor. Binding is all-or-nothing: the first child not found ends the lookup,
 * and a NullPointerException names its resource ID instead of a half-filled binding being
 * returned.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to LinearLayout, so a root of another
   * type fails with ClassCastException before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSwap;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView imagePreview;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final MaterialTextView scheduleTitleText;

  @NonNull
  public final VideoView videoPreview;

  private ActivityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSwap, @NonNull FrameLayout contentLayout,
      @NonNull ImageView imagePreview, @NonNull ProgressBar progressSpinner,
      @NonNull MaterialTextView scheduleTitleText, @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.buttonSwap = buttonSwap;
    this.contentLayout = contentLayout;
    this.imagePreview = imagePreview;
    this.progressSpinner = progressSpinner;
    this.scheduleTitleText = scheduleTitleText;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent is passed only so the root gets layout params suited
    // to it, and the addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Each lookup sets id before searching, so when a break jumps below, id is the resource of the
    // first missing view in this order.
    missingId: {
      id = R.id.button_swap;
      MaterialButton buttonSwap = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwap == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.image_preview;
      ImageView imagePreview = ViewBindings.findChildViewById(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.schedule_title_text;
      MaterialTextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reaching here means all six lookups returned non-null, which is what lets the
      // constructor's NonNull parameters hold.
      return new ActivityPreviewBinding((LinearLayout) rootView, buttonSwap, contentLayout,
          imagePreview, progressSpinner, scheduleTitleText, videoPreview);
    }
    // The full package:type/entry resource name makes the failing ID easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
