/*
 * Binds the tagging screen's views into fields of a TaggingActivity after the base toolbar
 * bindings, and clears them again on unbind. Every lookup is required, so an absent or wrongly
 * typed view makes construction fail. Three IDs come from another package's R class.
 */
package am.planogr.planogram.tagging.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for TaggingActivity
 */
public class TaggingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private TaggingActivity target;

    public TaggingActivity_ViewBinding(TaggingActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    public TaggingActivity_ViewBinding(TaggingActivity target, View source) {
        // The base class binds its own fields first.
        super(target, source);
        this.target = target;
        target.taggingLayout = Utils.findRequiredViewAsType(source, R.id.tagging_layout, "field 'taggingLayout'", TaggingLayout.class);
        target.productRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_recycler, "field 'productRecyclerView'", RecyclerView.class);
        target.linkLayout = Utils.findRequiredViewAsType(source, R.id.layout_link, "field 'linkLayout'", TextInputLayout.class);
        target.linkInput = Utils.findRequiredViewAsType(source, R.id.input_link, "field 'linkInput'", TextInputEditText.class);
        target.saveButton = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.button_save, "field 'saveButton'", Button.class);
        // These three are bound as plain View, with no type check.
        target.videoIcon = Utils.findRequiredView(source, com.talsalio.android.R.id.image_video_icon, "field 'videoIcon'");
        target.multiIcon = Utils.findRequiredView(source, com.talsalio.android.R.id.image_multi_icon, "field 'multiIcon'");
        target.bottomFrame = Utils.findRequiredView(source, R.id.bottom_frame, "field 'bottomFrame'");
    }

    @Override
    public void unbind() {
        TaggingActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taggingLayout = null;
        target.productRecyclerView = null;
        target.linkLayout = null;
        target.linkInput = null;
        target.saveButton = null;
        target.videoIcon = null;
        target.multiIcon = null;
        target.bottomFrame = null;

        // This class's fields are cleared before the base class clears its own.
        super.unbind();
    }
}
