/*
 * Concrete binding for the pin URL toolbar. It locates three views and, on each binding pass,
 * styles the URL text view's hint with an italic typeface and a color resource. The private
 * constructor stores the views and calls invalidateAll, which sets one dirty bit and asks for a
 * rebind. executeBindings then takes and clears the flags under the lock and applies the styling
 * only if that bit was set. With no variables or observable fields, only invalidateAll or the
 * all-ones starting value mark a pass as pending.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PinterestPinUrlToolbarBindingImpl extends PinterestPinUrlToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only link_image is located by id, into slot 2. The root and pinUrlText carry binding
        // tags instead, so mapBindings places them in slots 0 and 1.
        sViewsWithIds.put(R.id.link_image, 2);
    }

    public PinterestPinUrlToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PinterestPinUrlToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes linkImage, slot 0 the root pinUrl and slot 1 pinUrlText. This order must
        // match the ids chosen in the static table.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.pinUrl.setTag(null);
        // pinUrlText has its tag cleared like the root because it was located by its binding tag
        // rather than by id.
        this.pinUrlText.setTag(null);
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
            // Copies and clears the flags in one locked step, so a request that arrives during the
            // pass sets a fresh bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Typeface pinUrlTextTimesNewRomanItalic = null;
        am.planogr.planogram.fonts.FontHelper fontHelperGetInstance = null;
        if ((dirtyFlags & 0x1L) != 0) {

                fontHelperGetInstance = am.planogr.planogram.fonts.FontHelper.getInstance();
            // If FontHelper.getInstance() returns null, the typeface stays null and is passed on
            // as null.
            if (fontHelperGetInstance != null) {
                pinUrlTextTimesNewRomanItalic = fontHelperGetInstance.timesNewRomanItalic();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Resolves the detail_attribute_hint color through the view and hands it, with the
            // typeface, to applyTypographyChangesToTextViewHint.
            am.planogr.planogram.utils.CustomBindings.applyTypographyChangesToTextViewHint(this.pinUrlText, pinUrlTextTimesNewRomanItalic, getColorFromResource(pinUrlText, R.color.detail_attribute_hint));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
