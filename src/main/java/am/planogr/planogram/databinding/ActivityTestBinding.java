/*
 * Gives typed access to the fourteen required child views of the activity_test layout, among them
 * a cropping layout, a tagging layout, a user id field and a set of split image views. Either
 * inflate overload builds the layout without letting the inflater attach it, then passes its root
 * to bind. bind checks each id in a fixed order and constructs the binding only when every lookup
 * succeeds. A missing view ends bind with a NullPointerException naming it, and a root that is not
 * a LinearLayout fails the cast.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.cropping.ImageCroppingLayout;
import am.planogr.planogram.tagging.view.TaggingLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

/**
 * One instance wraps one inflated tree; its fields point into that tree and never change after
 * construction.
 */
public final class ActivityTestBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ImageCroppingLayout imageCropper;

  @NonNull
  public final TextInputEditText inputUserId;

  @NonNull
  public final LinearLayout layoutSplitterOptions;

  @NonNull
  public final ImageView split;

  @NonNull
  public final ImageView split1x2;

  @NonNull
  public final ImageView split1x3;

  @NonNull
  public final ImageView split2x1;

  @NonNull
  public final ImageView split2x2;

  @NonNull
  public final ImageView split2x3;

  @NonNull
  public final ImageView split3x3;

  @NonNull
  public final LinearLayout splitBitmaps;

  @NonNull
  public final ImageView splitClear;

  @NonNull
  public final TaggingLayout taggingLayout;

  /**
   * Takes fifteen parameters, root first, in the order bind passes them. Swapping two of the same
   * type, such as two ImageViews, would still compile but would put views in the wrong fields.
   */
  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button buttonOk,
      @NonNull ImageCroppingLayout imageCropper, @NonNull TextInputEditText inputUserId,
      @NonNull LinearLayout layoutSplitterOptions, @NonNull ImageView split,
      @NonNull ImageView split1x2, @NonNull ImageView split1x3, @NonNull ImageView split2x1,
      @NonNull ImageView split2x2, @NonNull ImageView split2x3, @NonNull ImageView split3x3,
      @NonNull LinearLayout splitBitmaps, @NonNull ImageView splitClear,
      @NonNull TaggingLayout taggingLayout) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imageCropper = imageCropper;
    this.inputUserId = inputUserId;
    this.layoutSplitterOptions = layoutSplitterOptions;
    this.split = split;
    this.split1x2 = split1x2;
    this.split1x3 = split1x3;
    this.split2x1 = split2x1;
    this.split2x2 = split2x2;
    this.split2x3 = split2x3;
    this.split3x3 = split3x3;
    this.splitBitmaps = splitBitmaps;
    this.splitClear = splitClear;
    this.taggingLayout = taggingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root, not the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and only the first missing view in that
      // order is reported. With both button_ok and split_clear absent, for example, the message
      // names button_ok.
      id = R.id.button_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.image_cropper;
      ImageCroppingLayout imageCropper = ViewBindings.findChildViewById(rootView, id);
      if (imageCropper == null) {
        break missingId;
      }

      id = R.id.input_user_id;
      TextInputEditText inputUserId = ViewBindings.findChildViewById(rootView, id);
      if (inputUserId == null) {
        break missingId;
      }

      id = R.id.layout_splitter_options;
      LinearLayout layoutSplitterOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutSplitterOptions == null) {
        break missingId;
      }

      // Eight image views, split through split3x3 plus splitClear, are each required, so removing
      // any one from the layout makes every bind of it fail.
      id = R.id.split;
      ImageView split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.split1x2;
      ImageView split1x2 = ViewBindings.findChildViewById(rootView, id);
      if (split1x2 == null) {
        break missingId;
      }

      id = R.id.split1x3;
      ImageView split1x3 = ViewBindings.findChildViewById(rootView, id);
      if (split1x3 == null) {
        break missingId;
      }

      id = R.id.split2x1;
      ImageView split2x1 = ViewBindings.findChildViewById(rootView, id);
      if (split2x1 == null) {
        break missingId;
      }

      id = R.id.split2x2;
      ImageView split2x2 = ViewBindings.findChildViewById(rootView, id);
      if (split2x2 == null) {
        break missingId;
      }

      id = R.id.split2x3;
      ImageView split2x3 = ViewBindings.findChildViewById(rootView, id);
      if (split2x3 == null) {
        break missingId;
      }

      id = R.id.split3x3;
      ImageView split3x3 = ViewBindings.findChildViewById(rootView, id);
      if (split3x3 == null) {
        break missingId;
      }

      id = R.id.split_bitmaps;
      LinearLayout splitBitmaps = ViewBindings.findChildViewById(rootView, id);
      if (splitBitmaps == null) {
        break missingId;
      }

      id = R.id.split_clear;
      ImageView splitClear = ViewBindings.findChildViewById(rootView, id);
      if (splitClear == null) {
        break missingId;
      }

      // R.id.tagging_layout is the same constant that ActivityTaggingBinding looks up. The search
      // covers only this root's descendants, so the two layouts do not interfere.
      id = R.id.tagging_layout;
      TaggingLayout taggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (taggingLayout == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityTestBinding((LinearLayout) rootView, buttonOk, imageCropper, inputUserId,
          layoutSplitterOptions, split, split1x2, split1x3, split2x1, split2x2, split2x3, split3x3,
          splitBitmaps, splitClear, taggingLayout);
    }
    // The numeric id is turned back into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
