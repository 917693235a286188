/*
 * Holds typed references to the three required children of the alert_dialog_create_board layout: a
 * text input wrapper, its edit field and a switch, along with the ConstraintLayout root. Both
 * inflate overloads lead into bind, which checks each child before the private constructor stores
 * it, so no field is null after construction.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class AlertDialogCreateBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout inputLayoutText;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final SwitchMaterial secretSelection;

  private AlertDialogCreateBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout inputLayoutText, @NonNull TextInputEditText inputText,
      @NonNull SwitchMaterial secretSelection) {
    this.rootView = rootView;
    this.inputLayoutText = inputLayoutText;
    this.inputText = inputText;
    this.secretSelection = secretSelection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogCreateBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so root layout attributes that need a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogCreateBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. Attaching is
    // done by addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_create_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogCreateBoardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in field order. The first null breaks out with id still holding that child's ID,
    // and the code after the block turns it into the error.
    missingId: {
      id = R.id.input_layout_text;
      TextInputLayout inputLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutText == null) {
        break missingId;
      }

      id = R.id.input_text;
      TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.secret_selection;
      SwitchMaterial secretSelection = ViewBindings.findChildViewById(rootView, id);
      if (secretSelection == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new AlertDialogCreateBoardBinding((ConstraintLayout) rootView, inputLayoutText,
          inputText, secretSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
