/*
 * Binds an AnnouncementView's title, description, action button and close button fields to views
 * found by id, and clears them again. The constructor fills all four fields at once. unbind nulls
 * them and works only once per binder: a second call finds the target already cleared and throws.
 */
package am.planogr.planogram.view;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnnouncementView_ViewBinding implements Unbinder {

    private AnnouncementView target;

    /**
     * Uses the view itself as the lookup root, so all four ids must lie within its own hierarchy.
     */
    public AnnouncementView_ViewBinding(AnnouncementView target) {
        this(target, target);
    }

    public AnnouncementView_ViewBinding(AnnouncementView target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleText'", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionText'", TextView.class);
        target.actionButton = Utils.findRequiredViewAsType(source, R.id.button_action, "field 'actionButton'", Button.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'closeButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnnouncementView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.descriptionText = null;
        target.actionButton = null;
        target.closeButton = null;
    }
}
