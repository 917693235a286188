/*
 * Returns an adapter's last index, itemCount minus one, so -1 when empty.
 */
@file:JvmName("SpaceItemDecorationKt")

package am.planogr.planogram.view.decorations

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.Adapter<*>.getLastPosition(): Int {
    return this.itemCount - 1
}
