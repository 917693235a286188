/*
 * Renders, in Jetpack Compose, the per-platform schedule screen for one video post and reports
 * every user action upward through callbacks. The only state it keeps is the selected tab index
 * and the tooltip flags and offsets. PlatformScheduleDetailLayout reads the tab at that index to
 * build the platform enable row and, for TikTok, the auto-post row. Both rows are drawn by
 * ToggleComponent. The date row is ScheduleDateComponent, whose switch follows only whether a date
 * is passed in. Opening the full caption editor goes through the given NavController, followed by
 * a request to hide the toolbar.
 */
package am.planogr.planogram.videoplatformdetail.ui

import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.error.ErrorData
import am.planogr.planogram.error.ErrorsPager
import am.planogr.planogram.error.ViewType
import am.planogr.planogram.post.readyshare.SocialNetwork
import am.planogr.planogram.videoplatform.ui.SoundUrlCard
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.talsalio.ui.compose.components.PGButton
import com.talsalio.ui.compose.components.PGTabRow
import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage
import java.util.Date
import com.talsalio.android.schedule.details.R as DetailsR
import com.talsalio.android.theme.R as ThemeR
import am.planogr.corelib.extensions.format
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import com.talsalio.android.view.tips.TipData
import com.talsalio.ui.compose.components.PGTooltip
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle

