/*
 * Renders one dropdown entry as a row with the 12sp label at the start, a flexible spacer, then a
 * 26dp trailing slot that holds a checkmark only when index equals selectedIndex.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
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

// Label of a dropdown item, followed by a checkmark when it is the selected item.
@Composable
internal fun RowScope.DropdownMenuItemContent(item: String, selectedIndex: Int, index: Int) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = item, fontSize = 12.sp)
            // This spacer takes all leftover width through weight, with 40dp as its requested
            // width, which pushes the trailing slot to the row's end.
            Spacer(modifier = Modifier
                .width(40.dp)
                .weight(1f))
            if (selectedIndex == index) {
                // Top alignment puts the checkmark at the top of its 26dp box, and
                // ContentScale.Inside never scales the image up past its own size.
                Row(modifier = Modifier.width(26.dp).height(26.dp), verticalAlignment = Alignment.Top) {
                    Image(painter = painterResource(id = R.drawable.ic_checkmark), contentDescription = "", contentScale = ContentScale.Inside)
                }
            } else {
                // Unselected items reserve the same 26dp as the checkmark box, so every row keeps
                // the same trailing width.
                Spacer(modifier = Modifier.width(26.dp))
            }
        }
}
