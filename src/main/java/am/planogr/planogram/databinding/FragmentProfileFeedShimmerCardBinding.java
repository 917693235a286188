/*
 * Binds the fragment_profile_feed_shimmer_card layout: a MaterialCardView holding an image and
 * three plain placeholder views. The content field is the root card itself. The other four views
 * are found by ID under it, and a missing one throws a NullPointerException naming its ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class FragmentProfileFeedShimmerCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView; both refer to the card at the top of the layout.
   */
  @NonNull
  public final MaterialCardView content;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Typed as plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View messageOne;

  @NonNull
  public final View messageTwo;

  @NonNull
  public final View title;

  private FragmentProfileFeedShimmerCardBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView content, @NonNull AppCompatImageView image,
      @NonNull View messageOne, @NonNull View messageTwo, @NonNull View title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.messageOne = messageOne;
    this.messageTwo = messageTwo;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileFeedShimmerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileFeedShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_profile_feed_shimmer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileFeedShimmerCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a MaterialCardView throws ClassCastException
      // before any missing-view check can run.
      MaterialCardView content = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message_one;
      View messageOne = ViewBindings.findChildViewById(rootView, id);
      if (messageOne == null) {
        break missingId;
      }

      id = R.id.message_two;
      View messageTwo = ViewBindings.findChildViewById(rootView, id);
      if (messageTwo == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentProfileFeedShimmerCardBinding((MaterialCardView) rootView, content, image,
          messageOne, messageTwo, title);
    }
    // If image is missing, id is still R.id.image and the message ends in id/image. The first
    // missing view in lookup order is always the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
