/*
 * Concrete binding for the edit calendar note layout. A static table maps view ids to slots in a
 * bindings array. mapBindings fills that array from the root, and the private constructor hands
 * each slot to the matching superclass field. A dirty-flag word, guarded by synchronizing on this,
 * links invalidateAll, hasPendingBindings and executeBindings. invalidateAll sets the flag and
 * requests a rebind, and executeBindings clears it and applies the single expression, which turns
 * on touch interception for overlayTint. No variables or observable fields are tracked, so
 * setVariable and onFieldChange change nothing.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.utils.CustomBindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talsalio.ui.resources.databinding.LayoutAppbarBinding;

public class EditCalendarNoteBindingImpl extends EditCalendarNoteBinding {

    /**
     * No include table is used; the app bar child in slot 2 gets its binding separately in the
     * constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only slots 3 to 20 are located by id. Slots 0 to 2 (coordinator, overlay tint, app bar)
        // are located through their binding tags instead, which is why the constructor treats
        // those three differently.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_label, 3);
        sViewsWithIds.put(R.id.title_input_layout, 4);
        sViewsWithIds.put(R.id.title_entry, 5);
        sViewsWithIds.put(R.id.description_label, 6);
        sViewsWithIds.put(R.id.description_input_layout, 7);
        sViewsWithIds.put(R.id.description_entry, 8);
        sViewsWithIds.put(R.id.repeat_revolver_top_gl, 9);
        sViewsWithIds.put(R.id.above_date_selection, 10);
        sViewsWithIds.put(R.id.note_date, 11);
        sViewsWithIds.put(R.id.under_note_line, 12);
        sViewsWithIds.put(R.id.repeat_interval_selection, 13);
        sViewsWithIds.put(R.id.repeat_interval_label, 14);
        sViewsWithIds.put(R.id.chevron_down, 15);
        sViewsWithIds.put(R.id.under_repeat_interval, 16);
        sViewsWithIds.put(R.id.color_selection, 17);
        sViewsWithIds.put(R.id.under_color_line, 18);
        sViewsWithIds.put(R.id.confirm, 19);
        sViewsWithIds.put(R.id.bottom_sheet, 20);
    }
    @Nullable
    private final LayoutAppbarBinding mboundView01;

    public EditCalendarNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 21 covers slots 0 through 20. The largest index in sViewsWithIds is 20
        // (bottom_sheet), so raising any slot number requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private EditCalendarNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. Each cast reads the slot from the id
        // table; for example aboveDateSelection comes from slot 10, which is above_date_selection.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[19]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            );
        // The coordinator and overlayTint tags existed only so mapBindings could locate these
        // views, so they are cleared once found.
        this.coordinator.setTag(null);
        Object child;
        child = bindings[2];
        // If slot 2 is null, mboundView01 stays null. Otherwise the app bar subtree is wrapped in
        // its own LayoutAppbarBinding.
        this.mboundView01 = (child != null) ? LayoutAppbarBinding.bind((android.view.View) child) : null;
        this.overlayTint.setTag(null);
        // setRootTag links this binding to root, so later lookups from that view find this
        // instance.
        setRootTag(root);
        // Called last so the first scheduled bind runs after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, and it covers the single constant expression applied
                // in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones initial value before the
            // first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under one lock, so an invalidateAll that arrives after
        // this point sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The argument is the constant true. The call repeats only after invalidateAll sets bit
        // 0x1 again.
        if ((dirtyFlags & 0x1L) != 0) {
                CustomBindings.enableTouchInterceptingWHenViewVisible(this.overlayTint, true);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
