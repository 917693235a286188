/*
 * Draws a "media" section that lists schedule assets as square thumbnails, each with a small video
 * or image badge. MediaData measures its own width after layout and keeps it in state. That width,
 * converted to dp, goes to every MediaDataItem, which sizes its image to half of it. One asset is
 * centered in a plain Row, while any other count goes into a horizontally scrolling LazyRow.
 */
package am.planogr.planogram.remindernotification.components

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.planogram.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.material.composethemeadapter.MdcTheme
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage

@Composable
fun MediaData(visible: Boolean, items: List<ScheduleAsset>) {
    // Measured size of the column; its width drives the thumbnail size
    var contentSize by remember { mutableStateOf(IntSize(0, 0)) }
    val density = LocalDensity.current
    // On first composition contentSize is still (0,0), so imageSize is 0.dp and thumbnails start
    // at zero size. Once onGloballyPositioned stores the real width, the state change recomposes
    // with it. For example, 1080 px at density 2.625 gives about 411.4.dp.
    val imageSize =
        with(density) {
            contentSize.width.toDp()
        }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .onGloballyPositioned { coordinates ->
                if (contentSize != coordinates.size) {
                    // The inequality check writes state only when the measured size really
                    // changes, so repeated layout passes with the same size do not schedule extra
                    // recompositions.
                    contentSize = coordinates.size
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(R.string.media).uppercase(),
                fontSize = 20.sp,
                color = colorResource(R.color.reminder_notification_text_color)
            )
        }

        // Only a list of exactly one asset takes the centered branch. An empty list falls through
        // to the LazyRow, which then shows nothing below the header.
        if (items.size == 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                MediaDataItem(imageSize, items[0])
            }
        } else {
            LazyRow(
                modifier = Modifier
                    .padding(0.dp)
            ) {
                // Every asset gets the same imageSize, so each tile is half the column width and
                // roughly two tiles fit before the row must scroll.
                itemsIndexed(items) { index, asset ->
                    MediaDataItem(imageSize, asset)
                }
            }
        }
    }
}

@Composable
fun MediaDataItem(imageSize: Dp, asset: ScheduleAsset) {
    // The rounded clip applies to the whole stack. Because Box layers its children, the badge
    // column is drawn over the image and aligned to its bottom-start corner.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .padding(0.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        // Width, height and the minimum sizes all use imageSize / 2, so the network image stays
        // square and is cropped to fill it. With the 411.4.dp example above, each side is about
        // 205.7.dp.
        NetworkImage(
            modifier = Modifier
                .width((imageSize / 2))
                .height((imageSize / 2)),
            url = asset.originalUrl,
            contentDescription = "",
            scale = ContentScale.Crop,
            color = Color.LightGray,
            sizes = DefaultMinSizes(
                width = (imageSize / 2), height = (imageSize / 2)
            )
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .height((imageSize / 2))
            ) {
            }
        }
        // The 8.dp padding insets the badge from the image's bottom-left corner.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The badge background has its own smaller 4.dp rounding, separate from the 12.dp clip
            // on the tile.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(com.talsalio.android.theme.R.color.pg_gray_500)),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier
                        .padding(4.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // asset.isVideo() chooses between the video and image drawables. Every asset
                    // that is not a video gets the image icon.
                    val icon = if (asset.isVideo()) {
                        R.drawable.ic_video
                    } else {
                        R.drawable.ic_image
                    }
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = colorResource(com.talsalio.android.theme.R.color.pg_gray_50)
                    )
                }
            }
        }
    }
}

/**
 * The preview passes an empty list, so it shows only the uppercase header inside an empty LazyRow.
 */
@Preview(showBackground = false)
@Composable
fun MediaDataPreview() {
    MdcTheme {
        MediaData(visible = true, items = emptyList())
    }
}
