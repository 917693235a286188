/*
 * Renders a reminder caption as a card with an uppercased title from a string resource, the
 * caption text and, until the caption is marked as posted, a copy-and-open button. The
 * markedAsPosted flag drives every visual switch: it drops the card's fill and elevation and hides
 * the button. The click callback is forwarded untouched, so the caller owns what copying and
 * opening means.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.material.composethemeadapter.MdcTheme

@Composable
fun Caption(
    markedAsPosted: Boolean,
    @StringRes titleId: Int,
    caption: String,
    onCopyAndOpenClick: () -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = colorResource(
            id = if (markedAsPosted) {
                am.planogr.corelib.R.color.transparent
            } else {
                R.color.reminder_notification_sub_content_background
            },
        ),
        elevation = if (markedAsPosted) {
            0.dp
        } else {
            4.dp
        },
    ) {
        // The column repeats the card's colour choice so the padded content area matches the card
        // in both states.
        Column(
            modifier = Modifier
                .background(
                    color = colorResource(
                        id = if (markedAsPosted) {
                            am.planogr.corelib.R.color.transparent
                        } else {
                            R.color.reminder_notification_sub_content_background
                        }
                    )
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = titleId).uppercase(),
                color = colorResource(id = R.color.reminder_notification_text_color),
                fontSize = 20.sp,
            )
            Text(
                text = caption,
                color = colorResource(id = R.color.reminder_notification_text_color),
                fontSize = 14.sp,
            )
            // Once marked as posted, this composable offers no way to call onCopyAndOpenClick.
            if(!markedAsPosted) {
                CopyAndOpenButton(
                    onClick = { onCopyAndOpenClick() },
                )
            }
        }
    }
}

@Preview
@Composable
fun CaptionPreview() {
    // MdcTheme builds the Compose Material theme from the context's Material Components theme, so
    // the preview renders in the app's theme.
    MdcTheme {
        Caption(
            markedAsPosted = false,
            titleId = R.string.reminder_notification_instagram_caption_title,
            caption = stringResource(id = R.string.reminder_notification_instagram_caption),
            onCopyAndOpenClick = {},
        )
    }
}
