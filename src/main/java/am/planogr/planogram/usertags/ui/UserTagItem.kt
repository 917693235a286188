/*
 * Draws one user tag as a flat, outlined, rounded card with a close icon on the left and the tag
 * text on the right. UserTagItem supplies the card frame and colors, and UserTagCardItem lays out
 * the content and passes taps on the icon area to the caller's delete callback. Nothing is removed
 * here; the caller decides what a tap does, and DefaultPreview renders a sample inside MdcTheme.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.UserTag
import am.planogr.planogram.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.android.theme.R as ThemeR
import com.talsalio.ui.compose.gothic

@Composable
internal fun UserTagItem(
    modifier: Modifier = Modifier,
    item: UserTag,
    onDeleteItemClick: () -> Unit
) {
    // Zero elevation, together with the 1dp border below, gives the card a color outline instead
    // of a shadow.
    val defaultElevation = 0.dp
    val bgColor = colorResource(id = R.color.background_subtlest)
    // IntrinsicSize.Max sizes the box to the content's tallest intrinsic height, so the card's
    // fillMaxSize fills that height rather than the whole parent.
    Box(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
        Card(
            modifier = Modifier
                .fillMaxSize(),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = bgColor,
            border = BorderStroke(1.dp, colorResource(id = R.color.background_subtler)),
            elevation = defaultElevation,
        ) {
            UserTagCardItem(item = item, onDeleteItemClick)
        }
    }
}

@Composable
fun UserTagCardItem(
    item: UserTag,
    onDeleteItemClick: () -> Unit
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Keying remember on the callback keeps the same click lambda across recompositions until
        // a different callback is passed in.
        Box(modifier = Modifier.clickable(onClick = remember(onDeleteItemClick) {
            { onDeleteItemClick() }
        })) {
            // The padding sits inside the clickable box, so the tap target is 16 + 16 + 16 = 48dp
            // square, not just the 16dp icon.
            Box(modifier = Modifier.padding(16.dp)) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_circle),
                    contentDescription = "remove",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp),
                    tint = colorResource(id = ThemeR.color.text_subtle)
                )
            }
        }
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null tag shows as empty text, and long tags stay on one line, cut off with an
                // ellipsis.
                Text(
                    text = item.tag ?: "",
                    color = colorResource(id = R.color.hashtag_title_color),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = 18.sp,
                        fontFamily = gothic
                    )
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun DefaultPreview() {
    MdcTheme {
        // A fixed sample tag and a do-nothing delete callback are enough to render the layout.
        UserTagItem(item = UserTag("preview_tag"), onDeleteItemClick = { })
    }
}
