/*
 * Binds a knowledge card: its title plus a horizontal, page-snapping list of child cards, shown by
 * a fresh FeedCardAdapter that forwards taps to this holder's `onClick`.
 */
package am.planogr.planogram.feed.activity.view.adapter.cards

import am.planogr.planogram.R
import am.planogr.planogram.feed.activity.data.UiCard
import am.planogr.planogram.feed.activity.view.adapter.FeedCardAdapter
import am.planogr.planogram.view.CenteringRecyclerView
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper

class KnowledgeCardVH(
    itemView: View,
    width: Int = -1
) : CardVH(itemView, width) {

    override fun <T : UiCard> bind(card: T) {
        super.bind(card)
        val knowledgeCard = card as UiCard.Knowledge
        itemView.findViewById<TextView>(R.id.title).text = knowledgeCard.title

        val recyclerView: CenteringRecyclerView = itemView.findViewById(R.id.child_cards)
        recyclerView.layoutManager =
            GridLayoutManager(itemView.context, 1, GridLayoutManager.HORIZONTAL, false)
        // `attachToRecyclerView` throws when a fling listener is already set, so the snap helper
        // is attached only on the first bind of this view.
        if (recyclerView.onFlingListener == null) {
            PagerSnapHelper().attachToRecyclerView(recyclerView)
        }
        // A new adapter on each bind gets the base width and the current `onClick`, and keeps that
        // function even if `onClick` is reassigned later.
        val cardAdapter = FeedCardAdapter(width)
        cardAdapter.onCallToActionClicked = onClick
        cardAdapter.submitList(knowledgeCard.children)
        recyclerView.adapter = cardAdapter
    }
}
