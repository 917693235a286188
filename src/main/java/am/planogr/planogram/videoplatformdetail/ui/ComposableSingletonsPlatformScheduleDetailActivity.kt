package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import java.util.Locale

/**
 * Shared composable lambdas used by [PlatformScheduleDetailActivity].
 */
object `ComposableSingletons$PlatformScheduleDetailActivityKt` {
    // Empty content
    internal val lambda_1: @Composable () -> Unit = {}

    // Upper-cased "OK" label
    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.ok).uppercase(Locale.ROOT),
            color = colorResource(R.color.colorBlackWhite)
        )
    }
}
