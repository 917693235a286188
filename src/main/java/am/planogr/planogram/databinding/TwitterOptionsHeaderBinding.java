/*
 * Maps the twitter_options_header layout to ten final fields: seven text views (description,
 * follower and following counts and labels, location, username) and three images (profile image,
 * logo, verified badge) under a ConstraintLayout root. Either inflate overload builds the tree and
 * delegates to bind. bind checks all ten ids in alphabetical field order and throws, naming the
 * first one absent. Every field is required, so a layout that drops any of them, such as the
 * badge, cannot be bound here.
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

import com.google.android.material.textview.MaterialTextView;

public final class TwitterOptionsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  /**
   * Count and label are two separate required views, and both must exist for bind to succeed even
   * if a caller only writes the count. The following pair works the same way.
   */
  @NonNull
  public final MaterialTextView followersCount;

  @NonNull
  public final MaterialTextView followersLabel;

  @NonNull
  public final MaterialTextView followingCount;

  @NonNull
  public final MaterialTextView followingLabel;

  @NonNull
  public final MaterialTextView location;

  @NonNull
  public final AppCompatImageView profileImage;

  @NonNull
  public final AppCompatImageView twitterLogo;

  @NonNull
  public final MaterialTextView username;

  /**
   * Required like every other field, so hiding the badge must be done through this view's
   * visibility, not by leaving it out of the layout.
   */
  @NonNull
  public final AppCompatImageView verifiedBadge;

  private TwitterOptionsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull MaterialTextView followersCount,
      @NonNull MaterialTextView followersLabel, @NonNull MaterialTextView followingCount,
      @NonNull MaterialTextView followingLabel, @NonNull MaterialTextView location,
      @NonNull AppCompatImageView profileImage, @NonNull AppCompatImageView twitterLogo,
      @NonNull MaterialTextView username, @NonNull AppCompatImageView verifiedBadge) {
    this.rootView = rootView;
    this.description = description;
    this.followersCount = followersCount;
    this.followersLabel = followersLabel;
    this.followingCount = followingCount;
    this.followingLabel = followingLabel;
    this.location = location;
    this.profileImage = profileImage;
    this.twitterLogo = twitterLogo;
    this.username = username;
    this.verifiedBadge = verifiedBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterOptionsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the header's own ConstraintLayout. If the inflater
    // attached it, the returned view would be parent, and the cast in bind would apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.twitter_options_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterOptionsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id behind. Example: if
      // location and username are both missing, location is checked sixth and username ninth, so
      // the message names location.
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.followers_count;
      MaterialTextView followersCount = ViewBindings.findChildViewById(rootView, id);
      if (followersCount == null) {
        break missingId;
      }

      id = R.id.followers_label;
      MaterialTextView followersLabel = ViewBindings.findChildViewById(rootView, id);
      if (followersLabel == null) {
        break missingId;
      }

      id = R.id.following_count;
      MaterialTextView followingCount = ViewBindings.findChildViewById(rootView, id);
      if (followingCount == null) {
        break missingId;
      }

      id = R.id.following_label;
      MaterialTextView followingLabel = ViewBindings.findChildViewById(rootView, id);
      if (followingLabel == null) {
        break missingId;
      }

      id = R.id.location;
      MaterialTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.profile_image;
      AppCompatImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.twitter_logo;
      AppCompatImageView twitterLogo = ViewBindings.findChildViewById(rootView, id);
      if (twitterLogo == null) {
        break missingId;
      }

      id = R.id.username;
      MaterialTextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.verified_badge;
      AppCompatImageView verifiedBadge = ViewBindings.findChildViewById(rootView, id);
      if (verifiedBadge == null) {
        break missingId;
      }

      // The ten view references are passed by position in constructor order. Swapping two text
      // views here would still compile, yet bind them to the wrong fields.
      return new TwitterOptionsHeaderBinding((ConstraintLayout) rootView, description,
          followersCount, followersLabel, followingCount, followingLabel, location, profileImage,
          twitterLogo, username, verifiedBadge);
    }
    // Only reached through a break, so id holds a real layout id, and getResourceName returns its
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
