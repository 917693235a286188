/*
 * Holds typed references to the views of the activity_tagging layout, so callers reach them
 * without their own findViewById calls. Either inflate overload builds the layout and hands its
 * root to bind. bind looks up nine required child views by id in a fixed order and builds the
 * binding only when all of them are present. The child views are public final fields set once. A
 * missing view ends bind with a NullPointerException naming its resource.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.tagging.view.TaggingLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance wraps one inflated view tree and holds no other state, so a new tree needs a new
 * binding.
 */
public final class ActivityTaggingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView assetRecycler;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final MaterialButton buttonSave;

  @NonNull
  public final ImageView imageMultiIcon;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final TextInputEditText inputLink;

  @NonNull
  public final TextInputLayout layoutLink;

  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TaggingLayout taggingLayout;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityTaggingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView assetRecycler, @NonNull FrameLayout bottomFrame,
      @NonNull MaterialButton buttonSave, @NonNull ImageView imageMultiIcon,
      @NonNull ImageView imageVideoIcon, @NonNull TextInputEditText inputLink,
      @NonNull TextInputLayout layoutLink, @NonNull RecyclerView productRecycler,
      @NonNull TaggingLayout taggingLayout) {
    this.rootView = rootView;
    this.assetRecycler = assetRecycler;
    this.bottomFrame = bottomFrame;
    this.buttonSave = buttonSave;
    this.imageMultiIcon = imageMultiIcon;
    this.imageVideoIcon = imageVideoIcon;
    this.inputLink = inputLink;
    this.layoutLink = layoutLink;
    this.productRecycler = productRecycler;
    this.taggingLayout = taggingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is created detached and gets no layout parameters
   * from any container.
   */
  @NonNull
  public static ActivityTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added below, so bind receives the layout's own
    // root rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.activity_tagging, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaggingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup. If bottom_frame is absent, for example, the break
      // leaves id as R.id.bottom_frame and the message names that resource.
      id = R.id.asset_recycler;
      RecyclerView assetRecycler = ViewBindings.findChildViewById(rootView, id);
      if (assetRecycler == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.button_save;
      MaterialButton buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      ImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.input_link;
      TextInputEditText inputLink = ViewBindings.findChildViewById(rootView, id);
      if (inputLink == null) {
        break missingId;
      }

      id = R.id.layout_link;
      TextInputLayout layoutLink = ViewBindings.findChildViewById(rootView, id);
      if (layoutLink == null) {
        break missingId;
      }

      id = R.id.product_recycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.tagging_layout;
      TaggingLayout taggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (taggingLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ActivityTaggingBinding((LinearLayout) rootView, assetRecycler, bottomFrame,
          buttonSave, imageMultiIcon, imageVideoIcon, inputLink, layoutLink, productRecycler,
          taggingLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
