package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.corelib.extensions.format
import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.talsalio.android.view.tips.TipData
import com.talsalio.ui.compose.components.PGTooltip
import java.util.Date

/**
 * Draws the scheduled date row: calendar icon, schedule text, an optional info
 * tooltip, the formatted date when one is set and the schedule switch.
 */
@Composable
fun ScheduleDateComponent(date: Date?, scheduleText: String, scheduleTooltipText: String, onChecked: (Boolean) -> Unit) {
    // Remembered across recompositions. A tap on the info icon sets it and the tooltip's onDismiss
    // clears it.
    var isTooltipShowing by remember { mutableStateOf(false) }
    // Stays at IntOffset.Zero until the icon column is first laid out. It then becomes (0, column
    // height in px), e.g. 48 for the 24dp column at density 2.
    var offset by remember { mutableStateOf(IntOffset.Zero) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_calendar_unselected_24dp),
            contentDescription = "calendar icon"
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = scheduleText,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        // An empty tooltip text hides the info icon entirely, leaving no tap target for the
        // tooltip.
        if (scheduleTooltipText.isNotEmpty()) {
            Box(contentAlignment = Alignment.TopStart) {
                Column(modifier = Modifier
                    .size(24.dp)
                    .padding(4.dp)
                    .clickable { isTooltipShowing = true }
                    .onGloballyPositioned {
                        // Tooltip is placed just below the info icon
                        offset = IntOffset(0, it.size.height)
                    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
                ) {
                    Image(
                        painter =  painterResource(id = R.drawable.ic_info),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier.fillMaxSize()
                    )
                }
                // Drawn inside the same Box as the icon, so the offset measured above is applied
                // relative to the icon's position.
                if (isTooltipShowing) {
                    PGTooltip(
                        alignment = Alignment.TopCenter,
                        offset = offset,
                        paddingValues = PaddingValues(0.dp, 16.dp),
                        onDismiss = { isTooltipShowing = false },
                        tipData = TipData(scheduleTooltipText)
                    )
                }
            }
        }
        // Takes all leftover width, pushing the date text and switch to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        date?.let {
            Text(text = it.format("MMM dd, yyyy hh:mm a")
            )
        }
        // The switch holds no state of its own. It shows on only while date is non-null, so a
        // toggle takes effect only after the caller sets or clears the date in response to
        // onChecked.
        Switch(
            checked = date != null,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colorResource(id = R.color.switch_checked_thumb_color),
                uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb_color),
                checkedTrackColor = colorResource(id = R.color.switch_checked_track_color),
                uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track_color)
            ),
            onCheckedChange = onChecked
        )
    }
}
