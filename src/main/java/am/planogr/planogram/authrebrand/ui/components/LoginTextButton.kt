/*
 * Renders a tappable text label for the auth screens. The caller passes a string resource and a
 * click handler, and the label always uses a fixed color resource, 16sp size, medium weight and
 * the gothic font.
 */
package am.planogr.planogram.authrebrand.ui.components

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import am.planogr.planogram.R
import com.talsalio.ui.compose.gothic

@Composable
fun LoginTextButton(@StringRes titleRes: Int, onClick: () -> Unit) {
    // TextButton handles the press and onClick is passed through unchanged, so any navigation or
    // validation belongs to the caller.
    TextButton(
        onClick = onClick
    ) {
        Text(
            text = stringResource(id = titleRes),
            style = TextStyle(
                color = colorResource(id = R.color.gray_dark_white),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = gothic
            )
        )
    }
}
