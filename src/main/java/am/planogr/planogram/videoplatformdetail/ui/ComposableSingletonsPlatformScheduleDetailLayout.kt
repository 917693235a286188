package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Shared button contents used by [PlatformScheduleDetailLayout].
 */
object `ComposableSingletons$PlatformScheduleDetailLayoutKt` {
    // "Post now" button label
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.post_now))
    }

    // "Save" button label
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.save))
    }
}
