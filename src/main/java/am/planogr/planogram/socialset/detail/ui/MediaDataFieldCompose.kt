/*
 * Renders an assets field either as a single compact thumbnail or as a horizontally scrolling row
 * of thumbnails that can be reordered by long-press, and reports user interaction through an
 * optional action callback. MediaDataFieldCompose measures its own width, derives the tile size
 * from it, and hands each asset to MediaDataItemFieldCompose together with the field index and the
 * asset's position. Each tile picks its thumbnail source by media kind and by where the asset is
 * stored, overlays a user-tag count and a media-type badge, and offers select and remove taps.
 * Frames for local videos are pulled synchronously with MediaMetadataRetriever through
 * localVideoThumbnail while the tile composes. Reordering, selection and removal are not applied
 * here; they are only emitted as ReorderItem, SelectMedia and RemoveMedia actions for the caller
 * to act on.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.impl.field.AssetsField
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage
import java.io.File
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.detectReorderAfterLongPress
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyGridState

/**
 * In non-compact mode the tile side is a quarter of the measured column width, so a 1080 px column
 * at density 2.75 gives about 392.7 dp / 4 ≈ 98.2 dp square tiles. Compact mode always shows only
 * the first asset at a fixed 96 × 144 dp, so it expects field.assets.value to be non-empty.
 */
