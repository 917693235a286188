/*
 * Wraps one inflated item_grid layout and exposes its eight required child views as typed final
 * fields. Callers either inflate the layout through inflate, which then hands the new root to
 * bind, or pass an already inflated root straight to bind. bind looks up every child by id in a
 * fixed order and either builds the holder or throws on the first view it cannot find, so an
 * instance never exists with a child missing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemGridBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is typed FrameLayout because bind casts whatever
   * root it is given to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageAutoPostIcon;

  @NonNull
  public final GridImageView imageGridIcon;

  @NonNull
  public final AppCompatImageView imageInstagramIcon;

  @NonNull
  public final AppCompatImageView imageMultiIcon;

  @NonNull
  public final AppCompatImageView imageReelIcon;

  @NonNull
  public final AppCompatImageView imageVideoIcon;

  @NonNull
  public final MaterialTextView scheduleTitleText;

  @NonNull
  public final MaterialTextView textStatus;

  private ItemGridBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageAutoPostIcon, @NonNull GridImageView imageGridIcon,
      @NonNull AppCompatImageView imageInstagramIcon, @NonNull AppCompatImageView imageMultiIcon,
      @NonNull AppCompatImageView imageReelIcon, @NonNull AppCompatImageView imageVideoIcon,
      @NonNull MaterialTextView scheduleTitleText, @NonNull MaterialTextView textStatus) {
    this.rootView = rootView;
    this.imageAutoPostIcon = imageAutoPostIcon;
    this.imageGridIcon = imageGridIcon;
    this.imageInstagramIcon = imageInstagramIcon;
    this.imageMultiIcon = imageMultiIcon;
    this.imageReelIcon = imageReelIcon;
    this.imageVideoIcon = imageVideoIcon;
    this.scheduleTitleText = scheduleTitleText;
    this.textStatus = textStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build layout params from and the
   * root's layout_ attributes from the XML are not turned into layout params.
   */
  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. attachToRoot stays false
    // and attaching happens below, so bind always receives the item root rather than the parent.
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break out of this block skips the return and lands on the throw below, with id still
    // holding the lookup that failed. For example, a layout lacking image_grid_icon passes the
    // first check, sets id to R.id.image_grid_icon and breaks, and the message names that id.
    missingId: {
      id = R.id.image_auto_post_icon;
      AppCompatImageView imageAutoPostIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageAutoPostIcon == null) {
        break missingId;
      }

      id = R.id.image_grid_icon;
      GridImageView imageGridIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageGridIcon == null) {
        break missingId;
      }

      id = R.id.image_instagram_icon;
      AppCompatImageView imageInstagramIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageInstagramIcon == null) {
        break missingId;
      }

      id = R.id.image_multi_icon;
      AppCompatImageView imageMultiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageMultiIcon == null) {
        break missingId;
      }

      id = R.id.image_reel_icon;
      AppCompatImageView imageReelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageReelIcon == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      AppCompatImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.schedule_title_text;
      MaterialTextView scheduleTitleText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTitleText == null) {
        break missingId;
      }

      id = R.id.text_status;
      MaterialTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      // All eight views were found. The root is cast to FrameLayout, so a root of another view
      // class fails here with ClassCastException.
      return new ItemGridBinding((FrameLayout) rootView, imageAutoPostIcon, imageGridIcon,
          imageInstagramIcon, imageMultiIcon, imageReelIcon, imageVideoIcon, scheduleTitleText,
          textStatus);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
