/*
 * Looks up the schedule detail screen's views by resource id and assigns them to fields of the
 * activity, then clears those fields again on unbind. The parent binding works on the same source
 * view and runs first when binding and last when unbinding, so its toolbar fields are set before
 * these fields and cleared after them. Every lookup here is required, so a layout that lacks one
 * of these ids, or holds a view of another class for a typed field, fails during construction with
 * a message naming the field. The activity reference is kept from construction until unbind, which
 * is the only place it is dropped.
 */
package am.planogr.planogram.schedule.mvp.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.R;
import com.talsalio.android.view.disabling.PGImageButton;
import com.talsalio.android.view.disabling.PGMaterialTextView;

public class ScheduleDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; a null value here is how unbind knows the bindings
   * were already cleared.
   */
  private ScheduleDetailActivity target;

  /**
   * Searches the activity's whole window decor view, so an id anywhere in the window matches,
   * including views outside the content layout.
   */
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target, View source) {
    // Binds the parent's fields from the same source before this class touches its own, so the
    // toolbar fields are ready first.
    super(target, source);

    this.target = target;

    // Untyped lookups such as root, remainingCountsLayout, buttonsLayout, contentCoverLayout and
    // actionsLayout only need a view with the id. root and the two icons take ids from the
    // imported com.talsalio.android.R, while every other lookup names am.planogr.planogram.R
    // explicitly, so check which class holds an id before changing it.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // Typed lookups also check the found view against the given class, so changing a field's type
    // means changing the class argument and the layout to match.
    target.imageCaptionParent = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.layout_image_caption, "field 'imageCaptionParent'", ConstraintLayout.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.image_frame, "field 'imageFrame'", ConstraintLayout.class);
    target.thumbnailImage = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.image_schedule_thumbnail, "field 'thumbnailImage'", ImageView.class);
    target.videoIcon = Utils.findRequiredViewAsType(source, R.id.image_video_icon, "field 'videoIcon'", ImageView.class);
    target.multiIcon = Utils.findRequiredViewAsType(source, R.id.image_multi_icon, "field 'multiIcon'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_schedule_title, "field 'titleText'", TextView.class);
    target.captionInput = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.input_schedule_caption, "field 'captionInput'", MaterialTextView.class);
    target.captionEditParent = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.caption_edit, "field 'captionEditParent'", RelativeLayout.class);
    target.captionEditOverlay = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.caption_edit_overlay, "field 'captionEditOverlay'", MaterialCardView.class);
    target.captionOverlayInput = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.input_schedule_caption_overlay, "field 'captionOverlayInput'", EditText.class);
    target.updateButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_update, "field 'updateButton'", Button.class);
    target.postButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_post, "field 'postButton'", Button.class);
    target.contentRecyclerView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.schedule_content_recycler, "field 'contentRecyclerView'", RecyclerView.class);
    target.tagListView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.schedule_tag_list, "field 'tagListView'", ListView.class);
    target.remainingCountsLayout = Utils.findRequiredView(source, am.planogr.planogram.R.id.layout_remaining_counts, "field 'remainingCountsLayout'");
    target.characterCountText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_character_count, "field 'characterCountText'", TextView.class);
    target.mentionCountText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_mention_count, "field 'mentionCountText'", TextView.class);
    target.hashtagCountText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_hashtag_count, "field 'hashtagCountText'", TextView.class);
    target.buttonsLayout = Utils.findRequiredView(source, am.planogr.planogram.R.id.layout_buttons, "field 'buttonsLayout'");
    target.contentCoverLayout = Utils.findRequiredView(source, am.planogr.planogram.R.id.layout_content_cover, "field 'contentCoverLayout'");
    // These fields use the custom PGImageButton and PGMaterialTextView classes, so the layout must
    // declare views of those classes or subclasses, not plain buttons or text views.
    target.cropButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_crop, "field 'cropButton'", PGImageButton.class);
    target.previewButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_preview, "field 'previewButton'", PGImageButton.class);
    target.tagButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_tag_products, "field 'tagButton'", PGMaterialTextView.class);
    target.captionTemplateButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_caption_template, "field 'captionTemplateButton'", PGImageButton.class);
    target.tagUserButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_tag_users, "field 'tagUserButton'", PGMaterialTextView.class);
    target.scroller = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.scroller, "field 'scroller'", HorizontalScrollView.class);
    target.locationButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_location, "field 'locationButton'", PGMaterialTextView.class);
    target.scheduleCommentButton = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.button_schedule_comment, "field 'scheduleCommentButton'", PGMaterialTextView.class);
    target.actionsLayout = Utils.findRequiredView(source, am.planogr.planogram.R.id.layout_schedule_actions, "field 'actionsLayout'");
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the activity's fields are cleared.
    ScheduleDetailActivity target = this.target;
    // A second unbind on the same binding throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer references these views; any code reading
    // them after unbind gets null.
    target.root = null;
    target.imageCaptionParent = null;
    target.imageFrame = null;
    target.thumbnailImage = null;
    target.videoIcon = null;
    target.multiIcon = null;
    target.titleText = null;
    target.captionInput = null;
    target.captionEditParent = null;
    target.captionEditOverlay = null;
    target.captionOverlayInput = null;
    target.updateButton = null;
    target.postButton = null;
    target.contentRecyclerView = null;
    target.tagListView = null;
    target.remainingCountsLayout = null;
    target.characterCountText = null;
    target.mentionCountText = null;
    target.hashtagCountText = null;
    target.buttonsLayout = null;
    target.contentCoverLayout = null;
    target.cropButton = null;
    target.previewButton = null;
    target.tagButton = null;
    target.captionTemplateButton = null;
    target.tagUserButton = null;
    target.scroller = null;
    target.locationButton = null;
    target.scheduleCommentButton = null;
    target.actionsLayout = null;

    // The parent clears its own fields last, the reverse of the constructor's order.
    super.unbind();
  }
}
