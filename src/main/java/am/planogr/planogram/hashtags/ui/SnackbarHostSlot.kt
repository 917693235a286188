/*
 * Hosts the hashtag screens' snackbars. The message each snackbar carries is ignored; the custom
 * snackbar draws the current action result instead, with a close button that dismisses whichever
 * snackbar is showing.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.hashtags.model.HashtagActionResult

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class SnackbarHostSlot(
    private val snackbarHostState: SnackbarHostState,
    private val actionResultState: State<HashtagActionResult?>
) {
    @Composable
    operator fun invoke(hostState: SnackbarHostState) {
        SnackbarHost(
            hostState = snackbarHostState,
            snackbar = { data ->
                val actionResult = actionResultState.value
                val dismiss: () -> Unit = remember(snackbarHostState) {
                    { snackbarHostState.currentSnackbarData?.dismiss() }
                }

                CustomSnackbar(
                    item = actionResult,
                    onCloseClick = dismiss
                )
            }
        )
    }
}