// Builds the top tab bar, the bottom action buttons and the scrolling body of the
// platform schedule detail screen.
@Composable
internal fun PlatformScheduleDetailLayout(
    navController: NavController,
    imageUrl: String,
    soundUrl: String,
    onSoundUrlChangeValue: (String?) -> Unit,
    bookmarkPreviewState: BookmarkPreviewState,
    scheduleDate: Date?,
    scheduleCaption: String,
    scheduleCaptionPlaceholder: String,
    captionMaxCount: Int,
    scheduleText: String,
    scheduleTooltipText: String,
    isReadyToShareAvailable: Boolean,
    tabs: List<TabItem<VideoPlatformTab>>,
    initialTabIndex: Int,
    isTikTokAutoPostFeatureEnabled: Boolean,
    isTikTokAutoPostEnabled: Boolean,
    errors: List<ErrorData>? = null,
    platformsState: Map<SocialNetwork, Boolean>,
    onPlatformStateToggle: (SocialNetwork, Boolean) -> Unit,
    tokenState: TokenState = TokenState.Valid,
    fixToken: ((TokenState) -> Unit)?,
    onTikTokAutopostEnabledToggle: () -> Unit,
    isTikTokAutoPostSelected: Boolean,
    onSwitchSchedule: (Boolean) -> Unit,
    onPostNowClick: () -> Unit,
    onPreviewClick: () -> Unit,
    openTiktokApp: (String) -> Unit,
    onTabSelect: (VideoPlatformTab) -> Unit,
    setToolbarVisibility: (Boolean) -> Unit,
    onErrorLearnLink: (String) -> Unit,
    onHashtagManagerClick: () -> Unit,
    onSaveClick: () -> Unit,
) {

    // These are dp sizes kept as plain floats and converted with .dp where used. The 90 by 160
    // pair gives the 9:16 portrait frame of the preview, and spacing is the 16dp horizontal inset
    // that the rows share.
    val spacing = 16.0f
    val imageWidth = 90.0f
    val imageHeight = 160.0f
    // The index is remembered without a key, so initialTabIndex is read only on first composition
    // and a different value passed later is ignored while this composable stays in the tree. Every
    // tabs[selectedTabIndex.value] lookup below relies on this index being inside tabs.
    val selectedTabIndex = remember { mutableStateOf(initialTabIndex) }

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier.background(colorResource(id = R.color.gray_dark_gray)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A tab tap first updates the local index, which recomposes the body for the new
                // tab. It then hands that tab's data to onTabSelect.
                PGTabRow(
                    modifier = Modifier.height(48.dp),
                    elevation = 0.dp,
                    selectedTabIndex = selectedTabIndex.value,
                    tabs = tabs
                ) { index, tab ->
                    selectedTabIndex.value = index
                    onTabSelect(tab.data)
                }
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.background(colorResource(id = R.color.gray_dark_gray)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The pager appears for any non-null list, including an empty one; only null hides
                // it.
                if (errors != null) {
                    ErrorsPager(errorsData = errors, onLearnLinkClick = onErrorLearnLink)
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // When both buttons show, each has weight 1, so they split the row equally
                    // with the 2dp spacer between them; otherwise Save alone fills the width.
                    if (isReadyToShareAvailable) {
                        PGButton(modifier = Modifier.weight(1f),
                            onClick = { onPostNowClick() },
                            content = {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_instagram_purple_24dp),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Fit,
                                )
                            })
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    // Save is disabled only when some entry has viewType Error. For example, null
                    // errors give null == null, so Save is enabled. A list holding only non-Error
                    // entries also finds nothing and stays enabled. A single Error entry anywhere
                    // in the list disables it.
                    PGButton(
                        modifier = Modifier.weight(1f),
                        onClick = { onSaveClick() },
                        enabled = errors?.firstOrNull { it.viewType == ViewType.Error } == null,
                        content = {
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.button_save),
                                textAlign = TextAlign.Center
                            )
                        }
                    )
                }
            }
        },
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(colorResource(id = R.color.gray_dark_gray))
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colorResource(id = R.color.white_dark_gray))
                        .padding(start = spacing.dp, end = spacing.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The tabs list must have an entry at the selected index, or this indexing
                    // throws. A platform that is missing from platformsState counts as disabled
                    // through the false default.
                    val selectedTab = tabs[selectedTabIndex.value]
                    val isPlatformEnabled = platformsState[selectedTab.data.type] ?: false
                    // The onChecked callback reads the tab again at click time instead of
                    // capturing selectedTab, so it reports the network of whichever tab is
                    // selected when the switch flips.
                    ToggleComponent(
                        enabled = true,
                        checked = isPlatformEnabled,
                        title = stringResource(R.string.schedule_a_enable) + " " + selectedTab.label,
                        onChecked = {
                            onPlatformStateToggle(tabs[selectedTabIndex.value].data.type, it)
                        }
                    )
                }
                Divider()

                // The auto-post row appears only when the selected tab's data is TIKTOK and the
                // feature flag is on. Its switch is greyed out unless platformsState marks TIKTOK
                // as enabled, and a missing entry counts as off.
                if (tabs[selectedTabIndex.value].data == VideoPlatformTab.TIKTOK) {
                    if (isTikTokAutoPostFeatureEnabled) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(colorResource(id = R.color.white_dark_gray))
                                .padding(start = spacing.dp, end = spacing.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Any token state other than Valid fills all three action arguments
                            // together: the error text, the underlined re-auth link, and a click
                            // handler that passes the current tokenState to fixToken, with a null
                            // fixToken doing nothing. onChecked drops the switch's new value and
                            // only calls onTikTokAutopostEnabledToggle, so the shown state changes
                            // only when a new isTikTokAutoPostEnabled arrives.
                            ToggleComponent(
                                enabled = platformsState[SocialNetwork.TIKTOK] ?: false,
                                checked = isTikTokAutoPostEnabled,
                                title = stringResource(R.string.schedule_a_autopost),
                                actionText = if (tokenState != TokenState.Valid) {
                                    stringResource(R.string.schedule_a_tiktok_auth_error)
                                } else {
                                    null
                                },
                                actionLinkText = if (tokenState != TokenState.Valid) {
                                    stringResource(R.string.schedule_a_reauth_account)
                                } else {
                                    null
                                },
                                onActionClick = if (tokenState != TokenState.Valid) {
                                    { fixToken?.invoke(tokenState) }
                                } else {
                                    null
                                },
                                onChecked = {
                                    onTikTokAutopostEnabledToggle()
                                }
                            )
                        }
                        Divider()
                    }
                }

                // Padding comes before height in the chain, so the 160dp height applies inside the
                // 16dp padding and the row's full height is 160 + 2 × 16 = 192dp.
                Row(
                    modifier = Modifier
                        .background(colorResource(id = R.color.white_dark_gray))
                        .padding(spacing.dp)
                        .height(imageHeight.dp),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // A tap anywhere in the 90 by 160dp preview area, on the image or the badge,
                    // calls onPreviewClick.
                    Column(
                        modifier = Modifier
                            .size(width = imageWidth.dp, height = imageHeight.dp)
                            .clickable(onClick = onPreviewClick),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // ContentScale.Fit scales the image so it shows whole within the 90 by
                            // 160dp bounds, leaving empty bands if its aspect ratio differs.
                            NetworkImage(
                                url = imageUrl,
                                sizes = DefaultMinSizes(
                                    width = imageWidth.dp,
                                    height = imageHeight.dp
                                ),
                                contentDescription = "",
                                scale = ContentScale.Fit,
                                color = Color.LightGray
                            )

                            // A 28dp box with 4dp padding leaves a 20dp video badge pinned to the
                            // top-end corner. It comes after NetworkImage in the Box, so it is
                            // drawn over the image.
                            Column(
                                modifier = Modifier
                                    .size(28.dp)
                                    .align(Alignment.TopEnd)
                                    .padding(4.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Image(
                                    painter = painterResource(id = DetailsR.drawable.ic_video_white_shadow_24dp),
                                    contentDescription = "",
                                    modifier = Modifier.fillMaxSize(),
                                    contentScale = ContentScale.Fit,
                                )
                            }
                        }
                    }

                    // Tapping the caption navigates with the limit as the last route segment; for
                    // example, a captionMaxCount of 150 gives the FullCaption route followed by
                    // /150. It then calls setToolbarVisibility(false).
                    CaptionComponent(
                        text = scheduleCaption,
                        placeholder = scheduleCaptionPlaceholder
                    ) {
                        navController.navigate(ScheduleDetailScreen.FullCaption.route + "/" + captionMaxCount)
                        setToolbarVisibility(false)
                    }
                }


                /// Sound Forum start
                if (selectedTabIndex.value == 0) {
                    // The sound URL section is tied to tab position 0, not to a tab's data, so it
                    // follows whichever tab the caller places first.
                    Text(
                        text = stringResource(R.string.tiktok_sound_url),
                        modifier = Modifier.padding(
                            start = spacing.dp,
                            top = 8.dp,
                            end = spacing.dp,
                            bottom = 4.dp
                        ),
                        color = colorResource(
                            ThemeR.color.pg_gray_500,
                        ),
                        fontSize = 12.sp
                    )
                    // Edits forward the new URL unchanged, while deleting reports null rather than
                    // an empty string.
                    SoundUrlCard(
                        modifier = Modifier
                            .background(colorResource(id = R.color.white_dark_gray)),
                        showBorder = false,
                        horizontalPadding = spacing.dp,
                        url = soundUrl,
                        openTiktokApp = openTiktokApp,
                        state = bookmarkPreviewState,
                        onSoundUrlChangeValue = {
                            onSoundUrlChangeValue(it)
                        },
                        onDeleteSoundUrlClick = {
                            onSoundUrlChangeValue(null)
                        }
                    )
                }
                /// Sound Forum end


                Row(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .background(colorResource(id = R.color.white_dark_gray))
                        .padding(start = spacing.dp, end = spacing.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The switch reports the state it was flipped to straight to onSwitchSchedule.
                    // Whether a date then exists, and so how the switch shows, is decided by the
                    // caller through scheduleDate.
                    ScheduleDateComponent(
                        date = scheduleDate,
                        scheduleText = scheduleText,
                        scheduleTooltipText = scheduleTooltipText
                    ) {
                        onSwitchSchedule(it)
                    }
                }
            }
        }
    )
}

