/*
 * Holds the button label lambdas for the add user tag screen, resolving strings and colors from
 * resources during composition.
 */
package am.planogr.planogram.usertags.addusertag

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

internal object ComposableSingletonsAddUserTagScreenKt {
    /**
     * Upper-cased back label in the hashtag group title color; the add label keeps the default
     * color.
     */
    internal var backButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.back).uppercase(),
            color = colorResource(R.color.hashtag_group_title_color)
        )
    }

    internal var addButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.add).uppercase()
        )
    }
}
