package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

/**
 * Marks a bookmark preview as a video or, otherwise, a sound.
 */
@Composable
fun MediaTypeCard(isVideo: Boolean) {
    Image(
        painter = painterResource(id = if (isVideo) R.drawable.ic_bookmark_video else R.drawable.ic_bookmark_sound),
        contentDescription = null
    )
}
