/*
 * Draws the drawable resource with this id as a Material icon with no content description.
 */
package am.planogr.planogram.socialset.detail.ui

import androidx.annotation.DrawableRes
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
fun IconVector(@DrawableRes id: Int) {
    Icon(painter = painterResource(id = id), contentDescription = null)
}
