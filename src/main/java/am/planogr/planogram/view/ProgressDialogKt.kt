/*
 * Builds a Material dialog that holds the common progress layout. The dialog cannot be dismissed
 * by touching outside it, and the caller chooses whether it is cancelable. The progress bar and
 * message are filled in only when the dialog is shown.
 */
@file:JvmName("ProgressDialogKt")

package am.planogr.planogram.view

import am.planogr.planogram.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun createProgressDialog(
    context: Context,
    message: String? = null,
    cancelable: Boolean,
): AlertDialog {
    val dialog = createDialog(context)
    var showProgress = true

    dialog.apply {
        setCanceledOnTouchOutside(false)
        setCancelable(cancelable)
    }

    val dialogRootView =
        LayoutInflater.from(context).inflate(R.layout.common_dialog_progress, null, false)
    dialog.setView(dialogRootView)

    // Views are looked up when the dialog is shown; the safe calls skip any id missing from the
    // layout. A null message leaves the layout's own text as it is.
    dialog.setOnShowListener {
        dialogRootView.findViewById<View>(R.id.progressBar)
            ?.visibility = if (showProgress) View.VISIBLE else View.GONE

        if (message != null) {
            dialogRootView.findViewById<TextView>(R.id.tvMessage)?.text = message
        }
    }

    return dialog
}

private fun createDialog(context: Context): AlertDialog {
    return MaterialAlertDialogBuilder(context).create()
}
