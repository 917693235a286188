/*
 * Binds R.layout.layout_header_upload_count_new, a ConstraintLayout with seven required children:
 * the texts countResetDateInfo, failedResponseInfo, uploadCountInfo and uploadUsedText, the
 * ProgressBar uploadCountProgress, and the retry and upgrade buttons. inflate creates the view
 * tree, and bind finds each child by ID in a fixed order. It stops at the first absent child and
 * throws with that child's name, so a returned binding has every field non-null. The XML IDs mix
 * styles, e.g. R.id.uploadCountInfo and R.id.upload_count_progress, while the fields all use
 * camelCase.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutHeaderUploadCountNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView countResetDateInfo;

  @NonNull
  public final MaterialTextView failedResponseInfo;

  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final MaterialButton upgrade;

  @NonNull
  public final MaterialTextView uploadCountInfo;

  @NonNull
  public final ProgressBar uploadCountProgress;

  @NonNull
  public final MaterialTextView uploadUsedText;

  /**
   * Private: bind is its only caller and passes each view after checking it.
   */
  private LayoutHeaderUploadCountNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView countResetDateInfo, @NonNull MaterialTextView failedResponseInfo,
      @NonNull MaterialButton retry, @NonNull MaterialButton upgrade,
      @NonNull MaterialTextView uploadCountInfo, @NonNull ProgressBar uploadCountProgress,
      @NonNull MaterialTextView uploadUsedText) {
    this.rootView = rootView;
    this.countResetDateInfo = countResetDateInfo;
    this.failedResponseInfo = failedResponseInfo;
    this.retry = retry;
    this.upgrade = upgrade;
    this.uploadCountInfo = uploadCountInfo;
    this.uploadCountProgress = uploadCountProgress;
    this.uploadUsedText = uploadUsedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderUploadCountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderUploadCountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false leaves attaching to this method. parent only shapes
    // LayoutParams, and attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_header_upload_count_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderUploadCountNewBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left unchanged on a break, so the message names the failed
    // view. For example, if retry and upgrade are both absent, R.id.retry is reported, since it is
    // tried first.
    int id;
    missingId: {
      id = R.id.countResetDateInfo;
      MaterialTextView countResetDateInfo = ViewBindings.findChildViewById(rootView, id);
      if (countResetDateInfo == null) {
        break missingId;
      }

      id = R.id.failed_response_info;
      MaterialTextView failedResponseInfo = ViewBindings.findChildViewById(rootView, id);
      if (failedResponseInfo == null) {
        break missingId;
      }

      id = R.id.retry;
      MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.upgrade;
      MaterialButton upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      id = R.id.uploadCountInfo;
      MaterialTextView uploadCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (uploadCountInfo == null) {
        break missingId;
      }

      id = R.id.upload_count_progress;
      ProgressBar uploadCountProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadCountProgress == null) {
        break missingId;
      }

      id = R.id.upload_used_text;
      MaterialTextView uploadUsedText = ViewBindings.findChildViewById(rootView, id);
      if (uploadUsedText == null) {
        break missingId;
      }

      // The root cast waits until all seven lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutHeaderUploadCountNewBinding((ConstraintLayout) rootView, countResetDateInfo,
          failedResponseInfo, retry, upgrade, uploadCountInfo, uploadCountProgress, uploadUsedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
