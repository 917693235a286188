/*
 * Binds the text input layout, its edit text and the two buttons of a TextInputDialog, and nulls
 * them on unbind. The one-argument form searches the dialog window's decor view, so the layout
 * must be set before binding.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputDialog_ViewBinding implements Unbinder {
    private TextInputDialog target;

    public TextInputDialog_ViewBinding(TextInputDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public TextInputDialog_ViewBinding(TextInputDialog target, View source) {
        this.target = target;

        // The wrapper must be a Material TextInputLayout, or the typed lookup throws.
        target.textInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_text, "field 'textInputLayout'", TextInputLayout.class);
        // This id comes from com.talsalio.android.R, while the other three come from this package's
        // R.
        target.inputText = Utils.findRequiredViewAsType(source, com.talsalio.android.R.id.input_text, "field 'inputText'", EditText.class);
        // A missing id or wrong type throws at bind time, with the field name in the message.
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.button_negative, "field 'negativeButton'", Button.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.button_positive, "field 'positiveButton'", Button.class);
    }

    @Override
    public void unbind() {
        TextInputDialog target = this.target;
        // Unbinding a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textInputLayout = null;
        target.inputText = null;
        target.negativeButton = null;
        target.positiveButton = null;
    }
}
