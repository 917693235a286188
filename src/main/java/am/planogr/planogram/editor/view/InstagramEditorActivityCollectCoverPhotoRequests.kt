/*
 * Launches a coroutine in the given scope that shows the modal sheet each time coverPhotoRequest
 * emits, ignoring the emitted value.
 */
package am.planogr.planogram.editor.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun InstagramEditorActivity.collectCoverPhotoRequests(lifecycleScope: CoroutineScope, modalSheet: ModalBottomSheetState) {
    lifecycleScope.launch {
        coverPhotoRequest.collect { modalSheet.show() }
    }
}
