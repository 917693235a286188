/*
 * Holds the account fields that a header row displays. Its DiffUtil callback treats two rows as
 * the same item when their twitterId matches, and as unchanged only when every field is equal
 * under data-class equality.
 */
package am.planogr.planogram.schedule.twitter

import androidx.recyclerview.widget.DiffUtil

data class TwitterAccountHeader(
        val id: String,
        val username: String,
        val pic: String?,
        val twitterId: String,
        val description: String?,
        val location: String?,
        val friends: Int,
        val followers: Int,
        val verified: Boolean
) {

    companion object {
        val DIFFER: DiffUtil.ItemCallback<TwitterAccountHeader> = object : DiffUtil.ItemCallback<TwitterAccountHeader>() {
            override fun areItemsTheSame(oldItem: TwitterAccountHeader, newItem: TwitterAccountHeader): Boolean {
                // Identity is twitterId, not id, so an account whose username or counts changed
                // still counts as the same row and is redrawn as a change rather than removed and
                // re-added.
                return oldItem.twitterId == newItem.twitterId
            }

            override fun areContentsTheSame(oldItem: TwitterAccountHeader, newItem: TwitterAccountHeader): Boolean {
                return oldItem == newItem
            }
        }
    }
}
