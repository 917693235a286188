package am.planogr.planogram.view

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Static entry point, callable from Java as ProgressDialog.create.
 */
class ProgressDialog {
    companion object {
        /**
         * Creates a progress dialog.
         *
         * @param cancelable true, if the dialog is cancelable.
         * @return AlertDialog instance for controlling the dialog.
         */
        @JvmStatic
        fun create(context: Context, cancelable: Boolean): AlertDialog {
            // A null message keeps the text defined in the layout.
            return create(context, null, cancelable)
        }

        /**
         * Creates a progress dialog with the specified text message.
         *
         * @param message Message text
         * @param cancelable true, if the dialog is cancelable.
         * @return AlertDialog instance for controlling the dialog.
         */
        @JvmStatic
        fun create(context: Context, message: String? = null, cancelable: Boolean): AlertDialog {
            return createProgressDialog(context, message, cancelable)
        }
    }
}
