/*
 * Gathers the required child views of the analyze_pins_selection_sheet layout into one object, so
 * callers reach them through fields instead of repeated id lookups. Either inflate overload builds
 * the view tree and hands it to bind, which resolves every child and calls the private
 * constructor. bind can also be called directly on a tree that already exists. A tree that lacks
 * any required child raises an exception naming that id, so a returned binding holds no null
 * fields.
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

public final class AnalyzePinsSelectionSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout bottomSheetContent;

  @NonNull
  public final AppCompatImageView closeSheet;

  @NonNull
  public final RecyclerView data;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final MaterialTextView selectABoard;

  private AnalyzePinsSelectionSheetBinding(@NonNull CoordinatorLayout rootView,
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
  public static AnalyzePinsSelectionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzePinsSelectionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, while
    // a non-null parent still supplies layout parameters. Attaching is then done by hand, and with
    // attachToParent true that step needs a non-null parent.
    View root = inflater.inflate(R.layout.analyze_pins_selection_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzePinsSelectionSheetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The root itself serves as bottomSheetContent because findChildViewById only searches below
      // the root. The cast throws ClassCastException if the root is not a CoordinatorLayout.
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

      return new AnalyzePinsSelectionSheetBinding((CoordinatorLayout) rootView,
          bottomSheetContent, closeSheet, data, header, selectABoard);
    }
    // id still holds the last id tried. If header is the only missing view, the message ends with
    // that id's resource name, of the form package:id/header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
