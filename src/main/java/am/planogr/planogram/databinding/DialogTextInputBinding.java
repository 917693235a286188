/*
 * Binds the dialog_text_input layout, a MaterialCardView holding a title, a description, a
 * TextInputLayout, a TextInputEditText, and negative and positive buttons. The inflate overloads
 * inflate the layout unattached, optionally add it to the parent, and call bind. bind finds the
 * six required children in order and builds the binding, or throws naming the first missing ID.
 */
package am.planogr.planogram.databinding;

import am.planogr.planogram.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogTextInputBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonNegative;

  @NonNull
  public final MaterialButton buttonPositive;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final TextInputLayout inputLayoutText;

  @NonNull
  public final TextInputEditText inputText;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private; reached only through bind, after all six lookups returned non-null.
   */
  private DialogTextInputBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonNegative, @NonNull MaterialButton buttonPositive,
      @NonNull MaterialTextView description, @NonNull TextInputLayout inputLayoutText,
      @NonNull TextInputEditText inputText, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.description = description;
    this.inputLayoutText = inputLayoutText;
    this.inputText = inputText;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root, not the parent;
    // attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, and only descendants of rootView are searched, so the
    // ID reported always belongs to this layout's own lookup order.
    missingId: {
      id = R.id.button_negative;
      // The ID names button_negative and button_positive are also looked up for the checkbox
      // dialog; each search is scoped to its own rootView, so the shared names cause no mix-up
      // between the two layouts.
      MaterialButton buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = R.id.button_positive;
      MaterialButton buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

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

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the top-level element is a MaterialCardView; otherwise it throws
      // ClassCastException.
      return new DialogTextInputBinding((MaterialCardView) rootView, buttonNegative, buttonPositive,
          description, inputLayoutText, inputText, title);
    }
    // Reports the resource name of the ID left in id, e.g. the one for input_text if that lookup
    // was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
