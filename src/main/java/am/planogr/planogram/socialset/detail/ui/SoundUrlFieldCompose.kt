/*
 * Renders a sound URL form field either as an editable input or, once a preview for exactly the
 * current URL has loaded, as a preview card with a thumbnail, a title and a delete button.
 * SoundUrlFieldCompose reads the field's value and preview state and picks one of the two cards.
 * It reports edits, retries and deletions back through onAction as Refresh or Delete actions
 * carrying the field index. During composition it also sends a Refresh whenever the state belongs
 * to another URL, or when nothing was requested for a non-blank URL. SoundUrlInputCard draws the
 * progress and error marks for each state, and SoundUrlFieldStatus draws the caption line beneath
 * it.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.BookmarkPreview
import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase.Companion.FieldAction
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField
import am.planogr.planogram.socialset.detail.components.impl.field.SoundUrlField.Companion.SoundUrlFieldAction
import am.planogr.planogram.videoplatformdetail.ui.BookmarkPreviewState

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage

import org.apache.commons.lang3.StringUtils

import am.planogr.corelib.R as CoreR
import com.talsalio.android.theme.R as ThemeR

/**
 * Used for both the width and the height of the thumbnail, and as the minimum height hint passed
 * to NetworkImage.
 */
private val IMAGE_SIZE = 96.dp

@Composable
fun SoundUrlFieldCompose(
    field: SoundUrlField,
    onAction: ((FieldAction) -> Unit)? = null
) {
    // Both values are read again on every composition, so the choice of card and the refresh check
    // below always use the latest pair.
    val url = field.value.value
    val state = field.state.value
    // The preview card is shown only when the loaded preview belongs to the exact current text.
    // For example, if a preview was loaded for "a" and the user has typed "ab", the input card
    // stays visible and a Refresh for "ab" is sent below.
    if (state is BookmarkPreviewState.Success && state.url == url) {
        val bookmarkPreview = state.bookmarkPreview
        SoundUrlPreviewCard(
            active = true,
            soundUrl = url,
            onDelete = { onAction?.invoke(SoundUrlFieldAction.Delete(field.index)) },
            bookmarkPreview = bookmarkPreview,
            openTiktokApp = {},
            modifier = Modifier
        )
    } else {
        // Edits are not stored here. Each keystroke becomes a Refresh action carrying the new
        // text, and the TextField keeps showing field.value until the action handler changes it.
        SoundUrlInputCard(bookmarkPreviewState = state, active = true, url = url, onSoundUrlChangeValue = { value ->
            onAction?.invoke(
                SoundUrlFieldAction.Refresh(field.index, value)
            )
        })
    }

    // Request a fresh preview whenever the loaded state no longer matches the current url
    if (state is BookmarkPreviewState.Success && state.url != url
        || state is BookmarkPreviewState.Fail && state.url != url
        || state is BookmarkPreviewState.None && !url.isBlank()
    ) {
        // Worked cases: Success for "x" with url "y" sends Refresh(index, "y"). None with a blank
        // url sends nothing. Processing never triggers a Refresh. Fail for the same url does not
        // retry on its own; retrying is left to the error icon. While a matching condition holds,
        // every recomposition sends another Refresh.
        onAction?.invoke(SoundUrlFieldAction.Refresh(field.index, url))
    }
}

