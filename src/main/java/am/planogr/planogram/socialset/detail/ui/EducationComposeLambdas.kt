/*
 * Provides three stored composable lambdas: the first and third emit nothing, and the second shows
 * an upper-cased Cancel label tinted with colorBlackWhite.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

internal val educationComposeLambda1: @Composable ()->Unit = {  }
internal val educationComposeLambda2: @Composable ()->Unit = {
    Text(stringResource(R.string.cancel).uppercase(),color = colorResource(id = R.color.colorBlackWhite))
}
internal val educationComposeLambda3: @Composable ()->Unit = {  }
