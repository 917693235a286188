/*
 * Concrete binding for schedule_post_toolbar that locates its views and sets the schedule label's
 * typeface on each full rebind. Slot 0 is the root, which is also the schedulePost field. Slot 1
 * is scheduleLabel, found through its binding tag because it has no sViewsWithIds entry, and slots
 * 2–4 come from ids. The constructor clears both tags and calls invalidateAll, whose single dirty
 * bit makes executeBindings fetch the font from FontHelper and pass it to CustomBindings.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.fonts.FontHelper;
import am.planogr.planogram.utils.CustomBindings;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

public class SchedulePostToolbarBindingImpl extends SchedulePostToolbarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar, 2);
        sViewsWithIds.put(R.id.scheduled_date, 3);
        sViewsWithIds.put(R.id.switch_schedule, 4);
    }

    public SchedulePostToolbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots hold the root, scheduleLabel and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SchedulePostToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, and schedulePost receives slot 0, the
        // root.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (MaterialTextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[3]
            , (SwitchMaterial) bindings[4]
            );
        this.scheduleLabel.setTag(null);
        // schedulePost is the root, so this clears the root's tag before setRootTag stores the
        // binding on it.
        this.schedulePost.setTag(null);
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
        // Nothing is stored, and true is returned for any variable id.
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
        // The flags are read and cleared under the lock, so an invalidateAll that races with this
        // pass keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            Typeface openSansRegularTypeface = null;

            FontHelper fontHelper = FontHelper.getInstance();
            // If getInstance returns null, the typeface stays null and null is still passed to
            // CustomBindings.
            if (fontHelper != null) {
                openSansRegularTypeface = fontHelper.openSansRegular();
            }
            if ((dirtyFlags & 0x1L) != 0) {
                CustomBindings.applyTypographyChangesToTextViewHint(this.scheduleLabel, openSansRegularTypeface, null);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
