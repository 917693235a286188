/*
 * Draws a Material tab row from a list of TabItem values and reports taps to the caller through
 * onSelected with the tab's index and item. The scrollable flag picks a fixed TabRow or a
 * ScrollableTabRow. Only the fixed row handles inactive tabs: they get a disabled background, and
 * a tap on one toggles a tooltip placed just below it instead of selecting it. Tabs with an icon
 * use CustomLeadingIconTab, whose content color fades through TabTransition when selection
 * changes.
 */
package com.talsalio.ui.compose.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.*
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.talsalio.android.theme.R
import com.talsalio.android.view.tips.TipData

/**
 * The caller owns the selection: nothing here changes selectedTabIndex, so the caller must pass a
 * new index after onSelected. The default indicator reads it[selectedTabIndex] from the tab
 * positions, so the index must lie in 0 until tabs.size; for three tabs that is 0, 1 or 2.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> PGTabRow(
    modifier: Modifier = Modifier,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    selectedTabIndex: Int = 0,
    tabs: List<TabItem<T>>,
    backgroundColor: Color = MaterialTheme.colors.surface,
    scrollable: Boolean = false,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {
        TabRowDefaults.Indicator(
            Modifier.tabIndicatorOffset(it[selectedTabIndex])
        )
    },
    onSelected: (index: Int, item: TabItem<T>) -> Unit,
) {
    // An empty list renders nothing at all, not even the elevated surface.
    if (tabs.isNotEmpty()) {
        Surface(
            modifier = modifier.wrapContentHeight(),
            elevation = elevation
        ) {
            if (!scrollable) {
                TabRow(
                    selectedTabIndex = selectedTabIndex,
                    backgroundColor = backgroundColor,
                    contentColor = MaterialTheme.colors.onSurface,
                    indicator = indicator
                ) {
                    // The remember calls in this loop are keyed by their position in it, so offset
                    // and tooltip state belong to a list position, not to a particular item.
                    tabs.forEachIndexed { index, item ->
                        val (offset, setOffset) = remember { mutableStateOf(IntOffset.Zero) }

                        // Starts hidden. A tap on an inactive tab that has a message toggles it,
                        // and the tooltip's dismiss callback clears it.
                        val showTooltip = remember {
                            mutableStateOf(false)
                        }

                        // The tooltip is placed right below the tab
                        val updateOffset = remember(setOffset) {
                            { coordinates: LayoutCoordinates ->
                                setOffset(IntOffset(0, coordinates.size.height))
                            }
                        }

                        // After layout, onGloballyPositioned passes the Box's size to
                        // updateOffset, which stores the Box's height in pixels as the y offset.
                        // For example, a tab 96 px tall gives IntOffset(0, 96), so the tooltip
                        // starts at the tab's bottom edge. The grey background is added only for
                        // inactive items.
                        Box(modifier = Modifier
                            .onGloballyPositioned(updateOffset)
                            .then(
                                if (!item.isActive) Modifier.background(
                                    colorResource(
                                        R.color.tab_disabled_background
                                    )
                                ) else Modifier
                            )
                        ) {
                            // An item with an icon goes to the custom icon tab. Otherwise a plain
                            // Tab is used, and its label turns bold when it is the selected index.
                            item.icon?.let {
                                CustomLeadingIconTab(
                                    selected = selectedTabIndex == index,
                                    onClick = {
                                        if (item.isActive) {
                                            // Only active items report a selection. Both branches
                                            // pass enabled = true, so inactive tabs still receive
                                            // clicks and can show their tooltip.
                                            onSelected(index, item)
                                        } else if (item.inActiveTooltipMessage != null) {
                                            // Toggling means a second tap hides the tooltip again.
                                            // An inactive item with no message ignores taps.
                                            showTooltip.value = !showTooltip.value
                                        }
                                    },
                                    text = {
                                        Text(item.label)
                                    },
                                    icon = {
                                        Icon(
                                            imageVector = item.icon,
                                            contentDescription = item.label
                                        )
                                    },
                                    enabled = true
                                )
                            } ?: run {
                                // This has the same click rules as the icon branch. The text-only
                                // tab shows selection through font weight as well as the
                                // indicator.
                                Tab(
                                    selected = selectedTabIndex == index,
                                    onClick = {
                                        if (item.isActive) {
                                            onSelected(index, item)
                                        } else if (item.inActiveTooltipMessage != null) {
                                            showTooltip.value = !showTooltip.value
                                        }
                                    },
                                    enabled = true,
                                    text = {
                                        Text(
                                            text = item.label,
                                            fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal
                                        )
                                    }
                                )
                            }

                            // Shown only while the flag is set. onDismiss is remembered with
                            // showTooltip as its key, so the tooltip gets the same lambda on each
                            // recomposition.
                            if (showTooltip.value) {
                                PGTooltip(
                                    alignment = Alignment.TopCenter,
                                    offset = offset,
                                    tipData = TipData(item.inActiveTooltipMessage ?: ""),
                                    values = PaddingValues(vertical = 16.dp),
                                    onDismiss = remember(showTooltip) { { showTooltip.value = false } }
                                )
                            }
                        }
                    }
                }
            } else {
                // The scrollable row uses zero edge padding, so the first tab starts at the row's
                // edge. Every tab here calls onSelected directly, whatever its isActive value, and
                // no tooltip or disabled background is drawn.
                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex,
                    backgroundColor = backgroundColor,
                    contentColor = MaterialTheme.colors.onSurface,
                    edgePadding = 0.dp,
                    indicator = indicator
                ) {
                    tabs.forEachIndexed { index, item ->
                        item.icon?.let {
                            LeadingIconTab(
                                selected = selectedTabIndex == index,
                                onClick = { onSelected(index, item) },
                                text = {
                                    Text(item.label)
                                },
                                icon = {
                                    Icon(
                                        imageVector = item.icon,
                                        contentDescription = item.label
                                    )
                                }
                            )
                        } ?: run {
                            Tab(
                                selected = selectedTabIndex == index,
                                onClick = { onSelected(index, item) },
                                text = {
                                    Text(
                                        text = item.label,
                                        fontWeight = if (selectedTabIndex == index) FontWeight.Bold else FontWeight.Normal
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Lays out icon, a fixed gap and text side by side in a row of fixed height. The row fills the
 * width its parent gives it and centres its content. The selectable modifier with Role.Tab gives
 * it tab semantics and click handling. The unselected color defaults to the selected color at
 * medium content alpha.
 */
