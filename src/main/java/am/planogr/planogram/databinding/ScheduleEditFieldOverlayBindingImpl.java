/*
 * Concrete binding for schedule_edit_field_overlay that only locates views; it has no variables
 * and no binding expressions. mapBindings fills a five-slot array with the root at slot 0 and the
 * four id-mapped views at slots 1–4. The constructor passes these to the parent in the parent's
 * own parameter order. invalidateAll and executeBindings still maintain the single dirty bit, so
 * hasPendingBindings reports a pending pass until executeBindings clears it.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public class ScheduleEditFieldOverlayBindingImpl extends ScheduleEditFieldOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.field_label, 1);
        sViewsWithIds.put(R.id.field_entry, 2);
        sViewsWithIds.put(R.id.limits_label, 3);
        sViewsWithIds.put(R.id.textinput_counter, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ScheduleEditFieldOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots hold the root plus the four ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ScheduleEditFieldOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, so fieldEntry (slot 2) comes before
        // fieldLabel (slot 1).
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[2]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[3]
            , (MaterialTextView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then stores this binding on the root so a later
        // bind can find it.
        this.mboundView0.setTag(null);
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
        // There is nothing to apply, so this only clears the flags, and hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
