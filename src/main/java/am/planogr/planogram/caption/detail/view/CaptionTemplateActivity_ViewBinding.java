/*
 * Binds the caption template editor's views: the title and content inputs with their layouts, the
 * tag list, a root view, a dummy view, and the mention and hashtag count texts. The toolbar base
 * binding runs first through super, and then this class fills its own fields. unbind reverses that
 * order, clearing these fields before calling the base unbind. Each level keeps its own private
 * target, so each level checks separately for a repeated unbind.
 */
package am.planogr.planogram.caption.detail.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talsalio.android.R;

public class CaptionTemplateActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CaptionTemplateActivity target;

  /**
   * For an activity the search root is the window's decor view, so every id in the content layout
   * can be reached from it.
   */
  public CaptionTemplateActivity_ViewBinding(CaptionTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CaptionTemplateActivity_ViewBinding(CaptionTemplateActivity target, View source) {
    super(target, source);
    this.target = target;

    // root and dummyView are bound as plain View, so no type check is made for them.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.layoutTitleInput = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.input_layout_title, "field 'layoutTitleInput'", TextInputLayout.class);
    target.titleInput = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.input_title, "field 'titleInput'", TextInputEditText.class);
    target.layoutContentInput = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.input_layout_content, "field 'layoutContentInput'", TextInputLayout.class);
    target.contentInput = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.input_content, "field 'contentInput'", TextInputEditText.class);
    target.tagListView = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.tag_list, "field 'tagListView'", ListView.class);
    target.dummyView = Utils.findRequiredView(source, am.planogr.planogram.R.id.dummy_view, "field 'dummyView'");
    target.mentionCountText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_mention_count, "field 'mentionCountText'", TextView.class);
    target.hashtagCountText = Utils.findRequiredViewAsType(source, am.planogr.planogram.R.id.text_hashtag_count, "field 'hashtagCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field before clearing makes a second unbind throw
    // instead of repeating the work.
    CaptionTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.layoutTitleInput = null;
    target.titleInput = null;
    target.layoutContentInput = null;
    target.contentInput = null;
    target.tagListView = null;
    target.dummyView = null;
    target.mentionCountText = null;
    target.hashtagCountText = null;

    super.unbind();
  }
}
