/*
 * Shows a full-screen caption editor for one text field of the social set detail state, picked by
 * an integer navigation argument. The back stack entry gives the index and the shared uiState
 * gives the field. Text edits and hashtag taps go to the view model as events, and back presses
 * pop the nav controller.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.components.impl.field.TextField
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class ContentLayoutCaptionScreen(
    private val uiState: State<SocialSetDetailState>,
    private val navController: NavHostController,
    private val viewModel: SocialSetDetailViewModel,
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // Bundle.getInt returns 0 for a missing key, so fieldIndex is null only when the entry has
        // no arguments bundle; a missing key selects field 0.
        val fieldIndex = navBackStackEntry.arguments
            ?.getInt("field_index")
        if (fieldIndex != null) {
            val field = uiState.value
                .indexField[fieldIndex]
            // An entry at that index that is not a TextField draws nothing.
            if (field is TextField) {
                // The update event carries field.index, while the hashtag event carries the
                // route's fieldIndex.
                FullScreenCaptionInput(
                    field = field,
                    onBackPress = {
                        navController.popBackStack()
                    },
                    onHashtagClick = {
                        viewModel.process(
                            SocialSetDetailEvent.OpenHashtagFromCaption(fieldIndex)
                        )
                    },
                    onTextChanged = { text ->
                        viewModel.process(
                            SocialSetDetailEvent.Update(
                                fieldIndex = field.index,
                                value = text
                            ),
                        )
                    }
                )
            }
        }
    }
}
