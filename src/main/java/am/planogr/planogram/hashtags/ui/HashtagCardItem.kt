/*
 * Renders one hashtag group as a card that has a collapsed and an expanded form, both chosen by
 * item.isExpanded.value. Collapsed, the title and hashtag are cut to one line each and the
 * description is left out. Expanded, all three texts show in full. A bottom row pairs a usage
 * count with a pill-shaped source button. The button's label, background and text color all come
 * from the isSourceScp flag.
 */
package am.planogr.planogram.hashtags.ui

import am.planogr.planogram.R
import am.planogr.planogram.hashtags.model.HashtagGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LastBaseline
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.android.theme.R as theme_R
import com.talsalio.ui.compose.gothic

@Composable
fun HashtagCardItem(item: HashtagGroup) {
    // All three button resources depend on the same isSourceScp flag, so they always switch
    // together: true gives the multi-channel label with SCP colors, and false gives the Instagram
    // label and colors.
    val buttonTextRes = if (item.isSourceScp) R.string.multi_channel else R.string.instagram
    val buttonBackgroundRes = if (item.isSourceScp) R.color.source_button_bg_scp else R.color.source_button_bg_ig
    val buttonContentRes = if (item.isSourceScp) R.color.text_interactive else R.color.text_hashtag_source_ig

    Column(modifier = Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // When collapsed, the title is held to one line and ends in an ellipsis. When
            // expanded, Int.MAX_VALUE lets it wrap with no limit.
            Text(
                text = item.title,
                style = TextStyle(
                    fontFamily = gothic,
                    fontSize = 18.sp,
                ),
                color = colorResource(id = R.color.hashtag_title_color),
                maxLines = if (item.isExpanded.value) Int.MAX_VALUE else 1,
                overflow = TextOverflow.Ellipsis,
            )
        }

        // The description is only composed in the expanded state, so collapsing removes it from
        // the layout and does not just hide it.
        if (item.isExpanded.value) {
            Text(
                text = item.description,
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(
                    fontFamily = gothic,
                    fontSize = 14.sp,
                ),
                color = colorResource(id = R.color.hashtag_content_color)
            )
        }

        // The hashtag text follows the same rule as the title: one line when collapsed and
        // unlimited when expanded.
        Text(
            text = item.hashtag,
            modifier = Modifier.padding(top = 4.dp),
            style = TextStyle(
                fontFamily = gothic,
                fontSize = 16.sp,
            ),
            color = colorResource(id = theme_R.color.text_subtle),
            maxLines = if (item.isExpanded.value) Int.MAX_VALUE else 1,
            overflow = TextOverflow.Ellipsis,
        )

        Row(modifier = Modifier.padding(top = 16.dp), verticalAlignment = Alignment.Top) {
            // The format arguments go in as count first and then maxCount, so the string's
            // placeholders must follow that order. For example, 3 and 30 fill the first and second
            // slots. weight(1f) gives this text all the width the button leaves free.
            Text(
                text = stringResource(
                    id = R.string.used_hashtag_counts,
                    item.count,
                    item.maxCount
                ),
                style = TextStyle(
                    fontFamily = gothic,
                    fontSize = 14.sp,
                ),
                color = colorResource(id = R.color.hashtag_content_color),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .weight(1f)
                    .alignBy(LastBaseline)
            )

            // Both children use alignBy(LastBaseline), so the last baseline of the count text
            // lines up with the button label's baseline. This overrides the Row's Alignment.Top
            // for these two children.
            TextButton(
                onClick = { },
                modifier = Modifier.alignBy(LastBaseline),
                shape = RoundedCornerShape(100.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = buttonBackgroundRes),
                    contentColor = colorResource(id = buttonContentRes)
                )
            ) {
                // No color is set on this label, so it takes the contentColor given to the button.
                Text(
                    text = stringResource(buttonTextRes),
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 12.dp),
                    style = TextStyle(
                        fontFamily = gothic,
                        fontSize = 12.sp,
                        lineHeight = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}
