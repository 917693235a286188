/*
 * Binds the calendar_list_slide_actions layout: six required text views under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind looks up the views in a fixed
 * order and builds the binding only if all six exist, otherwise it throws a NullPointerException
 * naming the first missing id. Both CalendarListItemNoteBinding and
 * CalendarListItemScheduleBinding call this bind on their actions child, so any layout included
 * there must keep these six ids and the MaterialTextView type.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class CalendarListSlideActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the six public views is final and non-null once the binding exists, so callers can use
   * them without null checks.
   */
  @NonNull
  public final MaterialTextView textCopyCaption;

  @NonNull
  public final MaterialTextView textCopyScheduleComment;

  @NonNull
  public final MaterialTextView textDelete;

  @NonNull
  public final MaterialTextView textEdit;

  @NonNull
  public final MaterialTextView textMoveToGrid;

  @NonNull
  public final MaterialTextView textUpload;

  private CalendarListSlideActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textCopyCaption, @NonNull MaterialTextView textCopyScheduleComment,
      @NonNull MaterialTextView textDelete, @NonNull MaterialTextView textEdit,
      @NonNull MaterialTextView textMoveToGrid, @NonNull MaterialTextView textUpload) {
    this.rootView = rootView;
    this.textCopyCaption = textCopyCaption;
    this.textCopyScheduleComment = textCopyScheduleComment;
    this.textDelete = textDelete;
    this.textEdit = textEdit;
    this.textMoveToGrid = textMoveToGrid;
    this.textUpload = textUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListSlideActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListSlideActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned instead of the parent. attachToParent
    // true then adds it to a parent that must not be null.
    View root = inflater.inflate(R.layout.calendar_list_slide_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListSlideActionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out and reports its resource name.
    int id;
    missingId: {
      // id is set before every lookup, so a break always leaves it holding the id that was not
      // found.
      id = R.id.text_copy_caption;
      MaterialTextView textCopyCaption = ViewBindings.findChildViewById(rootView, id);
      if (textCopyCaption == null) {
        break missingId;
      }

      id = R.id.text_copy_schedule_comment;
      MaterialTextView textCopyScheduleComment = ViewBindings.findChildViewById(rootView, id);
      if (textCopyScheduleComment == null) {
        break missingId;
      }

      id = R.id.text_delete;
      MaterialTextView textDelete = ViewBindings.findChildViewById(rootView, id);
      if (textDelete == null) {
        break missingId;
      }

      id = R.id.text_edit;
      MaterialTextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.text_move_to_grid;
      MaterialTextView textMoveToGrid = ViewBindings.findChildViewById(rootView, id);
      if (textMoveToGrid == null) {
        break missingId;
      }

      id = R.id.text_upload;
      MaterialTextView textUpload = ViewBindings.findChildViewById(rootView, id);
      if (textUpload == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the top element to be a
      // ConstraintLayout.
      return new CalendarListSlideActionsBinding((ConstraintLayout) rootView, textCopyCaption,
          textCopyScheduleComment, textDelete, textEdit, textMoveToGrid, textUpload);
    }
    // For example, if text_delete is absent, the first two lookups succeed, the third breaks with
    // id at R.id.text_delete, and that name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
