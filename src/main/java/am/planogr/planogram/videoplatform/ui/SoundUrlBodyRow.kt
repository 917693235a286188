/*
 * Compose UI for one sound-link field that switches between an editable input and a preview card
 * for a fetched bookmark. SoundUrlCard keeps the typed text in remembered local state and shows
 * the preview card only when the incoming BookmarkPreviewState is Success for exactly that text;
 * otherwise it shows the input card, which draws progress or error from the same state. Edits and
 * deletion go out through callbacks, and the state comes back in as a parameter.
 * SoundUrlFieldStatus draws the small status line under the input.
 */
package am.planogr.planogram.videoplatform.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.planogram.R
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState
import am.planogr.corelib.R as CoreR
import com.talsalio.android.theme.R as ThemeR
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage

import org.apache.commons.lang3.StringUtils

/**
 * Width and height of the preview thumbnail, also passed as the minimum height to NetworkImage.
 */
private val IMAGE_SIZE: Dp = 96.dp

@Composable
fun SoundUrlCard(
    modifier: Modifier = Modifier,
    showBorder: Boolean,
    horizontalPadding: Dp,
    url: String,
    openTiktokApp: (url: String) -> Unit,
    state: BookmarkPreviewState,
    onSoundUrlChangeValue: (String?) -> Unit,
    onDeleteSoundUrlClick: () -> Unit,
) {
    // remember has no key, so url is read only on first composition; a later change to the url
    // parameter does not reset the field. The local copy lets the field show typed text at once,
    // whatever the state says.
    val soundUrl = remember { mutableStateOf(url) }
    Row(
        modifier = modifier.padding(horizontal = horizontalPadding),
        verticalAlignment = Alignment.Top,
    ) {
        Column {
            // The preview shows only for the text it was made for. For example, if the text is
            // "ab" but Success arrives for "a", the input card stays.
            if (state is BookmarkPreviewState.Success && state.url == soundUrl.value) {
                SoundUrlPreviewCard(modifier, showBorder, state.bookmarkPreview, openTiktokApp) {
                    // Clearing the local text first makes the check above false, so the input card
                    // returns even while the state still holds the old Success.
                    soundUrl.value = ""
                    onDeleteSoundUrlClick()
                }
            } else {
                SoundUrlInputCard(
                    soundUrl.value,
                    showBorder,
                    state
                ) { newValue ->
                    soundUrl.value = newValue ?: ""
                    // Forwards the raw value, which is null for blank input, while the local copy
                    // stores "" instead.
                    onSoundUrlChangeValue(newValue)
                }
            }
        }
    }
    // Report the entered URL again when the preview state no longer matches it
    if (state is BookmarkPreviewState.Success && state.url != soundUrl.value ||
        state is BookmarkPreviewState.Fail && state.url != soundUrl.value ||
        state is BookmarkPreviewState.None && soundUrl.value.isNotBlank()
    ) {
        // This call runs during composition rather than in an effect, so it repeats on every
        // recomposition while the mismatch lasts. For example, None with text "x" reports "x", and
        // after a delete a stale Success reports "".
        onSoundUrlChangeValue.invoke(soundUrl.value)
    }
}

/**
 * Lays out one row holding an optional clickable thumbnail, a media-type badge with a title, and a
 * delete button.
 */
@Composable
fun SoundUrlPreviewCard(
    modifier: Modifier,
    showBorder: Boolean,
    bookmarkPreview: BookmarkPreview,
    openTiktokApp: (url: String) -> Unit,
    onDeleteSoundUrlClick: () -> Unit,
) {
    // When hidden, the 1dp border is drawn transparent rather than removed, so the row keeps the
    // same size either way.
    val borderColor = colorResource(if (!showBorder) CoreR.color.transparent else ThemeR.color.pg_gray_300)
    // Falls back to originalUrl when the title is blank; both may be null, which the Text below
    // turns into "".
    val title = if (StringUtils.isNotBlank(bookmarkPreview.title)) bookmarkPreview.title else bookmarkPreview.originalUrl
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(BorderStroke(1.dp, SolidColor(borderColor))),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a thumbnail URL the whole image block is skipped and the text column starts at
        // the row's edge.
        if (StringUtils.isNotBlank(bookmarkPreview.thumbnailUrl)) {
            // Tapping the thumbnail passes originalUrl, or "" when it is null, to openTiktokApp.
            Box(
                modifier = Modifier
                    .clickable { openTiktokApp.invoke(bookmarkPreview.originalUrl ?: "") },
                contentAlignment = Alignment.Center,
            ) {
                // A gray CircularProgressIndicator, centred in the full image area, is passed as
                // NetworkImage's content slot.
                NetworkImage(
                    modifier = Modifier
                        .width(IMAGE_SIZE)
                        .height(IMAGE_SIZE),
                    url = bookmarkPreview.thumbnailUrl.orEmpty(),
                    contentDescription = null,
                    scale = ContentScale.FillWidth,
                    color = Color.LightGray,
                    sizes = DefaultMinSizes(height = IMAGE_SIZE),
                    content = {
                        Box(modifier = Modifier.fillMaxSize().wrapContentSize(Alignment.Center)) {
                            CircularProgressIndicator(
                                color = Color.Gray
                            )
                        }
                    }
                )
                // The Box centres its children, so the external-link icon is drawn on top of the
                // thumbnail.
                Image(
                    painter = painterResource(id = R.drawable.ic_external_link),
                    contentDescription = null
                )
            }
        }
        // weight(1f) takes the leftover width, which keeps the delete button pinned to the end of
        // the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, top = 18.dp, end = 16.dp, bottom = 18.dp)
        ) {
            // Passes true when type equals "video" ignoring case; a null type gives false.
            MediaTypeCard("video".equals(bookmarkPreview.type, true))
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = title ?: "",
                color = colorResource(ThemeR.color.pg_gray_500),
                fontSize = 16.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Modifier order sets the geometry. The end padding comes before clickable and border, so
        // both cover only 40x40dp. The inner 12dp padding then leaves a 16x16dp icon (40 - 2 x
        // 12).
        Box(
            modifier = Modifier
                .width(56.dp)
                .height(40.dp)
                .padding(end = 16.dp)
                .clickable { onDeleteSoundUrlClick.invoke() }
                .border(
                    BorderStroke(
                        1.dp,
                        colorResource(ThemeR.color.pg_gray_300)
                    ), RoundedCornerShape(4.dp)
                )
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_delete_white_24dp),
                contentDescription = "delete bookmark url",
            )
        }
    }
}

