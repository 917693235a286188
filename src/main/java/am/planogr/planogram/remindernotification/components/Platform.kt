/*
 * Renders one platform's entry of a reminder notification as a collapsible Compose section. A
 * header row holds a radio button bound to the caller's markedAsPosted state and a clickable area
 * that flips a locally remembered expanded flag. While expanded, the body adds rows for media,
 * caption, sound URL and sound keywords, and each row appears only when its data is present.
 * Copy-and-open taps go up through onCopyAndOpenClick, tagged with the matching CopyData kind, and
 * sound URL refreshes go up through onRefreshSoundUrl, so the caller handles every side effect.
 * getIcon picks the platform glyph and its tint for the header.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.planogram.R
import am.planogr.planogram.model.PlatformPost
import am.planogr.planogram.post.readyshare.CopyData
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.android.material.composethemeadapter.MdcTheme

/**
 * The caller owns markedAsPosted. RadioButton receives the MutableState itself, so it can write
 * the flag, while the content rows below only read its current value, so they redraw when it
 * changes. A null state hides the sound URL row even when the post has a sound URL.
 */
@Composable
fun Platform(
    platformPost: PlatformPost,
    markedAsPosted: MutableState<Boolean>,
    state: BookmarkPreviewState?,
    onRefreshSoundUrl: (String) -> Unit,
    onCopyAndOpenClick: (PlatformPost, CopyData) -> Unit
) {
    val caption = platformPost.caption
    val soundKeywords = platformPost.soundTags
    val soundUrl = platformPost.soundUrl
    // Each Platform instance keeps its own expanded flag and starts collapsed. Because it uses
    // remember rather than rememberSaveable, the flag resets to collapsed after a configuration
    // change.
    var isExpanded by remember {
        mutableStateOf(false)
    }
    Column(
        Modifier.background(colorResource(id = R.color.reminder_notification_content_background))
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.background(colorResource(id = R.color.reminder_notification_background))
        ) {
            Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp)) {
                RadioButton(markedAsPosted)
            }
            // The whole header, apart from the radio button column, acts as the toggle target, so
            // tapping the icon, the name or the arrow all expand or collapse the body.
            Column(modifier = Modifier.clickable {
                isExpanded = !isExpanded
            }) {
                Row(
                    modifier = Modifier.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    getIcon(platformPost.getPlatform())
                    // The two spacers each have weight 1, so they split the leftover width
                    // equally, which centres the platform name between the leading icon and the
                    // trailing arrow.
                    Spacer(modifier = Modifier.weight(1f))
                    Text(text = platformPost.getPlatform().name)
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(
                            id = if (isExpanded) R.drawable.ic_dropdown_arrow_up else R.drawable.ic_dropdown_arrow_down
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(id = R.color.colorBlackWhite)
                    )
                }
                // The divider sits inside the clickable column, so it spans only the toggle area
                // and not the radio button column.
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.32f)
                )
            }
        }
        if (isExpanded) {
            val assets = platformPost.assets
            // A post without assets gets no media row, and no empty placeholder is shown for it.
            if (assets != null) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .background(Color.Transparent)
                ) {
                    // MediaData gets the posted flag as a plain Boolean, so it can reflect the
                    // state but cannot change it.
                    MediaData(markedAsPosted.value, assets)
                }
            }
            if (caption != null) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .background(Color.Transparent)
                ) {
                    // The caption row reports a tap as a CAPTION copy for this post and leaves the
                    // copy and the app switch to the caller.
                    Caption(markedAsPosted.value, R.string.caption, caption) {
                        onCopyAndOpenClick(platformPost, CopyData.CAPTION)
                    }
                }
            }
            // Both values must be non-null. If either one is null, the whole sound URL row is left
            // out.
            if (state != null && soundUrl != null) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .background(Color.Transparent)
                ) {
                    // Whatever string SoundUrl passes to its refresh lambda goes straight to
                    // onRefreshSoundUrl unchanged.
                    SoundUrl(
                        markedAsPosted.value,
                        R.string.sound_url,
                        soundUrl,
                        state,
                        { onRefreshSoundUrl(it) }
                    ) {
                        onCopyAndOpenClick(platformPost, CopyData.SOUND_URL)
                    }
                }
            }
            if (soundKeywords != null) {
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .background(Color.Transparent)
                ) {
                    // The keywords reuse the Caption composable with a different label, and a tap
                    // is reported as SOUND_SEARCH_KEYWORDS instead of CAPTION.
                    Caption(markedAsPosted.value, R.string.sound_keywords, soundKeywords) {
                        onCopyAndOpenClick(platformPost, CopyData.SOUND_SEARCH_KEYWORDS)
                    }
                }
            }
            // The bottom gap is added only while the section is expanded, so a collapsed entry
            // ends right at the header.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The icon and tint start as the TikTok resources before the when runs. A platform value not
 * listed in any branch falls into the empty else, so it keeps the TikTok glyph and tint, and the
 * TIKTOK branch only reassigns the same values.
 */
@Composable
fun getIcon(platform: PlatformPost.Platform) {
    var iconRes = R.drawable.ic_reminder_notification_tiktok
    var tintRes = R.color.reminder_notification_tint_tiktok
    when (platform) {
        PlatformPost.Platform.TIKTOK -> {
            iconRes = R.drawable.ic_reminder_notification_tiktok
            tintRes = R.color.reminder_notification_tint_tiktok
        }
        PlatformPost.Platform.FACEBOOK -> {
            iconRes = R.drawable.ic_reminder_notification_facebook
            tintRes = R.color.reminder_notification_tint_facebook
        }
        PlatformPost.Platform.YOUTUBE -> {
            iconRes = R.drawable.ic_reminder_notification_youtube
            tintRes = R.color.reminder_notification_tint_youtube
        }
        PlatformPost.Platform.INSTAGRAM -> {
            iconRes = R.drawable.ic_reminder_notification_ig
            tintRes = R.color.reminder_notification_tint_ig
        }
        PlatformPost.Platform.TWITTER -> {
            iconRes = R.drawable.ic_reminder_notification_twitter
            tintRes = R.color.reminder_notification_tint_twitter
        }
        PlatformPost.Platform.LINKEDIN -> {
            iconRes = R.drawable.ic_reminder_notification_linkedin
            tintRes = R.color.reminder_notification_tint_linkedin
        }
        PlatformPost.Platform.PINTEREST -> {
            iconRes = R.drawable.ic_reminder_notification_pinterest
            tintRes = R.color.reminder_notification_tint_pinterest
        }
        else -> {}
    }
    // The icon is fixed at 24 dp, the same size as the dropdown arrow in the header, and it
    // carries no content description.
    Icon(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = Modifier.size(24.dp),
        tint = colorResource(id = tintRes)
    )
}

@Composable
@Preview
fun PlatformPreview() {
    MdcTheme {

    }
}