@Composable
@ExperimentalMaterialApi
fun CustomLeadingIconTab(
    selected: Boolean,
    onClick: () -> Unit,
    text: @Composable () -> Unit,
    icon: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    selectedContentColor: Color = LocalContentColor.current,
    unselectedContentColor: Color = selectedContentColor.copy(alpha = ContentAlpha.medium)
) {
    // The bounded ripple is always tinted with the selected color, even when the tab is not
    // selected.
    val ripple = ripple(bounded = true, color = selectedContentColor)
    TabTransition(
        activeColor = selectedContentColor,
        inactiveColor = unselectedContentColor,
        selected = selected
    ) {
        Row(
            modifier = modifier
                .height(SmallTabHeight)
                .selectable(
                    selected = selected,
                    onClick = onClick,
                    enabled = enabled,
                    role = Role.Tab,
                    interactionSource = interactionSource,
                    indication = ripple
                )
                .padding(horizontal = 0.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon comes first, then the spacer that separates it from the label.
            icon()
            Spacer(Modifier.requiredWidth(TextDistanceFromLeadingIcon))
            // The label takes the button typography, centred, so text in a wide tab stays in the
            // middle.
            ProvideTextStyle(value = MaterialTheme.typography.button.copy(textAlign = TextAlign.Center)) {
                text()
            }
        }
    }
}

/**
 * Animates a content color between inactiveColor and activeColor each time selected changes, then
 * provides it to content. The color is split in two: LocalContentColor gets it fully opaque, and
 * its alpha goes to LocalContentAlpha. Icon and Text apply that alpha themselves, so a color at
 * alpha 0.6 reaches content as an opaque color drawn at 0.6.
 */
@Composable
private fun TabTransition(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    val transition = updateTransition(targetState = selected, "")
    val color by transition.animateColor(
        label = "",
        transitionSpec = {
            if (false isTransitioningTo true) {
                // The condition holds only when moving from unselected to selected. That case
                // waits 100 ms and then fades in over 150 ms, 250 ms in all; deselection fades out
                // over 100 ms at once.
                tween(
                    durationMillis = TabFadeInAnimationDuration,
                    delayMillis = TabFadeInAnimationDelay,
                    easing = LinearEasing
                )
            } else {
                tween(
                    durationMillis = TabFadeOutAnimationDuration,
                    delayMillis = 0,
                    easing = LinearEasing
                )
            }
        },
        targetValueByState = { if (it) activeColor else inactiveColor }
    )

    // Alpha is carried by LocalContentAlpha rather than the color, so children that read both do
    // not apply the alpha twice.
    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalContentAlpha provides color.alpha,
        content = content
    )
}

/**
 * This is the horizontal gap between the icon and the label in CustomLeadingIconTab.
 */
private val TextDistanceFromLeadingIcon = 4.dp

/**
 * This is the fixed height of each CustomLeadingIconTab row.
 */
private val SmallTabHeight = 48.dp

/**
 * These are animation times in milliseconds that TabTransition passes to tween.
 */
private const val TabFadeInAnimationDuration = 150
private const val TabFadeInAnimationDelay = 100
private const val TabFadeOutAnimationDuration = 100
