/*
 * Binds the comments list fragment's views and routes taps on the send button to
 * onSendButtonClicked. The send button view is stored in the fragment's field and also kept in
 * sendButtonView, because unbind needs that reference to remove the click listener after the
 * fragment's fields are cleared. A second unbind throws.
 */
package am.planogr.planogram.comments;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class CommentsListFragment_ViewBinding implements Unbinder {
  private CommentsListFragment target;

  /**
   * This is held only so that unbind can detach the listener it set.
   */
  private View sendButtonView;

  public CommentsListFragment_ViewBinding(final CommentsListFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.commentsRecycler = Utils.findRequiredViewAsType(source, R.id.comments_list_recycler, "field 'commentsRecycler'", RecyclerView.class);
    View view;
    // The lookup text names both the field and the method, so a missing button reports both in the
    // thrown error.
    view = Utils.findRequiredView(source, R.id.button_send, "field 'sendButton' and method 'onSendButtonClicked'");
    // castView checks that the found view is a FloatingActionButton before it is stored.
    target.sendButton = Utils.castView(view, R.id.button_send, "field 'sendButton'", FloatingActionButton.class);
    sendButtonView = view;
    // The debouncing listener ignores a second tap that arrives before it re-enables itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    target.commentInput = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.input_comment, "field 'commentInput'", EditText.class);
    target.commentLengthText = Utils.findRequiredViewAsType(source, R.id.text_comment_length, "field 'commentLengthText'", TextView.class);
    target.replyLayout = Utils.findRequiredView(source, R.id.layout_reply, "field 'replyLayout'");
    target.tagSearchList = Utils.findRequiredViewAsType(source, R.id.list_tag_search, "field 'tagSearchList'", ListView.class);
  }

  @Override
  public void unbind() {
    CommentsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.commentsRecycler = null;
    target.sendButton = null;
    target.commentInput = null;
    target.commentLengthText = null;
    target.replyLayout = null;
    target.tagSearchList = null;

    // Removing the listener ends the button's hold on the anonymous listener, which captures
    // target.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
