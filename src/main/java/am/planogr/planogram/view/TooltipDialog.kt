/*
 * Shows a tooltip's title and description in a themed dialog whose single button closes it.
 * Callers assign tooltip, and optionally textAlignment, before calling show. The views are filled
 * only after super.show has run onCreate and inflated the layout. If no tooltip is set, the dialog
 * dismisses itself straight away.
 */
package am.planogr.planogram.view

import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.talsalio.android.theme.R

class TooltipDialog(context: Context) :
    Dialog(context, R.style.ThemeOverlay_App_MaterialAlertDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(am.planogr.planogram.R.layout.dialog_analytics_tooltip)

        findViewById<Button>(am.planogr.planogram.R.id.cta)?.setOnClickListener {
            dismiss()
        }
    }

    override fun show() {
        super.show()
        val tt = tooltip

        if (tt != null) {
            findViewById<TextView>(am.planogr.planogram.R.id.tip_title)?.text = tt.title
            // The alignment applies only to the message, and the title keeps the alignment from
            // the layout.
            findViewById<TextView>(am.planogr.planogram.R.id.tip_message)?.textAlignment = textAlignment
            findViewById<TextView>(am.planogr.planogram.R.id.tip_message)?.text = tt.description
        } else {
            dismiss()
        }
    }

    var tooltip: Tooltip? = null
    var textAlignment: Int = View.TEXT_ALIGNMENT_CENTER
}
