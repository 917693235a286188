/*
 * Shows a titled card for one sound link in a reminder notification. It switches between a
 * read-only input row and a rich preview, based on a BookmarkPreviewState supplied by the caller.
 * SoundUrl frames the content and passes its URL and state to SoundUrlCard, which keeps the
 * entered URL in remembered state and compares it with the URL held by the state. On a Success for
 * that same URL it renders SoundUrlPreviewCard; otherwise SoundUrlInputCard shows the text with
 * processing or error feedback. Whenever the state belongs to a different URL, SoundUrlCard calls
 * onRefresh so the caller can answer with a state for the current URL.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.planogram.R
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage
import org.apache.commons.lang3.StringUtils

/**
 * Outer frame for a sound link. markedAsPosted makes the background transparent, drops the
 * elevation to 0 dp and hides the copy-and-open button. The title resource is upper-cased before
 * display, and onRefresh is passed straight through, so every preview request raised below reaches
 * the caller unchanged.
 */
@Composable
fun SoundUrl(
    markedAsPosted: Boolean,
    @StringRes titleId: Int,
    soundUrl: String,
    state: BookmarkPreviewState,
    onRefresh: (url: String) -> Unit,
    onCopyAndOpenClick: () -> Unit,
) {
    // The Card and the inner Column take their background from the same condition, so both layers
    // agree: transparent when posted, the sub-content color otherwise.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = colorResource(
            if (markedAsPosted) am.planogr.corelib.R.color.transparent else R.color.reminder_notification_sub_content_background
        ),
        elevation = if (markedAsPosted) 0.dp else 4.dp,
    ) {
        Column(
            modifier = Modifier
                .background(
                    colorResource(
                        id = if (markedAsPosted) am.planogr.corelib.R.color.transparent else R.color.reminder_notification_sub_content_background
                    )
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(titleId).uppercase(),
                color = colorResource(id = R.color.reminder_notification_text_color),
                fontSize = 20.sp
            )
            // The second argument is positional and fixed to true, so the nested card receives
            // markedAsPosted = true whatever this function's flag is. The thumbnail click is given
            // an empty lambda here.
            SoundUrlCard(modifier = Modifier, true,
                soundUrl,
                openTiktokApp = {},
                state,
                onRefresh = onRefresh,
            )
            // The button is composed only while the link is not marked as posted, and its click
            // forwards to onCopyAndOpenClick.
            if (!markedAsPosted)
                CopyAndOpenButton(
                    onClick = { onCopyAndOpenClick() },
                )
        }
    }
}

/**
 * Chooses between preview and input for one URL and keeps the caller's state in step with the
 * entered text through onRefresh.
 */
@Composable
fun SoundUrlCard(
    modifier: Modifier = Modifier,
    markedAsPosted: Boolean,
    url: String,
    openTiktokApp: (url: String) -> Unit,
    state: BookmarkPreviewState,
    onRefresh: (url: String) -> Unit,
) {
    // Seeded from url, and seeded again whenever the caller passes a different url.
    var soundURL: String by remember(url) {
        mutableStateOf(url)
    }

    // The preview needs both a Success and a URL match, so a stale Success for another URL falls
    // back to the input card. For example, url "a" with Success(url = "b") renders the input card
    // and, in the same composition, the check below calls onRefresh("a"). That check runs on every
    // composition. Processing never triggers it, and neither does a Success or Fail that already
    // matches soundURL. None triggers it only for a non-blank URL, so an empty field stays idle.
    if (state is BookmarkPreviewState.Success
        && state.url == soundURL
    ) {
        SoundUrlPreviewCard(modifier, markedAsPosted, soundUrl = soundURL, state.bookmarkPreview, openTiktokApp)
    } else {
        // The local URL is updated before onRefresh is called, so the next state from the caller
        // is matched against the new value.
        SoundUrlInputCard(soundURL, markedAsPosted, state, onSoundUrlChangeValue = {
            soundURL = it
            onRefresh(soundURL)
        })
    }

    // Request a new preview whenever the current state does not belong to the entered URL
    when {
        (state is BookmarkPreviewState.Success && state.url != soundURL) ||
        (state is BookmarkPreviewState.Fail && state.url != soundURL) ||
        (state is BookmarkPreviewState.None && soundURL.isNotBlank()) ->
            onRefresh(soundURL)
        else -> {
        }
    }
}

