/*
 * Renders one platform's section as a column: a coloured header row with the platform's name and,
 * when there are several post types, a dropdown for picking one, followed by the fields of the
 * selected post type. This composable changes no state itself; a selection is sent up as a
 * FieldAction through onFieldAction, and the view changes only after whatever handles it updates
 * selectedPostTypeIndex.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.R
import am.planogr.planogram.socialset.detail.components.FieldBase
import am.planogr.planogram.socialset.detail.components.Platform
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun Platform(platform: Platform, onFieldAction: (FieldBase.Companion.FieldAction) -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // defaultMinSize keeps the header at least 48dp tall even when only the name is shown.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .background(color = colorResource(R.color.new_post_header))
                .padding(start = 8.dp, end = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = platform.type.displayName.toString(),
                color = colorResource(R.color.white_black)
            )
            // The weighted Spacer takes all leftover width, pushing the dropdown to the header's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // With zero or one post type there is nothing to choose, so the header shows only the
            // name.
            if (platform.postTypes.size > 1) {
                // onSelect passes the chosen index on unchanged, wrapped in SelectPostType.
                PostTypeDropdown(
                    modifier = Modifier
                        .wrapContentHeight()
                        .background(color = colorResource(R.color.new_post_header)),
                    selectedIndex = platform.selectedPostTypeIndex.value,
                    items = platform.postTypes,
                    onSelect = { index -> onFieldAction(FieldBase.Companion.FieldAction.SelectPostType(index)) },

                    )
            }

        }
        // An empty postTypes list skips the body, so nothing indexes into an empty list; the
        // header still shows.
        if (platform.postTypes.isNotEmpty())
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Reading this requires selectedPostTypeIndex to be a valid index into postTypes;
                // a post without a date shows no date.
                PostType(
                    platform.postTypes[platform.selectedPostTypeIndex.value],
                    platform.scheduleDate.value,
                    onFieldAction
                )
            }

    }
}
