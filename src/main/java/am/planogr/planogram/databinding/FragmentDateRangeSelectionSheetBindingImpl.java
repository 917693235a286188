/*
 * Concrete binding for the date-range selection sheet. Its constructor has the data binding
 * runtime collect the layout's views into an array indexed by the numbers in sViewsWithIds. It
 * then casts each entry into the matching superclass field, tags the root with this binding and
 * schedules a first rebind. The layout binds no variables or observables, so the dirty-flag cycle
 * of invalidateAll, hasPendingBindings and executeBindings only sets and clears one flag without
 * touching any view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentDateRangeSelectionSheetBindingImpl extends FragmentDateRangeSelectionSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
        // example, close_sheet lands in bindings[3] and becomes closeSheet.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.select_dates, 2);
        sViewsWithIds.put(R.id.close_sheet, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.start_tab, 5);
        sViewsWithIds.put(R.id.end_tab, 6);
        sViewsWithIds.put(R.id.date_range_label, 7);
        sViewsWithIds.put(R.id.picker_container, 8);
        sViewsWithIds.put(R.id.start_picker, 9);
        sViewsWithIds.put(R.id.end_picker, 10);
        sViewsWithIds.put(R.id.range_limit_hint, 11);
        sViewsWithIds.put(R.id.confirm, 12);
    }

    public FragmentDateRangeSelectionSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root in slot 0 plus the twelve ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentDateRangeSelectionSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (android.widget.DatePicker) bindings[10]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (android.widget.DatePicker) bindings[9]
            , (com.google.android.material.tabs.TabItem) bindings[5]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            );
        // coord is bindings[0], the root itself; its tag is cleared before setRootTag stores this
        // binding on the root.
        this.coord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the single flag marks the binding stale, and requestRebind then
                // schedules executeBindings.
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
        synchronized(this) {
            // Only clears the flag, after which hasPendingBindings returns false; with no
            // variables, nothing is written into the views.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any rebind runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
