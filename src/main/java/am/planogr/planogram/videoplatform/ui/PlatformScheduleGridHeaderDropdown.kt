/*
 * Shows a tab picker: a button labelled with the current tab in uppercase, plus a down arrow,
 * opens a dropdown that lists every tab and puts a checkmark beside the current one. Whether the
 * menu is open is kept inside this composable, but the selected tab belongs to the caller. Picking
 * an item reports it through onTabSelect and closes the menu. The new choice only appears once the
 * caller passes it back in as selectedTab.
 */
package am.planogr.planogram.videoplatform.ui

import am.planogr.planogram.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.talsalio.ui.compose.components.TabItem

import androidx.compose.runtime.Composable

@Composable
fun PlatformScheduleGridHeaderDropdown(
    modifier: Modifier = Modifier,
    selectedTab: PlatformScheduleTab,
    tabs: List<TabItem<PlatformScheduleTab>>,
    onTabSelect: (PlatformScheduleTab) -> Unit,
) {
    // Menu visibility lives only here: the button sets it to true, and both dismissing the menu
    // and clicking an item set it to false.
    var expanded by remember { mutableStateOf(false) }

    // If selectedTab matches no entry, indexOfFirst returns -1 and coerceAtLeast turns that into
    // 0, so the first tab is labelled and checked. For example, three tabs with no match give
    // index 0. An empty tabs list also gives 0, so tabs must hold at least one entry for the label
    // lookup below.
    val selectedIndex = tabs.indexOfFirst { it.data == selectedTab }.coerceAtLeast(0)

    Box(
        modifier = modifier.background(colorResource(id = R.color.white_dark_gray)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextButton(
                    onClick = { expanded = true },
                    modifier = Modifier,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.white_dark_gray),
                    ),
                ) {
                    // The button shows the label in uppercase, while the menu items below show it
                    // unchanged.
                    Text(text = tabs[selectedIndex].label.uppercase(), fontSize = 12.sp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Image(
                        painter = painterResource(id = R.drawable.ic_dropdown_arrow_down),
                        contentDescription = "",
                        contentScale = ContentScale.Inside,
                    )
                }
            }
        }
    }
    // The menu lives in its own Box after the header rather than inside the button, with 16.dp of
    // horizontal padding on that Box.
    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .background(colorResource(id = R.color.white_dark_gray)),
        contentAlignment = Alignment.TopStart
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
        ) {
            // The checkmark follows the position i against the coerced selectedIndex, not a
            // comparison of tab data.
            tabs.forEachIndexed { i, tab ->
                DropdownMenuItem(
                    onClick = { onTabSelect(tab.data); expanded = false },
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = tab.label, fontSize = 12.sp)
                        // The weight makes this spacer take up the leftover row width, pushing the
                        // checkmark slot to the end of the row.
                        Spacer(modifier = Modifier.width(40.dp).weight(1f))
                        if (selectedIndex == i) {
                            Row(
                                modifier = Modifier
                                    .width(26.dp)
                                    .height(26.dp),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                Image(
                                    painter = painterResource(R.drawable.ic_checkmark),
                                    contentDescription = "",
                                    contentScale = ContentScale.Inside
                                )
                            }
                        } else {
                            // Unselected rows get an empty 26.dp gap the same size as the
                            // checkmark box, so every row keeps the same layout.
                            Spacer(modifier = Modifier.width(26.dp))
                        }
                    }
                }
            }
        }
    }
}
