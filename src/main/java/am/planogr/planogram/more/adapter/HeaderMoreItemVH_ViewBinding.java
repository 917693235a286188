/*
 * Looks up each header view by its id inside the given root view and stores it in the matching
 * field of the view holder, then reads the two auto-post strings from resources. The constructor
 * does all the binding at once. unbind hands back the view references by nulling them and may run
 * only once. The two string fields stay set after unbind.
 */
package am.planogr.planogram.more.adapter;

import am.planogr.planogram.R;
import am.planogr.planogram.view.PlanVisualizationView;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HeaderMoreItemVH_ViewBinding implements Unbinder {
  private HeaderMoreItemVH target;

  /**
   * Each findRequired call throws if source has no view with that id or the view has another type,
   * and the quoted field name goes into the error message.
   */
  public HeaderMoreItemVH_ViewBinding(HeaderMoreItemVH target, View source) {
    this.target = target;

    target.headerProfileImage = Utils.findRequiredViewAsType(source, R.id.more_header_image_user, "field 'headerProfileImage'", ImageView.class);
    target.headerNameText = Utils.findRequiredViewAsType(source, R.id.more_header_text_username, "field 'headerNameText'", TextView.class);
    target.mAutoPostDisabledTextView = Utils.findRequiredViewAsType(source, R.id.more_header_layout_auto_post_not_enabled, "field 'mAutoPostDisabledTextView'", TextView.class);
    target.layoutVerifyInstaGramAccountBanner = Utils.findRequiredView(source, R.id.layout_verify_ig_account_banner, "field 'layoutVerifyInstaGramAccountBanner'");
    target.planVisualization = Utils.findRequiredViewAsType(source, R.id.plan_visualizer, "field 'planVisualization'", PlanVisualizationView.class);
    target.autopostIcon = Utils.findRequiredViewAsType(source, R.id.autopost_icon, "field 'autopostIcon'", ImageView.class);
    target.autopostHint = Utils.findRequiredViewAsType(source, R.id.auto_post_enabled_hint, "field 'autopostHint'", TextView.class);

    // The strings are read through the source view's context, so they come in that context's
    // current locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.sAutoPostEnabled = res.getString(R.string.auto_post_enabled);
    target.sAutoPostDisabled = res.getString(R.string.auto_post_disabled);
  }

  @Override
  public void unbind() {
    // target is nulled before the fields are cleared, so a second unbind finds null and throws
    // instead of clearing twice.
    HeaderMoreItemVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerProfileImage = null;
    target.headerNameText = null;
    target.mAutoPostDisabledTextView = null;
    target.layoutVerifyInstaGramAccountBanner = null;
    target.planVisualization = null;
    target.autopostIcon = null;
    target.autopostHint = null;
  }
}
