/*
 * Data-binding implementation for the main activity layout. Its constructor maps the view tree
 * into a seven-slot array, hands the typed slots to the base class and marks everything dirty. The
 * layout binds no variables, so the only binding work is one call that makes the overlay tint
 * intercept touches while it is visible. executeBindings runs that call when bit 0x1 is dirty.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.utils.CustomBindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talsalio.android.R;

@SuppressWarnings("unchecked")
public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids to indexes in the bindings array. Slots 0 to 2 are not listed; they hold tagged
        // views (coordinator, boundView1, overlayTint), whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(am.planogr.planogram.R.id.bottom_sheet, 4);
        sViewsWithIds.put(R.id.nav_bottom_bar, 5);
        sViewsWithIds.put(am.planogr.planogram.R.id.layout_controls, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView1;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, one past the highest index 6 used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (am.planogr.planogram.view.grid.bar.GridButtonBar) bindings[6]
            , (am.planogr.planogram.view.bar.PGBottomBar) bindings[5]
            , (android.view.View) bindings[2]
            );
        // Tags placed on the views for mapping are cleared once the views are captured. setRootTag
        // then marks the root with this binding.
        this.coordinator.setTag(null);
        this.boundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.boundView1.setTag(null);
        this.overlayTint.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the first executeBindings applies the
        // touch-intercept setup.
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
            // True until executeBindings clears the flags. The field starts with every bit set, so
            // this is already true before the first invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The layout declares no variables, so neither argument is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the same lock that invalidateAll uses. An
            // invalidate that arrives during the binding work therefore waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            CustomBindings.enableTouchInterceptingWHenViewVisible(this.overlayTint, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
