/*
 * Data-binding implementation for the Pinterest scheduling screen. The constructor maps twenty-two
 * slots, hands the typed views to the base class, clears the tags on the four tagged views and
 * marks everything dirty. The first executeBindings styles those views once. The title and
 * description hints get the typeface from FontHelper.timesNewRomanItalic and the
 * detail_attribute_hint color. The description also gets dynamic max lines, the title an underline
 * in detail_attribute_underline, and the overlay tint touch interception while it is visible. No
 * variables or observable fields exist, so bit 0x1 from invalidateAll is the only trigger for this
 * work.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.utils.CustomBindings;
import am.planogr.planogram.view.scheduling.EditFieldOverlayView;
import am.planogr.planogram.view.scheduling.ScheduledPostToolbar;
import am.planogr.planogram.view.scheduling.pinterest.PinterestBoardToolbar;
import am.planogr.planogram.view.scheduling.pinterest.PinterestPinUrlToolbar;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsalio.android.R;

@SuppressWarnings("unchecked")
public class ActivityPinterestSchedulingBindingImpl extends ActivityPinterestSchedulingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 21 are found by id. Slots 0 to 3 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(am.planogr.planogram.R.id.below_toolbar_gl, 5);
        sViewsWithIds.put(am.planogr.planogram.R.id.overlay_bottom_gl, 6);
        sViewsWithIds.put(am.planogr.planogram.R.id.image_end_gl, 7);
        sViewsWithIds.put(com.urbanairship.R.id.image, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.title_label, 10);
        sViewsWithIds.put(R.id.description_label, 11);
        sViewsWithIds.put(R.id.toolbar_actions, 12);
        sViewsWithIds.put(R.id.pin_url, 13);
        sViewsWithIds.put(R.id.pin_board, 14);
        sViewsWithIds.put(R.id.schedule, 15);
        sViewsWithIds.put(R.id.button_save, 16);
        sViewsWithIds.put(R.id.autopost_fail_hint, 17);
        sViewsWithIds.put(R.id.icon_schedule_detail_video, 18);
        sViewsWithIds.put(R.id.edit_field_overlay, 19);
        sViewsWithIds.put(am.planogr.planogram.R.id.image_bottom_space, 20);
        sViewsWithIds.put(am.planogr.planogram.R.id.actions_barrier_top, 21);
    }

    public ActivityPinterestSchedulingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count, one past the highest index 21 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityPinterestSchedulingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given its id above. For example, button_save was put
        // at 16, so bindings[16] is cast to MaterialButton.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (EditFieldOverlayView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.Space) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.view.View) bindings[3]
            , (PinterestBoardToolbar) bindings[14]
            , (PinterestPinUrlToolbar) bindings[13]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (ScheduledPostToolbar) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            );
        this.inputScheduleDescription.setTag(null);
        this.inputScheduleTitle.setTag(null);
        this.overlayTint.setTag(null);
        // The tags that located slots 0 to 3 are cleared once the views are captured, before
        // setRootTag marks the root with this binding.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null if FontHelper.getInstance returns null. In that case the hint calls below
        // receive a null typeface.
        android.graphics.Typeface androidxTextTypeface = null;
        if ((dirtyFlags & 0x1L) != 0) {
            FontHelper fontHelper = FontHelper.getInstance();
            if (fontHelper != null) {
                androidxTextTypeface = fontHelper.timesNewRomanItalic();
            }
        }
        // Tests the same bit as the block above. Trace: invalidateAll sets 0x1, executeBindings
        // copies 0x1 and zeroes the field, both blocks run, and a later pass with no new
        // invalidate runs neither.
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.enableDynamicMaxLinesForTextView(this.inputScheduleDescription, true);

            // The hint color is read from the resource through the view when the binding runs. The
            // same color resource is used for the title hint below.
            CustomBindings.applyTypographyChangesToTextViewHint(this.inputScheduleDescription, androidxTextTypeface, getColorFromResource(inputScheduleDescription, am.planogr.planogram.R.color.detail_attribute_hint));

            CustomBindings.applyTypographyChangesToTextViewHint(this.inputScheduleTitle, androidxTextTypeface, getColorFromResource(inputScheduleTitle, am.planogr.planogram.R.color.detail_attribute_hint));

            CustomBindings.underlineTextView(this.inputScheduleTitle, true, getColorFromResource(inputScheduleTitle, am.planogr.planogram.R.color.detail_attribute_underline));

            // Runs in the same one-time pass as the text styling, so the overlay's touch behaviour
            // is set before the user interacts with the screen.
            CustomBindings.enableTouchInterceptingWHenViewVisible(this.overlayTint, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
