/*
 * Binds the fragment_analyze layout to typed view references so callers reach each view through a
 * final field instead of repeated ID lookups. Either inflate overload builds the view tree with
 * LayoutInflater, attaches it to a parent only when asked, and hands the root to bind. bind
 * resolves every required ID under that root and passes the results to the private constructor. If
 * any lookup fails it throws a NullPointerException naming the first missing ID, so no instance
 * ever holds a null view. The root must be a LinearLayout, and getRoot returns it for the host to
 * display.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthConversionView;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Instances are immutable snapshots of one view tree: the references are taken once in bind and
 * are never refreshed, so views added or replaced later in the hierarchy are not reflected here.
 */
public final class FragmentAnalyzeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the incoming root to LinearLayout before
   * it lands here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view whose R.id matches its name, found by bind and assigned once
   * in the constructor; none is reassigned afterwards.
   */
  @NonNull
  public final FrameLayout analyzeContent;

  @NonNull
  public final AuthConversionView authConversionView;

  @NonNull
  public final AuthenticationNeededView brokenTokenView;

  @NonNull
  public final LinearLayout containerContent;

  /**
   * Typed as plain View, so bind accepts whatever view class carries the divider ID without any
   * narrower type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutLast;

  @NonNull
  public final LinearLayout layoutPrevious;

  @NonNull
  public final FrameLayout layoutTopPosts;

  /**
   * A Compose host placed in the classic view tree; this binding only holds the reference and sets
   * no composable content on it.
   */
  @NonNull
  public final ComposeView linkFbView;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final ScrollView statisticsLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textComments;

  @NonNull
  public final MaterialTextView textFollowerDisclaimer;

  @NonNull
  public final MaterialTextView textFollowers;

  @NonNull
  public final MaterialTextView textFollowing;

  @NonNull
  public final MaterialTextView textLabelComments;

  @NonNull
  public final MaterialTextView textLabelCommentsPerPost;

  @NonNull
  public final MaterialTextView textLabelFollowers;

  @NonNull
  public final MaterialTextView textLabelLikes;

  @NonNull
  public final MaterialTextView textLabelLikesPerPost;

  @NonNull
  public final MaterialTextView textLabelPosts;

  @NonNull
  public final MaterialTextView textLast;

  @NonNull
  public final MaterialTextView textLastDate;

  @NonNull
  public final MaterialTextView textLastValComments;

  @NonNull
  public final MaterialTextView textLastValCommentsPerPost;

  @NonNull
  public final MaterialTextView textLastValFollowers;

  @NonNull
  public final MaterialTextView textLastValLikes;

  @NonNull
  public final MaterialTextView textLastValLikesPerPost;

  @NonNull
  public final MaterialTextView textLastValPosts;

  @NonNull
  public final MaterialTextView textLikes;

  @NonNull
  public final MaterialTextView textNoData;

  @NonNull
  public final MaterialTextView textOverview;

  @NonNull
  public final MaterialTextView textPrevious;

  @NonNull
  public final MaterialTextView textPreviousDate;

  @NonNull
  public final MaterialTextView textPreviousValComments;

  @NonNull
  public final MaterialTextView textPreviousValCommentsPerPost;

  @NonNull
  public final MaterialTextView textPreviousValFollowers;

  @NonNull
  public final MaterialTextView textPreviousValLikes;

  @NonNull
  public final MaterialTextView textPreviousValLikesPerPost;

  @NonNull
  public final MaterialTextView textPreviousValPosts;

  /**
   * Last field in the same order bind looks views up and the constructor takes them, which keeps
   * the three lists easy to compare when a view is added.
   */
  @NonNull
  public final RecyclerView topPostsRecycler;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already passed bind's null check.
   */
  private FragmentAnalyzeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout analyzeContent, @NonNull AuthConversionView authConversionView,
      @NonNull AuthenticationNeededView brokenTokenView, @NonNull LinearLayout containerContent,
      @NonNull View divider, @NonNull LinearLayout layoutLast, @NonNull LinearLayout layoutPrevious,
      @NonNull FrameLayout layoutTopPosts, @NonNull ComposeView linkFbView,
      @NonNull ConstraintLayout mainContent, @NonNull ScrollView statisticsLayout,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView textComments,
      @NonNull MaterialTextView textFollowerDisclaimer, @NonNull MaterialTextView textFollowers,
      @NonNull MaterialTextView textFollowing, @NonNull MaterialTextView textLabelComments,
      @NonNull MaterialTextView textLabelCommentsPerPost,
      @NonNull MaterialTextView textLabelFollowers, @NonNull MaterialTextView textLabelLikes,
      @NonNull MaterialTextView textLabelLikesPerPost, @NonNull MaterialTextView textLabelPosts,
      @NonNull MaterialTextView textLast, @NonNull MaterialTextView textLastDate,
      @NonNull MaterialTextView textLastValComments,
      @NonNull MaterialTextView textLastValCommentsPerPost,
      @NonNull MaterialTextView textLastValFollowers, @NonNull MaterialTextView textLastValLikes,
      @NonNull MaterialTextView textLastValLikesPerPost,
      @NonNull MaterialTextView textLastValPosts, @NonNull MaterialTextView textLikes,
      @NonNull MaterialTextView textNoData, @NonNull MaterialTextView textOverview,
      @NonNull MaterialTextView textPrevious, @NonNull MaterialTextView textPreviousDate,
      @NonNull MaterialTextView textPreviousValComments,
      @NonNull MaterialTextView textPreviousValCommentsPerPost,
      @NonNull MaterialTextView textPreviousValFollowers,
      @NonNull MaterialTextView textPreviousValLikes,
      @NonNull MaterialTextView textPreviousValLikesPerPost,
      @NonNull MaterialTextView textPreviousValPosts, @NonNull RecyclerView topPostsRecycler) {
    // The root is stored as given; the children below are references into this same tree, not
    // copies.
    this.rootView = rootView;
    this.analyzeContent = analyzeContent;
    this.authConversionView = authConversionView;
    this.brokenTokenView = brokenTokenView;
    this.containerContent = containerContent;
    this.divider = divider;
    this.layoutLast = layoutLast;
    this.layoutPrevious = layoutPrevious;
    this.layoutTopPosts = layoutTopPosts;
    this.linkFbView = linkFbView;
    this.mainContent = mainContent;
    this.statisticsLayout = statisticsLayout;
    this.tabLayout = tabLayout;
    this.textComments = textComments;
    this.textFollowerDisclaimer = textFollowerDisclaimer;
    this.textFollowers = textFollowers;
    this.textFollowing = textFollowing;
    this.textLabelComments = textLabelComments;
    this.textLabelCommentsPerPost = textLabelCommentsPerPost;
    this.textLabelFollowers = textLabelFollowers;
    this.textLabelLikes = textLabelLikes;
    this.textLabelLikesPerPost = textLabelLikesPerPost;
    this.textLabelPosts = textLabelPosts;
    this.textLast = textLast;
    this.textLastDate = textLastDate;
    this.textLastValComments = textLastValComments;
    this.textLastValCommentsPerPost = textLastValCommentsPerPost;
    this.textLastValFollowers = textLastValFollowers;
    this.textLastValLikes = textLastValLikes;
    this.textLastValLikesPerPost = textLastValLikesPerPost;
    this.textLastValPosts = textLastValPosts;
    this.textLikes = textLikes;
    this.textNoData = textNoData;
    this.textOverview = textOverview;
    this.textPrevious = textPrevious;
    this.textPreviousDate = textPreviousDate;
    this.textPreviousValComments = textPreviousValComments;
    this.textPreviousValCommentsPerPost = textPreviousValCommentsPerPost;
    this.textPreviousValFollowers = textPreviousValFollowers;
    this.textPreviousValLikes = textPreviousValLikes;
    this.textPreviousValLikesPerPost = textPreviousValLikesPerPost;
    this.textPreviousValPosts = textPreviousValPosts;
    // After this assignment every field is set, and since all are final the object cannot change
    // afterwards.
    this.topPostsRecycler = topPostsRecycler;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes from the XML are not turned into
   * LayoutParams; the root has none until some parent adds it.
   */
  @NonNull
  public static FragmentAnalyzeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when a parent is known: its LayoutParams type is applied to the root even
   * when attachToParent is false.
   */
  @NonNull
  public static FragmentAnalyzeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout parameters; attachToRoot stays false
    // so LayoutInflater returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_analyze, parent, false);
    // When attachToParent is true the parent must be non-null; otherwise this addView call throws
    // a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attachment, so the returned object refers to the views now in the
    // parent's hierarchy.
    return bind(root);
  }

  /**
   * Performs no inflation and can take a root that was inflated elsewhere, as long as it came from
   * this layout. Each call builds a new binding object, but it refers to the same views as any
   * other binding of that root.
   */
  @NonNull
  public static FragmentAnalyzeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one leaves the block
    // and its ID is reported in the exception below.
    int id;
    // A break leaves this block with id still holding the ID being searched, so the code after the
    // block knows which view was absent without any extra bookkeeping.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest one is
      // reported; for example, if both divider and tab_layout are absent, the check on divider
      // fails first and the message names divider.
      id = R.id.analyze_content;
      FrameLayout analyzeContent = ViewBindings.findChildViewById(rootView, id);
      if (analyzeContent == null) {
        break missingId;
      }

      id = R.id.auth_conversion_view;
      AuthConversionView authConversionView = ViewBindings.findChildViewById(rootView, id);
      if (authConversionView == null) {
        break missingId;
      }

      id = R.id.broken_token_view;
      AuthenticationNeededView brokenTokenView = ViewBindings.findChildViewById(rootView, id);
      if (brokenTokenView == null) {
        break missingId;
      }

      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.divider;
      // The result type here is View, so this check fails only when no view with the ID exists,
      // never because of its class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layout_last;
      LinearLayout layoutLast = ViewBindings.findChildViewById(rootView, id);
      if (layoutLast == null) {
        break missingId;
      }

      id = R.id.layout_previous;
      LinearLayout layoutPrevious = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrevious == null) {
        break missingId;
      }

      id = R.id.layout_top_posts;
      FrameLayout layoutTopPosts = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopPosts == null) {
        break missingId;
      }

      id = R.id.link_fb_view;
      // Like every other lookup, the result is assigned to the declared type with no instanceof
      // test, so a view of another class under this ID would fail with a ClassCastException rather
      // than take the missing-ID path.
      ComposeView linkFbView = ViewBindings.findChildViewById(rootView, id);
      if (linkFbView == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.statistics_layout;
      ScrollView statisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statisticsLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_comments;
      MaterialTextView textComments = ViewBindings.findChildViewById(rootView, id);
      if (textComments == null) {
        break missingId;
      }

      id = R.id.text_follower_disclaimer;
      MaterialTextView textFollowerDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (textFollowerDisclaimer == null) {
        break missingId;
      }

      id = R.id.text_followers;
      MaterialTextView textFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textFollowers == null) {
        break missingId;
      }

      id = R.id.text_following;
      MaterialTextView textFollowing = ViewBindings.findChildViewById(rootView, id);
      if (textFollowing == null) {
        break missingId;
      }

      id = R.id.text_label_comments;
      MaterialTextView textLabelComments = ViewBindings.findChildViewById(rootView, id);
      if (textLabelComments == null) {
        break missingId;
      }

      id = R.id.text_label_comments_per_post;
      MaterialTextView textLabelCommentsPerPost = ViewBindings.findChildViewById(rootView, id);
      if (textLabelCommentsPerPost == null) {
        break missingId;
      }

      id = R.id.text_label_followers;
      MaterialTextView textLabelFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textLabelFollowers == null) {
        break missingId;
      }

      id = R.id.text_label_likes;
      MaterialTextView textLabelLikes = ViewBindings.findChildViewById(rootView, id);
      if (textLabelLikes == null) {
        break missingId;
      }

      id = R.id.text_label_likes_per_post;
      MaterialTextView textLabelLikesPerPost = ViewBindings.findChildViewById(rootView, id);
      if (textLabelLikesPerPost == null) {
        break missingId;
      }

      id = R.id.text_label_posts;
      MaterialTextView textLabelPosts = ViewBindings.findChildViewById(rootView, id);
      if (textLabelPosts == null) {
        break missingId;
      }

      id = R.id.text_last;
      MaterialTextView textLast = ViewBindings.findChildViewById(rootView, id);
      if (textLast == null) {
        break missingId;
      }

      id = R.id.text_last_date;
      MaterialTextView textLastDate = ViewBindings.findChildViewById(rootView, id);
      if (textLastDate == null) {
        break missingId;
      }

      id = R.id.text_last_val_comments;
      MaterialTextView textLastValComments = ViewBindings.findChildViewById(rootView, id);
      if (textLastValComments == null) {
        break missingId;
      }

      id = R.id.text_last_val_comments_per_post;
      MaterialTextView textLastValCommentsPerPost = ViewBindings.findChildViewById(rootView, id);
      if (textLastValCommentsPerPost == null) {
        break missingId;
      }

      id = R.id.text_last_val_followers;
      MaterialTextView textLastValFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textLastValFollowers == null) {
        break missingId;
      }

      id = R.id.text_last_val_likes;
      MaterialTextView textLastValLikes = ViewBindings.findChildViewById(rootView, id);
      if (textLastValLikes == null) {
        break missingId;
      }

      id = R.id.text_last_val_likes_per_post;
      MaterialTextView textLastValLikesPerPost = ViewBindings.findChildViewById(rootView, id);
      if (textLastValLikesPerPost == null) {
        break missingId;
      }

      id = R.id.text_last_val_posts;
      MaterialTextView textLastValPosts = ViewBindings.findChildViewById(rootView, id);
      if (textLastValPosts == null) {
        break missingId;
      }

      id = R.id.text_likes;
      MaterialTextView textLikes = ViewBindings.findChildViewById(rootView, id);
      if (textLikes == null) {
        break missingId;
      }

      id = R.id.text_no_data;
      MaterialTextView textNoData = ViewBindings.findChildViewById(rootView, id);
      if (textNoData == null) {
        break missingId;
      }

      id = R.id.text_overview;
      MaterialTextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
        break missingId;
      }

      id = R.id.text_previous;
      MaterialTextView textPrevious = ViewBindings.findChildViewById(rootView, id);
      if (textPrevious == null) {
        break missingId;
      }

      id = R.id.text_previous_date;
      MaterialTextView textPreviousDate = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousDate == null) {
        break missingId;
      }

      id = R.id.text_previous_val_comments;
      MaterialTextView textPreviousValComments = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousValComments == null) {
        break missingId;
      }

      id = R.id.text_previous_val_comments_per_post;
      MaterialTextView textPreviousValCommentsPerPost = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousValCommentsPerPost == null) {
        break missingId;
      }

      id = R.id.text_previous_val_followers;
      MaterialTextView textPreviousValFollowers = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousValFollowers == null) {
        break missingId;
      }

      id = R.id.text_previous_val_likes;
      MaterialTextView textPreviousValLikes = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousValLikes == null) {
        break missingId;
      }

      id = R.id.text_previous_val_likes_per_post;
      MaterialTextView textPreviousValLikesPerPost = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousValLikesPerPost == null) {
        break missingId;
      }

      id = R.id.text_previous_val_posts;
      MaterialTextView textPreviousValPosts = ViewBindings.findChildViewById(rootView, id);
      if (textPreviousValPosts == null) {
        break missingId;
      }

      id = R.id.top_posts_recycler;
      // The last required view; reaching the line after this check means all lookups succeeded.
      RecyclerView topPostsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (topPostsRecycler == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root type throws a ClassCastException
      // here even though every child lookup succeeded.
      return new FragmentAnalyzeBinding((LinearLayout) rootView, analyzeContent,
          authConversionView, brokenTokenView, containerContent, divider, layoutLast,
          layoutPrevious, layoutTopPosts, linkFbView, mainContent, statisticsLayout, tabLayout,
          textComments, textFollowerDisclaimer, textFollowers, textFollowing, textLabelComments,
          textLabelCommentsPerPost, textLabelFollowers, textLabelLikes, textLabelLikesPerPost,
          textLabelPosts, textLast, textLastDate, textLastValComments, textLastValCommentsPerPost,
          textLastValFollowers, textLastValLikes, textLastValLikesPerPost, textLastValPosts,
          textLikes, textNoData, textOverview, textPrevious, textPreviousDate,
          textPreviousValComments, textPreviousValCommentsPerPost, textPreviousValFollowers,
          textPreviousValLikes, textPreviousValLikesPerPost, textPreviousValPosts,
          topPostsRecycler);
    }
    // Reached only through a break, so id is the missing view's ID; getResourceName turns it into
    // the package:type/entry form, ending in for instance id/text_no_data, which is easier to
    // trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so a caller can tell this failure from the
    // ClassCastException thrown for a wrong root type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
