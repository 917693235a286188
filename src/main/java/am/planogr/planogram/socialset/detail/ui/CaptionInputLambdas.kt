/*
 * Holds stored composable slot contents for a caption input: an empty title and an OK label.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

internal val captionInputEmptyTitle: @Composable ()->Unit = { }
/**
 * Upper-cases the localized string at composition time and colors it with colorBlackWhite.
 */
internal val captionInputOkLabel: @Composable ()->Unit = {
    Text(stringResource(R.string.ok).uppercase(),color = colorResource(R.color.colorBlackWhite))
}
