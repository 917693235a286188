/*
 * Renders one tappable card for an ErrorData item. The item's viewType picks one of two colour
 * pairs: a light background for the card and a strong colour that tints both the alert icon and
 * the text. A tap anywhere inside the card passes the item's link to onItemClick. The text shows
 * the title, and below it an underlined learn-more line only when a link is present.
 */
package am.planogr.planogram.error

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import am.planogr.planogram.R
import com.talsalio.ui.resources.R as TalsalioR

@Composable
fun ErrorPagerItem(item: ErrorData, onItemClick: (String) -> Unit) {

    // Any viewType other than ViewType.Error, whatever it is, falls into the warning colours.
    val backgroundColor = if (item.viewType == ViewType.Error)
        colorResource(R.color.highlight_error_color)
    else
        colorResource(R.color.warning_50)
    val elementsColor = if (item.viewType == ViewType.Error)
        colorResource(R.color.destructive_error_color)
    else
        colorResource(R.color.warning_700)


    // defaultMinSize keeps even a one-line title at least 72dp tall. Because padding comes before
    // clickable, the outer 8dp margin does not react to taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .defaultMinSize(minHeight = 72.dp)
            .padding(8.dp)
            .clickable {
                // The callback still fires when link is null, so the receiver must cope with an
                // empty string.
                onItemClick(item.link ?: "")
            }
        ,
        shape = RoundedCornerShape(4.dp),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 16dp start padding sits inside the 40dp width, leaving 24dp for the drawn icon.
            Image(
                painter = painterResource(R.drawable.ic_alert_triangle),
                contentDescription = null,
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .padding(start = 16.dp),
                colorFilter = ColorFilter.tint(elementsColor)
            )
            Text(
                text = buildAnnotatedString {
                    append(item.title ?: "")
                    // TextUtils.isEmpty treats both null and "" as having no link, so neither
                    // shows the learn-more line, though the card stays clickable.
                    if (!TextUtils.isEmpty(item.link)) {
                        append("\n")
                        withStyle(
                            style = SpanStyle(
                                textDecoration = TextDecoration.Underline
                            )
                        ) {
                            // This composable call is allowed here because buildAnnotatedString
                            // runs its lambda inline during composition.
                            append(stringResource(TalsalioR.string.learn_more))
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(8.dp),
                color = elementsColor,
                fontSize = 12.sp
            )
        }
    }
}
