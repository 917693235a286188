// Stand-in for mdc-showcase (com.ataulm.mdcshowcase, not served): shows a few Material
// Components in a dialog, styled by the context's theme (no theme switcher is offered).
package com.ataulm.mdcshowcase

import android.content.Context
import android.widget.LinearLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial

fun Context.startMdcShowcase(allowThemeSwitching: Boolean = false) {
    val padding = (resources.displayMetrics.density * 16).toInt()
    val content = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(padding, padding, padding, padding)
        addView(MaterialButton(context).apply { text = "Button" })
        addView(Chip(context).apply { text = "Chip" })
        addView(SwitchMaterial(context).apply { text = "Switch" })
    }
    MaterialAlertDialogBuilder(this)
        .setTitle("MDC showcase")
        .setView(content)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
