/*
 * Draws a full-width, 48.dp-high button in the themed black-white colour, with an uppercased title
 * in the gothic font. The caller supplies the title as a string resource id and the click handler,
 * which the button calls unchanged. Any modifier the caller passes is applied before the width,
 * height and clip.
 */
package am.planogr.planogram.authrebrand.ui.components

import am.planogr.planogram.R
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.ui.compose.gothic

@Composable
fun LoginButton(modifier: Modifier = Modifier, @StringRes titleRes: Int, onClick: () -> Unit) {
    // A 104.dp corner radius is more than half the 48.dp height, so Compose scales the corners
    // down and the ends come out fully round.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(104.dp)),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(id = R.color.colorBlackWhite),
            contentColor = colorResource(id = R.color.white_dark_gray)
        )
    ) {
        Text(
            text = stringResource(id = titleRes).uppercase(),
            style = TextStyle(
                fontSize = 18.sp,
                fontFamily = gothic,
                lineHeight = 48.sp,
            )
        )
    }
}
