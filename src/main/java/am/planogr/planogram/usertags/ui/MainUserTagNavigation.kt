/*
 * Registers the user tag screen as an animated Accompanist destination, passing its view model and
 * size values through unchanged.
 */
package am.planogr.planogram.usertags.ui

import androidx.navigation.NavGraphBuilder
import com.google.accompanist.navigation.animation.composable

/**
 * Navigating to this route string opens the screen.
 */
const val mainUserTagScreenRoute = "main_usertag_route"

fun NavGraphBuilder.mainUserTagScreen(viewModel: UserTagViewModel, height : Int, width : Int) {
    composable(route = mainUserTagScreenRoute) {
        MainUserTagRoute(viewModel, height, width)
    }
}
