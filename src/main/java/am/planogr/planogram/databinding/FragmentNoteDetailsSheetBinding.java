/*
 * Declares the views of the fragment_note_details_sheet layout and a bindable note variable,
 * leaving the concrete subclass to store the note and refresh the views. Each inflate and bind
 * overload resolves to a ViewDataBinding helper, which creates the concrete binding registered for
 * this layout id. Overloads without a component argument pass the default component from
 * DataBindingUtil. Unlike a plain view binding, this class also tracks the note whose fields feed
 * the title and description text views.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.calendar.models.DetailedEvent;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class FragmentNoteDetailsSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeSheet;

  @NonNull
  public final ConstraintLayout coord;

  @NonNull
  public final ImageView deleteNote;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final ImageView editNote;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ConstraintLayout topbar;

  @NonNull
  public final View topbarShadow;

  @Bindable
  protected DetailedEvent.DetailedCalendarEvent mNote;

  /**
   * _localFieldCount is the number of observable fields the binding listens to; the subclass
   * passes 0 because the note is not observed field by field.
   */
  protected FragmentNoteDetailsSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView closeSheet, ConstraintLayout coord,
      ImageView deleteNote, MaterialTextView description, ImageView editNote, MaterialTextView title,
      ConstraintLayout topbar, View topbarShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeSheet = closeSheet;
    this.coord = coord;
    this.deleteNote = deleteNote;
    this.description = description;
    this.editNote = editNote;
    this.title = title;
    this.topbar = topbar;
    this.topbarShadow = topbarShadow;
  }

  /**
   * The subclass implementation stores the note, marks it dirty and schedules a rebind rather than
   * updating the views at once.
   */
  public abstract void setNote(@Nullable DetailedEvent.DetailedCalendarEvent note);

  @Nullable
  public DetailedEvent.DetailedCalendarEvent getNote() {
    // Returns the last note passed to setNote, or null if none has been set.
    return mNote;
  }

  @NonNull
  public static FragmentNoteDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component was set as the default through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here the inflater handles attachToRoot itself, unlike the view bindings that attach by hand.
    return ViewDataBinding.<FragmentNoteDetailsSheetBinding>inflateInternal(inflater, R.layout.fragment_note_details_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoteDetailsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoteDetailsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the root's layout_* attributes are not applied until the
    // caller adds the view.
    return ViewDataBinding.<FragmentNoteDetailsSheetBinding>inflateInternal(inflater, R.layout.fragment_note_details_sheet, null, false, component);
  }

  public static FragmentNoteDetailsSheetBinding bind(@NonNull View view) {
    // Not marked non-null, unlike the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoteDetailsSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id, so the result is cast to
    // this type.
    return (FragmentNoteDetailsSheetBinding)bind(component, view, R.layout.fragment_note_details_sheet);
  }
}
