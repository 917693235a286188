/*
 * Concrete binding for qs_carousel_view that locates its views by slot and underlines the edit
 * text view on each full rebind. sViewsWithIds maps view ids to slots 2–6 of the array that
 * mapBindings fills. Slot 0 is the root ConstraintLayout and slot 1 is edit, which has no id
 * entry, so it is found through its binding tag. The constructor clears those tags, then
 * invalidateAll sets the single dirty bit and requests a rebind, which later runs executeBindings.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.utils.CustomBindings;
import am.planogr.planogram.view.CenteringRecyclerView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public class QsCarouselViewBindingImpl extends QsCarouselViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.schedule_options, 3);
        sViewsWithIds.put(R.id.empty_day, 4);
        sViewsWithIds.put(R.id.create, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public QsCarouselViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 7 covers the root, edit and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private QsCarouselViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which matches onFieldChange returning
        // false. Arguments follow the parent constructor's order (create, edit, emptyDay, header,
        // loading, scheduleOptions), not slot order.
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[2]
            , (ProgressBar) bindings[6]
            , (CenteringRecyclerView) bindings[3]
            );
        this.edit.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists, so a full invalidation sets just 0x1.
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
        // The flags are read and cleared under the lock, so an invalidateAll that runs during this
        // pass keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is resolved against edit's resources on every full rebind, so calling
            // invalidateAll after a theme change applies the color again.
            CustomBindings.underlineTextView(this.edit, true, getColorFromResource(this.edit, com.talsalio.android.theme.R.color.color_control_normal));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
