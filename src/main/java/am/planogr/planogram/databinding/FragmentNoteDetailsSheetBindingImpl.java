/*
 * Implements the note-details binding. The constructor maps views of the inflated tree into an
 * eight-slot array, passes the slots to the base class, clears their layout tags and marks
 * everything dirty. setNote stores the note, sets a dirty bit and requests a rebind.
 * executeBindings later copies and clears the flags under a lock and writes the note's title and
 * description into their text views. When the note is null, both views receive null text.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentNoteDetailsSheetBindingImpl extends FragmentNoteDetailsSheetBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps ids of views without binding expressions to array slots 3 to 7; slots 0 to 2 hold the
   * root, title and description, which mapBindings finds through their layout tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topbar, 3);
    sViewsWithIds.put(R.id.close_sheet, 4);
    sViewsWithIds.put(R.id.edit_note, 5);
    sViewsWithIds.put(R.id.delete_note, 6);
    sViewsWithIds.put(R.id.topbar_shadow, 7);
  }

  // bit 0x1: note changed, bit 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public FragmentNoteDetailsSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 is the slot count, indexes 0 to 7, matching the values stored in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentNoteDetailsSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[6]
      , (com.google.android.material.textview.MaterialTextView) bindings[2]
      , (android.widget.ImageView) bindings[5]
      , (com.google.android.material.textview.MaterialTextView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.view.View) bindings[7]
      );
    // Clears the layout tags that mapBindings used to locate these views; setRootTag then stores
    // this binding on the root, so a later lookup from the view can find it.
    this.coord.setTag(null);
    this.description.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, leaving only the invalidate-all bit; 0x2 still falls inside
        // the 0x3 mask, so the next pass rewrites both texts.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the variable id for note, the same value passed to notifyPropertyChanged; any other id
    // returns false to signal that this layout has no such variable.
    if (2 == variableId) {
      setNote((am.planogr.planogram.calendar.models.DetailedEvent.DetailedCalendarEvent) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setNote(@Nullable am.planogr.planogram.calendar.models.DetailedEvent.DetailedCalendarEvent Note) {
    this.mNote = Note;
    synchronized(this) {
      // ORs the bit in, so a pending invalidate-all bit is kept alongside it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // Schedules executeBindings for later instead of running it now, so several setNote calls in a
    // row produce a single pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // With no observed local fields, there is no change to react to, so the result is always
    // false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and resets the flags inside the lock, so a setNote arriving mid-pass sets fresh bits
    // and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String notePlanogramCalendarEventDescription = null;
    java.lang.String notePlanogramCalendarEventTitle = null;
    am.planogr.planogram.calendar.models.DetailedEvent.DetailedCalendarEvent note = mNote;

    // Mask 0x3 covers both the note bit and the invalidate-all bit. For example, after setNote the
    // flags are 0x1, and 0x1 & 0x3 = 1, so both texts are read and applied.
    if ((dirtyFlags & 0x3L) != 0) {
                // A null note leaves both strings null, so the setText calls below clear the two
                // views.
                if (note != null) {
                    // read note.description
                    notePlanogramCalendarEventDescription = note.getDescription();
                    // read note.title
                    notePlanogramCalendarEventTitle = note.getTitle();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, notePlanogramCalendarEventDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, notePlanogramCalendarEventTitle);
    }
  }
}
