/*
 * Wires TestActivity's fields to its views: after the parent binding runs, the constructor looks
 * up each input, split, preview and tagging view in the source view and stores it on the activity.
 * unbind nulls the same fields and this class's reference to the activity before calling the
 * parent's unbind, so a second call throws.
 */
package am.planogr.planogram.utils;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;
import am.planogr.planogram.cropping.ImageCroppingLayout;
import am.planogr.planogram.tagging.view.TaggingLayout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

public class TestActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private TestActivity target;

    public TestActivity_ViewBinding(TestActivity target) {
        // The decor view is the window's top-level view, so any id in the activity's content is
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public TestActivity_ViewBinding(TestActivity target, View source) {
        super(target, source);

        this.target = target;


        // Each lookup throws, naming the quoted field, if the id is absent or the view is not of
        // the given class, so the layout must hold all fourteen views.
        target.userIdInput = Utils.findRequiredViewAsType(source, R.id.input_user_id, "field 'userIdInput'", EditText.class);

        target.okButton = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'okButton'", Button.class);

        // The toolbar id comes from com.talsalio.android.R, while every other id here comes from
        // this app's R.
        target.toolbar = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.squareImageCroppingLayout = Utils.findRequiredViewAsType(source, R.id.image_cropper, "field 'squareImageCroppingLayout'", ImageCroppingLayout.class);

        target.split1x2 = Utils.findRequiredViewAsType(source, R.id.split1x2, "field 'split1x2'", ImageView.class);

        target.split1x3 = Utils.findRequiredViewAsType(source, R.id.split1x3, "field 'split1x3'", ImageView.class);

        target.split2x1 = Utils.findRequiredViewAsType(source, R.id.split2x1, "field 'split2x1'", ImageView.class);

        target.split2x2 = Utils.findRequiredViewAsType(source, R.id.split2x2, "field 'split2x2'", ImageView.class);

        target.split2x3 = Utils.findRequiredViewAsType(source, R.id.split2x3, "field 'split2x3'", ImageView.class);

        target.split3x3 = Utils.findRequiredViewAsType(source, R.id.split3x3, "field 'split3x3'", ImageView.class);

        target.splitClear = Utils.findRequiredViewAsType(source, R.id.split_clear, "field 'splitClear'", ImageView.class);

        target.splitOkay = Utils.findRequiredViewAsType(source, R.id.split, "field 'splitOkay'", ImageView.class);

        target.splitBitmapsLayout = Utils.findRequiredViewAsType(source, R.id.split_bitmaps, "field 'splitBitmapsLayout'", LinearLayout.class);

        target.tagContainer = Utils.findRequiredViewAsType(source, R.id.tagging_layout, "field 'tagContainer'", TaggingLayout.class);
    }

    @Override
    public void unbind() {
        TestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw at the check above rather
        // than clear twice.
        this.target = null;


        target.userIdInput = null;

        target.okButton = null;

        target.toolbar = null;

        target.squareImageCroppingLayout = null;

        target.split1x2 = null;

        target.split1x3 = null;

        target.split2x1 = null;

        target.split2x2 = null;

        target.split2x3 = null;

        target.split3x3 = null;

        target.splitClear = null;

        target.splitOkay = null;

        target.splitBitmapsLayout = null;

        target.tagContainer = null;


        // Parent fields are released last, after this class's own.
        super.unbind();
    }
}
