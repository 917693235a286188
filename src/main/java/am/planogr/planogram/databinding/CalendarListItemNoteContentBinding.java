/*
 * Binds the calendar_list_item_note_content layout: eight required children under a
 * ConstraintLayout root. inflate creates the tree and passes its root to bind, which checks the
 * children in a fixed order and builds the binding only if all of them are found. Besides being
 * inflated alone, it is built from the content child of CalendarListItemNoteBinding, so any layout
 * included there must keep these same ids and view types. A missing child stops the lookup and
 * raises a NullPointerException naming that child's full resource name.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class CalendarListItemNoteContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View categoryHint;

  /**
   * Barriers are helpers ConstraintLayout uses for positioning. They must still be present, since
   * bind treats them like any other required child.
   */
  @NonNull
  public final Barrier contentBarrier;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final View horizontalCenter;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final Barrier metadataBarrier;

  /**
   * Found by the id more. Its type must really be AppCompatImageView, or the unchecked assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final MaterialTextView title;

  private CalendarListItemNoteContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View categoryHint, @NonNull Barrier contentBarrier,
      @NonNull MaterialTextView description, @NonNull View horizontalCenter,
      @NonNull AppCompatImageView image, @NonNull Barrier metadataBarrier,
      @NonNull AppCompatImageView more, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.categoryHint = categoryHint;
    this.contentBarrier = contentBarrier;
    this.description = description;
    this.horizontalCenter = horizontalCenter;
    this.image = image;
    this.metadataBarrier = metadataBarrier;
    this.more = more;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarListItemNoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarListItemNoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root, which bind
    // expects. A parent must be given if attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_list_item_note_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarListItemNoteContentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out and reports its resource name.
    int id;
    // The labeled block lets each failed lookup jump to one shared error path while id keeps the
    // value of the failing lookup.
    missingId: {
      id = R.id.category_hint;
      View categoryHint = ViewBindings.findChildViewById(rootView, id);
      if (categoryHint == null) {
        break missingId;
      }

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (contentBarrier == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.horizontal_center;
      View horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.metadata_barrier;
      Barrier metadataBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metadataBarrier == null) {
        break missingId;
      }

      // For example, if the lookups through metadata_barrier succeed and this one fails, the break
      // leaves id at R.id.more, and title is never checked.
      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. The root cast throws
      // ClassCastException if the top element is not a ConstraintLayout.
      return new CalendarListItemNoteContentBinding((ConstraintLayout) rootView, categoryHint,
          contentBarrier, description, horizontalCenter, image, metadataBarrier, more, title);
    }
    // getResourceName expands the numeric id into its package:type/entry form, so the error names
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
