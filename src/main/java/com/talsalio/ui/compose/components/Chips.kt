/*
 * Builds small label chips in Jetpack Compose. A general Chip draws a Surface holding a row with
 * an optional start icon, a text label and an optional end icon. Three wrappers preset it for
 * toggling a selection, removing an item and marking something new. None of them keeps state, so
 * the caller owns the selected flag and the list contents and must recompose with new values.
 */
package com.talsalio.ui.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.HighlightOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.PGGray300
import com.talsalio.ui.compose.secondaryLight
import com.talsalio.ui.resources.R

/**
 * Each icon lambda runs on every recomposition of the row, and returning null leaves that icon
 * out. The whole chip responds to taps only when enabled is true, which is false by default. Each
 * icon has its own click switch, also off by default. Both icons share one contentDescription.
 */
@Composable
fun Chip(
    modifier: Modifier = Modifier,
    startIcon: () -> ImageVector? = { null },
    isStartIconEnabled: Boolean = false,
    startIconTint: Color = Color.Unspecified,
    onStartIconClicked: () -> Unit = {},
    endIcon: () -> ImageVector? = { null },
    isEndIconEnabled: Boolean = false,
    endIconTint: Color = Color.Unspecified,
    onEndIconClicked: () -> Unit = {},
    containerColor: Color = PGGray300,
    contentDescription: String?,
    contentColor: Color = contentColorFor(containerColor),
    contentPadding: PaddingValues = PaddingValues(4.dp, 8.dp),
    elevation: Dp = 8.dp,
    shape: Shape = MaterialTheme.shapes.small,
    label: String,
    style: TextStyle = MaterialTheme.typography.button,
    enabled: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The caller's modifiers come before clickable, so any padding they add lies outside the
    // tappable area.
    Surface(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        shape = shape,
        color = containerColor,
        elevation = elevation,
    ) {
        // PaddingValues(4.dp, 8.dp) gives 4 dp left and right and 8 dp top and bottom.
        Row(
            modifier = Modifier.padding(contentPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both lambdas are evaluated before either icon is placed.
            val start = startIcon()
            val end = endIcon()
            start?.also {
                // This clickable sits inside the Surface's clickable, so when isStartIconEnabled
                // is true, a tap on the icon goes to onStartIconClicked.
                Icon(
                    imageVector = it,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .clickable(enabled = isStartIconEnabled, onClick = onStartIconClicked)
                        .padding(horizontal = 4.dp),
                    tint = startIconTint
                )
            }
            Text(text = label, color = contentColor, style = style)
            end?.also {
                Icon(
                    imageVector = it,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .clickable(enabled = isEndIconEnabled, onClick = onEndIconClicked)
                        .padding(horizontal = 4.dp),
                    tint = endIconTint
                )
            }
        }
    }
}

@Composable
fun SelectableChip(
    modifier: Modifier = Modifier,
    label: String,
    contentDescription: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The callback receives the requested new state. For example, with selected false, a tap calls
    // onClick(true), and the check icon shows only once the caller passes selected as true.
    Chip(
        modifier = modifier,
        startIcon = { if (selected) Icons.Default.Check else null },
        startIconTint = Color.Black.copy(.5f),
        contentDescription = contentDescription,
        label = label,
        enabled = true,
        onClick = { onClick(!selected) }
    )
}

@Composable
fun RemovableChip(
    modifier: Modifier = Modifier,
    label: String,
    contentDescription: String,
    onRemove: () -> Unit
) {
    // Only the end icon is tappable; enabled keeps its false default, so a tap on the label does
    // nothing.
    Chip(
        modifier = modifier,
        endIcon = { Icons.Default.HighlightOff },
        isEndIconEnabled = true,
        onEndIconClicked = onRemove,
        endIconTint = Color.Black.copy(.5f),
        contentDescription = contentDescription,
        label = label
    )
}

@Composable
fun NewFeatureChip(
    modifier: Modifier = Modifier
) {
    // RoundedCornerShape(50) rounds each corner by 50 percent, giving fully round ends. With no
    // icons, the null description is never used, and the chip sits flat and takes no clicks.
    Chip(
        modifier = modifier,
        label = stringResource(id = R.string.new_label),
        style = MaterialTheme.typography.body1,
        containerColor = MaterialTheme.colors.secondaryLight,
        contentDescription = null,
        elevation = 0.dp,
        shape = RoundedCornerShape(50)
    )
}
