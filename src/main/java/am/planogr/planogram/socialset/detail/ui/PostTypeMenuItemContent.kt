/*
 * Renders one entry of a post-type menu: the item's name on the left, a stretching spacer, then
 * either a checkmark or a blank slot of the same width at the right edge. The class is built with
 * the item and two indices, then drawn by invoking it as an extension on a RowScope.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.PostType
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Whether this entry counts as selected comes only from comparing selectedIndex with index.
 */
internal class PostTypeMenuItemContent(private val item: PostType, private val selectedIndex: Int, private val index: Int) {

    @Composable
    operator fun RowScope.invoke() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = item.name, fontSize = 12.sp)
            // weight(1f) makes this spacer take the leftover row width, pushing the trailing slot
            // to the end.
            Spacer(Modifier
                .width(40.dp)
                .weight(1f))
            // For example, with selectedIndex 2, the entry with index 2 shows the checkmark and
            // index 0 gets the blank spacer.
            if (selectedIndex == index) {
                Row(modifier = Modifier
                    .width(26.dp)
                    .height(26.dp),
                    verticalAlignment = Alignment.Top) {
                    // ContentScale.Inside shrinks the icon only if it is larger than the 26dp box.
                    Image(
                        painter = painterResource(R.drawable.ic_checkmark),
                        contentDescription = "",
                        contentScale = ContentScale.Inside
                    )
                }
            } else {
                // This spacer has the checkmark box's 26dp width, so names line up across selected
                // and unselected entries.
                Spacer(Modifier
                    .width(26.dp))
            }
        }
    }
}
