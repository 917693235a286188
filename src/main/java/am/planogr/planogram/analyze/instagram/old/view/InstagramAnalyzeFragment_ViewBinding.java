/*
 * Binds a fragment's statistics screen under a supplied root view: a content container, two
 * blocking authentication views, a tab layout, summary counters, paired last and previous figures,
 * and a top-posts list with a no-data label. Every lookup is required, so the layout must hold all
 * 26 ids or construction throws at the first missing one. unbind clears each field and rejects a
 * second call.
 */
package am.planogr.planogram.analyze.instagram.old.view;

import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthConversionView;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class InstagramAnalyzeFragment_ViewBinding implements Unbinder {
  private InstagramAnalyzeFragment target;

  /**
   * Only this two-argument constructor exists, so the caller must supply the root view; there is
   * no decor-view default as the activity bindings have.
   */
  public InstagramAnalyzeFragment_ViewBinding(InstagramAnalyzeFragment target, View source) {
    this.target = target;

    target.containerContent = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'containerContent'", ViewGroup.class);
    // Both blocking authentication views are required, so they must exist in the layout whatever
    // their visibility.
    target.blockingAuthConversionView = Utils.findRequiredViewAsType(source, R.id.auth_conversion_view, "field 'blockingAuthConversionView'", AuthConversionView.class);
    target.blockingAuthNeededView = Utils.findRequiredViewAsType(source, R.id.broken_token_view, "field 'blockingAuthNeededView'", AuthenticationNeededView.class);
    // This id comes from a different resource class than most lookups here, so it must be defined
    // there.
    target.tabLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    // Untyped lookup: statisticsLayout is held as a plain View, so no class check is made and any
    // view with this id fits.
    target.statisticsLayout = Utils.findRequiredView(source, R.id.statistics_layout, "field 'statisticsLayout'");
    target.followersText = Utils.findRequiredViewAsType(source, R.id.text_followers, "field 'followersText'", TextView.class);
    target.followingText = Utils.findRequiredViewAsType(source, R.id.text_following, "field 'followingText'", TextView.class);
    target.likesText = Utils.findRequiredViewAsType(source, R.id.text_likes, "field 'likesText'", TextView.class);
    target.commentsText = Utils.findRequiredViewAsType(source, R.id.text_comments, "field 'commentsText'", TextView.class);
    target.lastDateText = Utils.findRequiredViewAsType(source, R.id.text_last_date, "field 'lastDateText'", TextView.class);
    target.previousDateText = Utils.findRequiredViewAsType(source, R.id.text_previous_date, "field 'previousDateText'", TextView.class);
    // From here the last and previous groups mirror each other field for field (posts, likes,
    // comments, the two per-post values, followers), so adding a metric means adding a pair of
    // ids, lookups and nulling lines.
    target.lastPostsText = Utils.findRequiredViewAsType(source, R.id.text_last_val_posts, "field 'lastPostsText'", TextView.class);
    target.lastLikesText = Utils.findRequiredViewAsType(source, R.id.text_last_val_likes, "field 'lastLikesText'", TextView.class);
    target.lastCommentsText = Utils.findRequiredViewAsType(source, R.id.text_last_val_comments, "field 'lastCommentsText'", TextView.class);
    target.lastLikesPerPostText = Utils.findRequiredViewAsType(source, R.id.text_last_val_likes_per_post, "field 'lastLikesPerPostText'", TextView.class);
    target.lastCommentsPerPostText = Utils.findRequiredViewAsType(source, R.id.text_last_val_comments_per_post, "field 'lastCommentsPerPostText'", TextView.class);
    target.lastFollowersText = Utils.findRequiredViewAsType(source, R.id.text_last_val_followers, "field 'lastFollowersText'", TextView.class);
    target.previousPostsText = Utils.findRequiredViewAsType(source, R.id.text_previous_val_posts, "field 'previousPostsText'", TextView.class);
    target.previousLikesText = Utils.findRequiredViewAsType(source, R.id.text_previous_val_likes, "field 'previousLikesText'", TextView.class);
    target.previousCommentsText = Utils.findRequiredViewAsType(source, R.id.text_previous_val_comments, "field 'previousCommentsText'", TextView.class);
    target.previousLikesPerPostText = Utils.findRequiredViewAsType(source, R.id.text_previous_val_likes_per_post, "field 'previousLikesPerPostText'", TextView.class);
    target.previousCommentsPerPostText = Utils.findRequiredViewAsType(source, R.id.text_previous_val_comments_per_post, "field 'previousCommentsPerPostText'", TextView.class);
    target.previousFollowersText = Utils.findRequiredViewAsType(source, R.id.text_previous_val_followers, "field 'previousFollowersText'", TextView.class);
    // Held as a plain View like statisticsLayout, so any view type with this id binds.
    target.topPostsLayout = Utils.findRequiredView(source, R.id.layout_top_posts, "field 'topPostsLayout'");
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'noDataText'", TextView.class);
    target.topPostsRecycler = Utils.findRequiredViewAsType(source, R.id.top_posts_recycler, "field 'topPostsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InstagramAnalyzeFragment target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound; the fragment must not read them after
    // this until a new binding is made.
    target.containerContent = null;
    target.blockingAuthConversionView = null;
    target.blockingAuthNeededView = null;
    target.tabLayout = null;
    target.statisticsLayout = null;
    target.followersText = null;
    target.followingText = null;
    target.likesText = null;
    target.commentsText = null;
    target.lastDateText = null;
    target.previousDateText = null;
    target.lastPostsText = null;
    target.lastLikesText = null;
    target.lastCommentsText = null;
    target.lastLikesPerPostText = null;
    target.lastCommentsPerPostText = null;
    target.lastFollowersText = null;
    target.previousPostsText = null;
    target.previousLikesText = null;
    target.previousCommentsText = null;
    target.previousLikesPerPostText = null;
    target.previousCommentsPerPostText = null;
    target.previousFollowersText = null;
    target.topPostsLayout = null;
    target.noDataText = null;
    target.topPostsRecycler = null;
  }
}
