/*
 * Holds the two button labels as composable lambdas created once, so callers pass the same
 * instances on each recomposition instead of new ones.
 */
package am.planogr.planogram.hashtags.addhashtag

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

internal object AddHashtagScreenSingletons {
    /**
     * Only cancel sets a colour; save keeps the default.
     */
    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.cancel).uppercase(),
            color = colorResource(id = R.color.hashtag_group_title_color),
        )
    }
    val saveLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.save).uppercase(),
        )
    }
}
