/*
 * Declares the typed view holder for the edit_calendar_note layout. Each view that the layout
 * identifies is exposed as a public final field. The static inflate and bind factories pass the
 * layout resource id to ViewDataBinding, and the data binding library returns the concrete
 * instance that fills these fields. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take one, so
 * every entry point ends in inflateInternal or bind with the same layout id.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Every field is assigned exactly once in the constructor and never reassigned, so code that holds
 * a field keeps the same view for the life of the binding.
 */
public abstract class EditCalendarNoteBinding extends ViewDataBinding {
  @NonNull
  public final View aboveDateSelection;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final AppCompatImageView chevronDown;

  @NonNull
  public final RecyclerView colorSelection;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextInputEditText descriptionEntry;

  @NonNull
  public final TextInputLayout descriptionInputLayout;

  @NonNull
  public final MaterialTextView descriptionLabel;

  @NonNull
  public final MaterialTextView noteDate;

  @NonNull
  public final View overlayTint;

  @NonNull
  public final MaterialTextView repeatIntervalLabel;

  @NonNull
  public final ConstraintLayout repeatIntervalSelection;

  @NonNull
  public final Guideline repeatRevolverTopGl;

  @NonNull
  public final TextInputEditText titleEntry;

  @NonNull
  public final TextInputLayout titleInputLayout;

  @NonNull
  public final MaterialTextView titleLabel;

  @NonNull
  public final View underColorLine;

  @NonNull
  public final View underNoteLine;

  @NonNull
  public final View underRepeatInterval;

  /**
   * Passes the component, root and count of observable local fields to ViewDataBinding, then
   * stores each view. Several parameters share a type (View, MaterialTextView, TextInputEditText,
   * TextInputLayout), so a caller that swaps two of them still compiles but wires the wrong view
   * to a field. Argument order must match this signature exactly.
   */
  protected EditCalendarNoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View aboveDateSelection, LinearLayout bottomSheet, AppCompatImageView chevronDown,
      RecyclerView colorSelection, MaterialButton confirm, CoordinatorLayout coordinator,
      TextInputEditText descriptionEntry, TextInputLayout descriptionInputLayout,
      MaterialTextView descriptionLabel, MaterialTextView noteDate, View overlayTint,
      MaterialTextView repeatIntervalLabel, ConstraintLayout repeatIntervalSelection,
      Guideline repeatRevolverTopGl, TextInputEditText titleEntry, TextInputLayout titleInputLayout,
      MaterialTextView titleLabel, View underColorLine, View underNoteLine,
      View underRepeatInterval) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboveDateSelection = aboveDateSelection;
    this.bottomSheet = bottomSheet;
    this.chevronDown = chevronDown;
    this.colorSelection = colorSelection;
    this.confirm = confirm;
    this.coordinator = coordinator;
    this.descriptionEntry = descriptionEntry;
    this.descriptionInputLayout = descriptionInputLayout;
    this.descriptionLabel = descriptionLabel;
    this.noteDate = noteDate;
    this.overlayTint = overlayTint;
    this.repeatIntervalLabel = repeatIntervalLabel;
    this.repeatIntervalSelection = repeatIntervalSelection;
    this.repeatRevolverTopGl = repeatRevolverTopGl;
    this.titleEntry = titleEntry;
    this.titleInputLayout = titleInputLayout;
    this.titleLabel = titleLabel;
    this.underColorLine = underColorLine;
    this.underNoteLine = underNoteLine;
    this.underRepeatInterval = underRepeatInterval;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With false, root only supplies
   * layout parameters, following LayoutInflater semantics.
   */
  @NonNull
  public static EditCalendarNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCalendarNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is always given R.layout.edit_calendar_note. Whatever root and attach flag
    // the caller passes, the returned binding covers that layout.
    return ViewDataBinding.<EditCalendarNoteBinding>inflateInternal(inflater, R.layout.edit_calendar_note, root, attachToRoot, component);
  }

  @NonNull
  public static EditCalendarNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCalendarNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false gives a detached tree. The caller must add binding.getRoot()
    // to a parent itself.
    return ViewDataBinding.<EditCalendarNoteBinding>inflateInternal(inflater, R.layout.edit_calendar_note, null, false, component);
  }

  /**
   * Use this for a view tree that is already inflated. The view should be the root of the
   * edit_calendar_note layout.
   */
  public static EditCalendarNoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditCalendarNoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the layout id resolving to a subclass of this type. A view from another
    // layout would not produce one.
    return (EditCalendarNoteBinding)bind(component, view, R.layout.edit_calendar_note);
  }
}
