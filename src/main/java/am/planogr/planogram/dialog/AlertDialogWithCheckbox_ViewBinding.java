/*
 * Binds five views of an AlertDialogWithCheckbox (title, message, checkbox and two buttons) into
 * its fields through ButterKnife lookups, and unbind later nulls those fields. The one-argument
 * constructor searches under the dialog window's decor view, so the dialog's content view must be
 * set before this binding is built.
 */
package am.planogr.planogram.dialog;

import am.planogr.planogram.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AlertDialogWithCheckbox_ViewBinding implements Unbinder {
    private AlertDialogWithCheckbox target;

    public AlertDialogWithCheckbox_ViewBinding(AlertDialogWithCheckbox target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlertDialogWithCheckbox_ViewBinding(AlertDialogWithCheckbox target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, and the message
        // names the field, so the layout must contain all five ids.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.messageText = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'messageText'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.button_negative, "field 'negativeButton'", Button.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.button_positive, "field 'positiveButton'", Button.class);
    }

    @Override
    public void unbind() {
        AlertDialogWithCheckbox target = this.target;
        // A second unbind call fails here, so the caller must keep one Unbinder and call it only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.messageText = null;
        target.checkBox = null;
        target.negativeButton = null;
        target.positiveButton = null;
    }
}
