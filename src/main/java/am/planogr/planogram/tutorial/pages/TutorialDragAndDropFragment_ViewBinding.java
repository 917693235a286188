/*
 * Connects TutorialDragAndDropFragment to its layout by storing the looked-up video view on the
 * fragment; unbind clears that field and the held fragment.
 */
package am.planogr.planogram.tutorial.pages;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TutorialDragAndDropFragment_ViewBinding implements Unbinder {
    private TutorialDragAndDropFragment target;

    public TutorialDragAndDropFragment_ViewBinding(TutorialDragAndDropFragment target, View source) {
        this.target = target;


        // Throws if the id is absent or the view is not a VideoView; the quoted text names the
        // field in that error.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_drag_and_drop, "field 'videoView'", VideoView.class);
    }

    @Override
    public void unbind() {
        TutorialDragAndDropFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.videoView = null;
    }
}
