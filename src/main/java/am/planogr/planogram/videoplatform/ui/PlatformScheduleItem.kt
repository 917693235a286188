/*
 * Draws one scheduled post as a Compose card, with a thumbnail on the left and a caption column on
 * the right holding the date, per-channel icons, an error banner, the caption and tag badges.
 * PlatformScheduleItem reads everything it shows from a nullable PlatformSchedule: the published
 * and error flags, the thumbnail URL, the icon list and the caption. It passes these down as plain
 * values to AttachmentView and CaptionDataView, and CaptionDataView in turn uses ErrorView,
 * NoCaptionView and TagContent. The card measures its own height after layout and gives it to the
 * thumbnail, so the image column matches the caption column. A click hands the same schedule
 * object back to the caller.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.corelib.extensions.format
import am.planogr.corelib.model.PlatformSchedule
import am.planogr.corelib.model.VideoPlannerChannel
import am.planogr.planogram.R
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.utils.NetworkImage
import java.util.Date

@Composable
fun PlatformScheduleItem(
    modifier: Modifier,
    schedule: PlatformSchedule?,
    onClick: ((PlatformSchedule?) -> Unit)? = null
) {
    // A null schedule or a null posted flag both count as unpublished.
    val isPublished = schedule?.posted ?: false

    val density = LocalDensity.current
    // Starts at zero, so on the first frame the thumbnail has no height. The onSizeChanged
    // callback below writes the measured value, and that triggers a recomposition with the real
    // height. remember keeps the value across recompositions of this item.
    val height = remember {
        mutableStateOf(0.dp)
    }

    // Only the first asset is looked at. Its own medium URL wins, and its user media asset's
    // medium URL is the fallback. The result is null when there are no assets or neither URL is
    // set.
    val url = schedule?.platformScheduleAssets?.firstOrNull()?.urls?.medium
        ?: schedule?.platformScheduleAssets?.firstOrNull()?.userMediaAsset?.urls?.medium

    val date = schedule?.scheduleDate
    // TextUtils.isEmpty treats null and "" alike, so only a non-empty error string turns on the
    // error styling.
    val hasError = !TextUtils.isEmpty(schedule?.error)

    // The list is null when the schedule or its channels are null. Channel ids with no matching
    // branch map to null and are dropped by mapNotNull, so the icon order follows the channel
    // order. For example, a published schedule on TikTok and Instagram yields the TikTok and
    // Instagram completed drawables.
    val channelIcons: List<Int>? = schedule?.channels()?.mapNotNull { channelId ->
        when(channelId) {
            VideoPlannerChannel.TIKTOK_CHANNEL -> {
                // The published check comes before the error check, so a published post never
                // shows the error icon. TikTok is the only channel with an error variant; the
                // others show their plain icon while in error.
                if (isPublished) R.drawable.ic_vp_channel_tiktok_completed else if (hasError) R.drawable.ic_vp_channel_tiktok_error  else R.drawable.ic_vp_channel_tiktok
            }
            VideoPlannerChannel.INSTAGRAM_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_instagram_completed else R.drawable.ic_vp_channel_instagram
            }
            VideoPlannerChannel.YOUTUBE_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_youtube_completed else R.drawable.ic_vp_channel_youtube
            }
            VideoPlannerChannel.PINTEREST_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_pinterest_completed else R.drawable.ic_vp_channel_pinterest
            }
            VideoPlannerChannel.FACEBOOK_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_facebook_completed else R.drawable.ic_vp_channel_facebook
            }
            VideoPlannerChannel.LINKEDIN_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_linkedin_completed else R.drawable.ic_vp_channel_linkedin
            }
            VideoPlannerChannel.TWITTER_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_twitter_completed else R.drawable.ic_vp_channel_twitter
            }
            VideoPlannerChannel.THREADS_CHANNEL -> {
                if (isPublished) R.drawable.ic_vp_channel_threads_completed else R.drawable.ic_vp_channel_threads
            }
            else -> {
                null
            }
        }
    }

    // A null or empty caption is replaced by the no_caption string, so CaptionDataView receives
    // that placeholder rather than an empty string. The trailing elvis only guards the null that
    // the else branch could type-check to.
    val caption = (if (TextUtils.isEmpty(schedule?.captionText())) {
        stringResource(id = R.string.no_caption)
    } else {
        schedule?.captionText()
    }) ?: ""

    // The sound flag is read from the converted schedule; null anywhere in that chain counts as no
    // sound.
    val hasSoundUrl = !TextUtils.isEmpty(schedule?.toSchedule()?.soundUrl)

    // Published captions use the lighter gray_400, and unpublished ones use gray_500.
    val captionTextColor = if (isPublished) com.talsalio.android.theme.R.color.pg_gray_400 else com.talsalio.android.theme.R.color.pg_gray_500

    // An error turns the 1dp border to the cherry color; otherwise it stays light gray.
    Card(
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, if (hasError) colorResource(id = com.talsalio.android.theme.R.color.CHERRY_800) else Color.LightGray),
        modifier =  modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(4.dp)
            .clickable {
                // Passes back the same schedule, which may be null; a null onClick makes the click
                // do nothing.
                onClick?.invoke(schedule)
            }
            // Track the card height so the attachment can match it
            .onSizeChanged { size ->
                with(density) {
                    // Converts the pixel height to dp with the current density. Every size change
                    // writes the state, so the thumbnail keeps matching the card as the caption
                    // column grows or shrinks.
                    height.value = size.height.toDp()
                }

            }
    ) {
        Row() {
            AttachmentView(url, height.value)
            // The date color follows the same published rule as the caption, but the unpublished
            // date uses the darker gray_600.
            CaptionDataView(
                date,
                if (isPublished) com.talsalio.android.theme.R.color.pg_gray_400 else com.talsalio.android.theme.R.color.pg_gray_600,
                caption,
                captionTextColor,
                hasSoundUrl,
                isPublished,
                hasError,
                channelIcons
            )
        }
    }
}

/**
 * Shows a rounded, error-tinted banner with an alert icon and the failed_to_post text in upper
 * case, both in the text_error color.
 */
