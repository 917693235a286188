/*
 * Two composables pass the view model, height and width unchanged down to UserTagView.
 */
package am.planogr.planogram.usertags.ui

import androidx.compose.runtime.Composable

@Composable
internal fun MainUserTagRoute(
    viewModel: UserTagViewModel,
    height: Int,
    width : Int,
) {
    MainScreen(viewModel, height, width)
}

/**
 * Being private, this is reached only through MainUserTagRoute.
 */
@Composable
private fun MainScreen(model: UserTagViewModel, height: Int, width : Int) {
  UserTagView(
    model,
    height,
    width
  )
}
