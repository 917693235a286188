/*
 * Binds the fragment_profile_feed_shimmer_comment_card layout: a MaterialCardView root, exposed
 * again as shimmerContent, plus six required descendants found by ID. bind casts the root first,
 * then looks up the children in a fixed order. It throws a NullPointerException naming the first
 * ID it cannot find. inflate runs the same bind after building the tree.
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

import com.google.android.material.card.MaterialCardView;

public final class FragmentProfileFeedShimmerCommentCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, cast from it rather than looked up.
   */
  @NonNull
  public final MaterialCardView shimmerContent;

  @NonNull
  public final View shimmerCount;

  @NonNull
  public final View shimmerDescription;

  /**
   * The lookup result is cast to the declared type on assignment. A view with this ID but of
   * another type throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final ConstraintLayout shimmerInfo;

  @NonNull
  public final View shimmerTitle;

  @NonNull
  public final View shimmerTitle2;

  @NonNull
  public final AppCompatImageView shimmerWave;

  private FragmentProfileFeedShimmerCommentCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView shimmerContent, @NonNull View shimmerCount,
      @NonNull View shimmerDescription, @NonNull ConstraintLayout shimmerInfo,
      @NonNull View shimmerTitle, @NonNull View shimmerTitle2,
      @NonNull AppCompatImageView shimmerWave) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
    this.shimmerCount = shimmerCount;
    this.shimmerDescription = shimmerDescription;
    this.shimmerInfo = shimmerInfo;
    this.shimmerTitle = shimmerTitle;
    this.shimmerTitle2 = shimmerTitle2;
    this.shimmerWave = shimmerWave;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFeedShimmerCommentCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFeedShimmerCommentCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_profile_feed_shimmer_comment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFeedShimmerCommentCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a wrong root type throws ClassCastException before any
      // missing-view check.
      MaterialCardView shimmerContent = (MaterialCardView) rootView;

      id = R.id.shimmer_count;
      // Only the card's descendants are searched and the card itself never matches, which is why
      // shimmerContent comes straight from the root.
      View shimmerCount = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCount == null) {
        break missingId;
      }

      id = R.id.shimmer_description;
      View shimmerDescription = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDescription == null) {
        break missingId;
      }

      id = R.id.shimmer_info;
      ConstraintLayout shimmerInfo = ViewBindings.findChildViewById(rootView, id);
      if (shimmerInfo == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      View shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_title2;
      View shimmerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle2 == null) {
        break missingId;
      }

      id = R.id.shimmer_wave;
      AppCompatImageView shimmerWave = ViewBindings.findChildViewById(rootView, id);
      if (shimmerWave == null) {
        break missingId;
      }

      return new FragmentProfileFeedShimmerCommentCardBinding((MaterialCardView) rootView,
          shimmerContent, shimmerCount, shimmerDescription, shimmerInfo, shimmerTitle,
          shimmerTitle2, shimmerWave);
    }
    // If only shimmer_wave is missing, the five earlier lookups pass and id is R.id.shimmer_wave,
    // so the message ends in id/shimmer_wave.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