@Composable
fun ErrorView() {
    Box(
        modifier = Modifier
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = colorResource(id = com.talsalio.android.theme.R.color.background_error_subtle))
            .padding(8.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_alert_triangle),
                contentDescription = "error alert",
                tint = colorResource(id = com.talsalio.android.theme.R.color.text_error)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.failed_to_post).uppercase(),
                color = colorResource(id = com.talsalio.android.theme.R.color.text_error),
                fontSize = 12.sp,
            )
        }
    }
}
/**
 * Has a fixed width of 100dp and takes its height from the caller. Only the left corners are
 * rounded so the image sits flush against the card's left edge.
 */
@Composable
fun AttachmentView(url: String?, height: Dp) {
    Box(
        modifier = Modifier
            .width(100.dp)
            .height(height)
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp))
            .background(Color.LightGray)
    ) {
        // Null and empty URLs both fall back to the placeholder, so orEmpty below is only reached
        // with a non-empty URL.
        if (TextUtils.isEmpty(url)) {
            NoAttachmentView()
        } else {
            NetworkImage(
                modifier = Modifier,
                url = url.orEmpty(),
                contentDescription = "",
                scale = ContentScale.Crop
            )
        }
    }
}

@Composable
fun NoAttachmentView() {
    // Fills the whole attachment box and centers the placeholder icon and no_media label with 4dp
    // between them.
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(
            space = 4.dp,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_placeholder_graphic),
            contentDescription = "no media icon",
            colorFilter = ColorFilter.tint(colorResource(id = com.talsalio.android.theme.R.color.pg_gray_400))
        )
        Text(
            text = stringResource(id = R.string.no_media),
            color = colorResource(id = com.talsalio.android.theme.R.color.pg_gray_600),
            fontSize = 12.sp,
            lineHeight = 17.sp
        )
    }
}

