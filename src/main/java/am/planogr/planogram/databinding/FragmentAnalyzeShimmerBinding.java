/*
 * Wraps an inflated fragment_analyze_shimmer layout, whose root is a ShimmerFrameLayout, and hands
 * out typed references to its placeholder views. Both inflate overloads funnel into bind. bind
 * looks up every required child by id once, then either builds the binding or throws, naming the
 * first id it could not find. Nothing is looked up again after construction, so each field keeps
 * pointing at the same view for the life of the binding, and callers reach the root through
 * getRoot.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Instances only come from bind, since the constructor is private; every field is final and set
 * exactly once there.
 */
public final class FragmentAnalyzeShimmerBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the very same object as
   * shimmerContent.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Bound to the root view itself rather than to a child: bind fills it by casting rootView, so
   * this field and getRoot return one object.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerContent;

  @NonNull
  public final View shimmerDivider;

  /**
   * Assigned from a lookup typed as LinearLayout, so a view with this id of another type fails in
   * bind with a ClassCastException, not with the missing-id message.
   */
  @NonNull
  public final LinearLayout shimmerLayoutLast;

  @NonNull
  public final LinearLayout shimmerLayoutPrevious;

  /**
   * The same type rule as for the LinearLayouts applies: bind succeeds only if the view under
   * shimmer_statistics_layout is a ScrollView.
   */
  @NonNull
  public final ScrollView shimmerStatisticsLayout;

  /**
   * Typed as plain View, so bind accepts whatever widget carries this id; any widget-specific call
   * needs a cast by the caller.
   */
  @NonNull
  public final View shimmerTextFollowerDisclaimer;

  /**
   * The field names group the placeholders by metric (comments, comments per post, followers,
   * likes, likes per post, posts), each with a Label, a LastVal and a PreviousVal view; the code
   * itself attaches no meaning to that grouping.
   */
  @NonNull
  public final View shimmerTextLabelComments;

  @NonNull
  public final View shimmerTextLabelCommentsPerPost;

  @NonNull
  public final View shimmerTextLabelFollowers;

  @NonNull
  public final View shimmerTextLabelLikes;

  @NonNull
  public final View shimmerTextLabelLikesPerPost;

  @NonNull
  public final View shimmerTextLabelPosts;

  @NonNull
  public final View shimmerTextLastValComments;

  @NonNull
  public final View shimmerTextLastValCommentsPerPost;

  @NonNull
  public final View shimmerTextLastValFollowers;

  @NonNull
  public final View shimmerTextLastValLikes;

  @NonNull
  public final View shimmerTextLastValLikesPerPost;

  @NonNull
  public final View shimmerTextLastValPosts;

  @NonNull
  public final View shimmerTextOverview;

  @NonNull
  public final View shimmerTextPreviousValComments;

  @NonNull
  public final View shimmerTextPreviousValCommentsPerPost;

  @NonNull
  public final View shimmerTextPreviousValFollowers;

  @NonNull
  public final View shimmerTextPreviousValLikes;

  @NonNull
  public final View shimmerTextPreviousValLikesPerPost;

  @NonNull
  public final View shimmerTextPreviousValPosts;

  private FragmentAnalyzeShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContent, @NonNull View shimmerDivider,
      @NonNull LinearLayout shimmerLayoutLast, @NonNull LinearLayout shimmerLayoutPrevious,
      @NonNull ScrollView shimmerStatisticsLayout, @NonNull View shimmerTextFollowerDisclaimer,
      @NonNull View shimmerTextLabelComments, @NonNull View shimmerTextLabelCommentsPerPost,
      @NonNull View shimmerTextLabelFollowers, @NonNull View shimmerTextLabelLikes,
      @NonNull View shimmerTextLabelLikesPerPost, @NonNull View shimmerTextLabelPosts,
      @NonNull View shimmerTextLastValComments, @NonNull View shimmerTextLastValCommentsPerPost,
      @NonNull View shimmerTextLastValFollowers, @NonNull View shimmerTextLastValLikes,
      @NonNull View shimmerTextLastValLikesPerPost, @NonNull View shimmerTextLastValPosts,
      @NonNull View shimmerTextOverview, @NonNull View shimmerTextPreviousValComments,
      @NonNull View shimmerTextPreviousValCommentsPerPost,
      @NonNull View shimmerTextPreviousValFollowers, @NonNull View shimmerTextPreviousValLikes,
      @NonNull View shimmerTextPreviousValLikesPerPost,
      @NonNull View shimmerTextPreviousValPosts) {
    this.rootView = rootView;
    this.shimmerContent = shimmerContent;
    this.shimmerDivider = shimmerDivider;
    this.shimmerLayoutLast = shimmerLayoutLast;
    this.shimmerLayoutPrevious = shimmerLayoutPrevious;
    this.shimmerStatisticsLayout = shimmerStatisticsLayout;
    this.shimmerTextFollowerDisclaimer = shimmerTextFollowerDisclaimer;
    this.shimmerTextLabelComments = shimmerTextLabelComments;
    this.shimmerTextLabelCommentsPerPost = shimmerTextLabelCommentsPerPost;
    this.shimmerTextLabelFollowers = shimmerTextLabelFollowers;
    this.shimmerTextLabelLikes = shimmerTextLabelLikes;
    this.shimmerTextLabelLikesPerPost = shimmerTextLabelLikesPerPost;
    this.shimmerTextLabelPosts = shimmerTextLabelPosts;
    this.shimmerTextLastValComments = shimmerTextLastValComments;
    this.shimmerTextLastValCommentsPerPost = shimmerTextLastValCommentsPerPost;
    this.shimmerTextLastValFollowers = shimmerTextLastValFollowers;
    this.shimmerTextLastValLikes = shimmerTextLastValLikes;
    this.shimmerTextLastValLikesPerPost = shimmerTextLastValLikesPerPost;
    this.shimmerTextLastValPosts = shimmerTextLastValPosts;
    this.shimmerTextOverview = shimmerTextOverview;
    this.shimmerTextPreviousValComments = shimmerTextPreviousValComments;
    this.shimmerTextPreviousValCommentsPerPost = shimmerTextPreviousValCommentsPerPost;
    this.shimmerTextPreviousValFollowers = shimmerTextPreviousValFollowers;
    this.shimmerTextPreviousValLikes = shimmerTextPreviousValLikes;
    this.shimmerTextPreviousValLikesPerPost = shimmerTextPreviousValLikesPerPost;
    this.shimmerTextPreviousValPosts = shimmerTextPreviousValPosts;
  }

  /**
   * Returns the stored ShimmerFrameLayout, a narrower type than ViewBinding's View, so callers can
   * use shimmer methods without a cast.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent and
   * the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentAnalyzeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnalyzeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. When a parent is given it
    // still supplies layout params for the root, while attaching stays under this method's
    // control.
    View root = inflater.inflate(R.layout.fragment_analyze_shimmer, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first required id not found under rootView. Lookups
   * run in field order, so only that first one is reported even when several are absent.
   */
  @NonNull
  public static FragmentAnalyzeShimmerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this labelled block with id still set to the lookup that failed; the only
    // normal exit is the return at the end of the block.
    missingId: {
      // The cast comes before any lookup, so a root that is not a ShimmerFrameLayout fails with a
      // ClassCastException ahead of every missing-id check.
      ShimmerFrameLayout shimmerContent = (ShimmerFrameLayout) rootView;
      // id is assigned before each lookup so that, after a break, it names exactly the view that
      // came back null.
      id = R.id.shimmer_divider;
      View shimmerDivider = ViewBindings.findChildViewById(rootView, id);
      if (shimmerDivider == null) {
        break missingId;
      }

      // Example: if shimmer_layout_last is absent, the break below leaves id equal to
      // R.id.shimmer_layout_last, and the thrown message is "Missing required view with ID: "
      // followed by that id's full resource name.
      id = R.id.shimmer_layout_last;
      LinearLayout shimmerLayoutLast = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutLast == null) {
        break missingId;
      }

      id = R.id.shimmer_layout_previous;
      LinearLayout shimmerLayoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayoutPrevious == null) {
        break missingId;
      }

      id = R.id.shimmer_statistics_layout;
      ScrollView shimmerStatisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerStatisticsLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_text_follower_disclaimer;
      View shimmerTextFollowerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextFollowerDisclaimer == null) {
        break missingId;
      }

      id = R.id.shimmer_text_label_comments;
      View shimmerTextLabelComments = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLabelComments == null) {
        break missingId;
      }

      id = R.id.shimmer_text_label_comments_per_post;
      View shimmerTextLabelCommentsPerPost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLabelCommentsPerPost == null) {
        break missingId;
      }

      id = R.id.shimmer_text_label_followers;
      View shimmerTextLabelFollowers = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLabelFollowers == null) {
        break missingId;
      }

      id = R.id.shimmer_text_label_likes;
      View shimmerTextLabelLikes = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLabelLikes == null) {
        break missingId;
      }

      id = R.id.shimmer_text_label_likes_per_post;
      View shimmerTextLabelLikesPerPost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLabelLikesPerPost == null) {
        break missingId;
      }

      id = R.id.shimmer_text_label_posts;
      View shimmerTextLabelPosts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLabelPosts == null) {
        break missingId;
      }

      id = R.id.shimmer_text_last_val_comments;
      View shimmerTextLastValComments = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLastValComments == null) {
        break missingId;
      }

      id = R.id.shimmer_text_last_val_comments_per_post;
      View shimmerTextLastValCommentsPerPost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLastValCommentsPerPost == null) {
        break missingId;
      }

      id = R.id.shimmer_text_last_val_followers;
      View shimmerTextLastValFollowers = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLastValFollowers == null) {
        break missingId;
      }

      id = R.id.shimmer_text_last_val_likes;
      View shimmerTextLastValLikes = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLastValLikes == null) {
        break missingId;
      }

      id = R.id.shimmer_text_last_val_likes_per_post;
      View shimmerTextLastValLikesPerPost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLastValLikesPerPost == null) {
        break missingId;
      }

      id = R.id.shimmer_text_last_val_posts;
      View shimmerTextLastValPosts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextLastValPosts == null) {
        break missingId;
      }

      id = R.id.shimmer_text_overview;
      View shimmerTextOverview = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextOverview == null) {
        break missingId;
      }

      id = R.id.shimmer_text_previous_val_comments;
      View shimmerTextPreviousValComments = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextPreviousValComments == null) {
        break missingId;
      }

      id = R.id.shimmer_text_previous_val_comments_per_post;
      View shimmerTextPreviousValCommentsPerPost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextPreviousValCommentsPerPost == null) {
        break missingId;
      }

      id = R.id.shimmer_text_previous_val_followers;
      View shimmerTextPreviousValFollowers = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextPreviousValFollowers == null) {
        break missingId;
      }

      id = R.id.shimmer_text_previous_val_likes;
      View shimmerTextPreviousValLikes = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextPreviousValLikes == null) {
        break missingId;
      }

      id = R.id.shimmer_text_previous_val_likes_per_post;
      View shimmerTextPreviousValLikesPerPost = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextPreviousValLikesPerPost == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 24 child lookups returned
      // non-null views.
      id = R.id.shimmer_text_previous_val_posts;
      View shimmerTextPreviousValPosts = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTextPreviousValPosts == null) {
        break missingId;
      }

      // The root cast here repeats the one above and cannot fail at this point; the same object is
      // passed as both rootView and shimmerContent.
      return new FragmentAnalyzeShimmerBinding((ShimmerFrameLayout) rootView, shimmerContent,
          shimmerDivider, shimmerLayoutLast, shimmerLayoutPrevious, shimmerStatisticsLayout,
          shimmerTextFollowerDisclaimer, shimmerTextLabelComments, shimmerTextLabelCommentsPerPost,
          shimmerTextLabelFollowers, shimmerTextLabelLikes, shimmerTextLabelLikesPerPost,
          shimmerTextLabelPosts, shimmerTextLastValComments, shimmerTextLastValCommentsPerPost,
          shimmerTextLastValFollowers, shimmerTextLastValLikes, shimmerTextLastValLikesPerPost,
          shimmerTextLastValPosts, shimmerTextOverview, shimmerTextPreviousValComments,
          shimmerTextPreviousValCommentsPerPost, shimmerTextPreviousValFollowers,
          shimmerTextPreviousValLikes, shimmerTextPreviousValLikesPerPost,
          shimmerTextPreviousValPosts);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, such as one
    // ending in id/shimmer_divider, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, which callers can tell apart from other
    // null errors only by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