/**
 * Stateless input: the shown text comes in as url, and every edit goes out through the callback.
 */
@Composable
fun SoundUrlInputCard(
    url: String,
    showBorder: Boolean,
    bookmarkPreviewState: BookmarkPreviewState,
    onSoundUrlChangeValue: (String?) -> Unit,
) {
    // Border priority: hidden beats the red Fail border, which beats the default gray one.
    val borderColor = colorResource(
        if (!showBorder) CoreR.color.transparent
        else if (bookmarkPreviewState is BookmarkPreviewState.Fail) ThemeR.color.colorRed
        else ThemeR.color.pg_gray_300
    )
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(BorderStroke(1.dp, SolidColor(borderColor))),
            verticalAlignment = Alignment.Top,
        ) {
            // Blank input, including whitespace only, is reported as null. SoundUrlCard then
            // stores "", so typing "  " empties the field.
            TextField(
                modifier = Modifier.weight(1f),
                value = url,
                singleLine = true,
                onValueChange = { newValue ->
                    onSoundUrlChangeValue.invoke(if (newValue.isBlank()) null else newValue)
                },
                placeholder = {
                    Text(
                        stringResource(id = R.string.add_linked_bookmark),
                        fontSize = 16.sp
                    )
                },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_external_link),
                        contentDescription = null
                    )
                },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = MaterialTheme.colors.secondary,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    placeholderColor = Color.Gray,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
            )
            // Processing and Fail are separate state types, so at most one trailing indicator
            // shows, in the same 24x16dp slot.
            if (bookmarkPreviewState is BookmarkPreviewState.Processing) {
                Box(
                    modifier = Modifier
                        .size(24.dp, 16.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp)
                ) {
                    CircularProgressIndicator(strokeWidth = 2.dp)
                }
            }
            // The red exclamation icon repeats the red border and the status text below, so the
            // failure shows in three places.
            if (bookmarkPreviewState is BookmarkPreviewState.Fail) {
                Box(
                    modifier = Modifier
                        .size(24.dp, 16.dp)
                        .align(Alignment.CenterVertically)
                        .padding(end = 8.dp)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_exclamation_mark),
                        contentDescription = "exclamation mark",
                        tint = colorResource(ThemeR.color.colorRed)
                    )
                }
            }
        }
        // The 8dp gap is always added, even when no status line follows.
        Spacer(modifier = Modifier.size(8.dp))
        // The status lines below follow the same state checks as the trailing indicators, so the
        // text matches the icon shown.
        if (bookmarkPreviewState is BookmarkPreviewState.Processing) {
            SoundUrlFieldStatus(
                stringResource(R.string.processing),
                colorResource(ThemeR.color.pg_gray_500)
            )
        }
        // In the Fail state the field stays editable, so the user can correct the URL in place.
        if (bookmarkPreviewState is BookmarkPreviewState.Fail) {
            SoundUrlFieldStatus(
                stringResource(R.string.preview_invalid_url),
                colorResource(ThemeR.color.colorRed)
            )
        }
    }
}

/**
 * One full-width row of 11sp text in the given colour, used for the processing and invalid-URL
 * messages.
 */
@Composable
fun SoundUrlFieldStatus(value: String, color: Color) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = value,
            color = color,
            fontSize = 11.sp,
        )
    }
}