/**
 * Both color parameters are color resource ids resolved with colorResource, not color values.
 */
@Composable
fun CaptionDataView(
    date: Date?,
    dateColor: Int,
    caption: String,
    captionTextColor: Int,
    hasSoundUrl: Boolean,
    isPublished: Boolean,
    isErrorState: Boolean,
    channelIcons: List<Int>?
) {
    // The placeholder layout is used only when the caption is empty and there is no sound to
    // badge; any sound URL forces the full layout, even with an empty caption.
    if (TextUtils.isEmpty(caption) && !hasSoundUrl) {
        NoCaptionView(caption)
    } else {
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            Row() {
                if (date != null) {
                    // The pattern gives month/day/year followed by a 12-hour time with an AM/PM
                    // marker; a null date leaves the row with icons only.
                    Text(
                        text = date.format("MM/dd/yyyy @ h:mm a"),
                        color = colorResource(id = dateColor),
                        fontSize = 10.sp,
                    )
                }
                // This weighted spacer takes all free width, which pushes the channel icons to the
                // row's end whatever the date's width.
                Spacer(modifier = Modifier.weight(1f))
                channelIcons?.forEach { icon ->
                    Box(modifier = Modifier.padding(start = 2.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)) {
                        // Each icon is drawn at 16 by 16dp with 2dp start padding, in list order.
                        Image(
                            painter = painterResource(id = icon),
                            contentDescription = "video platform icon",
                            modifier = Modifier
                                .width(16.dp)
                                .height(16.dp)
                        )
                    }
                }
            }

            // The banner sits between the date row and the caption, so an error pushes the caption
            // down and makes the card, and with it the thumbnail, taller.
            if (isErrorState) {
                ErrorView()
            }

            // A third line is allowed only when TagContent will show no badge, that is, with no
            // sound and not published. Sound or published each cut the caption to 2 lines, with an
            // ellipsis.
            val maxLine = if (!hasSoundUrl && !isPublished) 3 else 2

            val displayText = buildAnnotatedString {
                // A single span colors the whole caption with the resolved caption color.
                withStyle(style = SpanStyle(color = colorResource(id = captionTextColor))) {
                    append(caption)
                }
            }

            Text(
                modifier = Modifier.padding(top = 8.dp),
                text = displayText,
                fontSize = 12.sp,
                lineHeight = 17.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLine
            )

            // Always composed. Its row reserves 32dp of height even when neither badge is shown.
            TagContent(hasSoundUrl, isPublished)
        }
    }
}

@Composable
fun NoCaptionView(caption: String) {
    // Uses a fixed 109dp height instead of measuring its content, so the card and thumbnail get a
    // set height in this state.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(109.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = caption,
            color = colorResource(id = com.talsalio.android.theme.R.color.pg_gray_600),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TagContent(hasSoundUrl: Boolean = false, isPublished: Boolean = false) {
    // The 32dp row height minus 8dp padding above and below leaves 16dp, which is the height the
    // fillMaxHeight badges take.
    Row(
        modifier = Modifier
            .height(32.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (hasSoundUrl) {
            // The sound badge is 32dp wide and 16dp tall, with the sound icon centered.
            Box(modifier = Modifier
                .width(32.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(6.dp))
                .background(colorResource(id = R.color.sound_bg_color))
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sound),
                    contentDescription = "sound url icon",
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }

        if (isPublished) {
            // The published badge wraps the width of its text plus 8dp on each side, and uses the
            // same background color as the sound badge.
            Box(modifier = Modifier
                .wrapContentWidth()
                .fillMaxHeight()
                .clip(RoundedCornerShape(6.dp))
                .background(colorResource(id = R.color.sound_bg_color))
            ) {
                Text(
                    text = stringResource(id = R.string.published),
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .align(Alignment.Center),
                    color = colorResource(id = R.color.gray_50),
                    fontSize = 10.sp,
                    lineHeight = 16.sp
                )
            }
        }
    }
}

@Preview()
@Composable
fun PreviewPostEntryRow() {
    MdcTheme {

    }
}
