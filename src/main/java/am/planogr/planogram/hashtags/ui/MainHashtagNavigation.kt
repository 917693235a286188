/*
 * Registers the main hashtag screen under a fixed route in an animated navigation graph. The
 * shared view model, sort options and callbacks pass straight through to the route composable.
 */
package am.planogr.planogram.hashtags.ui

import androidx.navigation.NavGraphBuilder

import com.google.accompanist.navigation.animation.composable
import com.talsalio.ui.compose.components.TabItem

/**
 * Route key under which this destination is registered.
 */
const val mainHashtagScreenRoute = "main_hashtag_route"

fun NavGraphBuilder.mainHashtagScreen(
    viewModel: HashtagGroupViewModel,
    sortMenuOptions: List<TabItem<SortMenuItem>>,
    onAddItemClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    composable(route = mainHashtagScreenRoute) {
        MainHashtagsRoute(
            viewModel = viewModel,
            sortMenuOptions = sortMenuOptions,
            onAddItemClick = onAddItemClick,
            onCloseClick = onCloseClick
        )
    }
}