/**
 * Draws the scheduled date row: calendar icon, schedule text, an optional info
 * tooltip, the formatted date when one is set and the schedule switch.
 */
@Composable
fun ScheduleDateComponent(date: Date?, scheduleText: String, scheduleTooltipText: String, onChecked: (Boolean) -> Unit) {
    // This state belongs to this row only: whether the tooltip is open and where it sits relative
    // to the info icon. Both survive recomposition but reset if the row leaves the composition.
    var isTooltipShowing by remember { mutableStateOf(false) }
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
        // For an empty tooltip text, the info icon and tooltip are skipped entirely.
        if (scheduleTooltipText.isNotEmpty()) {
            Box(contentAlignment = Alignment.TopStart) {
                // onGloballyPositioned comes after the 4dp padding, so it measures the inner 16dp
                // area. At density 2 that is 32 px, which gives the tooltip an offset of (0, 32).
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
                // The tooltip stays open until PGTooltip calls onDismiss, which clears the flag.
                if (isTooltipShowing) {
                    PGTooltip(
                        alignment = Alignment.TopCenter,
                        offset = offset,
                        values = PaddingValues(0.dp, 16.dp),
                        onDismiss = { isTooltipShowing = false },
                        tipData = TipData(scheduleTooltipText)
                    )
                }
            }
        }
        // The weighted spacer takes all free width, which pushes the date and the switch to the
        // end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // With no date, nothing is drawn here. Otherwise the pattern asks for an abbreviated
        // month, a two-digit day, a four-digit year and a 12-hour time with an AM/PM marker.
        date?.let {
            Text(text = it.format("MMM dd, yyyy hh:mm a")
            )
        }
        // The switch holds no state of its own: it is on exactly when date is non-null, and a flip
        // only reports the requested value through onChecked. It therefore moves only after the
        // caller supplies or clears the date.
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
    // tooltipState is kept as a State object so the remembered click and dismiss lambdas below can
    // write to it. The offset state is destructured into a value and a setter.
    val tooltipState = remember { mutableStateOf(false) }
    val (tooltipOffset, setTooltipOffset) = remember { mutableStateOf(IntOffset.Zero) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is a drawable resource id; when it is null, the title starts at the beginning
        // of the row.
        if (icon != null) {
            Icon(painterResource(id = icon), "")
        }

        Column {
            Text(text = title, modifier = Modifier.padding(start = 8.dp))
            // The action line is drawn only when actionText is set, so actionLinkText on its own
            // is never shown.
            if (actionText != null) {
                // This lambda is remembered per onActionClick, so it is reused while the handler
                // stays the same. With a null handler the text still takes taps, but they do
                // nothing.
                val clickable: () -> Unit = remember(onActionClick) {
                    { onActionClick?.invoke() }
                }

                val modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 8.dp)
                    .clickable(enabled = true, onClick = clickable)

                // For example, actionText "Error" with link "Fix" builds "Error Fix" with only
                // "Fix" underlined; without link text, no trailing space is added.
                val text = buildAnnotatedString {
                    append(actionText)
                    if (actionLinkText != null) {
                        append(" ")
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append(actionLinkText)
                        }
                    }
                }

                // The whole line is the tap target, not only the underlined part, and it is drawn
                // small in the error color.
                Text(
                    text = text,
                    modifier = modifier,
                    color = colorResource(id = R.color.destructive_error_color),
                    fontSize = 12.sp
                )
            }
        }

        // The info icon and its tooltip appear for any non-null tooltip, so an empty string still
        // shows them; ScheduleDateComponent instead tests for emptiness.
        if (tooltip != null) {
            Box {
                // These lambdas are keyed on the remembered state object and setter, which stay
                // the same. They are therefore created once and passed to the modifiers unchanged
                // on every recomposition.
                val onInfoClick = remember(tooltipState) {
                    { tooltipState.value = true }
                }
                // The tooltip is placed just below the info icon.
                val onInfoPositioned = remember(setTooltipOffset) {
                    { layoutCoordinates: LayoutCoordinates ->
                        setTooltipOffset(IntOffset(x = 0, y = layoutCoordinates.size.height))
                    }
                }
                // As in the date row, the position is read after the 4dp padding, so the offset's
                // y is the 16dp inner height in pixels.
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
                // The tooltip opens on a tap on the icon and closes only through PGTooltip's
                // onDismiss.
                if (tooltipState.value) {
                    val onDismiss = remember(tooltipState) {
                        { tooltipState.value = false }
                    }
                    PGTooltip(
                        alignment = Alignment.TopCenter,
                        offset = tooltipOffset,
                        values = PaddingValues(vertical = 16.dp),
                        onDismiss = onDismiss,
                        tipData = TipData(tooltip)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.weight(1f))

        // The switch uses the same four color resources as the date row's switch, so both kinds of
        // switch look alike.
        val switchColors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.switch_checked_thumb_color),
            checkedTrackColor = colorResource(id = R.color.switch_checked_track_color),
            uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb_color),
            uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track_color)
        )

        // onChecked is wrapped in a lambda that is kept until onChecked itself changes and passes
        // the new value through as is.
        val onCheckedChange = remember(onChecked) {
            { newValue: Boolean ->
                onChecked.invoke(newValue)
            }
        }

        // A disabled switch ignores taps, so onChecked is not called while enabled is false. The
        // checked value always comes from the caller.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = switchColors
        )
    }
}
