/*
 * Shows a dismissible card for the result of a hashtag action, along with a preview.
 * CustomSnackbar draws nothing when item is null. Otherwise it picks an accent color from the
 * result type, uses it for a left stripe and a circle behind the icon, shows the title string
 * resource, and passes taps on the close icon to the caller. The caller owns visibility, so the
 * card goes away only when the caller passes null again, typically from inside onCloseClick.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.R
import am.planogr.planogram.hashtags.model.HashtagActionResult
import am.planogr.planogram.hashtags.model.HashtagToastType
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.android.theme.R as ThemeR
import com.talsalio.ui.compose.gothic

/**
 * Design-time sample that renders a success result with a no-op close handler.
 */
@Preview
@Composable
fun CustomSnackbarView() {
    val hash = HashtagActionResult(
        R.string.edits_saved,
        HashtagToastType.SUCCESS
    )
    CustomSnackbar(item = hash, onCloseClick = {})
}

@Composable
fun CustomSnackbar(
    item: HashtagActionResult?,
    onCloseClick: () -> Unit
) {
    item?.let {
        // Every type other than SUCCESS falls through to the error color, so a SUCCESS result gets
        // snackbar_success_color and anything else is styled as an error.
        val stateColor = if (it.type == HashtagToastType.SUCCESS)
            R.color.snackbar_success_color else ThemeR.color.color_error
        // Padding comes after height, so the 16dp inset on each side sits inside the 80dp box and
        // the visible card is 80 - 32 = 48dp tall.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = colorResource(R.color.white_dark_gray)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(
                    modifier = Modifier
                        .width(8.dp)
                        .fillMaxHeight()
                        .background(colorResource(id = stateColor))
                )
                // The 16dp padding is applied before the background, so the filled circle is 48 -
                // 32 = 16dp across and the icon inside it gets 8dp after its own 4dp padding.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .padding(16.dp)
                        .background(colorResource(id = stateColor), CircleShape),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The checkmark drawable is used whatever the type; only the circle color
                    // changes.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_checkmark),
                        contentDescription = null,
                        modifier = Modifier.padding(4.dp),
                        tint = colorResource(id = ThemeR.color.colorWhite)
                    )
                }

                // Weight lets the text take all width left between the fixed-size icons, which
                // pins the close icon to the end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = it.title),
                    style = TextStyle(
                        color = colorResource(id = ThemeR.color.text_subtle),
                        fontSize = 12.sp,
                        fontFamily = gothic,
                        lineHeight = 20.sp
                    )
                )

                // Clickable is placed before padding, so taps register across the whole 64dp
                // square while the drawn icon is inset to 32dp.
                Icon(
                    modifier = Modifier
                        .size(64.dp)
                        .clickable {
                            onCloseClick()
                        }
                        .padding(16.dp),
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = "close"
                )
            }
        }
    }
}
