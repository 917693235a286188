/*
 * Wraps the top bar as a callable slot that passes its close and add-hashtag callbacks through
 * unchanged.
 */
package am.planogr.planogram.hashtags.ui

import androidx.compose.runtime.Composable

internal class HashtagGroupTopBarContent(
    private val onCloseClick: () -> Unit,
    private val onAddHashtagClick: () -> Unit
) {

    @Composable
    operator fun invoke() {
        HashtagGroupTopBar(
            onCloseClick = onCloseClick,
            onAddHashtagClick = onAddHashtagClick
        )
    }
}
