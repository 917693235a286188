/*
 * Binds upload_cover_photo_layout, a layout made of a single MaterialTextView that is both the
 * root and the uploadCoverText field. inflate builds it, and bind casts the root after a null
 * check, so there is no child lookup and no missing-id error.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class UploadCoverPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Always the same object as rootView, since bind passes the one cast view for both.
   */
  @NonNull
  public final MaterialTextView uploadCoverText;

  private UploadCoverPhotoLayoutBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView uploadCoverText) {
    this.rootView = rootView;
    this.uploadCoverText = uploadCoverText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadCoverPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadCoverPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_cover_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadCoverPhotoLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialTextView throws ClassCastException at this cast.
    MaterialTextView uploadCoverText = (MaterialTextView) rootView;
    return new UploadCoverPhotoLayoutBinding((MaterialTextView) rootView, uploadCoverText);
  }
}
