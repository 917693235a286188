package am.planogr.planogram.editor.view

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a coroutine in the given scope that shows the modal sheet each time videoSelection
 * emits, ignoring the emitted value.
 */
internal fun InstagramEditorActivity.collectVideoSelections(lifecycleScope: CoroutineScope, modalSheet: ModalBottomSheetState) {
    lifecycleScope.launch {
        videoSelection.collect { modalSheet.show() }
    }
}
