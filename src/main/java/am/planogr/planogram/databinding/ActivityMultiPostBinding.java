/*
 * Holds typed references to the views of the activity_multi_post layout, so callers reach them
 * through fields rather than id lookups. Either inflate overload inflates the layout and passes
 * the result to bind. bind resolves every required child id in a fixed order, wraps the two
 * toolbar subtrees in their own binding objects, and then builds the instance through the private
 * constructor. All fields are final and set once, so a binding reflects the view tree it was
 * created with. If any child id is absent, bind fails with a NullPointerException naming that id
 * instead of returning a partly filled object.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.GridImageView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.ui.resources.databinding.LayoutToolbarBinding;

public final class ActivityMultiPostBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind casts it to CoordinatorLayout, so a root
   * of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton buttonPost;

  @NonNull
  public final MaterialTextView caption;

  /**
   * Same object as rootView: bind assigns it by casting rootView, not by an id lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final ImageView imageCarouselIcon;

  @NonNull
  public final ImageView imageReelIcon;

  @NonNull
  public final GridImageView imageSchedule;

  @NonNull
  public final ImageView imageVideoIcon;

  @NonNull
  public final ConstraintLayout readyShareContent;

  /**
   * Child ConstraintLayout whose id is root; it is a different view from the one getRoot returns,
   * and the two are easy to confuse when editing.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds a nested binding rather than a View: bind finds the share_video_toolbar view and hands
   * it to that binding's own bind, so its children are reached through this object.
   */
  @NonNull
  public final ToolbarCloseButtonRightSideBinding shareVideoToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView textPreviewTitle;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, which has checked every argument for null
   * before calling.
   */
  private ActivityMultiPostBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton buttonPost, @NonNull MaterialTextView caption,
      @NonNull CoordinatorLayout coordinator, @NonNull View divider,
      @NonNull CardView imageCardView, @NonNull ImageView imageCarouselIcon,
      @NonNull ImageView imageReelIcon, @NonNull GridImageView imageSchedule,
      @NonNull ImageView imageVideoIcon, @NonNull ConstraintLayout readyShareContent,
      @NonNull ConstraintLayout root, @NonNull ToolbarCloseButtonRightSideBinding shareVideoToolbar,
      @NonNull TabLayout tabLayout, @NonNull MaterialTextView textPreviewTitle,
      @NonNull LayoutToolbarBinding toolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonPost = buttonPost;
    this.caption = caption;
    this.coordinator = coordinator;
    this.divider = divider;
    this.imageCardView = imageCardView;
    this.imageCarouselIcon = imageCarouselIcon;
    this.imageReelIcon = imageReelIcon;
    this.imageSchedule = imageSchedule;
    this.imageVideoIcon = imageVideoIcon;
    this.readyShareContent = readyShareContent;
    this.root = root;
    this.shareVideoToolbar = shareVideoToolbar;
    this.tabLayout = tabLayout;
    this.textPreviewTitle = textPreviewTitle;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached; the caller must set it as content or add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, while the explicit addView below does the attaching; attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_multi_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiPostBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are checked in this order and the first missing one is the one reported; for example,
      // if both caption and divider are absent, the message names caption.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.button_post;
      MaterialButton buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.caption;
      MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // No lookup here: the coordinator field is the root itself, so this cast and the one in the
      // constructor call refer to the same view.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_card_view;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.image_carousel_icon;
      ImageView imageCarouselIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageCarouselIcon == null) {
        break missingId;
      }

      id = R.id.image_reel_icon;
      ImageView imageReelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageReelIcon == null) {
        break missingId;
      }

      id = R.id.image_schedule;
      GridImageView imageSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imageSchedule == null) {
        break missingId;
      }

      id = R.id.image_video_icon;
      ImageView imageVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageVideoIcon == null) {
        break missingId;
      }

      id = R.id.ready_share_content;
      ConstraintLayout readyShareContent = ViewBindings.findChildViewById(rootView, id);
      if (readyShareContent == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share_video_toolbar;
      View shareVideoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoToolbar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the later ids are
      // checked, so a missing later view discards it and bind throws.
      ToolbarCloseButtonRightSideBinding binding_shareVideoToolbar = ToolbarCloseButtonRightSideBinding.bind(shareVideoToolbar);

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_preview_title;
      MaterialTextView textPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPreviewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so each non-null constructor argument
      // really is non-null.
      return new ActivityMultiPostBinding((CoordinatorLayout) rootView, barrier, buttonPost,
          caption, coordinator, divider, imageCardView, imageCarouselIcon, imageReelIcon,
          imageSchedule, imageVideoIcon, readyShareContent, root, binding_shareVideoToolbar,
          tabLayout, textPreviewTitle, binding_toolbar, viewPager);
    }
    // getResourceName turns the numeric id into the package:type/entry form, for example a name
    // ending in id/button_post, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