@Composable
fun SoundUrlPreviewCard(
    modifier: Modifier,
    active: Boolean,
    soundUrl: String,
    bookmarkPreview: BookmarkPreview,
    openTiktokApp: (String) -> Unit,
    onDelete: () -> Unit
) {
    // Inactive cards get a transparent border; the caller in this file always passes true.
    val borderColor =
        if (active) ThemeR.color.pg_gray_300 else CoreR.color.transparent

    // StringUtils.isNotBlank is false for null, empty or whitespace titles, so the cast only runs
    // on a non-null title. Otherwise the raw URL is shown as the title.
    val title = if (StringUtils.isNotBlank(bookmarkPreview.title)) {
        bookmarkPreview.title as String
    } else {
        soundUrl
    }

    // Clipping uses the same 8dp shape as the border, so the background and thumbnail cannot draw
    // past the rounded corners.
    Box(modifier = Modifier.clip(RoundedCornerShape(8.dp))) {
        // The caller's modifier is applied to this row and is also reused for the thumbnail and
        // its loading box, so anything it carries affects all three.
        Row(
            modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(BorderStroke(1.dp, colorResource(borderColor)), RoundedCornerShape(8.dp))
                .background(colorResource(R.color.reminder_notification_sub_content_background)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Without a non-blank thumbnail URL, the row starts directly with the type icon.
            if (StringUtils.isNotBlank(bookmarkPreview.thumbnailUrl)) {

                // A tap passes originalUrl, or an empty string when it is null.
                Box(
                    modifier = Modifier.clickable { openTiktokApp(bookmarkPreview.originalUrl ?: "") },
                    contentAlignment = Alignment.Center
                ) {
                    // The content lambda draws a centred gray spinner sized to fill the image box.
                    NetworkImage(
                        url = bookmarkPreview.thumbnailUrl.orEmpty(),
                        modifier = modifier
                            .width(IMAGE_SIZE)
                            .height(IMAGE_SIZE),
                        scale = ContentScale.FillWidth,
                        color = Color.LightGray,
                        sizes = DefaultMinSizes(height = IMAGE_SIZE),
                        content = {
                            Box(
                                modifier = modifier
                                    .fillMaxSize()
                                    .wrapContentSize(Alignment.Center)
                            ) {
                                CircularProgressIndicator(color = Color.Gray)
                            }
                        }
                    )
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The comparison ignores case, so "VIDEO" picks the video icon, while null or any
                // other type picks the sound icon.
                val isVideo = "video".equals(bookmarkPreview.type, ignoreCase = true)
                Icon(
                    painter = painterResource(
                        if (isVideo) R.drawable.ic_video else R.drawable.ic_sound
                    ),
                    modifier = Modifier
                        .size(16.dp),
                    contentDescription = null,
                    tint = colorResource(ThemeR.color.pg_gray_500),
                )

                Spacer(modifier = Modifier.width(8.dp))
                // Weight 1 gives the title all leftover width, so the delete button keeps its
                // size. Long titles are cut to one line with an ellipsis.
                Text(
                    modifier = Modifier.weight(1f),
                    text = title,
                    color = colorResource(ThemeR.color.pg_gray_500),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                // Modifier order matters here. The 8dp end padding comes before clickable and
                // border, so that gap is neither tappable nor outlined. The inner 12dp padding
                // leaves the icon 56−8−24 = 24dp wide and 40−24 = 16dp tall.
                Box(
                    modifier = Modifier
                        .width(56.dp)
                        .height(40.dp)
                        .padding(end = 8.dp)
                        .clickable { onDelete() }
                        .border(
                            BorderStroke(1.dp, colorResource(ThemeR.color.pg_gray_300)),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(12.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_delete_white_24dp),
                        contentDescription = "delete bookmark url"
                    )
                }
            }
        }
    }

}

@Composable
fun SoundUrlInputCard(
    url: String,
    active: Boolean,
    bookmarkPreviewState: BookmarkPreviewState,
    onSoundUrlChangeValue: (String) -> Unit
) {
    // Checked in order: inactive gives transparent, a Fail state with showError gives red, and
    // everything else gives gray. A Fail state without showError therefore keeps the gray border
    // and shows no error mark.
    val borderColor =
        if (!active) CoreR.color.transparent
        else if (bookmarkPreviewState is BookmarkPreviewState.Fail && bookmarkPreviewState.showError) ThemeR.color.colorRed
        else ThemeR.color.pg_gray_300

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .border(BorderStroke(1.dp, colorResource(borderColor))),
            verticalAlignment = Alignment.Top
        ) {

            // Shared by the spinner and the error icon. The 24x16 box minus the 8dp end padding
            // leaves a 16x16 area. Only one of the two can appear, because the state is a single
            // type.
            val indicatorModifier =  Modifier
                .size(width = 24.dp, height = 16.dp)
                .align(Alignment.CenterVertically)
                .padding(end = 8.dp)

            // The background and indicator lines are transparent, so the row's border is the only
            // outline drawn around the field.
            val colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                cursorColor = MaterialTheme.colors.secondary,
                disabledIndicatorColor = Color.Transparent,
                placeholderColor = Color.Gray,
            )
            // A controlled field: it always displays url and forwards each change, without holding
            // text of its own.
            TextField(
                modifier = Modifier.weight(1f),
                value = url,
                onValueChange = { onSoundUrlChangeValue(it) },
                enabled = true,
                placeholder = { Text(text = "Sound URL") },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_sound),
                        contentDescription = null
                    )
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true,
                colors = colors
            )

            // Shown only while the preview request is in the Processing state.
            if (bookmarkPreviewState is BookmarkPreviewState.Processing) {
                Box(
                    modifier = indicatorModifier
                ) {
                    CircularProgressIndicator(
                        strokeWidth = 2.dp
                    )
                }
            }

            // Tapping the red mark sends the unchanged url back through onSoundUrlChangeValue. The
            // caller turns this into a Refresh, which acts as a manual retry.
            if (bookmarkPreviewState is BookmarkPreviewState.Fail && bookmarkPreviewState.showError) {
                Box(
                    modifier = indicatorModifier
                        .clickable { onSoundUrlChangeValue(url) }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_exclamation_mark),
                        contentDescription = "exclamation mark",
                        tint = colorResource(ThemeR.color.colorRed)
                    )
                }
            }
        }

        // The 8dp gap is always reserved, even when no status caption follows.
        Spacer(modifier = Modifier.size(8.dp))

        // The Processing caption and the error caption below depend on disjoint states, so at most
        // one of them appears.
        if (bookmarkPreviewState is BookmarkPreviewState.Processing) {
            SoundUrlFieldStatus(
                value = stringResource(id = R.string.processing),
                color = colorResource(ThemeR.color.pg_gray_500)
            )
        }

        // Appears only together with the red border and the exclamation icon, because it uses the
        // same Fail-and-showError test.
        if (bookmarkPreviewState is BookmarkPreviewState.Fail && bookmarkPreviewState.showError) {
            SoundUrlFieldStatus(
                value = stringResource(id = R.string.preview_invalid_url),
                color = colorResource(ThemeR.color.colorRed)
            )
        }

    }
}

/**
 * Draws one full-width caption in 11sp text in the given colour.
 */
@Composable
fun SoundUrlFieldStatus(value: String, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = value,
            color = color,
            fontSize = 11.sp
        )
    }
}

@Preview
@Composable
fun SoundUrlPreview() {
    MdcTheme {

    }
}
