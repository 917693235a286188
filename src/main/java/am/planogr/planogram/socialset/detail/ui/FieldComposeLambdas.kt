/*
 * Holds the row-scoped content for an add-media control: a plus icon tinted with
 * post_type_dropdown, followed by the localized add-media text.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal val fieldComposeAddMediaContent: @Composable (RowScope.()->Unit) = {
    Icon(painter = painterResource(id = R.drawable.ic_plus_black_24dp), "",tint = colorResource(id = R.color.post_type_dropdown))
    Text(stringResource(R.string.add_media))
}
