/*
 * Binds R.layout.layout_header_upload_count. inflate builds the view tree, and bind finds four
 * children: the countResetDateInfo and uploadCountInfo texts, a ProgressBar and the upgrade text.
 * uploadDetailsContainer is not looked up; bind casts the root to it, so it is the same object as
 * getRoot(). A missing child ends binding with a NullPointerException naming its ID, and the
 * lookup order decides which ID is named when several are absent.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class LayoutHeaderUploadCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView countResetDateInfo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialTextView upgrade;

  @NonNull
  public final MaterialTextView uploadCountInfo;

  /**
   * Alias of the root ConstraintLayout, not a nested view.
   */
  @NonNull
  public final ConstraintLayout uploadDetailsContainer;

  private LayoutHeaderUploadCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView countResetDateInfo, @NonNull ProgressBar progressBar,
      @NonNull MaterialTextView upgrade, @NonNull MaterialTextView uploadCountInfo,
      @NonNull ConstraintLayout uploadDetailsContainer) {
    this.rootView = rootView;
    this.countResetDateInfo = countResetDateInfo;
    this.progressBar = progressBar;
    this.upgrade = upgrade;
    this.uploadCountInfo = uploadCountInfo;
    this.uploadDetailsContainer = uploadDetailsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderUploadCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderUploadCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams, and attaching is left to addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_header_upload_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderUploadCountBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found,
    // e.g. R.id.upgrade if progressBar was found but upgrade was not.
    int id;
    missingId: {
      id = R.id.countResetDateInfo;
      MaterialTextView countResetDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (countResetDateInfo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialTextView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.uploadCountInfo;
      MaterialTextView uploadCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (uploadCountInfo == null) {
        break missingId;
      }

      // Taken by a cast only after all four lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout uploadDetailsContainer = (ConstraintLayout) rootView;

      return new LayoutHeaderUploadCountBinding((ConstraintLayout) rootView, countResetDateInfo,
          progressBar, upgrade, uploadCountInfo, uploadDetailsContainer);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
