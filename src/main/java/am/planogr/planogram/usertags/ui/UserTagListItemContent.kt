/*
 * Shows the user tag at one list position and sends that position to the view model when its
 * delete button is tapped.
 */
package am.planogr.planogram.usertags.ui

import am.planogr.corelib.model.UserTag

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.UserTagListItemContent(
    index: Int,
    items: List<UserTag>,
    viewModel: UserTagViewModel
) {
    val tag = items[index]
    UserTagItem(
        item = tag,
        onDeleteItemClick = { viewModel.process(UserTagEvent.OnDelete(index)) },
    )
}
