/*
 * Binds the activity_caption_template_list layout, whose CoordinatorLayout root holds a
 * RecyclerView of caption templates, a floating action button and an empty-state text. inflate
 * creates the views and passes the root to bind. bind resolves the three children by id and builds
 * the holder only when every one is present; otherwise it throws with the resource name of the
 * first gap.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityCaptionTemplateListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The recycler and the empty-state text are both required, so neither field is null in a
   * constructed holder.
   */
  @NonNull
  public final RecyclerView captionTemplatesRecycler;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialTextView textCaptionListEmptyState;

  private ActivityCaptionTemplateListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView captionTemplatesRecycler, @NonNull FloatingActionButton fab,
      @NonNull MaterialTextView textCaptionListEmptyState) {
    this.rootView = rootView;
    this.captionTemplatesRecycler = captionTemplatesRecycler;
    this.fab = fab;
    this.textCaptionListEmptyState = textCaptionListEmptyState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment; the returned root is free to be placed anywhere by the caller.
   */
  @NonNull
  public static ActivityCaptionTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view afterwards; a true attachToParent with a
   * null parent fails at addView.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityCaptionTemplateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_caption_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is recycler, fab, empty-state text; with both fab and the text missing, the
   * message names fab only.
   */
  @NonNull
  public static ActivityCaptionTemplateListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.caption_templates_recycler;
      RecyclerView captionTemplatesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (captionTemplatesRecycler == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.text_caption_list_empty_state;
      MaterialTextView textCaptionListEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (textCaptionListEmptyState == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout, otherwise the cast throws.
      return new ActivityCaptionTemplateListBinding((CoordinatorLayout) rootView,
          captionTemplatesRecycler, fab, textCaptionListEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
