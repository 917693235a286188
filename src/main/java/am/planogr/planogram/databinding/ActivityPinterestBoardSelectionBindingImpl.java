/*
 * Data-binding implementation for the board selection layout. It maps a coordinator root and four
 * id-mapped views into a five-slot array and passes the typed views to the base class. No
 * variables or expressions are bound, so invalidateAll and executeBindings only set and clear the
 * dirty flag that hasPendingBindings reads.
 */
package am.planogr.planogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsalio.android.R;

@SuppressWarnings("unchecked")
public class ActivityPinterestBoardSelectionBindingImpl extends ActivityPinterestBoardSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indexes 1 to 4 must match the casts in the private constructor. Slot 0 is the tagged
        // root.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.boards_list, 2);
        sViewsWithIds.put(am.planogr.planogram.R.id.bottom_bar, 3);
        sViewsWithIds.put(R.id.create_board, 4);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout boundView0;

    public ActivityPinterestBoardSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPinterestBoardSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.bottomappbar.BottomAppBar) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
            );
        this.boundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag stores this binding on it.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind. The resulting pass only clears the flag.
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
        synchronized(this) {
            // With no expressions to apply, clearing the flag is all that is needed for
            // hasPendingBindings to return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
