/*
 * Binds button_bar into a parent the caller supplies: the layout's views are added straight into
 * that parent, which then becomes the binding's root. bind looks up four buttons, the wrapper
 * around each, and layout_controls, all beneath that root. It builds the instance only when all
 * nine are found. No inflate overload exists without a parent, since the added views need a
 * ViewGroup to go into, and getRoot returns that parent rather than a new view.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;
import am.planogr.planogram.view.grid.bar.PGGridButton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talsalio.android.view.disabling.DisabledStateViewWrapper;

public final class ButtonBarBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent was passed in, not a view this layout
   * created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PGGridButton delete;

  @NonNull
  public final DisabledStateViewWrapper deleteWrapper;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final PGGridButton merge;

  @NonNull
  public final DisabledStateViewWrapper mergeWrapper;

  @NonNull
  public final PGGridButton move;

  @NonNull
  public final DisabledStateViewWrapper moveWrapper;

  @NonNull
  public final PGGridButton swap;

  @NonNull
  public final DisabledStateViewWrapper swapWrapper;

  private ButtonBarBinding(@NonNull View rootView, @NonNull PGGridButton delete,
      @NonNull DisabledStateViewWrapper deleteWrapper, @NonNull ConstraintLayout layoutControls,
      @NonNull PGGridButton merge, @NonNull DisabledStateViewWrapper mergeWrapper,
      @NonNull PGGridButton move, @NonNull DisabledStateViewWrapper moveWrapper,
      @NonNull PGGridButton swap, @NonNull DisabledStateViewWrapper swapWrapper) {
    this.rootView = rootView;
    this.delete = delete;
    this.deleteWrapper = deleteWrapper;
    this.layoutControls = layoutControls;
    this.merge = merge;
    this.mergeWrapper = mergeWrapper;
    this.move = move;
    this.moveWrapper = moveWrapper;
    this.swap = swap;
    this.swapWrapper = swapWrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because @NonNull is not enforced at run time, and a null parent
    // would otherwise reach the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the layout's views to parent and returns
    // parent. bind therefore searches the just-added views there.
    inflater.inflate(R.layout.button_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    // Each button is checked before its wrapper, so when both are missing, the button's id is the
    // one reported.
    missingId: {
      id = R.id.delete;
      PGGridButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_wrapper;
      DisabledStateViewWrapper deleteWrapper = ViewBindings.findChildViewById(rootView, id);
      if (deleteWrapper == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.merge;
      PGGridButton merge = ViewBindings.findChildViewById(rootView, id);
      if (merge == null) {
        break missingId;
      }

      id = R.id.merge_wrapper;
      DisabledStateViewWrapper mergeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mergeWrapper == null) {
        break missingId;
      }

      id = R.id.move;
      PGGridButton move = ViewBindings.findChildViewById(rootView, id);
      if (move == null) {
        break missingId;
      }

      id = R.id.move_wrapper;
      DisabledStateViewWrapper moveWrapper = ViewBindings.findChildViewById(rootView, id);
      if (moveWrapper == null) {
        break missingId;
      }

      id = R.id.swap;
      PGGridButton swap = ViewBindings.findChildViewById(rootView, id);
      if (swap == null) {
        break missingId;
      }

      id = R.id.swap_wrapper;
      DisabledStateViewWrapper swapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (swapWrapper == null) {
        break missingId;
      }

      // PGGridButton and DisabledStateViewWrapper each appear four times. Keep this argument order
      // identical to the constructor's, or buttons and wrappers will be crossed without a compile
      // error.
      return new ButtonBarBinding(rootView, delete, deleteWrapper, layoutControls, merge,
          mergeWrapper, move, moveWrapper, swap, swapWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
