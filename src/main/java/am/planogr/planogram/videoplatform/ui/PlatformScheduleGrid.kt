/*
 * Renders a pull-to-refresh grid of scheduled posts and the tile that shows one of them.
 * PlatformScheduleGrid collects the paged items from the grid state, wraps
 * PlatformScheduleGridContent in a SwipeRefresh, and passes on the refresh and selection
 * callbacks. PlatformScheduleGridItem builds each tile from a single PlatformSchedule: a preview
 * image, a top-start status badge, a top-end media-type icon and a footer with the caption and
 * date. A non-empty error string on the schedule switches the border, the footer background and
 * the badge to error colours. scheduleMarkStatus and scheduleMarkIconStatus draw the badge either
 * as a letter or as a tinted icon.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.extensions.format
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.R

import android.text.TextUtils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage

@Composable
fun PlatformScheduleGrid(
    uiState: GridState<PlatformSchedule>,
    viewLayout: PlatformScheduleViewLayout,
    noContentLayout: @Composable (() -> Unit),
    onItemSelected: ((PlatformSchedule) -> Unit)? = null,
    onRefreshItems: (() -> Unit)? = null,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // The indicator follows uiState.isRefreshing on every recomposition, so pulling only shows
        // the spinner while the caller keeps that flag true; the caller must set it and clear it.
        val swipeRefreshState = rememberSwipeRefreshState(isRefreshing = uiState.isRefreshing)

        // When the state holds no item flow, null is passed down, and PlatformScheduleGridContent
        // has to handle the missing list.
        val pagedItems = uiState.items?.collectAsLazyPagingItems()

        SwipeRefresh(
            modifier = Modifier.fillMaxSize(),
            state = swipeRefreshState,
            onRefresh = { onRefreshItems?.invoke() },
        ) {
            PlatformScheduleGridContent(
                lazyItems = pagedItems,
                uiState = uiState,
                noContentLayout = noContentLayout,
                viewLayout = viewLayout,
                onItemSelected = onItemSelected,
            )
        }
    }
}

/**
 * Every value here is derived null-safely. With a null schedule the tile shows NoAttachmentView,
 * an "S" badge and a zero-padded empty footer, because null posted counts as not posted and a null
 * error counts as no error. A tap passes the null schedule on.
 */
