/*
 * Connects TutorialWelcomeFragment to its layout by looking up two text views in the given root
 * view and storing them on the fragment; unbind nulls both fields and drops the fragment
 * reference, so a second unbind throws.
 */
package am.planogr.planogram.tutorial.pages;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutorialWelcomeFragment_ViewBinding implements Unbinder {
    private TutorialWelcomeFragment target;

    public TutorialWelcomeFragment_ViewBinding(TutorialWelcomeFragment target, View source) {
        this.target = target;


        target.debugInfoText = Utils.findRequiredViewAsType(source, R.id.text_debug_info, "field 'debugInfoText'", TextView.class);

        // This id comes from the com.urbanairship R class rather than this app's R.
        target.contentText = Utils.findRequiredViewAsType(source, com.urbanairship.R.id.content, "field 'contentText'", TextView.class);
    }

    @Override
    public void unbind() {
        TutorialWelcomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.debugInfoText = null;

        target.contentText = null;
    }
}
