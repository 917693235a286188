/*
 * Draws a 48dp header bar with a plural count of hashtag groups beside a filter icon button, plus
 * a dropdown of sort options anchored to the bar's bottom-end corner. The caller owns both the
 * current sort item and the option list. Tapping an option passes its data to onFilterItemClick
 * and closes the menu. The checkmark moves only when the caller recomposes with a new
 * sortMenuItem. The private Content composable lays out each menu row as a label plus a
 * fixed-width checkmark slot.
 */
package am.planogr.planogram.hashtags.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talsalio.ui.compose.components.TabItem
import com.talsalio.ui.compose.gothic

import am.planogr.planogram.R

@Composable
fun GroupsCountAndFilterView(
        sortMenuItem: SortMenuItem,
        count: Int,
        onFilterItemClick: (SortMenuItem) -> Unit,
        sortOptions: List<TabItem<SortMenuItem>>) {
    // Menu visibility starts closed and lives only in this composition, so a configuration change
    // resets it to closed.
    val expanded = remember { mutableStateOf(false) }
    // Falls back to the first option when the current sort item is not in the list
    val selectedPosition = sortOptions.indexOfFirst { it.data == sortMenuItem }.coerceAtLeast(0)
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(modifier = Modifier
                .height(48.dp)
                .border(BorderStroke(1.dp, colorResource(R.color.card_border_color)))
                .background(colorResource(R.color.background_subtler)),
                verticalAlignment = Alignment.CenterVertically) {
            // count is passed twice: once to choose the plural form and once as the format
            // argument, so a count of 1 picks the singular form and fills in 1.
            Text(modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f), text = pluralStringResource(R.plurals.hashtag_groups_count,
                    count,
                    count),
                    color = colorResource(R.color.hashtag_title_color),
                    style = TextStyle(fontSize = 14.sp, fontFamily = gothic))
            // A 2dp divider stretched to the row's height separates the count text from the filter
            // button.
            Spacer(modifier = Modifier
                    .background(colorResource(R.color.white_dark_gray))
                    .width(2.dp)
                    .fillMaxHeight())
            // The button only opens the menu; the menu's own dismiss or item click closes it
            // again.
            IconButton(
                    onClick = { expanded.value = true },
                    modifier = Modifier.size(48.dp)
            ) {
                Icon(
                        painterResource(id = R.drawable.ic_trending_filter),
                        stringResource(R.string.hashtag_filter_groups),
                        Modifier.size(48.dp)
                )
            }
        }
        // This inner box is aligned to the bottom-end of the outer box, which places the menu's
        // anchor at the bar's lower right corner.
        Box(modifier = Modifier.align(Alignment.BottomEnd)) {
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false },
                    modifier = Modifier.align(Alignment.BottomEnd)) {
                // The callback runs before the menu closes. The selection is not updated here; it
                // comes back through the sortMenuItem parameter.
                sortOptions.forEachIndexed { index, tabItem ->
                    DropdownMenuItem(onClick = {
                        onFilterItemClick.invoke(tabItem.data)
                        expanded.value = false
                    }) {
                        // A row is marked by its position in sortOptions, not by comparing its
                        // data.
                        Content(tabItem.label, selectedPosition == index)
                    }
                }
            }
        }
    }
}

@Composable
private fun Content(label: String, selected: Boolean) {
    Row(modifier = Modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
                modifier = Modifier.weight(1f),
                text = label,
                style = TextStyle(color = colorResource(
                        R.color.hashtag_title_color),
                        fontSize = 14.sp,
                        fontFamily = gothic)
        )
        // Weighted like the label, this spacer shares the free width with the label and pushes the
        // checkmark slot to the row's end.
        Spacer(modifier = Modifier
                .width(36.dp)
                .weight(1f))
        if (selected) {
            // The checkmark sits in a 24dp box, drawn at its own size and tinted with the title
            // color.
            Row(modifier = Modifier.size(24.dp), verticalAlignment = Alignment.Top) {
                Image(
                        painter = painterResource(id = R.drawable.ic_checkmark),
                        colorFilter = ColorFilter.tint(colorResource(
                                        R.color.hashtag_title_color)),
                        contentDescription = "",
                        contentScale = ContentScale.Inside)
            }
        } else {
            // Unselected rows reserve the same 24dp width, so every row has the same label width
            // whether or not it is checked.
            Spacer(modifier = Modifier.width(24.dp))
        }
    }
}
