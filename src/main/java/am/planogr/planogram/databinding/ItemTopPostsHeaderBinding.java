/*
 * Binds the item_top_posts_header layout, a LinearLayout root with two text views, one for the
 * top-commented heading and one for the top-liked heading. The inflate overloads feed the inflated
 * root into bind. bind requires both texts to be present and reports the first absent one by its
 * resource name.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemTopPostsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView textTopCommented;

  @NonNull
  public final MaterialTextView textTopLiked;

  private ItemTopPostsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textTopCommented, @NonNull MaterialTextView textTopLiked) {
    this.rootView = rootView;
    this.textTopCommented = textTopCommented;
    this.textTopLiked = textTopLiked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopPostsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it gets no layout params, and none are applied
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopPostsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens separately, so the
    // returned root is always the header itself.
    View root = inflater.inflate(R.layout.item_top_posts_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopPostsHeaderBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id so it can be reported.
    int id;
    missingId: {
      // text_top_commented is checked first. If both views are absent, only its id appears in the
      // error.
      id = R.id.text_top_commented;
      MaterialTextView textTopCommented = ViewBindings.findChildViewById(rootView, id);
      if (textTopCommented == null) {
        break missingId;
      }

      id = R.id.text_top_liked;
      MaterialTextView textTopLiked = ViewBindings.findChildViewById(rootView, id);
      if (textTopLiked == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a non-LinearLayout root still gets
      // past the lookups and fails only at this cast.
      return new ItemTopPostsHeaderBinding((LinearLayout) rootView, textTopCommented, textTopLiked);
    }
    // The resource name comes from the root's Resources, so an id that cannot be resolved makes
    // getResourceName throw before the NullPointerException is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
