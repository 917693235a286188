/*
 * Holds a composable lambda that draws a filled add icon tinted with the theme's black color, for
 * use as button content.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.talsalio.android.theme.R

val addBookmarkFloatButtonLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "",
        tint = colorResource(id = R.color.colorBlack)
    )
}
