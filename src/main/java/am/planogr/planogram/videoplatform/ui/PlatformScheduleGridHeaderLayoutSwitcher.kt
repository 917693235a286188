/*
 * Renders a header button that cycles the schedule through the values of
 * PlatformScheduleViewLayout and hands the next value to onSwitch. The caller owns the layout
 * state and passes it back as currentViewLayout. One interaction source is shared with the button
 * so its press state can switch the icon to a tapped variant. When the layout is GRID, the icon
 * and label show list view; for any other layout they show grid view.
 */
package am.planogr.planogram.videoplatform.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import am.planogr.planogram.R

@Composable
fun PlatformScheduleGridHeaderLayoutSwitcher(
    modifier: Modifier = Modifier,
    currentViewLayout: PlatformScheduleViewLayout,
    onSwitch: (layout: PlatformScheduleViewLayout) -> Unit
) {
    // The button uses this source to report presses, so isPressed follows its press state and
    // triggers recomposition when that changes.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // This is the position in enum declaration order, which the click handler uses to pick the
    // next layout.
    val layoutIndex = PlatformScheduleViewLayout.values().indexOf(currentViewLayout)

    Box(modifier = modifier.background(colorResource(R.color.white_dark_gray)), contentAlignment = Alignment.TopStart) {
        // The modulo wraps the last value back to the first. For example, with size values, index
        // size-1 becomes (size-1+1) % size = 0.
        TextButton(
            // Cycles to the next layout
            onClick = {
                onSwitch(PlatformScheduleViewLayout.values()[(layoutIndex + 1) % PlatformScheduleViewLayout.values().size])
            },
            modifier = modifier.fillMaxSize(),
            interactionSource = interactionSource,
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.white_dark_gray))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // These defaults apply to every layout except GRID and are overridden below.
                var gridIconRes =
                    if (isPressed.value) R.drawable.ic_grid_view_tapped else R.drawable.ic_grid_view
                var switcherName = R.string.grid_view

                if (currentViewLayout == PlatformScheduleViewLayout.GRID) {
                    gridIconRes =
                        if (isPressed.value) R.drawable.ic_list_view_tapped else R.drawable.ic_list_view

                    switcherName = R.string.list_view
                }

                Image(
                    painter = painterResource(gridIconRes),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The label comes from the chosen string resource and is shown in upper case.
                Text(text = stringResource(switcherName).uppercase(), fontSize = 12.sp)
            }
        }
    }

}
