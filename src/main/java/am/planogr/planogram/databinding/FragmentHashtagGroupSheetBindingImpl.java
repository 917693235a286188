/*
 * Implements the abstract hashtag group sheet binding for a layout with no variables and no
 * includes. The constructor maps the single bound view, tags the root with this binding and marks
 * it dirty. A rebind request then runs executeBindings, which only clears the dirty flag, because
 * nothing in the layout depends on data.
 */
package am.planogr.planogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentHashtagGroupSheetBindingImpl extends FragmentHashtagGroupSheetBinding {

    /**
     * Both tables are null: the layout has no included layouts and no extra views that need ids
     * beyond the bound one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * A bitmask of pending work, guarded by synchronizing on this. It starts with all bits set,
     * invalidateAll narrows it to bit 0x1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public FragmentHashtagGroupSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view; index 0 is the tagged root, which the private constructor
        // casts to ComposeView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentHashtagGroupSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[0]
            );
        // Clearing the view's tag after mapping leaves only the root tag set on the next line.
        this.composeContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings is true
        // until executeBindings runs.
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
            // Any nonzero bit means a rebind is still queued. Once executeBindings clears the
            // flags, this returns false.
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
        // Returning false means no observed field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting to 0 completes a rebind; there are no views whose contents depend on
        // variables, so nothing else is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