/**
 * Renders a loaded preview: an optional thumbnail on the left, then a type icon and a single-line
 * title. The modifier argument is applied to the outer Row and reused on the thumbnail and on its
 * loading Box, so anything the caller chains onto it also reaches those.
 */
@Composable
fun SoundUrlPreviewCard(
    modifier: Modifier,
    markedAsPosted: Boolean,
    soundUrl: String,
    bookmarkPreview: BookmarkPreview,
    openTiktokApp: (url: String) -> Unit,
) {
    // Falls back to the raw URL when the preview title is null, empty or only whitespace. The !!
    // below relies on isNotBlank having ruled out null.
    var title = soundUrl
    if (StringUtils.isNotBlank(bookmarkPreview.title)) {
        title = bookmarkPreview.title!!
    }

    // The border is transparent while not posted and gray once posted, the reverse of how SoundUrl
    // treats its background.
    val borderColorId = if(!markedAsPosted) am.planogr.corelib.R.color.transparent else com.talsalio.android.theme.R.color.pg_gray_300
    Box(
        modifier = Modifier.clip(RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(BorderStroke(1.dp,
                    SolidColor(colorResource(borderColorId))),
                    RoundedCornerShape(8.dp)
                )
                .background(
                    colorResource(id = R.color.reminder_notification_sub_content_background)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When thumbnailUrl is null or blank, the whole thumbnail block is skipped, leaving
            // only the icon and title row.
            if (StringUtils.isNotBlank(bookmarkPreview.thumbnailUrl)) {
                Box(
                    modifier = Modifier.clickable {
                        // A null originalUrl is passed on as an empty string, so openTiktokApp
                        // always receives a non-null value.
                        val url = bookmarkPreview.originalUrl ?: ""
                        openTiktokApp(url)
                    },
                    contentAlignment = Alignment.Center
                ) {
                    // The image is IMAGE_SIZE square and crops to fill the width. The content
                    // lambda supplies a gray CircularProgressIndicator centered in the image area.
                    NetworkImage(
                        modifier = modifier
                            .width(IMAGE_SIZE)
                            .height(IMAGE_SIZE),
                        url = bookmarkPreview.thumbnailUrl.orEmpty(),
                        contentDescription = null,
                        scale = ContentScale.FillWidth,
                        color = Color.LightGray,
                        sizes = DefaultMinSizes(height = IMAGE_SIZE),
                        content = {
                            Box(
                                modifier = modifier.fillMaxSize().wrapContentSize(Alignment.Center)
                            ) {
                                CircularProgressIndicator(color = Color.Gray)
                            }
                        },
                    )
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The type is compared to "video" ignoring case, so "Video" or "VIDEO" select the
                // video icon. Any other value, including null, gets the sound icon.
                val isVideo = "video".equals(bookmarkPreview.type, true)
                Icon(
                    painter = painterResource(if (isVideo) R.drawable.ic_video else R.drawable.ic_sound),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colorResource(id = com.talsalio.android.theme.R.color.pg_gray_500)
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = title,
                    color = colorResource(id = com.talsalio.android.theme.R.color.pg_gray_500),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

/**
 * Shows the URL in a single-line field with a sound icon. Feedback from bookmarkPreviewState
 * appears twice: inside the row as a spinner or error icon, and as a status line beneath it.
 */
@Composable
fun SoundUrlInputCard(
    url: String,
    markedAsPosted: Boolean,
    bookmarkPreviewState: BookmarkPreviewState,
    onSoundUrlChangeValue: (url: String) -> Unit,
) {
    // There are three cases. Not posted gives a transparent border; posted with a Fail whose
    // showError is set gives red; any other posted state gives gray. A Fail with showError false
    // therefore looks the same as None or Success.
    val borderColorId =
        if(!markedAsPosted) am.planogr.corelib.R.color.transparent else
        if (bookmarkPreviewState is BookmarkPreviewState.Fail && bookmarkPreviewState.showError)
            com.talsalio.android.theme.R.color.colorRed else com.talsalio.android.theme.R.color.pg_gray_300

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(
                    BorderStroke(
                        1.dp,
                        SolidColor(colorResource(borderColorId))
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val colors: TextFieldColors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = MaterialTheme.colors.secondary,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                placeholderColor = Color.Gray,
            )

            val options = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )

            // With enabled = false the field takes no focus or typing, so its text only mirrors
            // url and the keyboard never reaches onValueChange. The other call to
            // onSoundUrlChangeValue here is the error icon's click. The placeholder text shows
            // while url is empty.
            TextField(
                url,
                { soundUrl ->
                    onSoundUrlChangeValue(soundUrl)
                },
                modifier = Modifier
                    .weight(1f),
                readOnly = false,
                enabled = false,
                isError = false,
                label = null,
                placeholder = {
                    Text(stringResource(id = R.string.reminder_notification_sound_placeholder))
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(R.drawable.ic_sound),
                        contentDescription = null
                    )
                },
                trailingIcon = null,
                singleLine = true,
                keyboardOptions = options,
                visualTransformation = VisualTransformation.None,
                colors = colors
            )
            // Processing adds a small spinner with a 2 dp stroke at the row's end. Since the state
            // holds one variant at a time, the spinner and the error icon never appear together.
            if (bookmarkPreviewState is BookmarkPreviewState.Processing)
                Box(
                    modifier = Modifier
                        .size(width = 24.dp, height = 16.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        strokeWidth = 2.dp
                    )
                }
            // The error icon needs showError as well as Fail, matching the red border and the red
            // status line below.
            if (bookmarkPreviewState is BookmarkPreviewState.Fail && bookmarkPreviewState.showError) {
                Box(
                    modifier = Modifier
                        .size(width = 24.dp, height = 16.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp)
                        .clickable {
                            // Tapping re-sends the unchanged url. In SoundUrlCard this sets
                            // soundURL to the same value and calls onRefresh, which acts as a
                            // retry.
                            onSoundUrlChangeValue(url)
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_exclamation_mark),
                        contentDescription = "exclamation mark",
                        tint = colorResource(id = com.talsalio.android.theme.R.color.colorRed)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(8.dp))
        // At most one status line appears, because the state is either Processing or Fail. The 8
        // dp Spacer above is added even when no status line follows.
        if (bookmarkPreviewState is BookmarkPreviewState.Processing)
            SoundUrlFieldStatus(
                stringResource(id = R.string.processing),
                colorResource(id = com.talsalio.android.theme.R.color.pg_gray_500)
            )
        if (bookmarkPreviewState is BookmarkPreviewState.Fail && bookmarkPreviewState.showError)
            SoundUrlFieldStatus(
                stringResource(id = R.string.preview_invalid_url),
                colorResource(id = com.talsalio.android.theme.R.color.colorRed)
            )
    }
}

/**
 * A one-line status label at 11 sp in the given color, left-aligned across the full width.
 */
@Composable
fun SoundUrlFieldStatus(
    value: String,
    color: Color
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = value, color = color, fontSize = 11.sp)
    }
}

@Composable
@Preview(
    "Sound url in tablet"
)
/**
 * Design-time preview that stacks five SoundUrl variants in a 420 by 600 dp column, each not
 * posted and with empty callbacks.
 */
fun SoundUrlPreview() {
    MdcTheme {
        Column(
            modifier = Modifier.size(420.dp, 600.dp),
        ) {
            // None with an empty URL: the input card with its placeholder, and no refresh because
            // the URL is blank.
            SoundUrl(
                false,
                R.string.reminder_notification_sound_header,
                "",
                BookmarkPreviewState.None,
                onRefresh = {},
                onCopyAndOpenClick = {}
            )
            Spacer(modifier = Modifier.height(10.dp))
            // A Success whose url differs from the entered text, so the input card is shown and
            // onRefresh, empty here, is called.
            SoundUrl(
                false,
                R.string.reminder_notification_sound_header,
                "602469959660784264",
                BookmarkPreviewState.Success(
                    "https://www.tiktok.com/music/Bananaboat-6943046426539317250",
                    BookmarkPreview(
                        "https://preview.example/api/preview/bookmark?url=https%3A%2F%2Fwww.tiktok.com%2Fmusic%2F-6944405668443804418",
                        "Azealia Banks and other recording artists",
                        "",
                        "https://p16-videosound-sign.tiktokcdn-eu.com/label-sound-cover-tx2/video-sound-0/60ed7d30c86c1758667f6bff2e8f167e~tplv-video-sound-tx2:480:384.jpeg?x-expires=1704459600\u0026x-signature=SIGNATURE_PLACEHOLDER",
                        "other",
                        null
                    )
                ),
                onRefresh = {},
                onCopyAndOpenClick = {}
            )
            Spacer(modifier = Modifier.height(10.dp))
            // A Success whose url equals the entered text. It is the only variant here that
            // renders SoundUrlPreviewCard.
            SoundUrl(
                false,
                R.string.reminder_notification_sound_header,
                "https://www.tiktok.com/music/Bananaboat-6943046426539317250",
                BookmarkPreviewState.Success(
                    bookmarkPreview = BookmarkPreview(
                        originalUrl = "https://www.tiktok.com/music/Bananaboat-6943046426539317250",
                        title = "Bananaboat",
                        fileUrl = null,
                        thumbnailUrl = "https://p16-videosound-sign.tiktokcdn-eu.com/label-sound-cover-tx2/video-sound-0/6d3317bb710828ea6b6b6fce41a979d1~tplv-video-sound-tx2:480:384.jpeg?x-expires=1704459600\u0026x-signature=SIGNATURE_PLACEHOLDER",
                        type = "other",
                        authorName = null,
                    ),
                    url = "https://www.tiktok.com/music/Bananaboat-6943046426539317250"
                ),
                onRefresh = {},
                onCopyAndOpenClick = {}
            )
            Spacer(modifier = Modifier.height(10.dp))
            // A Fail for the entered URL gives the input card with no refresh. Whether the error
            // icon, red border and red status line appear depends on showError, which is not set
            // here.
            SoundUrl(
                false,
                R.string.reminder_notification_sound_header,
                "https://website.tiktok.com/music/Bananaboat-6943046426539317250",
                BookmarkPreviewState.Fail(
                    error = "Error",
                    url = "https://website.tiktok.com/music/Bananaboat-6943046426539317250"
                ),
                onRefresh = {},
                onCopyAndOpenClick = {}
            )
            Spacer(modifier = Modifier.height(10.dp))
            // A Processing state whose url differs from "123" still shows the input card with its
            // spinner and processing text, because Processing never triggers a refresh.
            SoundUrl(
                false,
                R.string.reminder_notification_sound_header,
                "123",
                BookmarkPreviewState.Processing(
                    "https://website.tiktok.com/music/Bananaboat-6943046426539317250"
                ),
                onRefresh = {},
                onCopyAndOpenClick = {}
            )
        }
    }
}

/**
 * Side length for the thumbnail's width and height, also given to NetworkImage as its minimum
 * height.
 */
private val IMAGE_SIZE = 96.dp
