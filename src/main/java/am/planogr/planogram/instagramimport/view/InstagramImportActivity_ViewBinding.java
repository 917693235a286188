/*
 * Binds the views of InstagramImportActivity's layout to the activity's fields, and releases them
 * again. The constructor first lets the base toolbar binding bind its own views on the same root,
 * then looks up each view here by id. unbind clears these fields and then calls the base unbind.
 * The binding keeps the activity in one field, which unbind sets to null, so unbind works once per
 * binding and a second call throws.
 */
package am.planogr.planogram.instagramimport.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

public class InstagramImportActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    /**
     * Activity whose fields were filled. Set to null by unbind, which is how a repeated unbind is
     * detected.
     */
    private InstagramImportActivity target;

    /**
     * Uses the activity window's decor view as the search root, so an id is found anywhere in the
     * activity's view tree. The content must already be set, or the required lookups below throw.
     */
    public InstagramImportActivity_ViewBinding(InstagramImportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstagramImportActivity_ViewBinding(InstagramImportActivity target, View source) {
        // The base binding runs first, so the toolbar views are bound before this screen's views.
        super(target, source);

        this.target = target;

        // A required lookup throws IllegalStateException naming the field if the id is missing.
        // The typed lookups also throw if the view is not of the given class. So a layout change
        // that drops or retypes one of these views fails here, at bind time, rather than later.
        // userLayout stays a plain View.
        target.userLayout = Utils.findRequiredView(source, R.id.layout_user, "field 'userLayout'");
        target.usernameText = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'usernameText'", TextView.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.image_user_photo, "field 'userImage'", ImageView.class);
        target.postDate = Utils.findRequiredViewAsType(source, R.id.text_post_date, "field 'postDate'", TextView.class);
        target.postImage = Utils.findRequiredViewAsType(source, R.id.image_photo, "field 'postImage'", ImageView.class);
        target.postMulti = Utils.findRequiredViewAsType(source, R.id.container_multi, "field 'postMulti'", ViewGroup.class);
        target.pagerMulti = Utils.findRequiredViewAsType(source, R.id.pager_multi, "field 'pagerMulti'", ViewPager.class);
        target.pagerMultiIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator, "field 'pagerMultiIndicator'", CirclePageIndicator.class);
        target.postVideo = Utils.findRequiredViewAsType(source, R.id.video_preview, "field 'postVideo'", VideoView.class);
        target.likesAmount = Utils.findRequiredViewAsType(source, R.id.text_likes_amount, "field 'likesAmount'", TextView.class);
        target.commentsAmount = Utils.findRequiredViewAsType(source, R.id.text_commented_amount, "field 'commentsAmount'", TextView.class);
        target.postCaption = Utils.findRequiredViewAsType(source, R.id.text_post_caption, "field 'postCaption'", TextView.class);
        // This id comes from the com.talsalio.android R class, not this app's R, so the button is
        // found by that package's resource id.
        target.importButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.button_import, "field 'importButton'", Button.class);
        target.destinations = Utils.findRequiredViewAsType(source, R.id.split_import, "field 'destinations'", ConstraintLayout.class);
        target.storyImport = Utils.findRequiredViewAsType(source, R.id.story_import, "field 'storyImport'", Button.class);
        target.gridImport = Utils.findRequiredViewAsType(source, R.id.grid_import, "field 'gridImport'", Button.class);
    }

    @Override
    public void unbind() {
        InstagramImportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind hits the
        // guard above.
        this.target = null;

        target.userLayout = null;
        target.usernameText = null;
        target.userImage = null;
        target.postDate = null;
        target.postImage = null;
        target.postMulti = null;
        target.pagerMulti = null;
        target.pagerMultiIndicator = null;
        target.postVideo = null;
        target.likesAmount = null;
        target.commentsAmount = null;
        target.postCaption = null;
        target.importButton = null;
        target.destinations = null;
        target.storyImport = null;
        target.gridImport = null;

        // This screen's fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
