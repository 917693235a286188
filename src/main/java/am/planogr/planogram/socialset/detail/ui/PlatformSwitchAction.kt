/*
 * Click handler for a platform icon. Each call sends a SwitchPlatform event to the view model,
 * carrying the map entry's PlatformType key.
 */
package am.planogr.planogram.socialset.detail.ui

import am.planogr.planogram.socialset.detail.components.PlatformType
import androidx.compose.runtime.MutableState

class PlatformSwitchAction(
    private val viewModel: SocialSetDetailViewModel,
    private val item: Map.Entry<PlatformType, MutableState<Boolean>>,
) : () -> Unit {
    override fun invoke() {
        viewModel.process(
            SocialSetDetailEvent.SwitchPlatform(item.key)
        )
    }
}
