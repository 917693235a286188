/*
 * Binds the knowledge-card layout. inflate creates the view tree from
 * R.layout.layout_feed_knowledge_card and passes it to bind, which looks up the child list, the
 * dots indicator and the title and stores them. bind fails with an exception naming the first of
 * these three IDs it cannot find, so a returned binding always has all fields set. The root itself
 * must be a ConstraintLayout.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.CenteringRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class LayoutFeedKnowledgeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CenteringRecyclerView childCards;

  @NonNull
  public final ScrollingPagerIndicator dots;

  @NonNull
  public final MaterialTextView title;

  private LayoutFeedKnowledgeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenteringRecyclerView childCards, @NonNull ScrollingPagerIndicator dots,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.childCards = childCards;
    this.dots = dots;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedKnowledgeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedKnowledgeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only, and attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_feed_knowledge_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedKnowledgeCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.child_cards;
      CenteringRecyclerView childCards = ViewBindings.findChildViewById(rootView, id);
      if (childCards == null) {
        break missingId;
      }

      id = R.id.dots;
      ScrollingPagerIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A wrong root type therefore shows up as
      // ClassCastException, while a missing child shows up as NullPointerException.
      return new LayoutFeedKnowledgeCardBinding((ConstraintLayout) rootView, childCards, dots,
          title);
    }
    // id still holds the ID of the failed lookup, e.g. R.id.dots if childCards was found but dots
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
