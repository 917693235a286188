/*
 * Feeds a list of UiCard items into CardVH holders. UiCard.DIFFER decides what changed between
 * lists. Each card's layoutRes is its view type, which CardVH.create receives together with
 * parentWidth.
 */
package am.planogr.planogram.feed.activity.view.adapter

import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.feed.activity.view.adapter.cards.CardVH
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class FeedCardAdapter( val parentWidth: Int): ListAdapter<UiCard, CardVH>(UiCard.DIFFER) {

    /**
     * Each holder copies these callbacks when it is created, so set both before the list is shown.
     */
    var onCallToActionClicked: OnCallToActionClicked? = null
    var onDismissClicked: OnDismissClicked? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardVH {
        return CardVH.create(parent, viewType, parentWidth).apply {
            onClick = onCallToActionClicked
            onDismiss = onDismissClicked
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutRes
    }

    override fun onBindViewHolder(holder: CardVH, position: Int) {
        holder.entity = getItem(position)
    }


}
