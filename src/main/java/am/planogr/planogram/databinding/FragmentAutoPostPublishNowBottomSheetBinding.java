/*
 * Wraps an inflated fragment_auto_post_publish_now_bottom_sheet layout with a ConstraintLayout
 * root, giving typed references to its title, close icon, info text and publish button. inflate
 * feeds bind, which finds the four children by id in that order and throws, naming the first one
 * that is missing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAutoPostPublishNowBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView alertTitle;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final MaterialTextView info;

  /**
   * bind succeeds only if the view under publishNow is an ExtendedFloatingActionButton; any other
   * type fails with a ClassCastException at its lookup.
   */
  @NonNull
  public final ExtendedFloatingActionButton publishNow;

  private FragmentAutoPostPublishNowBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView alertTitle, @NonNull AppCompatImageView close,
      @NonNull MaterialTextView info, @NonNull ExtendedFloatingActionButton publishNow) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.close = close;
    this.info = info;
    this.publishNow = publishNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPostPublishNowBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPostPublishNowBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below, so the parent only supplies layout params; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_post_publish_now_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPostPublishNowBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so after a break it is the one whose lookup returned
    // null. For example, it is R.id.close when only the close icon is absent.
    missingId: {
      id = R.id.alertTitle;
      MaterialTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.info;
      MaterialTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.publishNow;
      ExtendedFloatingActionButton publishNow = ViewBindings.findChildViewById(rootView, id);
      if (publishNow == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // before a wrong root type could surface as a ClassCastException.
      return new FragmentAutoPostPublishNowBottomSheetBinding((ConstraintLayout) rootView,
          alertTitle, close, info, publishNow);
    }
    // Converts the id into its package:type/entry resource name so the message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
