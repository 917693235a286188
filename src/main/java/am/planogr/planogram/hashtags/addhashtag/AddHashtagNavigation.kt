/*
 * Ties one route string to the add-hashtag destination: the graph builder registers it and the
 * controller extension opens it, so both stay in step.
 */
package am.planogr.planogram.hashtags.addhashtag

import am.planogr.planogram.hashtags.ui.HashtagGroupViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import com.google.accompanist.navigation.animation.composable

const val addHashtagScreenRoute = "add_hashtag_route"

fun NavController.navigateToAddHashtag(navOptions: NavOptions? = null) {
    navigate(addHashtagScreenRoute, navOptions)
}

fun NavGraphBuilder.addHashtagScreen(
    viewModel: HashtagGroupViewModel,
    navigateBack: () -> Unit,
) {
    // Reuses the caller's view model for the screen.
    composable(route = addHashtagScreenRoute) {
        AddHashtagRoute(
            viewModel = viewModel,
            navigateBack = navigateBack,
        )
    }
}
