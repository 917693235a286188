package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.component1
import androidx.compose.runtime.component2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talsalio.android.view.tips.TipData
import com.talsalio.ui.compose.components.PGTooltip

// A toggle row: an optional icon, a title with an optional tappable action link
// and an optional info tooltip, and a switch.
@Composable
fun ToggleComponent(
    icon: Int? = null,
    enabled: Boolean,
    checked: Boolean,
    title: String,
    tooltip: String? = null,
    actionText: String? = null,
    actionLinkText: String? = null,
    onActionClick: (() -> Unit)? = null,
    onChecked: (Boolean) -> Unit
) {
    val tooltipState = remember { mutableStateOf(false) }
    // Holds the icon's measured height as the tooltip's offset. It stays at zero until the icon's
    // first layout pass reports its size.
    val (tooltipOffset, setTooltipOffset) = remember { mutableStateOf(IntOffset.Zero) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(painterResource(id = icon), "")
        }

        Column {
            Text(text = title, modifier = Modifier.padding(start = 8.dp))
            if (actionText != null) {
                // Keyed on onActionClick so the click lambda is only rebuilt when the callback
                // changes. A null callback leaves the text tappable but the tap does nothing.
                val clickable = remember(onActionClick) {
                    { onActionClick?.invoke() }
                }

                // The whole action line is clickable, not just the underlined link part.
                val modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 8.dp)
                    .clickable(enabled = true, onClick = clickable)

                val text = buildAnnotatedString {
                    append(actionText)
                    if (actionLinkText != null) {
                        // The separating space is added only when there is link text to follow it.
                        append(" ")
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append(actionLinkText)
                        }
                    }
                }

                Text(
                    text = text,
                    modifier = modifier,
                    color = colorResource(id = R.color.destructive_error_color),
                    fontSize = 12.sp
                )
            }
        }

        if (tooltip != null) {
            Box {
                val onInfoClick = remember(tooltipState) {
                    { tooltipState.value = true }
                }
                // The tooltip is placed just below the info icon.
                val onInfoPositioned = remember(setTooltipOffset) {
                    { layoutCoordinates: LayoutCoordinates ->
                        setTooltipOffset(IntOffset(x = 0, y = layoutCoordinates.size.height))
                    }
                }
                // Modifier order matters here. After size(24.dp) and padding(4.dp), the clickable
                // area and the measured size are the inner 16dp square. At density 2 that gives a
                // tooltip offset of y = 32px.
                Column(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(4.dp)
                        .clickable(onClick = onInfoClick)
                        .onGloballyPositioned(onGloballyPositioned = onInfoPositioned)
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_info),
                        "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit
                    )
                }
                // The tooltip is composed only while the flag is true. Tapping the icon sets it,
                // and the tooltip's onDismiss clears it.
                if (tooltipState.value) {
                    val onDismiss = remember(tooltipState) {
                        { tooltipState.value = false }
                    }
                    PGTooltip(
                        alignment = Alignment.TopCenter,
                        offset = tooltipOffset,
                        padding = PaddingValues(vertical = 16.dp),
                        onDismiss = onDismiss,
                        tipData = TipData(tooltip)
                    )
                }
            }
        }
        // Takes up the remaining row width so the switch sits at the trailing edge.
        Spacer(modifier = Modifier.weight(1f))

        val switchColors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.switch_checked_thumb_color),
            checkedTrackColor = colorResource(id = R.color.switch_checked_track_color),
            uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb_color),
            uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track_color)
        )

        val onCheckedChange = remember(onChecked) {
            { newValue: Boolean ->
                onChecked.invoke(newValue)
            }
        }

        // The switch is driven by the caller. Toggling only reports the new value through
        // onChecked, and the shown state changes only when the caller passes a new checked value.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = switchColors
        )
    }
}
