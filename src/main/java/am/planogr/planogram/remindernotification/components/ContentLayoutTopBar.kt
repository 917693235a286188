/*
 * Draws the reminder screen's top row: an icon button followed by an 18sp title, both tinted with
 * the same text color resource. The composable holds no state of its own, and a tap only sends
 * ReminderNotificationEvent.Close to the view model's process method.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import am.planogr.planogram.remindernotification.ui.ReminderNotificationEvent
import am.planogr.planogram.remindernotification.ui.ReminderNotificationViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

/**
 * Close button and title of the reminder screen. Closing goes through the view model, which asks
 * whether the posts were shared.
 */
@Composable
fun ContentLayoutTopBar(viewModel: ReminderNotificationViewModel) {
    // Full width with start arrangement packs the button and the title at the left edge, and
    // vertical centering lines the text up with the middle of the icon button.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each tap sends one Close event; what closing does is decided by the view model, not by
        // this row.
        IconButton(onClick = { viewModel.process(ReminderNotificationEvent.Close) }) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                tint = colorResource(R.color.reminder_notification_text_color),
            )
        }
        Text(
            text = stringResource(R.string.reminder),
            color = colorResource(R.color.reminder_notification_text_color),
            fontSize = 18.sp,
        )
    }
}
