/*
 * Binds the analyze_board_selection_sheet layout, whose CoordinatorLayout root contains a header,
 * a close icon, a title text and a RecyclerView. bind takes the root itself as bottomSheetContent,
 * then resolves four children by ID. A missing child throws, so every field is set. Both inflate
 * overloads route through bind.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

public final class AnalyzeBoardSelectionSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView and getRoot(); assigned from the root in bind, not found by ID.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetContent;

  @NonNull
  public final AppCompatImageView closeSheet;

  /**
   * Only the reference is held here. A RecyclerView shows no items until a caller supplies its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView data;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialTextView selectABoard;

  private AnalyzeBoardSelectionSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout bottomSheetContent, @NonNull AppCompatImageView closeSheet,
      @NonNull RecyclerView data, @NonNull ConstraintLayout header,
      @NonNull MaterialTextView selectABoard) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.closeSheet = closeSheet;
    this.data = data;
    this.header = header;
    this.selectABoard = selectABoard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeBoardSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeBoardSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached because attachToRoot is false. When attachToParent is true
    // it is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.analyze_board_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeBoardSelectionSheetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // The cast needs a CoordinatorLayout root; otherwise bind throws ClassCastException before
      // any lookup.
      CoordinatorLayout bottomSheetContent = (CoordinatorLayout) rootView;

      id = R.id.close_sheet;
      AppCompatImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeSheet == null) {
        break missingId;
      }

      id = R.id.data;
      RecyclerView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.select_a_board;
      MaterialTextView selectABoard = ViewBindings.findChildViewById(rootView, id);
      if (selectABoard == null) {
        break missingId;
      }

      return new AnalyzeBoardSelectionSheetBinding((CoordinatorLayout) rootView,
          bottomSheetContent, closeSheet, data, header, selectABoard);
    }
    // id still holds the first unresolved ID. For example, a layout without header reports header
    // even if select_a_board is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
