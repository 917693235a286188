/*
 * Holds typed references to the views of the comments-list layout, so callers need no findViewById
 * lookups. Callers get an instance from one of the inflate overloads, which build the view tree
 * and pass it to bind, or they call bind directly on an existing tree. bind resolves seven child
 * views by id and hands them, with the root, to the private constructor. Every field is final, so
 * an instance keeps pointing at the tree it was bound to, and getRoot returns that tree's top
 * view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentCommentsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonSend;

  @NonNull
  public final RecyclerView commentsListRecycler;

  @NonNull
  public final TextInputEditText inputComment;

  @NonNull
  public final FrameLayout layoutReply;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final ListView listTagSearch;

  @NonNull
  public final MaterialTextView textCommentLength;

  private FragmentCommentsListBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonSend, @NonNull RecyclerView commentsListRecycler,
      @NonNull TextInputEditText inputComment, @NonNull FrameLayout layoutReply,
      @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull ListView listTagSearch,
      @NonNull MaterialTextView textCommentLength) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.commentsListRecycler = commentsListRecycler;
    this.inputComment = inputComment;
    this.layoutReply = layoutReply;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.listTagSearch = listTagSearch;
    this.textCommentLength = textCommentLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params from a parent and stays
    // detached; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can be resolved against
    // it. Attaching is done by hand below, so attachToParent true with a null parent throws at
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_comments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the seven views in a fixed order and stops at the first absent one, so the exception
   * names only that id even if several are missing. For example, a tree lacking both input_comment
   * and list_tag_search reports input_comment.
   */
  @NonNull
  public static FragmentCommentsListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in "id".
    int id;
    missingId: {
      id = R.id.button_send;
      FloatingActionButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.comments_list_recycler;
      RecyclerView commentsListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (commentsListRecycler == null) {
        break missingId;
      }

      id = R.id.input_comment;
      TextInputEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.layout_reply;
      FrameLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.list_tag_search;
      ListView listTagSearch = ViewBindings.findChildViewById(rootView, id);
      if (listTagSearch == null) {
        break missingId;
      }

      id = R.id.text_comment_length;
      MaterialTextView textCommentLength = ViewBindings.findChildViewById(rootView, id);
      if (textCommentLength == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // all seven children were found.
      return new FragmentCommentsListBinding((LinearLayout) rootView, buttonSend,
          commentsListRecycler, inputComment, layoutReply, layoutSwipeRefresh, listTagSearch,
          textCommentLength);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
