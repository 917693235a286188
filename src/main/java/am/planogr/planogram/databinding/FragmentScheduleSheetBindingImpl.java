/*
 * Implements the schedule sheet binding: it maps the inflated views into the typed fields and, on
 * a pending rebind, passes the scroll view and the sheet header to
 * CustomBindings.handleScrollChangingElevation. State moves through mDirtyFlags. invalidateAll
 * sets a bit and requests a rebind, and executeBindings reads and clears the flags under the
 * object's lock before acting on that bit. The dialog variable is only stored, and no observable
 * fields are watched.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentScheduleSheetBindingImpl extends FragmentScheduleSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the 17-entry bindings array. Slots 0 and 1 have no entry
     * because mapBindings finds the root and the scroll view by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sheet_header, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.header_cancel, 4);
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(R.id.header_save, 6);
        sViewsWithIds.put(R.id.divider_one, 7);
        sViewsWithIds.put(R.id.calendar, 8);
        sViewsWithIds.put(R.id.calendarView, 9);
        sViewsWithIds.put(R.id.divider_two, 10);
        sViewsWithIds.put(R.id.time, 11);
        sViewsWithIds.put(R.id.time_picker, 12);
        sViewsWithIds.put(R.id.divider_three, 13);
        sViewsWithIds.put(R.id.qs_carousel, 14);
        sViewsWithIds.put(R.id.carousel_barrier, 15);
        sViewsWithIds.put(R.id.confirm, 16);
    }

    public FragmentScheduleSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one past the highest slot, 16, so every mapped index fits in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable objects are tracked. Each slot is cast to
        // its field's declared type, so a layout that changes a view's class fails here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.CalendarView) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (View) bindings[7]
            , (View) bindings[13]
            , (View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (am.planogr.planogram.schedule.quick.view.carousel.QuickScheduleCarouselView) bindings[14]
            , (android.widget.ScrollView) bindings[1]
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TimePicker) bindings[12]
            );
        // Clears the tags that mapBindings used to find these two views, then tags the root with
        // this binding so later bind calls on the same view can find it.
        this.coord.setTag(null);
        this.scrollingContent.setTag(null);
        setRootTag(root);
        // Marks the first binding as pending, so the elevation handler runs on the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones value is replaced by the single
                // bit that executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings copies and zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the dialog variable
        if (1 == variableId) {
            setDialog((android.app.Dialog) variable);
        }
        else {
            // Unknown ids report false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable android.app.Dialog Dialog) {
        // Only stores the value. No dirty bit is set, since executeBindings reads nothing from the
        // dialog.
        this.mDialog = Dialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies then zeroes under the lock, so a concurrent invalidateAll either lands before the
        // copy or leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x2, so 0x2 & 0x2 is nonzero and the handler
        // runs once. A later pass with no invalidation sees 0 and skips it.
        if ((dirtyFlags & 0x2L) != 0) {
                am.planogr.planogram.utils.CustomBindings.handleScrollChangingElevation(this.scrollingContent, this.sheetHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
