/*
 * Wires a ScheduleDateComponent to its layout. The constructor finds the scheduling row, switches,
 * labels, dividers and the auto-post sections, including the Facebook and Twitter ones, by id
 * under source and stores them in the component's fields. It then reads eight text resources into
 * string fields. unbind nulls only the view fields and drops the target, so it can run once per
 * instance. The constructor must have finished before unbind is called, because unbind relies on
 * target being set.
 */
package am.planogr.planogram.schedule.mvp.adapter.component;

import am.planogr.planogram.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.talsalio.android.view.disabling.PGSwitchMaterial;

public class ScheduleDateComponent_ViewBinding implements Unbinder {
  /**
   * Component being bound. The constructor sets it, unbind nulls it, and unbind checks it there to
   * detect a repeated call.
   */
  private ScheduleDateComponent target;

  public ScheduleDateComponent_ViewBinding(ScheduleDateComponent target, View source) {
    this.target = target;

    // Fields bound with findRequiredView are plain View references with no cast, so any view type
    // under that id is accepted, though a missing id still throws.
    target.scheduleRow = Utils.findRequiredView(source, R.id.schedule_row, "field 'scheduleRow'");
    // scheduledSwitch is looked up as SwitchMaterial, whereas the three auto-post switches below
    // are requested as PGSwitchMaterial, so the layout must supply that class at those ids.
    target.scheduledSwitch = Utils.findRequiredViewAsType(source, R.id.switch_schedule_date, "field 'scheduledSwitch'", SwitchMaterial.class);
    target.labelSchedule = Utils.findRequiredViewAsType(source, R.id.label_schedule, "field 'labelSchedule'", TextView.class);
    target.scheduleDateText = Utils.findRequiredViewAsType(source, R.id.text_schedule_date, "field 'scheduleDateText'", TextView.class);
    target.scheduleInfoImageView = Utils.findRequiredViewAsType(source, R.id.schedule_info, "field 'scheduleInfoImageView'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layoutAutoPost = Utils.findRequiredViewAsType(source, R.id.layout_auto_post, "field 'layoutAutoPost'", ViewGroup.class);
    target.autoPostText = Utils.findRequiredViewAsType(source, R.id.text_auto_post, "field 'autoPostText'", TextView.class);
    target.textAutoPostError = Utils.findRequiredViewAsType(source, R.id.text_auto_post_error, "field 'textAutoPostError'", TextView.class);
    target.autoPostSwitch = Utils.findRequiredViewAsType(source, R.id.switch_schedule_auto_post, "field 'autoPostSwitch'", PGSwitchMaterial.class);
    target.dividerMiddle = Utils.findRequiredView(source, R.id.middle_divider, "field 'dividerMiddle'");
    target.dividerMiddleTwo = Utils.findRequiredView(source, R.id.middle_two_divider, "field 'dividerMiddleTwo'");
    // The Facebook section: its container, label, page-name text, error text, switch and the
    // editFacebookPost text view, each of which must exist in the layout.
    target.layoutFacebookAutoPost = Utils.findRequiredViewAsType(source, R.id.layout_facebook_auto_post, "field 'layoutFacebookAutoPost'", ViewGroup.class);
    target.facebookAutoPostText = Utils.findRequiredViewAsType(source, R.id.text_facebook_auto_post, "field 'facebookAutoPostText'", TextView.class);
    target.facebookBusinessPage = Utils.findRequiredViewAsType(source, R.id.text_facebook_business_page, "field 'facebookBusinessPage'", TextView.class);
    target.facebookAutoPostError = Utils.findRequiredViewAsType(source, R.id.text_facebook_auto_post_error, "field 'facebookAutoPostError'", TextView.class);
    target.facebookAutoPostSwitch = Utils.findRequiredViewAsType(source, R.id.switch_schedule_facebook_auto_post, "field 'facebookAutoPostSwitch'", PGSwitchMaterial.class);
    target.editFacebookPost = Utils.findRequiredViewAsType(source, R.id.edit_facebook_post, "field 'editFacebookPost'", MaterialTextView.class);
    target.layoutTwitterAutoPost = Utils.findRequiredViewAsType(source, R.id.twitter_autopost, "field 'layoutTwitterAutoPost'", ViewGroup.class);
    target.twitterAutoPostText = Utils.findRequiredViewAsType(source, R.id.post_to_twitter, "field 'twitterAutoPostText'", TextView.class);
    target.linkedTwitterAccount = Utils.findRequiredViewAsType(source, R.id.linked_twitter_account, "field 'linkedTwitterAccount'", TextView.class);
    // Bound as a plain View, so the hint may be any view class.
    target.twitterUnlinkHintChevron = Utils.findRequiredView(source, R.id.twitter_unlink_hint, "field 'twitterUnlinkHintChevron'");
    target.twitterAutoPostSwitch = Utils.findRequiredViewAsType(source, R.id.switch_schedule_twitter_auto_post, "field 'twitterAutoPostSwitch'", PGSwitchMaterial.class);
    target.twitterAutoPostError = Utils.findRequiredViewAsType(source, R.id.twitter_auto_post_error, "field 'twitterAutoPostError'", TextView.class);
    target.editTwitterPost = Utils.findRequiredViewAsType(source, R.id.edit_twitter_post, "field 'editTwitterPost'", MaterialTextView.class);

    // Strings are resolved once here through the source view's context, so they reflect the
    // resource configuration (such as locale) in effect at bind time and do not update on their
    // own afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Each getString throws Resources.NotFoundException if the id has no string, so a bad id makes
    // binding fail here rather than later.
    target.sAutoPostInstagramEnabled = res.getString(R.string.auto_post_instagram);
    target.sAutoPostFacebookEnabled = res.getString(R.string.auto_post_facebook);
    target.sAutoPostTwitterEnabled = res.getString(R.string.auto_post_twitter);
    target.sAutoPostError = res.getString(R.string.schedule_auto_post_error);
    target.sSchedule = res.getString(R.string.schedule);
    target.sScheduleAt = res.getString(R.string.schedule_at);
    target.scheduleReminder = res.getString(R.string.schedule_a_reminder);
    target.sEdited = res.getString(R.string.edited);
  }

  @Override
  public void unbind() {
    ScheduleDateComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws above instead of clearing the fields
    // twice.
    this.target = null;

    // Only the 25 view fields are cleared. The eight strings read in the constructor stay on the
    // component.
    target.scheduleRow = null;
    target.scheduledSwitch = null;
    target.labelSchedule = null;
    target.scheduleDateText = null;
    target.scheduleInfoImageView = null;
    target.divider = null;
    target.layoutAutoPost = null;
    target.autoPostText = null;
    target.textAutoPostError = null;
    target.autoPostSwitch = null;
    target.dividerMiddle = null;
    target.dividerMiddleTwo = null;
    target.layoutFacebookAutoPost = null;
    target.facebookAutoPostText = null;
    target.facebookBusinessPage = null;
    target.facebookAutoPostError = null;
    target.facebookAutoPostSwitch = null;
    target.editFacebookPost = null;
    target.layoutTwitterAutoPost = null;
    target.twitterAutoPostText = null;
    target.linkedTwitterAccount = null;
    target.twitterUnlinkHintChevron = null;
    target.twitterAutoPostSwitch = null;
    target.twitterAutoPostError = null;
    target.editTwitterPost = null;
  }
}
