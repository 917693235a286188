/*
 * One feature row: a string resource id and whether it is enabled. In DIFFER, areItemsTheSame
 * compares both fields, so an entry whose isActive flips counts as a different item rather than a
 * content change.
 */
package am.planogr.planogram.authentication.conversion.view

import androidx.recyclerview.widget.DiffUtil

data class AccountInfo(
    val isActive: Boolean = true,
    val text: Int,
) {
    companion object {
        val DIFFER = object : DiffUtil.ItemCallback<AccountInfo>() {
            override fun areItemsTheSame(oldItem: AccountInfo, newItem: AccountInfo): Boolean {
                return oldItem.text == newItem.text && oldItem.isActive == newItem.isActive
            }

            override fun areContentsTheSame(oldItem: AccountInfo, newItem: AccountInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
