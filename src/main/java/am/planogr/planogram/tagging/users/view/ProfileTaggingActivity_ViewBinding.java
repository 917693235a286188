/*
 * Binds the tagging screen's image layout, tag list and hint text to the activity's fields, on top
 * of the toolbar bindings the parent class handles, and clears them again on unbind.
 */
package am.planogr.planogram.tagging.users.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;
import am.planogr.planogram.tagging.users.single.view.UserTaggingLayout;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class ProfileTaggingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ProfileTaggingActivity target;

  public ProfileTaggingActivity_ViewBinding(ProfileTaggingActivity target) {
    // When no view is given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileTaggingActivity_ViewBinding(ProfileTaggingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTaggingLayout = Utils.findRequiredViewAsType(source, R.id.tagging_layout, "field 'mTaggingLayout'", UserTaggingLayout.class);
    target.mTagList = Utils.findRequiredViewAsType(source, R.id.tag_list, "field 'mTagList'", RecyclerView.class);
    target.mTagInfo = Utils.findRequiredViewAsType(source, R.id.txt_tag_info, "field 'mTagInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileTaggingActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaggingLayout = null;
    target.mTagList = null;
    target.mTagInfo = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
