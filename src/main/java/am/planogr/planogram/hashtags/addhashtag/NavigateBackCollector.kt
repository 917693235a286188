/*
 * Collects a Boolean flow; each true value navigates back, then calls release on the view model,
 * while false is ignored.
 */
package am.planogr.planogram.hashtags.addhashtag

import am.planogr.planogram.hashtags.ui.HashtagGroupViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class NavigateBackCollector constructor(
    private val navigateBack: () -> Unit,
    private val viewModel: HashtagGroupViewModel
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            navigateBack.invoke()
            viewModel.release()
        }
    }
}
