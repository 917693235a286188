/*
 * Holds the immutable state the feed screen renders; the defaults describe an idle, empty screen
 * with no error.
 */
package am.planogr.planogram.feed.activity.view

import am.planogr.planogram.feed.activity.data.UiCard

import com.talsalio.android.arch.PGViewState

data class FeedViewState(
    val refreshing: Boolean = false,
    val cards: List<UiCard> = emptyList(),
    val error: Boolean = false,
) : PGViewState
