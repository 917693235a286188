/*
 * Describes one launcher option and how the list diffs it: two rows are the same item when their
 * title and icon resources match, and their contents are unchanged only when every property,
 * listener included, is equal.
 */
package am.planogr.planogram.view.editorlauncher.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil.ItemCallback

internal data class EditorLauncherItem @JvmOverloads constructor(
    @StringRes @get:StringRes val title: Int,
    @DrawableRes @get:DrawableRes val iconResId: Int,
    @get:JvmName("shouldShowAsNew") val showAsNew: Boolean = false,
    val listener: Listener
) {
    fun interface Listener {
        fun onClick()
    }

    companion object {
        /**
         * A data class's equals includes listener, so an item whose listener object does not equal
         * the old one counts as changed and is rebound, even when title, icon and badge flag
         * match.
         */
        val DIFFER: ItemCallback<EditorLauncherItem> = object : ItemCallback<EditorLauncherItem>() {
            override fun areItemsTheSame(
                oldItem: EditorLauncherItem,
                newItem: EditorLauncherItem
            ): Boolean = oldItem.title == newItem.title && oldItem.iconResId == newItem.iconResId

            override fun areContentsTheSame(
                oldItem: EditorLauncherItem,
                newItem: EditorLauncherItem
            ): Boolean = oldItem == newItem
        }
    }
}
