/*
 * Draws a full-width, pill-shaped outlined button labelled with the copy-and-open text, and hands
 * each tap straight to the caller's onClick lambda; it keeps no state of its own.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun CopyAndOpenButton(onClick: () -> Unit) {
    // Content padding is zero and vertical padding only 2 dp, which keeps the button compact; the
    // border and the label both use colorBlackWhite, so they always match.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp, bottom = 2.dp)
            .background(colorResource(R.color.reminder_notification_sub_content_background)),
        shape = CircleShape,
        border = BorderStroke(1.dp, colorResource(R.color.colorBlackWhite)),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The label is uppercased at runtime, so the string resource can stay in normal case.
        Text(
            text = stringResource(R.string.copy_and_open).uppercase(),
            color = colorResource(R.color.colorBlackWhite),
            fontSize = 14.sp
        )
    }
}
