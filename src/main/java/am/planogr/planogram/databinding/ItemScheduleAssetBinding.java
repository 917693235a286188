/*
 * Binds the schedule asset tile, a RelativeLayout holding the asset image and a video icon view.
 * inflate creates the tree and bind locates both children, raising a NullPointerException named
 * after the first missing id. As a result the private constructor only ever receives views that
 * were found.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.MatchWidthImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemScheduleAssetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final MatchWidthImageView imageAsset;

  private ItemScheduleAssetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconVideo,
      @NonNull MatchWidthImageView imageAsset) {
    this.rootView = rootView;
    this.iconVideo = iconVideo;
    this.imageAsset = imageAsset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleAssetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // icon_video is checked before image_asset, so if both are absent the error names
      // icon_video.
      id = R.id.icon_video;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.image_asset;
      MatchWidthImageView imageAsset = ViewBindings.findChildViewById(rootView, id);
      if (imageAsset == null) {
        break missingId;
      }

      return new ItemScheduleAssetBinding((RelativeLayout) rootView, iconVideo, imageAsset);
    }
    // getResourceName resolves id against the root's resources to build a readable message; for
    // example, when only the image is missing, the message ends in id/image_asset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
