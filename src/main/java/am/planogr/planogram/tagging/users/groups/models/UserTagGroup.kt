/*
 * A named, parcelable list of username tags. Its DiffUtil callback lets list adapters match groups
 * by the constructor _uid and refresh a group when any constructor field changes.
 */
package am.planogr.planogram.tagging.users.groups.models

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class UserTagGroup(private val _uid: String? = UUID.randomUUID().toString(),
                        val name: String = "",
                        val tags: List<UserTag> = listOf()) : Parcelable {
    /**
     * This is set separately from _uid. Because it is outside the constructor, it is left out of
     * equals and of parcelling.
     */
    var uid: String? = null


    companion object {
        val DIFFER: DiffUtil.ItemCallback<UserTagGroup> = object : DiffUtil.ItemCallback<UserTagGroup>() {
            override fun areItemsTheSame(oldItem: UserTagGroup, newItem: UserTagGroup): Boolean = oldItem._uid == newItem._uid
            override fun areContentsTheSame(oldItem: UserTagGroup, newItem: UserTagGroup): Boolean = oldItem == newItem
        }
    }
}
