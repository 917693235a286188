/*
 * Renders one bookmarked media asset as a fixed-height row, with a thumbnail card on the left and
 * a text column on the right. The text column holds a content-type pill, a bold one-line caption,
 * and a two-line note set off by a thin gray bar. Every displayed string is derived up front from
 * the nullable asset and falls back to an empty string, so a null asset still lays out a blank
 * row. A tap anywhere on the row hands that same asset, possibly null, to the optional callback.
 */
package am.planogr.planogram.videoplatformbookmark.ui

import am.planogr.corelib.model.UserMediaAsset
import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talsalio.ui.compose.utils.DefaultMinSizes
import com.talsalio.ui.compose.utils.NetworkImage

@Composable
fun BookmarkGridItem(
    modifier: Modifier = Modifier,
    asset: UserMediaAsset?,
    onClick: ((UserMediaAsset?) -> Unit)? = null
) {
    // Only the medium-size URL is used, and it becomes empty when the asset or its urls are null.
    val thumbnail = asset?.urls?.medium ?: ""
    val title = asset?.caption ?: ""
    // First metadata entry named "notes", matched case-insensitively
    val comment = asset?.userMediaAssetsMetadata
        ?.filter { "notes".equals(it.name, ignoreCase = true) }
        ?.firstOrNull()
        ?.value ?: ""
    // Used verbatim as the pill label. The icon choice below reads asset?.contentType directly
    // rather than this fallback, which picks the same icon.
    val contentType = asset?.contentType ?: ""

    // A height of 104dp minus 4dp top and 4dp bottom padding leaves 96dp inside, matching the
    // thumbnail card's size.
    Row(
        modifier = Modifier
            .height(104.dp)
            .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp)
            .fillMaxWidth()
            .clickable {
                // Without a callback the row stays clickable, but a tap does nothing.
                onClick?.invoke(asset)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The fixed 96dp square keeps the thumbnail slot the same size whether or not the image
        // loads.
        Card(
            modifier = Modifier
                .size(96.dp),
            shape = RoundedCornerShape(4.dp),
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp,
        ) {
            NetworkImage(
                url = thumbnail,
                contentDescription = "",
                color = Color.LightGray,
                sizes = DefaultMinSizes(height = 96.dp)
            )
        }
        // weight(1f) gives this column all the width left after the 96dp card, and the 8dp
        // horizontal padding separates it from the card.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The 12dp corner radius is half the 24dp height, so both ends of the pill are fully
            // rounded.
            Card(
                modifier = Modifier
                    .height(24.dp),
                shape = RoundedCornerShape(12.dp),
                backgroundColor = colorResource(com.talsalio.android.theme.R.color.pg_gray_500),
                elevation = 0.dp,
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only a case-insensitive match on "video" picks the video icon. Any other
                    // type, including empty or null, gets the sound icon: "Video" shows video,
                    // while "audio" shows sound.
                    Image(
                        painter = painterResource(id = if ("video".equals(asset?.contentType, ignoreCase = true)) R.drawable.ic_bookmark_video else R.drawable.ic_bookmark_sound),
                        contentDescription = "",
                        modifier = Modifier
                            .size(12.dp),
                        contentScale = ContentScale.Fit
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = contentType, color = colorResource(com.talsalio.android.theme.R.color.colorWhite))
                }
            }
            // weight(1f) lets the box take the height left under the pill. The inner column is
            // aligned to its bottom, so the caption and note sit at the lower edge.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                        .align(Alignment.BottomStart),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(vertical = 2.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // maxLines = 1 keeps a long caption on a single line.
                        Text(
                            text = title,
                            color = colorResource(R.color.title_color),
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )
                    }
                    Row {
                        // A 1dp-wide spacer with a gray background draws the vertical bar to the
                        // left of the note, stretched by fillMaxHeight to the height available to
                        // this row.
                        Spacer(
                            modifier = Modifier
                                .background(color = colorResource(com.talsalio.android.theme.R.color.pg_gray_500))
                                .width(1.dp)
                                .fillMaxHeight()
                        )
                        Column(
                            modifier = Modifier
                                .padding(start = 8.dp)
                                .weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Capped at two lines, and blank when no metadata entry named "notes"
                            // exists.
                            Text(
                                text = comment,
                                color = colorResource(com.talsalio.android.theme.R.color.pg_gray_500),
                                maxLines = 2
                            )
                        }
                    }
                }
            }
        }
    }
}
