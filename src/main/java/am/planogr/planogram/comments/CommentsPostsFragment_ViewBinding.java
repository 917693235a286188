/*
 * Binds the comments posts fragment's two containers, one for an authentication prompt and one for
 * the comments list. It also binds the prompt's title, body, icon and buttons, a token view, tabs,
 * a refresh layout and an endless recycler. Only the positive button gets a click listener, which
 * calls onAuthClicked; the negative button is bound as a field only. unbind clears every field and
 * then detaches that listener through the view kept in buttonAuthPositiveView.
 */
package am.planogr.planogram.comments;

import am.planogr.corelib.listener.EndlessRecyclerView;
import am.planogr.planogram.R;
import am.planogr.planogram.authentication.view.AuthenticationNeededView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class CommentsPostsFragment_ViewBinding implements Unbinder {
  private CommentsPostsFragment target;

  /**
   * This is kept apart from the target's field so the listener can still be removed after
   * target.buttonAuthPositive is nulled.
   */
  private View buttonAuthPositiveView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public CommentsPostsFragment_ViewBinding(final CommentsPostsFragment target, View source) {
    this.target = target;

    // Each lookup here throws if its id is absent under source, so the layout must contain all
    // eleven views.
    target.mContainerAuth = Utils.findRequiredViewAsType(source, R.id.container_auth, "field 'mContainerAuth'", ViewGroup.class);
    target.blockingTokenView = Utils.findRequiredViewAsType(source, R.id.broken_token_view, "field 'blockingTokenView'", AuthenticationNeededView.class);
    target.mContainerComments = Utils.findRequiredViewAsType(source, R.id.container_comments, "field 'mContainerComments'", ViewGroup.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentsPostRecycler = Utils.findRequiredViewAsType(source, R.id.comments_posts_recycler, "field 'commentsPostRecycler'", EndlessRecyclerView.class);
    target.textAuthTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textAuthTitle'", TextView.class);
    target.textAuthBody = Utils.findRequiredViewAsType(source, R.id.text_body, "field 'textAuthBody'", TextView.class);
    target.imageAuthIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageAuthIcon'", ImageView.class);
    target.buttonAuthNegative = Utils.findRequiredViewAsType(source, R.id.button_negative, "field 'buttonAuthNegative'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_positive, "field 'buttonAuthPositive' and method 'onAuthClicked'");
    target.buttonAuthPositive = Utils.castView(view, R.id.button_positive, "field 'buttonAuthPositive'", Button.class);
    buttonAuthPositiveView = view;
    // Taps pass through the debouncing listener, which ignores a tap arriving before it re-enables
    // itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAuthClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first, so a repeated call fails at the check instead
    // of reaching the already-null buttonAuthPositiveView.
    CommentsPostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerAuth = null;
    target.blockingTokenView = null;
    target.mContainerComments = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
    target.commentsPostRecycler = null;
    target.textAuthTitle = null;
    target.textAuthBody = null;
    target.imageAuthIcon = null;
    target.buttonAuthNegative = null;
    target.buttonAuthPositive = null;

    buttonAuthPositiveView.setOnClickListener(null);
    buttonAuthPositiveView = null;
  }
}
