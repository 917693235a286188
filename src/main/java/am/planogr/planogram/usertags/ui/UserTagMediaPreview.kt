/*
 * Shows a preview of a schedule asset, overlays its user-tag labels and lets a tap on the media
 * add a new tag. Videos draw a thumbnail made from the local file or, with no local file, load the
 * original URL; all other assets load one URL chosen from the asset's fields. Each media branch
 * writes its laid-out pixel size into the shared mediaSize state. That size turns tap positions
 * into fractions of the media and turns stored tag fractions back into positions. Taps go through
 * addUserTag, which forwards them to the view model only while its state is the tag list.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.UserTag
import am.planogr.planogram.R
import android.media.ThumbnailUtils
import android.provider.MediaStore
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage
import java.io.File

/**
 * Draws the media first and then the tag labels, all inside one Box, so the labels are stacked
 * above the image.
 */
@Composable
fun UserTagMediaPreview(
    viewModel: UserTagViewModel,
    width: Dp,
    height: Dp,
    asset: ScheduleAsset,
    userTags: List<UserTag>
) {
    // Only the media's onGloballyPositioned callback writes this, and both the tap handlers and
    // the tag overlay read it. It starts at zero, so until the first layout every tag label is
    // drawn at the top-left corner. Each new size triggers recomposition, which moves the labels
    // to match.
    var mediaSize by remember {
        mutableStateOf(IntSize.Zero)
    }
    // These sizes feed DefaultMinSizes for each NetworkImage, and mediaHeight also sets the height
    // of the loading placeholder.
    val mediaWidth = 100.dp
    val mediaHeight = 100.dp
    // This is the base for every media branch, and each branch appends its own tap detection and
    // size tracking to it.
    val modifier = Modifier
        .fillMaxWidth()
        .height(400.dp)
    Box(
        modifier = Modifier
    ) {
        Box(
            modifier = Modifier
                .padding(0.dp)
                .background(colorResource(id = R.color.background_subtle))
        ) {
            Box(modifier = Modifier.padding(0.dp)) {
                // A video shows a local thumbnail when a local URI exists; otherwise it falls back
                // to loading originalUrl as an image.
                if (asset.isVideo()) {
                    if (asset.localUri != null) {
                        // The local URI's string form is treated as a file path, and MINI_KIND
                        // asks for a small frame. The call runs during composition.
                        val thumb = ThumbnailUtils.createVideoThumbnail(
                            File(asset.localUri.toString()).absolutePath,
                            MediaStore.Images.Thumbnails.MINI_KIND
                        )
                        // When no thumbnail can be made, this branch draws nothing, so there is no
                        // tap target.
                        thumb?.let {
                            Image(
                                it.asImageBitmap(),
                                contentDescription = "",
                                modifier = modifier
                                    .pointerInput(Unit) {
                                        // The tap offset is in pixels within the image bounds, and
                                        // dividing by mediaSize gives fractions of the media. For
                                        // example, a tap at (150, 100) on media sized 300×400
                                        // sends x = 0.5 and y = 0.25.
                                        detectTapGestures(
                                            onTap = { offset ->
                                                LogInstrumentation.i("UserTagMediaPreview_1", "onTap x: " + offset.x + " y: " + offset.y + " mediaSize: " + mediaSize)
                                                addUserTag(viewModel, offset.x / mediaSize.width, offset.y / mediaSize.height)
                                            }
                                        )
                                    }
                                    .onGloballyPositioned { coordinate ->
                                        mediaSize = coordinate.size
                                    },
                                contentScale = ContentScale.Fit
                            )
                        }
                    } else {
                        // A video with neither a local URI nor an originalUrl draws no media.
                        asset.originalUrl?.let {
                            NetworkImage(
                                modifier
                                    .pointerInput(Unit) {
                                        detectTapGestures(
                                            onTap = { offset ->
                                                LogInstrumentation.i("UserTagMediaPreview_2", "onTap x: " + offset.x + " y: " + offset.y + " mediaSize: " + mediaSize)

                                                addUserTag(
                                                    viewModel,
                                                    offset.x / mediaSize.width,
                                                    offset.y / mediaSize.height
                                                )
                                            }
                                        )
                                    }
                                    .onGloballyPositioned { coordinate ->
                                        mediaSize = coordinate.size
                                    },
                                it,
                                "",
                                ContentScale.Fit,
                                Color.LightGray,
                                sizes = DefaultMinSizes(width = mediaWidth, height = mediaHeight)
                            ) {
                                // This lambda is the placeholder NetworkImage shows while it
                                // loads: a full-width box, mediaHeight tall, with a spinner
                                // centered on both axes.
                                ConstraintLayout(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(mediaHeight)
                                ) {
                                    val progressBar = createRef()
                                    CircularProgressIndicator(
                                        color = Color.Gray,
                                        strokeWidth = 2.dp,
                                        modifier = Modifier.constrainAs(progressBar) {
                                            top.linkTo(parent.top)
                                            bottom.linkTo(parent.bottom)
                                            start.linkTo(parent.start)
                                            end.linkTo(parent.end)
                                            // The spinner is a third of the placeholder's width.
                                            // On a 300 dp wide box it is about 100 dp wide.
                                            this.width = Dimension.percent(0.33f)
                                        }
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // Image assets prefer thumbnailUrl, then the local URI, then originalUrl.
                    // Assets that are neither image nor video get null, which orEmpty below turns
                    // into an empty string.
                    val imageUrl = when {
                        asset.isImage() -> when {
                            asset.thumbnailUrl != null -> asset.thumbnailUrl
                            asset.localUri != null -> asset.localUri.toString()
                            else -> asset.originalUrl
                        }

                        else -> null
                    }
                    // Taps and sizing work here the same way as in the video branches, so tags
                    // placed on any media type are stored as the same kind of fractions.
                    NetworkImage(
                        modifier
                            .pointerInput(Unit) {
                                detectTapGestures(
                                    onTap = { offset ->
                                        LogInstrumentation.i("UserTagMediaPreview_3", "onTap x: " + offset.x + " y: " + offset.y + " mediaSize: " + mediaSize)
                                        addUserTag(
                                            viewModel,
                                            offset.x / mediaSize.width,
                                            offset.y / mediaSize.height
                                        )
                                    }
                                )
                            }
                            .onGloballyPositioned { coordinate ->
                                mediaSize = coordinate.size
                            },
                        imageUrl.orEmpty(),
                        "",
                        ContentScale.Fit,
                        Color.LightGray,
                        sizes = DefaultMinSizes(width = mediaWidth, height = mediaHeight)
                    ) {
                        ConstraintLayout(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(mediaHeight)
                        ) {
                            val progressBar = createRef()
                            CircularProgressIndicator(
                                color = Color.Gray,
                                strokeWidth = 2.dp,
                                modifier = Modifier.constrainAs(progressBar) {
                                    top.linkTo(parent.top)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(parent.start)
                                    end.linkTo(parent.end)
                                    this.width = Dimension.percent(0.33f)
                                }
                            )
                        }
                    }
                }

                // Tag positions are stored relative to the media size
                userTags.forEach { tag ->
                    val offsetX = (tag.x ?: 0f) * mediaSize.width
                    // Converts the pixel offset to dp with the current screen density. At density
                    // 2.0, a tag at x = 0.5 on 300 px wide media gives 150 px, which is 75 dp.
                    val x = with(LocalDensity.current) { offsetX.toDp() }
                    // A missing coordinate counts as 0, which puts the label on that edge of the
                    // media.
                    val offsetY = (tag.y ?: 0f) * mediaSize.height
                    // Uses the same conversion as x. A tag at y = 0.25 on 400 px tall media gives
                    // 100 px, which at density 2.0 is 50 dp.
                    val y = with(LocalDensity.current) { offsetY.toDp() }

                    // The offset places the label's top-left corner at the tag point, so labels
                    // grow right and down from where the user tapped.
                    Box(
                        modifier = Modifier
                            .offset(
                                x,
                                y
                            )
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                colorResource(
                                    id = R.color.background_boldest
                                ).copy(
                                    alpha = 0.6f
                                )
                            )
                    ) {
                        // The 2 dp padding keeps the text inside the rounded, 60% opaque
                        // background.
                        Box(
                            modifier = Modifier.padding(2.dp)
                        ) {
                            // A null tag text still shows a bare "@", so every tag entry gets a
                            // visible label.
                            Text(
                                text = "@" + tag.tag.orEmpty(),
                                color = colorResource(
                                    id = com.talsalio.android.theme.R.color.text_inverse
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

// Tags can only be added while the tag list state is shown
fun addUserTag(
    viewModel: UserTagViewModel,
    x: Float,
    y: Float
) {
    // Reads the current value of the state nested in the UI state. Taps made in any other state
    // are dropped without any feedback.
    when (viewModel.uiState.value.state.value) {
        is UserTagViewModelState.Tags -> {
            // Passes the fractional coordinates unchanged, so whatever stores the new tag gets
            // values relative to the media size rather than pixels.
            viewModel.process(UserTagEvent.OnAddUserTag(x, y))
        }
        else -> {}
    }
}
