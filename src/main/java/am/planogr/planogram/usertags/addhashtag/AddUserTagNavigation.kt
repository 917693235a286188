/*
 * Opens and registers the add user tag screen, both through one route constant, so navigation and
 * the graph entry always match.
 */
package am.planogr.planogram.usertags.addhashtag

import am.planogr.planogram.usertags.addusertag.AddUserTagRoute
import am.planogr.planogram.usertags.ui.UserTagViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import com.google.accompanist.navigation.animation.composable

const val addUserTagScreenRoute = "add_usertag_route"

fun NavController.navigateToAddUserTag(navOptions: NavOptions? = null) {
    navigate(addUserTagScreenRoute, navOptions)
}

fun NavGraphBuilder.addUserTagScreen(viewModel: UserTagViewModel) {
    // The view model passed to the graph builder is handed straight to the screen.
    composable(addUserTagScreenRoute) {
        AddUserTagRoute(viewModel = viewModel)
    }
}
