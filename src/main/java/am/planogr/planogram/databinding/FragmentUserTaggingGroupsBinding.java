/*
 * Gives typed access to the tagging-groups layout: its CoordinatorLayout root and nine public
 * views, one of which is the root itself. inflate builds the view detached, adds it to the parent
 * only on request, and passes the root to bind. bind looks up the children by id one after another
 * and throws a NullPointerException naming the first that is absent, so a holder is built only
 * when all are present. Each bind call makes a new holder.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.tagging.users.single.view.UserTaggingLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for fragment_user_tagging_groups.
 */
public final class FragmentUserTaggingGroupsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bar;

  /**
   * The same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ExtendedFloatingActionButton createGroup;

  @NonNull
  public final RecyclerView groups;

  @NonNull
  public final MaterialTextView hintPrompt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialTextView tagCounter;

  @NonNull
  public final AppCompatImageView tagHelp;

  @NonNull
  public final UserTaggingLayout taggingLayout;

  private FragmentUserTaggingGroupsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bar, @NonNull CoordinatorLayout coordinator,
      @NonNull ExtendedFloatingActionButton createGroup, @NonNull RecyclerView groups,
      @NonNull MaterialTextView hintPrompt, @NonNull ProgressBar progress,
      @NonNull MaterialTextView tagCounter, @NonNull AppCompatImageView tagHelp,
      @NonNull UserTaggingLayout taggingLayout) {
    this.rootView = rootView;
    this.bar = bar;
    this.coordinator = coordinator;
    this.createGroup = createGroup;
    this.groups = groups;
    this.hintPrompt = hintPrompt;
    this.progress = progress;
    this.tagCounter = tagCounter;
    this.tagHelp = tagHelp;
    this.taggingLayout = taggingLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserTaggingGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTaggingGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies its layout params; attachToParent true
    // with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_user_tagging_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTaggingGroupsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each break skips the return with id still holding the lookup that failed,
    // which the code after the block turns into the error.
    missingId: {
      id = R.id.bar;
      // findChildViewById looks among the root's descendants, not at the root itself; null means
      // the id is absent.
      LinearLayout bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      // No lookup here: a root that is not a CoordinatorLayout throws ClassCastException at this
      // point, after bar was found but before the other ids are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.create_group;
      ExtendedFloatingActionButton createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.groups;
      RecyclerView groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
        break missingId;
      }

      id = R.id.hint_prompt;
      MaterialTextView hintPrompt = ViewBindings.findChildViewById(rootView, id);
      if (hintPrompt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tag_counter;
      MaterialTextView tagCounter = ViewBindings.findChildViewById(rootView, id);
      if (tagCounter == null) {
        break missingId;
      }

      id = R.id.tag_help;
      AppCompatImageView tagHelp = ViewBindings.findChildViewById(rootView, id);
      if (tagHelp == null) {
        break missingId;
      }

      id = R.id.tagging_layout;
      // The generic result is cast on assignment, so a view of another class at this id throws
      // ClassCastException instead of the missing-id error.
      UserTaggingLayout taggingLayout = ViewBindings.findChildViewById(rootView, id);
      if (taggingLayout == null) {
        break missingId;
      }

      return new FragmentUserTaggingGroupsBinding((CoordinatorLayout) rootView, bar, coordinator,
          createGroup, groups, hintPrompt, progress, tagCounter, tagHelp, taggingLayout);
    }
    // getResourceName gives the id's full package:type/entry name, so for a missing hint prompt
    // the message ends in id/hint_prompt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
