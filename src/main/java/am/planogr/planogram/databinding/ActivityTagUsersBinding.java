/*
 * Binds the activity_tag_users layout: a RecyclerView tag list, a UserTaggingLayout and a
 * MaterialButton held in txtTagInfo, all below a LinearLayout root. Both inflate overloads hand
 * the tree to bind. bind finds the three views by ID in that order and throws on the first one
 * absent; otherwise it builds the binding through the private constructor.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.tagging.users.single.view.UserTaggingLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

public final class ActivityTagUsersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final UserTaggingLayout taggingLayout;

  /**
   * Typed as MaterialButton despite its name, so button APIs apply to it.
   */
  @NonNull
  public final MaterialButton txtTagInfo;

  private ActivityTagUsersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView tagList,
      @NonNull UserTaggingLayout taggingLayout, @NonNull MaterialButton txtTagInfo) {
    this.rootView = rootView;
    this.tagList = tagList;
    this.taggingLayout = taggingLayout;
    this.txtTagInfo = txtTagInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params; attaching is done by hand, so bind sees the
    // layout's root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tag_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagUsersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it holds the absent view's ID; for
      // example, a missing tagging_layout leaves id at R.id.tagging_layout.
      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.tagging_layout;
      UserTaggingLayout taggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (taggingLayout == null) {
        break missingId;
      }

      id = R.id.txt_tag_info;
      MaterialButton txtTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtTagInfo == null) {
        break missingId;
      }

      // Reached only if all three lookups found a view; the unchecked cast requires the root to be
      // a LinearLayout.
      return new ActivityTagUsersBinding((LinearLayout) rootView, tagList, taggingLayout,
          txtTagInfo);
    }
    // Turns the ID left by the break into its resource name, so the exception names the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
