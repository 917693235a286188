/*
 * Shows a hashtag-count row for a HashtagField and turns a tap into an OpenHashtagManager action
 * that carries the field's index. HashtagManagerCompose renders nothing when the field is
 * disabled. Otherwise it builds a click callback and passes it to HashtagManagerRow, with
 * field.value.value as the count. The row draws a rounded background, a hashtag icon and a count
 * badge whose colors depend on the sign of the count.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.HashtagField
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun HashtagManagerCompose(field: HashtagField, function: ((FieldBase.Companion.FieldAction) -> Unit)?) {
    if (field.enabled) {
        // The lambda is remembered with function and field as keys, so a new callback is made only
        // when one of them changes; field.index is read when the tap happens.
        val onClick: () -> Unit = remember(function, field) {
            {
                // A null function makes the tap do nothing.
                function?.invoke(HashtagField.Companion.HashtagFieldAction.OpenHashtagManager(field.index))
            }
        }
        HashtagManagerRow(onClick, field.value.value)
    }
}

// A negative count is shown in error colors.
@Composable
fun HashtagManagerRow(onItemClick: () -> Unit, count: Int) {
    // Modifier order matters here: clickable comes before clip, so its press indication is not
    // clipped to the 8dp corners, while background comes after clip and is drawn rounded.
    Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .clickable(onClick = { onItemClick() })
                    .clip(RoundedCornerShape((8.dp)))
                    .background(colorResource(id = R.color.hashtag_bg_color))
    ) {
        // The 24dp box includes its own padding, so the icon is drawn in what is left: 24-8 = 16dp
        // wide and 24-4-4 = 16dp high.
        Icon(
                modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .padding(start = 8.dp, top = 4.dp, bottom = 4.dp),
                painter = painterResource(id = R.drawable.ic_hashtag_black_24dp),
                contentDescription = null,
                tint = colorResource(id = R.color.hashtag_icon_color)
        )
        // A zero count hides the badge. For example, 3 shows "3" in the hashtag count colors, and
        // -2 shows "-2" in white on the error color.
        if (count != 0) {
            // Padding before clip gives an outer margin of 8dp at the start and 4dp top and
            // bottom; padding after background gives a 4dp gap around the text inside the rounded
            // badge.
            Text(
                    modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp, bottom = 4.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                    if (count < 0) colorResource(id = com.talsalio.android.theme.R.color.color_error)
                                    else colorResource(id = R.color.hashtag_count_bg_color)
                            )
                            .padding(4.dp),
                    text = "$count",
                    color = if (count < 0) colorResource(id = com.talsalio.android.theme.R.color.colorWhite)
                    else colorResource(id = R.color.hashtag_count_text_color)
            )
        }
    }
}
