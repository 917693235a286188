/*
 * Draws one platform toggle icon as a lazy list row, padded at the top and start. The item at the
 * given index is treated as a platform-to-switch-state entry. Its state sets the enabled look, the
 * view model's current platformTypeAccount decides the bell, and clicks go through
 * PlatformSwitchAction.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.components.PlatformType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PlatformsItemContent(
    private val items: List<*>,
    private val viewModel: SocialSetDetailViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
    ) {
        // The cast checks only Map.Entry, because generic arguments are erased. A non-entry item
        // throws here, while wrong key or value types fail later, where they are used.
        val item = items[index] as Map.Entry<PlatformType, MutableState<Boolean>>
        // Reading item.value.value during composition makes this row recompose when that switch
        // state changes.
        Box(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null platformTypeAccount map, or a platform missing from it, counts as a toggled
            // (reminder) account and shows the bell.
            getPlatformIcon(
                platformType = item.key,
                enabled = item.value.value,
                showBell = viewModel.uiState.value.platformTypeAccount?.get(item.key)?.isToggledAccount ?: true,
                onClick = PlatformSwitchAction(viewModel, item)
            )
        }
    }
}
