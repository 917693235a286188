/*
 * Exposes the main hashtag screen as a public route composable. It passes the view model, sort
 * options and callbacks through a private wrapper to the hashtag group view, where onAddItemClick
 * becomes the add-hashtag action.
 */
package am.planogr.planogram.hashtags.ui

import androidx.compose.runtime.Composable

import com.talsalio.ui.compose.components.TabItem

@Composable
fun MainHashtagsRoute(
    viewModel: HashtagGroupViewModel,
    sortMenuOptions: List<TabItem<SortMenuItem>>,
    onAddItemClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    MainScreen(
        viewModel = viewModel,
        sortMenuOptions = sortMenuOptions,
        onAddItemClick = onAddItemClick,
        onCloseClick = onCloseClick
    )
}

@Composable
private fun MainScreen(
    viewModel: HashtagGroupViewModel,
    sortMenuOptions: List<TabItem<SortMenuItem>>,
    onAddItemClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    HashtagGroupView(
        viewModel = viewModel,
        onCloseClick = onCloseClick,
        onAddHashtagClick = onAddItemClick,
        sortMenuOptions = sortMenuOptions
    )
}
