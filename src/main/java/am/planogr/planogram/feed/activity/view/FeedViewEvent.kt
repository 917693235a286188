/*
 * Lists the inputs the feed view sends: a refresh, or a card's call-to-action or dismissal, each
 * wrapping the adapter event that caused it.
 */
package am.planogr.planogram.feed.activity.view

import am.planogr.planogram.feed.activity.view.adapter.CallToActionEvent
import am.planogr.planogram.feed.activity.view.adapter.DismissEvent

import com.talsalio.android.arch.PGViewStateEvent

sealed class FeedViewEvent : PGViewStateEvent() {
    object Refresh : FeedViewEvent()
    data class Navigate(val event: CallToActionEvent) : FeedViewEvent()
    data class Dismiss(val event: DismissEvent) : FeedViewEvent()
}
