/*
 * Draws the caption block of the reminder notification: a centered column with a "scheduled for"
 * line and the social set name under it. Both strings come in already formatted, and only
 * localized text and colors are added here.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Both lines use the same 14sp text color, so changing one resource restyles both lines.
 */
@Composable
fun MainCaption(
    socialSetName: String,
    scheduleDate: String,
) {
    // The background spans the full width, and only vertical padding is applied, so the centered
    // text sets the block's height plus 32dp.
    Column(
        modifier = Modifier
            .background(color = colorResource(R.color.reminder_notification_sub_content_background))
            .fillMaxWidth()
            .padding(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The localized prefix and the date are joined with one space, and the date is shown
        // unchanged, so an empty date leaves only the prefix and a trailing space.
        Text(
            text = stringResource(R.string.scheduled_for) + " " + scheduleDate,
            color = colorResource(R.color.reminder_notification_text_color),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = socialSetName,
            color = colorResource(R.color.reminder_notification_text_color),
            fontSize = 14.sp,
        )
    }
}
