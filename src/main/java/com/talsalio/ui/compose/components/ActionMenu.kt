/*
 * Shows a bar's actions in their given order, splitting them into buttons on the bar and entries
 * of an overflow menu. The open state of that menu is remembered across recompositions.
 */
package com.talsalio.ui.compose.components

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * The actions of a bar: items that may show are buttons (their icon, else their name); items set
 * to [ActionItemMode.NEVER_SHOW] go in an overflow menu.
 */
@Composable
fun ActionMenu(items: List<ActionItemSpec>) {
    // partition keeps the items' order within each group.
    val (shown, overflow) = items.partition { it.visibility != ActionItemMode.NEVER_SHOW }
    shown.forEach { item ->
        val icon = item.icon
        // An item with an icon shows only the icon, and its name becomes the icon's content
        // description.
        if (icon != null) {
            IconButton(onClick = item.onClick) {
                Icon(painter = icon, contentDescription = item.name)
            }
        } else {
            TextButton(onClick = item.onClick) {
                Text(text = item.name)
            }
        }
    }
    if (overflow.isNotEmpty()) {
        // Starts closed; the overflow button opens the menu, and dismissing it closes the menu
        // again.
        var expanded by remember { mutableStateOf(false) }
        IconButton(onClick = { expanded = true }, content = ComposableSingletonsActionMenuKt.moreActionsIcon)
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Choosing an entry closes the menu before running the item's action.
            overflow.forEach { item ->
                DropdownMenuItem(onClick = {
                    expanded = false
                    item.onClick()
                }) {
                    Text(text = item.name)
                }
            }
        }
    }
}
