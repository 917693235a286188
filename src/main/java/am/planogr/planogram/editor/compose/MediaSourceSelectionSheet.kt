/*
 * Shows a list of media sources that can be filtered, and turns the user's pick into an
 * EditorAsset for the caller. Every row hands a Tuple2 of an Intent and Options to one shared
 * activity-result launcher. That launcher's contract is built from CoverPhotoSelection, and it
 * returns an EditorAsset or null. Only a non-null asset reaches assetsSelected. MediaSource draws
 * each row as a full-width clickable line with an icon and a label. SingleMediaSelectionSheet
 * decides which rows appear and what each one launches.
 */
package am.planogr.planogram.editor.compose

import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.placeholder.PlaceholderCreationActivity
import am.planogr.planogram.utils.AppUtils
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * The type decides which rows appear. Reel shows only the videos row. CoverPhoto shows albums,
 * placeholder and stock but no videos. Any other value shows all four rows.
 */
@Composable
fun SingleMediaSelectionSheet(
    type: MediaSelection,
    assetsSelected: (EditorAsset) -> Unit
) {
    val context = LocalContext.current
    // One launcher serves every row. The contract is remembered per context and the result
    // callback per assetsSelected, so recomposition keeps the same instances while those inputs
    // are unchanged.
    val imageSelector = rememberLauncherForActivityResult(
        contract = remember(context) { CoverPhotoSelection(context) },
        onResult = remember(assetsSelected) {
            { assets: EditorAsset? ->
                if (assets != null) {
                    // A null result is ignored, so the caller is only ever invoked with an actual
                    // asset.
                    assetsSelected(assets)
                }
            }
        }
    )

    Column(modifier = Modifier.wrapContentHeight()) {
        Text(
            text = stringResource(R.string.choose_source_sheet_title),
            style = MaterialTheme.typography.h2,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(vertical = 16.dp)
        )
        // The divider uses onSurface at 32% alpha, which keeps it subdued against the title and
        // the list.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.onSurface.copy(alpha = 0.32f)
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp)
        )
        {
            // This condition and the one guarding the placeholder and stock rows both test for
            // Reel, so a Reel sheet can never offer photos, placeholders or stock media.
            if (type != MediaSelection.Reel) {
                item {
                    MediaSource(
                        icon = painterResource(R.drawable.ic_gallery_black_24dp),
                        label = stringResource(R.string.editor_option_albums)
                    ) {
                        // Each launch pairs the intent to start with an Options value. The Options
                        // name the source kind, so the contract can tell results from different
                        // rows apart.
                        imageSelector.launch(
                            Tuple2(
                                AppUtils.getPhotosIntent(false),
                                Options(MediaSelectionType.Photos, false)
                            )
                        )
                    }
                }
            }
            if (type != MediaSelection.CoverPhoto) {
                item {
                    MediaSource(
                        icon = painterResource(com.talsalio.android.schedule.details.R.drawable.ic_video_black_24dp),
                        label = stringResource(R.string.editor_option_videos)
                    ) {
                        // The second Options argument is true only when type is Reel. Every other
                        // row passes false, so the videos row is the only place it can differ.
                        imageSelector.launch(
                            Tuple2(
                                AppUtils.getVideosIntent(false),
                                Options(
                                    MediaSelectionType.Video,
                                    type == MediaSelection.Reel
                                )
                            )
                        )
                    }
                }
            }
            if (type != MediaSelection.Reel) {
                item {
                    MediaSource(
                        icon = painterResource(R.drawable.ic_placeholder_black_24dp),
                        label = stringResource(R.string.editor_option_placeholder)
                    ) {
                        imageSelector.launch(
                            Tuple2(
                                PlaceholderCreationActivity.newIntent(
                                    context,
                                    1
                                ),
                                Options(MediaSelectionType.Placeholder, false)
                            )
                        )
                    }
                }
                item {
                    MediaSource(
                        icon = painterResource(R.drawable.ic_stock_media_black_24dp),
                        label = stringResource(R.string.editor_option_stock)
                    ) {
                        imageSelector.launch(
                            Tuple2(
                                Intent().apply {
                                    // The stock screen is addressed by a class-name string within
                                    // this app's package. Launching it depends on that activity
                                    // being present at runtime, and "max_uploads" is set to 1 on
                                    // the intent.
                                    setClassName(
                                        context,
                                        "com.talsalio.contentsources.ui.FreePhotoDiscoveryActivity"
                                    )
                                    putExtra("max_uploads", 1)
                                },
                                Options(MediaSelectionType.Free, false)
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
internal fun MediaSource(
    icon: Painter,
    label: String,
    onClick: () -> Unit
) {
    // The whole row width is clickable, and the padding is applied after clickable, so the touch
    // area includes the padding. The onClick wrapper is remembered per onClick instance.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = remember(onClick) { { onClick() } })
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so screen readers rely on the label text alone.
        Icon(
            painter = icon,
            contentDescription = null,
        )
        // The weight makes this inner row take all remaining width after the icon. Its 16dp start
        // padding adds to the Text's own 16dp start padding, so the label sits 32dp after the
        // icon.
        Row(
            modifier = Modifier
                .weight(1f, true)
                .padding(
                    start = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = label,
                style = MaterialTheme.typography.body1,
                modifier = Modifier.padding(
                    start = 16.dp
                )
            )
        }
    }
}
