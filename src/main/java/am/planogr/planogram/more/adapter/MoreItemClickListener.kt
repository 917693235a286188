/*
 * Callback that receives the MoreItem of a tapped row.
 */
package am.planogr.planogram.more.adapter

import am.planogr.planogram.more.repository.MoreItem

interface MoreItemClickListener {
    fun onMoreItemClick(item: MoreItem)
}
