/*
 * Looks up the cropping screen's preset list, crop view and progress bar in a view tree and stores
 * them in the activity's fields. It also sends clicks on the update button to onUpdateClick.
 * Construction binds these after the base class binds its own views. unbind reverses the work: it
 * clears the fields and the click listener, then delegates to the base unbind, and it can succeed
 * only once.
 */
package am.planogr.planogram.cropping.view;

import am.planogr.planogram.BaseToolbarActivity_ViewBinding;
import am.planogr.planogram.R;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canhub.cropper.CropImageView;

@UiThread
public class CroppingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private CroppingActivity target;

    private View buttonUpdateView;

    @UiThread
    public CroppingActivity_ViewBinding(CroppingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CroppingActivity_ViewBinding(final CroppingActivity target, View source) {
        super(target, source);

        this.target = target;
        // Required viewBinding

        target.mListAspectPresets = Utils.findRequiredViewAsType(source, R.id.list_aspect_presets, "field 'mListAspectPresets'", RecyclerView.class);
        target.mCropView = Utils.findRequiredViewAsType(source, R.id.image_crop_view, "field 'mCropView'", CropImageView.class);
        target.mProgressView = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.progress_bar, "field 'mProgressView'", ProgressBar.class);
        // Each required lookup throws if its id is absent from source, and the message names the
        // field or method it was meant for.
        buttonUpdateView = Utils.findRequiredView(source, R.id.button_update, "method 'onUpdateClick'");
        // The debouncing listener lets repeated taps in quick succession reach onUpdateClick only once.
        buttonUpdateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUpdateClick();
            }
        });
    }

    @Override
    public void unbind() {
        CroppingActivity target = this.target;
        // A second unbind finds target already nulled and fails here instead of clearing the views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListAspectPresets = null;
        target.mCropView = null;
        target.mProgressView = null;


        // Removing the listener drops the anonymous class's hold on the activity, which the
        // listener captured as target.
        buttonUpdateView.setOnClickListener(null);
        buttonUpdateView = null;
        super.unbind();
    }
}
