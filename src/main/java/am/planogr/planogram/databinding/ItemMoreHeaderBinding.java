/*
 * Wraps the item_more_header layout, whose ConstraintLayout root holds ten required children: text
 * hints and banners, an autopost icon, a user image, a username, a PlanVisualizationView, plus a
 * Guideline and two Barriers. inflate creates the root and forwards it to bind, which fetches each
 * child by id in a fixed order and either builds the holder or throws on the first absent view.
 * The guideline and barriers are looked up like any other child, so removing one of them from the
 * layout makes binding fail even though these helpers are not drawn.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.PlanVisualizationView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class ItemMoreHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView autoPostEnabledHint;

  @NonNull
  public final AppCompatImageView autopostIcon;

  /**
   * A ConstraintLayout Guideline. It draws nothing, but holding it lets a caller reposition it,
   * for example with setGuidelinePercent or setGuidelineBegin.
   */
  @NonNull
  public final Guideline handleGl;

  /**
   * A ConstraintLayout Barrier. Like the guideline it only takes part in positioning, yet bind
   * still treats it as a mandatory child.
   */
  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final MaterialTextView layoutVerifyIgAccountBanner;

  @NonNull
  public final ImageView moreHeaderImageUser;

  @NonNull
  public final MaterialTextView moreHeaderLayoutAutoPostNotEnabled;

  @NonNull
  public final MaterialTextView moreHeaderTextUsername;

  /**
   * The view with id plan_visualizer must be a PlanVisualizationView, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PlanVisualizationView planVisualizer;

  @NonNull
  public final Barrier usernameBarrier;

  private ItemMoreHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView autoPostEnabledHint, @NonNull AppCompatImageView autopostIcon,
      @NonNull Guideline handleGl, @NonNull Barrier headerBarrier,
      @NonNull MaterialTextView layoutVerifyIgAccountBanner, @NonNull ImageView moreHeaderImageUser,
      @NonNull MaterialTextView moreHeaderLayoutAutoPostNotEnabled,
      @NonNull MaterialTextView moreHeaderTextUsername,
      @NonNull PlanVisualizationView planVisualizer, @NonNull Barrier usernameBarrier) {
    this.rootView = rootView;
    this.autoPostEnabledHint = autoPostEnabledHint;
    this.autopostIcon = autopostIcon;
    this.handleGl = handleGl;
    this.headerBarrier = headerBarrier;
    this.layoutVerifyIgAccountBanner = layoutVerifyIgAccountBanner;
    this.moreHeaderImageUser = moreHeaderImageUser;
    this.moreHeaderLayoutAutoPostNotEnabled = moreHeaderLayoutAutoPostNotEnabled;
    this.moreHeaderTextUsername = moreHeaderTextUsername;
    this.planVisualizer = planVisualizer;
    this.usernameBarrier = usernameBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so bind receives the header root itself. When
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.item_more_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Ten lookups, and each can end the block. For example, if header_barrier is absent, the first
    // three succeed, id becomes R.id.header_barrier, the break jumps to the throw, and the
    // remaining six are never searched.
    missingId: {
      id = R.id.auto_post_enabled_hint;
      MaterialTextView autoPostEnabledHint = ViewBindings.findChildViewById(rootView, id);
      if (autoPostEnabledHint == null) {
        break missingId;
      }

      id = R.id.autopost_icon;
      AppCompatImageView autopostIcon = ViewBindings.findChildViewById(rootView, id);
      if (autopostIcon == null) {
        break missingId;
      }

      id = R.id.handle_gl;
      Guideline handleGl = ViewBindings.findChildViewById(rootView, id);
      if (handleGl == null) {
        break missingId;
      }

      id = R.id.header_barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.layout_verify_ig_account_banner;
      MaterialTextView layoutVerifyIgAccountBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutVerifyIgAccountBanner == null) {
        break missingId;
      }

      id = R.id.more_header_image_user;
      ImageView moreHeaderImageUser = ViewBindings.findChildViewById(rootView, id);
      if (moreHeaderImageUser == null) {
        break missingId;
      }

      id = R.id.more_header_layout_auto_post_not_enabled;
      MaterialTextView moreHeaderLayoutAutoPostNotEnabled = ViewBindings.findChildViewById(rootView, id);
      if (moreHeaderLayoutAutoPostNotEnabled == null) {
        break missingId;
      }

      id = R.id.more_header_text_username;
      MaterialTextView moreHeaderTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (moreHeaderTextUsername == null) {
        break missingId;
      }

      id = R.id.plan_visualizer;
      PlanVisualizationView planVisualizer = ViewBindings.findChildViewById(rootView, id);
      if (planVisualizer == null) {
        break missingId;
      }

      id = R.id.username_barrier;
      Barrier usernameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (usernameBarrier == null) {
        break missingId;
      }

      // Reached only when all ten views exist; the root must be a ConstraintLayout for the cast.
      return new ItemMoreHeaderBinding((ConstraintLayout) rootView, autoPostEnabledHint,
          autopostIcon, handleGl, headerBarrier, layoutVerifyIgAccountBanner, moreHeaderImageUser,
          moreHeaderLayoutAutoPostNotEnabled, moreHeaderTextUsername, planVisualizer,
          usernameBarrier);
    }
    // getResourceName gives a string of the form package:id/entry, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