@Composable
internal fun PlatformScheduleGridItem(
    modifier: Modifier = Modifier,
    schedule: PlatformSchedule?,
    onItemSelected: ((PlatformSchedule?) -> Unit)? = null
) {
    val colorPrimary = colorResource(com.talsalio.android.theme.R.color.text_default)
    // TextUtils.isEmpty treats both null and "" as no error, so any other string, even whitespace,
    // puts the tile into the error style.
    val isMediaError = TextUtils.isEmpty(schedule?.error).not()

    val borderColor = if (isMediaError) {
        colorResource(id = com.talsalio.android.theme.R.color.border_error)
    } else {
        colorResource(id = com.talsalio.android.theme.R.color.border_subtle)
    }

    // The footer has its own clickable below, which passes the same schedule, so a tap anywhere on
    // the tile reports the same item.
    Box(
        modifier = modifier
            .padding(1.dp)
            .clickable { onItemSelected?.invoke(schedule) }
    ) {

        Card(
            shape = RoundedCornerShape(0.dp),
            backgroundColor = MaterialTheme.colors.background,
            border = BorderStroke(1.dp, borderColor),
            elevation = 0.dp
        ) {
            val isDraft = schedule?.isDraft == true
            // Only the first attached asset drives the preview image and the media-type icon; any
            // further assets are ignored by the tile.
            val videoAsset = schedule?.platformScheduleAssets?.firstOrNull()

            // The asset's own medium URL is preferred, then the linked user media asset's. If both
            // are null or empty, the placeholder is shown instead of an image.
            val previewUrl = videoAsset?.urls?.medium
                ?: videoAsset?.userMediaAsset?.urls?.medium

            val scheduleDate = schedule?.scheduleDate
            val scheduleCaption = schedule?.captionText()
            // Blank captions count as absent, so a caption of spaces hides the caption row.
            val hasCaption = scheduleCaption?.isNotBlank() == true
            // The footer is padded only when it will show something. A blank caption with a null
            // date gives 0.dp, so the empty footer has zero height and does not draw a coloured
            // strip.
            val paddingValue = if (hasCaption || scheduleDate != null) {
                8.dp
            } else {
                0.dp
            }

            val posted = schedule?.posted

            // This is null when there is no asset, which hides the type icon entirely; true
            // chooses the video icon and false the image icon.
            val isVideo = videoAsset?.let { ScheduleAsset.isVideo(it.contentType) }

            if (previewUrl.isNullOrEmpty()) {
                NoAttachmentView()
            } else {
                NetworkImage(
                    url = previewUrl,
                    contentDescription = "",
                    color = Color.LightGray,
                    sizes = DefaultMinSizes(
                        height = 100.dp
                    )
                )
            }

            // Status badge in the top-start corner
            if (isDraft) {
                // The draft check comes first, so a draft shows "U" in the default grey even when
                // it has an error or is marked posted.
                scheduleMarkStatus(
                    Modifier
                        .background(colorResource(R.color.colorPGPink))
                        .align(Alignment.TopStart)
                        .size(24.dp),
                    "U"
                )
            } else {
                // Null posted falls into this branch together with false. An errored schedule gets
                // the alert icon, any other gets an "S" letter badge.
                if (posted != true) {
                    val stateBackgroundColor = if (isMediaError) {
                        colorResource(id = com.talsalio.android.theme.R.color.CHERRY_100)
                    } else {
                        colorResource(id = com.talsalio.android.theme.R.color.color_secondary_light)
                    }

                    if (isMediaError) {
                        // Icon badges are 20dp, while letter badges are 24dp.
                        scheduleMarkIconStatus(
                            Modifier
                                .background(colorResource(id = com.talsalio.android.theme.R.color.CHERRY_100))
                                .align(Alignment.TopStart)
                                .size(20.dp),
                            R.drawable.ic_alert_triangle,
                            com.talsalio.android.theme.R.color.CHERRY_800
                        )
                    } else {
                        scheduleMarkStatus(
                            Modifier
                                .background(stateBackgroundColor)
                                .align(Alignment.TopStart)
                                .size(24.dp),
                            "S",
                            colorPrimary
                        )
                    }
                } else {
                    // Here posted is already true, so only the error decides. A posted schedule
                    // without an error shows no badge at all.
                    if (posted == true && isMediaError) {
                        scheduleMarkIconStatus(
                            Modifier
                                .background(colorResource(id = com.talsalio.android.theme.R.color.CHERRY_100))
                                .align(Alignment.TopStart)
                                .size(20.dp),
                            R.drawable.ic_alert_triangle,
                            com.talsalio.android.theme.R.color.CHERRY_800
                        )
                    }
                }
            }

            isVideo?.let {
                Column(
                    modifier = Modifier
                        .size(28.dp)
                        .align(Alignment.TopEnd)
                        .padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 4dp padding inside the 28dp column leaves the icon 20dp square.
                    val iconId = if (it) R.drawable.ic_video else R.drawable.ic_image
                    Icon(
                        modifier = Modifier
                            .fillMaxSize(),
                        painter = painterResource(id = iconId),
                        contentDescription = null,
                        tint = colorResource(com.talsalio.android.theme.R.color.pg_gray_50)
                    )
                }
            }

            // The footer background follows the same error flag as the border, so the error tint
            // shows even when the footer has zero padding.
            val backgroundColor = if (isMediaError) {
                colorResource(id = com.talsalio.android.theme.R.color.background_error_subtle)
            } else {
                colorResource(id = com.talsalio.android.theme.R.color.background_interactive_subtle)
            }

            // The footer is aligned to the bottom, over the image, and stretches to full width.
            // Its clickable repeats the tile's so that taps on the footer still select the item.
            Column(
                modifier = Modifier
                    .background(backgroundColor)
                    .align(Alignment.BottomCenter)
                    .clickable { onItemSelected?.invoke(schedule) }
                    .fillMaxWidth()
                    .then(
                        Modifier
                            .padding(horizontal = paddingValue, vertical = paddingValue)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (hasCaption) {
                    Row(
                        modifier = Modifier
                            .padding(bottom = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // hasCaption already ensures the caption is non-null, so the fallback ""
                        // is never used. Captions are cut to one line.
                        Text(
                            text = scheduleCaption ?: "",
                            color = colorPrimary,
                            fontSize = 11.sp,
                            maxLines = 1,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
                if (scheduleDate != null) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The pattern is passed to the corelib format extension: month first, then
                        // the time after an "@" separator, in a 12-hour form with an AM/PM marker.
                        Text(
                            text = scheduleDate.format("MM/dd/yyyy @ h:mm a"),
                            color = colorPrimary,
                            fontSize = 11.sp,
                            style = MaterialTheme.typography.body2
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a centred letter inside whatever box the caller's modifier defines, and the caller
 * supplies the background, the alignment and the size. The text colour defaults to grey, as in the
 * draft badge.
 */
@Composable
fun scheduleMarkStatus(
    modifier: Modifier,
    mark: String,
    color: Color = colorResource(com.talsalio.android.theme.R.color.pg_gray_500)
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = mark,
                modifier = Modifier
                    .wrapContentSize(),
                color = color,
                fontSize = 11.sp,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * iconId is a drawable resource and iconTint a colour resource id, not a Color; both are resolved
 * here with painterResource and colorResource.
 */
@Composable
fun scheduleMarkIconStatus(modifier: Modifier, iconId: Int, iconTint: Int) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = "",
                tint = colorResource(id = iconTint)
            )
        }
    }
}
