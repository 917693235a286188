/*
 * Turns one paged hashtag group into an expandable card for the lazy list. Card clicks become
 * OnGroupViewClick events on the view model, and swipe-menu clicks go to the callback the caller
 * supplies.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.hashtags.model.HashtagGroup
import am.planogr.planogram.hashtags.model.HashtagSwipeMenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class HashtagItemSlot(
    private val viewModel: HashtagGroupViewModel,
    private val onSwipeMenuClick: (HashtagGroup, HashtagSwipeMenu) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int, group: HashtagGroup?) {
        // Expects a loaded item; a null placeholder from paging makes the non-null assertion
        // throw.
        ExpandableCardItem(
            item = group!!,
            onCardItemClick = { clickedItem ->
                viewModel.process(HashtagGroupEvent.OnGroupViewClick(clickedItem))
            },
            swipeMenuList = group.swipeMenuList,
            onSwipeMenuClick = onSwipeMenuClick
        )
    }
}
