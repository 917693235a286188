/*
 * Shows a cascading popup anchored to a view for debug identifiers. An Identifiers submenu gets
 * one nested submenu for each DebugText whose text is not null. Each nested submenu has a copy
 * item, which writes the text to the clipboard through copyToClipboard and shows a toast, and a
 * share item carrying a plain-text ACTION_SEND intent. A last top-level item carries the system
 * notification settings intent.
 */
package am.planogr.planogram.notification.settings.view.debug

import am.planogr.planogram.utils.extensions.notificationSettingsIntent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.talsalio.ui.cascadeMenuStyler
import com.talsalio.ui.resources.R

import me.saket.cascade.CascadePopupMenu

internal fun showDebugInfo(items: List<DebugText> = emptyList(), anchor: View) {
    CascadePopupMenu(
        anchor.context,
        anchor,
        styler = cascadeMenuStyler(anchor)
    ).also { root ->
        val identifiersSubMenu = root.menu.addSubMenu("Identifiers").apply {
            setIcon(R.drawable.ic_info_outline_24)
        }
        // Items with null text add nothing, so an empty or all-null list still shows the
        // Identifiers submenu, only empty.
        items.forEach { debugTextItem ->
            // Skip items without text
            debugTextItem.text?.apply {
                identifiersSubMenu.addSubMenu(debugTextItem.label).apply {
                    add("To clipboard").apply {
                        setIcon(R.drawable.ic_clipboard_24)
                        setOnMenuItemClickListener {
                            copyToClipboard(anchor.context, debugTextItem.text ?: "")
                            Toast.makeText(anchor.context, "Copied to clipboard", Toast.LENGTH_SHORT).show()
                            // Returning true marks the click as handled.
                            return@setOnMenuItemClickListener true
                        }
                    }
                    add("Share").apply {
                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_TEXT, debugTextItem.text)
                        intent = shareIntent
                        setIcon(R.drawable.ic_share_24)
                    }
                }
            }
        }
        // Added after the identifiers, so it always sits last and appears even when there are no
        // items.
        root.menu.add("Open System Settings").apply {
            intent = anchor.context.notificationSettingsIntent
        }
    }.show()
}

/**
 * Replaces whatever the system clipboard held with a plain-text clip of the given text.
 */
private fun copyToClipboard(context: Context, text: CharSequence) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", text)
    clipboard.setPrimaryClip(clip)
}
