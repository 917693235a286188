/*
 * Binds the views of the item_component_schedule_date layout to typed, final public fields, so
 * callers reach each child without doing their own id lookups. Control runs inflate(inflater) →
 * inflate(inflater, parent, attachToParent) → bind(root) → the private constructor. bind finds
 * every child by id under the root, and the constructor only stores what bind found. If any lookup
 * fails, bind throws NullPointerException naming the first id it could not find, so a binding is
 * either complete or never built. The top view of the layout must be a LinearLayout, because bind
 * casts the root to that type, and the object keeps no state besides the fields it sets once.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.view.disabling.DisabledStateViewWrapper;
import com.talsalio.android.view.disabling.PGSwitchMaterial;

public final class ItemComponentScheduleDateBinding implements ViewBinding {
  /**
   * The top view that bind received. It is private, so outside code reaches it only through
   * getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView autoPostText;

  /**
   * A ConstraintLayout Barrier is a virtual helper that takes its position from the views it
   * references and draws nothing, so it is bound here only for code that reads or changes those
   * references.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerShareToFeed;

  @NonNull
  public final MaterialTextView editFacebookPost;

  @NonNull
  public final MaterialTextView editTwitterPost;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it, so whoever holds the binding must
   * supply one before this pager displays content.
   */
  @NonNull
  public final ViewPager2 errorContentPager;

  /**
   * Declared as PGSwitchMaterial rather than a plain switch, so code that stores or casts this
   * field must use that type. The same holds for the other PGSwitchMaterial fields.
   */
  @NonNull
  public final PGSwitchMaterial facebookAutoPostSwitch;

  @NonNull
  public final MaterialTextView facebookAutoPostText;

  @NonNull
  public final MaterialTextView facebookBusinessPageText;

  @NonNull
  public final AppCompatImageView fbIcon;

  @NonNull
  public final AppCompatImageView igIcon;

  @NonNull
  public final AppCompatImageView igIconShareToFeed;

  @NonNull
  public final MaterialTextView labelSchedule;

  @NonNull
  public final RelativeLayout layoutAutoPost;

  @NonNull
  public final RelativeLayout layoutFacebookAutoPost;

  @NonNull
  public final ConstraintLayout layoutTwitterAutoPost;

  @NonNull
  public final MaterialTextView linkedTwitterAccount;

  @NonNull
  public final PGSwitchMaterial linkedinAutoPostSwitch;

  @NonNull
  public final ConstraintLayout linkedinAutopost;

  @NonNull
  public final AppCompatImageView linkedinIcon;

  /**
   * Typed as DisabledStateViewWrapper, so this field is a distinct view from the
   * linkedinAutoPostSwitch it sits beside, and each is bound on its own.
   */
  @NonNull
  public final DisabledStateViewWrapper linkedinWrapper;

  @NonNull
  public final View middleFourDivider;

  @NonNull
  public final View middleThreeDivider;

  @NonNull
  public final View middleTwoDivider;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final PGSwitchMaterial pinterestAutoPostSwitch;

  @NonNull
  public final ConstraintLayout pinterestAutopost;

  @NonNull
  public final AppCompatImageView pinterestIcon;

  @NonNull
  public final DisabledStateViewWrapper pinterestWrapper;

  @NonNull
  public final MaterialTextView postToLinkedin;

  @NonNull
  public final MaterialTextView postToPinterest;

  @NonNull
  public final ImageView prevIcon;

  @NonNull
  public final PGSwitchMaterial scheduleAutoPostSwitch;

  /**
   * This is the only switch field typed as the Material library's SwitchMaterial and not
   * PGSwitchMaterial, so code that handles all the switches in one way must allow for the two
   * types.
   */
  @NonNull
  public final SwitchMaterial scheduleDateSwitch;

  @NonNull
  public final MaterialTextView scheduleDateText;

  @NonNull
  public final AppCompatImageView scheduleInfoIv;

  @NonNull
  public final ConstraintLayout scheduleRow;

  @NonNull
  public final FrameLayout shareToFeedLayout;

  @NonNull
  public final PGSwitchMaterial shareToFeedSwitch;

  @NonNull
  public final MaterialTextView shareToFeedText;

  @NonNull
  public final Barrier switchBarrier;

  @NonNull
  public final Barrier switchBarrierShareToFeed;

  @NonNull
  public final MaterialTextView textShareToFeedError;

  @NonNull
  public final PGSwitchMaterial twitterAutoPostSwitch;

  @NonNull
  public final MaterialTextView twitterAutoPostText;

  @NonNull
  public final AppCompatImageView twitterIcon;

  @NonNull
  public final AppCompatImageView twitterUnlinkHintChevron;

  @NonNull
  public final TextView warningsCountInfo;

  /**
   * A LinearLayout separate from rootView, even though the two share a type. Mixing them up would
   * compile but would point at the wrong view.
   */
  @NonNull
  public final LinearLayout warningsInfoContent;

  /**
   * Only bind calls this constructor, and it passes views that bind has already checked are
   * non-null. The constructor does no lookup of its own. Many parameters share a type (View,
   * MaterialTextView, PGSwitchMaterial), so swapping two of them here or at the call in bind would
   * still compile but would bind the wrong views. The order must match that call exactly.
   */
  private ItemComponentScheduleDateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView autoPostText, @NonNull Barrier barrier,
      @NonNull View bottomDivider, @NonNull View divider, @NonNull View dividerMiddle,
      @NonNull View dividerShareToFeed, @NonNull MaterialTextView editFacebookPost,
      @NonNull MaterialTextView editTwitterPost, @NonNull ViewPager2 errorContentPager,
      @NonNull PGSwitchMaterial facebookAutoPostSwitch,
      @NonNull MaterialTextView facebookAutoPostText,
      @NonNull MaterialTextView facebookBusinessPageText, @NonNull AppCompatImageView fbIcon,
      @NonNull AppCompatImageView igIcon, @NonNull AppCompatImageView igIconShareToFeed,
      @NonNull MaterialTextView labelSchedule, @NonNull RelativeLayout layoutAutoPost,
      @NonNull RelativeLayout layoutFacebookAutoPost,
      @NonNull ConstraintLayout layoutTwitterAutoPost,
      @NonNull MaterialTextView linkedTwitterAccount,
      @NonNull PGSwitchMaterial linkedinAutoPostSwitch, @NonNull ConstraintLayout linkedinAutopost,
      @NonNull AppCompatImageView linkedinIcon, @NonNull DisabledStateViewWrapper linkedinWrapper,
      @NonNull View middleFourDivider, @NonNull View middleThreeDivider,
      @NonNull View middleTwoDivider, @NonNull ImageView nextIcon,
      @NonNull PGSwitchMaterial pinterestAutoPostSwitch, @NonNull ConstraintLayout pinterestAutopost,
      @NonNull AppCompatImageView pinterestIcon, @NonNull DisabledStateViewWrapper pinterestWrapper,
      @NonNull MaterialTextView postToLinkedin, @NonNull MaterialTextView postToPinterest,
      @NonNull ImageView prevIcon, @NonNull PGSwitchMaterial scheduleAutoPostSwitch,
      @NonNull SwitchMaterial scheduleDateSwitch, @NonNull MaterialTextView scheduleDateText,
      @NonNull AppCompatImageView scheduleInfoIv, @NonNull ConstraintLayout scheduleRow,
      @NonNull FrameLayout shareToFeedLayout, @NonNull PGSwitchMaterial shareToFeedSwitch,
      @NonNull MaterialTextView shareToFeedText, @NonNull Barrier switchBarrier,
      @NonNull Barrier switchBarrierShareToFeed, @NonNull MaterialTextView textShareToFeedError,
      @NonNull PGSwitchMaterial twitterAutoPostSwitch,
      @NonNull MaterialTextView twitterAutoPostText, @NonNull AppCompatImageView twitterIcon,
      @NonNull AppCompatImageView twitterUnlinkHintChevron,
      @NonNull TextView warningsCountInfo, @NonNull LinearLayout warningsInfoContent) {
    // The assignments have no effect on one another, so their order does not matter. What matters
    // is that each parameter lands in the field of the same name.
    this.rootView = rootView;
    this.autoPostText = autoPostText;
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.divider = divider;
    this.dividerMiddle = dividerMiddle;
    this.dividerShareToFeed = dividerShareToFeed;
    this.editFacebookPost = editFacebookPost;
    this.editTwitterPost = editTwitterPost;
    this.errorContentPager = errorContentPager;
    this.facebookAutoPostSwitch = facebookAutoPostSwitch;
    this.facebookAutoPostText = facebookAutoPostText;
    this.facebookBusinessPageText = facebookBusinessPageText;
    this.fbIcon = fbIcon;
    this.igIcon = igIcon;
    this.igIconShareToFeed = igIconShareToFeed;
    this.labelSchedule = labelSchedule;
    this.layoutAutoPost = layoutAutoPost;
    this.layoutFacebookAutoPost = layoutFacebookAutoPost;
    this.layoutTwitterAutoPost = layoutTwitterAutoPost;
    this.linkedTwitterAccount = linkedTwitterAccount;
    this.linkedinAutoPostSwitch = linkedinAutoPostSwitch;
    this.linkedinAutopost = linkedinAutopost;
    this.linkedinIcon = linkedinIcon;
    this.linkedinWrapper = linkedinWrapper;
    this.middleFourDivider = middleFourDivider;
    this.middleThreeDivider = middleThreeDivider;
    this.middleTwoDivider = middleTwoDivider;
    this.nextIcon = nextIcon;
    this.pinterestAutoPostSwitch = pinterestAutoPostSwitch;
    this.pinterestAutopost = pinterestAutopost;
    this.pinterestIcon = pinterestIcon;
    this.pinterestWrapper = pinterestWrapper;
    this.postToLinkedin = postToLinkedin;
    this.postToPinterest = postToPinterest;
    this.prevIcon = prevIcon;
    this.scheduleAutoPostSwitch = scheduleAutoPostSwitch;
    this.scheduleDateSwitch = scheduleDateSwitch;
    this.scheduleDateText = scheduleDateText;
    this.scheduleInfoIv = scheduleInfoIv;
    this.scheduleRow = scheduleRow;
    this.shareToFeedLayout = shareToFeedLayout;
    this.shareToFeedSwitch = shareToFeedSwitch;
    this.shareToFeedText = shareToFeedText;
    this.switchBarrier = switchBarrier;
    this.switchBarrierShareToFeed = switchBarrierShareToFeed;
    this.textShareToFeedError = textShareToFeedError;
    this.twitterAutoPostSwitch = twitterAutoPostSwitch;
    this.twitterAutoPostText = twitterAutoPostText;
    this.twitterIcon = twitterIcon;
    this.twitterUnlinkHintChevron = twitterUnlinkHintChevron;
    this.warningsCountInfo = warningsCountInfo;
    this.warningsInfoContent = warningsInfoContent;
  }

  /**
   * This overrides ViewBinding.getRoot with a covariant return, LinearLayout in place of View, so
   * callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same instance that was passed to bind, not a copy or a fresh lookup.
    return rootView;
  }

  /**
   * This is the form without a parent. The layout is inflated unattached, and its root is never
   * added to any view group.
   */
  @NonNull
  public static ItemComponentScheduleDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot resolve the root's layout_ attributes against a
    // container, so whoever adds the root later must supply layout params if the XML values are
    // needed.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Otherwise parent.addView below throws
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static ItemComponentScheduleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false for attaching, even when the caller asks to attach. LayoutInflater
    // returns the parent instead of the inflated view when it attaches, and bind needs the
    // inflated layout root. The parent is still passed so that the root's layout params are built
    // for it.
    View root = inflater.inflate(R.layout.item_component_schedule_date, parent, false);
    // Attaching by hand after inflating gives the same result as letting the inflater attach, and
    // it keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing-id failure is thrown with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * The method accepts any view that was inflated from this layout, including one not produced by
   * inflate. It throws NullPointerException if a required id is absent, and ClassCastException if
   * the root is not a LinearLayout.
   */
  @NonNull
  public static ItemComponentScheduleDateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labeled block turns each break into a jump past the return, straight to the throw at the
    // end. id is declared outside the block, so it still holds the id of the lookup that failed.
    // For example, if auto_post_text and barrier are found but bottom_divider is not, id equals
    // R.id.bottom_divider at the break, and the message names that resource.
    missingId: {
      // Each lookup must set id first. If a lookup ran before its id assignment, a failure would
      // report the id of the previous view.
      id = R.id.auto_post_text;
      // findChildViewById is generic, so the view found is cast to the type of the local variable.
      // A view that has this id but a different class fails with ClassCastException here rather
      // than taking the missing-id path.
      MaterialTextView autoPostText = ViewBindings.findChildViewById(rootView, id);
      if (autoPostText == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_middle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.divider_share_to_feed;
      View dividerShareToFeed = ViewBindings.findChildViewById(rootView, id);
      if (dividerShareToFeed == null) {
        break missingId;
      }

      id = R.id.edit_facebook_post;
      MaterialTextView editFacebookPost = ViewBindings.findChildViewById(rootView, id);
      if (editFacebookPost == null) {
        break missingId;
      }

      id = R.id.edit_twitter_post;
      MaterialTextView editTwitterPost = ViewBindings.findChildViewById(rootView, id);
      if (editTwitterPost == null) {
        break missingId;
      }

      // The pager is checked the same way as a plain view. Only its presence and type are checked
      // here, and none of its contents.
      id = R.id.error_content_pager;
      ViewPager2 errorContentPager = ViewBindings.findChildViewById(rootView, id);
      if (errorContentPager == null) {
        break missingId;
      }

      // Lookups follow the field order of the class, so when several ids are missing, the error
      // always names the first in this order, not the first in the XML.
      id = R.id.facebook_auto_post_switch;
      PGSwitchMaterial facebookAutoPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facebookAutoPostSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_auto_post_text;
      MaterialTextView facebookAutoPostText = ViewBindings.findChildViewById(rootView, id);
      if (facebookAutoPostText == null) {
        break missingId;
      }

      id = R.id.facebook_business_page_text;
      MaterialTextView facebookBusinessPageText = ViewBindings.findChildViewById(rootView, id);
      if (facebookBusinessPageText == null) {
        break missingId;
      }

      id = R.id.fb_icon;
      AppCompatImageView fbIcon = ViewBindings.findChildViewById(rootView, id);
      if (fbIcon == null) {
        break missingId;
      }

      id = R.id.ig_icon;
      AppCompatImageView igIcon = ViewBindings.findChildViewById(rootView, id);
      if (igIcon == null) {
        break missingId;
      }

      id = R.id.ig_icon_share_to_feed;
      AppCompatImageView igIconShareToFeed = ViewBindings.findChildViewById(rootView, id);
      if (igIconShareToFeed == null) {
        break missingId;
      }

      id = R.id.label_schedule;
      MaterialTextView labelSchedule = ViewBindings.findChildViewById(rootView, id);
      if (labelSchedule == null) {
        break missingId;
      }

      id = R.id.layout_auto_post;
      RelativeLayout layoutAutoPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoPost == null) {
        break missingId;
      }

      id = R.id.layout_facebook_auto_post;
      RelativeLayout layoutFacebookAutoPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutFacebookAutoPost == null) {
        break missingId;
      }

      id = R.id.layout_twitter_auto_post;
      ConstraintLayout layoutTwitterAutoPost = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwitterAutoPost == null) {
        break missingId;
      }

      id = R.id.linked_twitter_account;
      MaterialTextView linkedTwitterAccount = ViewBindings.findChildViewById(rootView, id);
      if (linkedTwitterAccount == null) {
        break missingId;
      }

      id = R.id.linkedin_auto_post_switch;
      PGSwitchMaterial linkedinAutoPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (linkedinAutoPostSwitch == null) {
        break missingId;
      }

      id = R.id.linkedin_autopost;
      ConstraintLayout linkedinAutopost = ViewBindings.findChildViewById(rootView, id);
      if (linkedinAutopost == null) {
        break missingId;
      }

      id = R.id.linkedin_icon;
      AppCompatImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      // The wrapper is required as well. A layout variant that leaves out the LinkedIn group would
      // fail here even if the switch inside it were found.
      id = R.id.linkedin_wrapper;
      DisabledStateViewWrapper linkedinWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linkedinWrapper == null) {
        break missingId;
      }

      id = R.id.middle_four_divider;
      View middleFourDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleFourDivider == null) {
        break missingId;
      }

      id = R.id.middle_three_divider;
      View middleThreeDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleThreeDivider == null) {
        break missingId;
      }

      id = R.id.middle_two_divider;
      View middleTwoDivider = ViewBindings.findChildViewById(rootView, id);
      if (middleTwoDivider == null) {
        break missingId;
      }

      id = R.id.next_icon;
      ImageView nextIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextIcon == null) {
        break missingId;
      }

      id = R.id.pinterest_auto_post_switch;
      PGSwitchMaterial pinterestAutoPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinterestAutoPostSwitch == null) {
        break missingId;
      }

      id = R.id.pinterest_autopost;
      ConstraintLayout pinterestAutopost = ViewBindings.findChildViewById(rootView, id);
      if (pinterestAutopost == null) {
        break missingId;
      }

      id = R.id.pinterest_icon;
      AppCompatImageView pinterestIcon = ViewBindings.findChildViewById(rootView, id);
      if (pinterestIcon == null) {
        break missingId;
      }

      id = R.id.pinterest_wrapper;
      DisabledStateViewWrapper pinterestWrapper = ViewBindings.findChildViewById(rootView, id);
      if (pinterestWrapper == null) {
        break missingId;
      }

      id = R.id.post_to_linkedin;
      MaterialTextView postToLinkedin = ViewBindings.findChildViewById(rootView, id);
      if (postToLinkedin == null) {
        break missingId;
      }

      id = R.id.post_to_pinterest;
      MaterialTextView postToPinterest = ViewBindings.findChildViewById(rootView, id);
      if (postToPinterest == null) {
        break missingId;
      }

      id = R.id.prev_icon;
      ImageView prevIcon = ViewBindings.findChildViewById(rootView, id);
      if (prevIcon == null) {
        break missingId;
      }

      id = R.id.schedule_auto_post_switch;
      PGSwitchMaterial scheduleAutoPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduleAutoPostSwitch == null) {
        break missingId;
      }

      // The local variable is typed SwitchMaterial to match the field. A PGSwitchMaterial found
      // under this id passes only if that class extends SwitchMaterial.
      id = R.id.schedule_date_switch;
      SwitchMaterial scheduleDateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDateSwitch == null) {
        break missingId;
      }

      id = R.id.schedule_date_text;
      MaterialTextView scheduleDateText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDateText == null) {
        break missingId;
      }

      id = R.id.schedule_info_iv;
      AppCompatImageView scheduleInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfoIv == null) {
        break missingId;
      }

      id = R.id.schedule_row;
      ConstraintLayout scheduleRow = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRow == null) {
        break missingId;
      }

      id = R.id.share_to_feed_layout;
      FrameLayout shareToFeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareToFeedLayout == null) {
        break missingId;
      }

      id = R.id.share_to_feed_switch;
      PGSwitchMaterial shareToFeedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareToFeedSwitch == null) {
        break missingId;
      }

      id = R.id.share_to_feed_text;
      MaterialTextView shareToFeedText = ViewBindings.findChildViewById(rootView, id);
      if (shareToFeedText == null) {
        break missingId;
      }

      // Barriers must carry these ids in the XML to be found. A Barrier with no id cannot be
      // bound, and the bind fails.
      id = R.id.switch_barrier;
      Barrier switchBarrier = ViewBindings.findChildViewById(rootView, id);
      if (switchBarrier == null) {
        break missingId;
      }

      id = R.id.switch_barrier_share_to_feed;
      Barrier switchBarrierShareToFeed = ViewBindings.findChildViewById(rootView, id);
      if (switchBarrierShareToFeed == null) {
        break missingId;
      }

      // The error text view is required at bind time even when no error is shown, so hiding it in
      // the layout is fine, but removing it is not.
      id = R.id.text_share_to_feed_error;
      MaterialTextView textShareToFeedError = ViewBindings.findChildViewById(rootView, id);
      if (textShareToFeedError == null) {
        break missingId;
      }

      id = R.id.twitter_auto_post_switch;
      PGSwitchMaterial twitterAutoPostSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twitterAutoPostSwitch == null) {
        break missingId;
      }

      id = R.id.twitter_auto_post_text;
      MaterialTextView twitterAutoPostText = ViewBindings.findChildViewById(rootView, id);
      if (twitterAutoPostText == null) {
        break missingId;
      }

      id = R.id.twitter_icon;
      AppCompatImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.twitter_unlink_hint_chevron;
      AppCompatImageView twitterUnlinkHintChevron = ViewBindings.findChildViewById(rootView, id);
      if (twitterUnlinkHintChevron == null) {
        break missingId;
      }

      id = R.id.warnings_count_info;
      TextView warningsCountInfo = ViewBindings.findChildViewById(rootView, id);
      if (warningsCountInfo == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all of them succeeded.
      id = R.id.warnings_info_content;
      LinearLayout warningsInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (warningsInfoContent == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child lookup has passed. So a layout whose
      // top view is not a LinearLayout, yet has all its children, fails here with
      // ClassCastException rather than with the missing-id message.
      return new ItemComponentScheduleDateBinding((LinearLayout) rootView, autoPostText, barrier,
          bottomDivider, divider, dividerMiddle, dividerShareToFeed, editFacebookPost,
          editTwitterPost, errorContentPager, facebookAutoPostSwitch, facebookAutoPostText,
          facebookBusinessPageText, fbIcon, igIcon, igIconShareToFeed, labelSchedule,
          layoutAutoPost, layoutFacebookAutoPost, layoutTwitterAutoPost, linkedTwitterAccount,
          linkedinAutoPostSwitch, linkedinAutopost, linkedinIcon, linkedinWrapper, middleFourDivider,
          middleThreeDivider, middleTwoDivider, nextIcon, pinterestAutoPostSwitch,
          pinterestAutopost, pinterestIcon, pinterestWrapper, postToLinkedin, postToPinterest,
          prevIcon, scheduleAutoPostSwitch, scheduleDateSwitch, scheduleDateText, scheduleInfoIv,
          scheduleRow, shareToFeedLayout, shareToFeedSwitch, shareToFeedText, switchBarrier,
          switchBarrierShareToFeed, textShareToFeedError, twitterAutoPostSwitch,
          twitterAutoPostText, twitterIcon, twitterUnlinkHintChevron, warningsCountInfo,
          warningsInfoContent);
    }
    // This runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException if the id is
    // unknown to the root's resources, which does not happen for an R.id constant from the same
    // package.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException carrying the resource name, not
    // returned as null. Callers therefore never receive a partly filled binding, because bind ends
    // either here or at the return above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