@Composable
fun MediaDataFieldCompose(
    field: AssetsField,
    compact: Boolean = false,
    onAction: ((FieldBase.Companion.FieldAction) -> Unit)? = null,
) {
    // Holds the last measured size of the outer Column. It starts at 0 × 0, so the first
    // non-compact composition yields 0 dp tiles until onGloballyPositioned stores the real width
    // and triggers a recomposition.
    val mContentSize = remember { mutableStateOf(IntSize(0, 0)) }
    val (mediaWidth, mediaHeight) = when {
        compact -> 96.dp to 144.dp
        else -> {
            // Density is read only in the non-compact branch, where the measured pixel width must
            // be converted to dp.
            val localDensity = LocalDensity.current
            val mediaSize = with(localDensity) { mContentSize.value.width.toDp() } / 4
            mediaSize to mediaSize
        }
    }

    // onMove only forwards the grid positions as a ReorderItem action. The asset list is not
    // changed here, so the new order holds only if the handler reorders field.assets.
    val reorderState = rememberReorderableLazyGridState(onMove = { from, to ->
        onAction?.invoke(
            AssetsField.Companion.AssetsFieldAction.ReorderItem(
                fieldIndex = field.index,
                fromIndex = from.index,
                toIndex = to.index
            )
        )
    })


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .onGloballyPositioned {
                // Writing only when the size differs avoids a state write, and the recomposition
                // it causes, on every layout pass that reports the same size.
                if (mContentSize.value != it.size) {
                    mContentSize.value = it.size
                }
            },
    ) {
        if (compact) {
            // Compact mode bypasses the grid and the reorder state entirely and always reports
            // asset index 0. The wrapper lambda lets a null onAction simply ignore taps.
            MediaDataItemFieldCompose(
                index = field.index,
                assetIndex = 0,
                width = mediaWidth,
                mediaHeight = mediaHeight,
                asset = field.assets.value[0],
                onAction = { action -> onAction?.invoke(action) },
            )
        } else {
            // One fixed row turns the grid into a single horizontal strip whose height equals the
            // tile height. The reorderable and detectReorderAfterLongPress modifiers share
            // reorderState with the grid's own state, so drag start, movement and onMove all refer
            // to the same item positions.
            LazyHorizontalGrid(
                rows = GridCells.Fixed(1),
                modifier = Modifier
                    .padding(0.dp)
                    .reorderable(reorderState)
                    .height(mediaHeight)
                    .detectReorderAfterLongPress(reorderState),
                    state = reorderState.gridState,
            ) {
                // Items are keyed by asset.tag so the lazy grid and the reorder library can follow
                // an item across moves. Tags must be unique within the field, because lazy layouts
                // reject duplicate keys. The asset index passed down comes from indexOf, which
                // compares by equality and returns the first match.
                items(
                    items = field.assets.value,
                    key = { item -> item.tag }
                ) { asset ->
                    ReorderableItem(
                        state = reorderState,
                        key = asset.tag,
                        defaultDraggingModifier = Modifier,
                    ) { isDragging ->
                        MediaDataItemFieldCompose(
                            index = field.index,
                            assetIndex = field.assets.value.indexOf(asset),
                            width = mediaWidth,
                            mediaHeight = mediaHeight,
                            asset = asset,
                            onAction = onAction,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Opens the local URI and returns a frame from frameAtTime with no time argument. It returns null
 * when that frame is null, or when the source cannot be opened or decoded, since those errors
 * surface as RuntimeException subclasses such as IllegalArgumentException.
 */
private fun localVideoThumbnail(context: Context, uri: String): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(context, Uri.parse(uri))
        retriever.frameAtTime
    } catch (e: RuntimeException) {
        null
    } finally {
        // release runs on both success and failure, so every call frees the retriever it created.
        retriever.release()
    }
}

/**
 * The width value drives every inner measurement: a top and end inset of width/8, a corner radius
 * of width/12, badge icons of width/4 and a remove button of width/3. For a 96 dp tile, the image
 * therefore sits 12 dp down and 12 dp in from the right, leaving room for the 32 dp remove button
 * in the top-end corner. mediaHeight only sets the image height.
 */
@Composable
fun MediaDataItemFieldCompose(
    index: Int,
    assetIndex: Int,
    width: Dp,
    mediaHeight: Dp,
    asset: ScheduleAsset,
    onAction: ((FieldBase.Companion.FieldAction) -> Unit)? = null
) {
    // Shared by all thumbnail branches, so each image fills exactly width × mediaHeight.
    val modifier = Modifier
        .width(width)
        .height(mediaHeight)
    //Main view container
    Box {
        // The whole thumbnail area, badges included, is one click target that emits SelectMedia
        // with the field and asset positions.
        Box(
            modifier = Modifier
                .padding(start = 0.dp, top = width / 8, end = width / 8, bottom = 0.dp)
                .clickable {
                    onAction?.invoke(
                        AssetsField.Companion.AssetsFieldAction.SelectMedia(
                            fieldIndex = index,
                            itemIndex = assetIndex
                        )
                    )
                },
        ) {

            // The clip is applied before drawing, so the thumbnail and both badges are cut to the
            // rounded corners. BottomStart places the media-type badge at the bottom left, while
            // the user-tag badge overrides it with TopStart.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(width / 12))
                    .padding(0.dp),
                contentAlignment = Alignment.BottomStart
            ) {
                //Base media item thumbnail
                when {
                    // For local video
                    asset.isVideo() && asset.localUri != null -> {
                        // The frame is decoded on every composition of this tile. If decoding
                        // yields null, no image is drawn and only the badges remain.
                        localVideoThumbnail(
                            LocalContext.current,
                            asset.localUri.toString()
                        )?.also { thumbnail ->
                            Image(
                                bitmap = thumbnail.asImageBitmap(),
                                contentDescription = "",
                                modifier = modifier,
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    // For remote video
                    asset.isVideo() && asset.originalUrl != null -> {
                        // A remote video's originalUrl goes to the same NetworkImage loader as
                        // images, with a light gray color and minimum sizes equal to the tile.
                        NetworkImage(
                            modifier = modifier,
                            url = asset.originalUrl,
                            contentDescription = "",
                            scale = ContentScale.Crop,
                            color = Color.LightGray,
                            sizes = DefaultMinSizes(
                                width = width,
                                height = mediaHeight
                            ),
                            content = {
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(mediaHeight),
                                ) {
                                }
                            })
                    }
                    // Video without a local or remote source shows no thumbnail
                    asset.isVideo() -> {}
                    else -> {
                        // Non-video assets take this branch. Images prefer thumbnailUrl, then the
                        // local URI, then originalUrl. Any other kind gets null, which orEmpty
                        // turns into an empty string.
                        NetworkImage(
                            modifier = modifier,
                            url = if (asset.isImage()) {
                                asset.thumbnailUrl ?: asset.localUri?.toString() ?: asset.originalUrl
                            } else {
                                null
                            }.orEmpty(),
                            contentDescription = "",
                            scale = ContentScale.Crop,
                            color = Color.LightGray,
                            sizes = DefaultMinSizes(
                                width = width,
                                height = mediaHeight
                            ),
                            content = {
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(mediaHeight),
                                ) {
                                }
                            })
                    }
                }

                //User tags media item thumbnail
                if (asset.userTags.isNotEmpty()) Column(
                    modifier = Modifier
                        .padding(width / 12)
                        .background(Color.Transparent)
                        .align(alignment = Alignment.TopStart)
                ) {
                    // Drawn only when the asset has user tags: a rounded chip holding the tag icon
                    // and the count. For example, three tags render the text " 3", where the
                    // leading space separates the count from the icon.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(width / 24))
                            .background(colorResource(id = R.color.background_bolder)
                            )
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(width / 24),
                        ) {
                            Icon(
                                painter = painterResource(
                                    id = R.drawable.ic_user_tag,
                                ),
                                contentDescription = null,
                                modifier = Modifier.size(width / 4),
                                tint = colorResource(id = com.talsalio.android.theme.R.color.text_default),
                            )
                            Text(
                                text = " ${asset.userTags.size}",
                                color = colorResource(id = com.talsalio.android.theme.R.color.text_default),
                            )
                        }
                    }

                }

                //Media icon media item thumbnail
                Column(
                    modifier = Modifier
                        .padding(width / 12)
                        .background(Color.Transparent)
                ) {
                    // The media-type badge is always drawn. It shows the video icon for videos and
                    // the image icon for every other asset, including assets that are neither.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(width / 24))
                            .background(colorResource(id = com.talsalio.android.theme.R.color.pg_gray_500)
                            )
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(width / 24),
                        ) {
                            val painter = if (asset.isVideo()) {
                                painterResource(
                                    id = R.drawable.ic_video,
                                )
                            } else {
                                painterResource(
                                    id = R.drawable.ic_image,
                                )
                            }
                            Icon(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.size(width / 4),
                                tint = colorResource(id = com.talsalio.android.theme.R.color.pg_gray_50),
                            )
                        }
                    }
                }
            }
        }

        //Remove media item action container
        Box(
            modifier = Modifier
                .size(width / 3)
                .padding(0.dp)
                .clip(RoundedCornerShape(width / 6))
                .background(colorResource(id = com.talsalio.android.theme.R.color.pg_gray_500))
                .align(alignment = Alignment.TopEnd)
                .clickable {
                    // Emits RemoveMedia with the same field and asset positions used for
                    // selection. The tile does not remove itself; it disappears only when the
                    // caller updates field.assets. Because this Box is drawn after the thumbnail
                    // Box, it sits on top at TopEnd and receives taps there before the select area
                    // does.
                    onAction?.invoke(
                        AssetsField.Companion.AssetsFieldAction.RemoveMedia(
                            fieldIndex = index,
                            itemIndex = assetIndex
                        )
                    )
                },
        ) {
            Box(
                modifier = Modifier
                    .align(alignment = Alignment.Center),
            ) {
                // This is the only icon given a content description, so accessibility services
                // announce this button as "remove"; the badge icons pass null.
                Icon(
                    painter = painterResource(
                        id = com.talsalio.ui.resources.R.drawable.ic_close_black_24dp,
                    ),
                    contentDescription = "remove",
                    tint = colorResource(
                        id = R.color.white_black,
                    ),
                )
            }
        }
    }
}
