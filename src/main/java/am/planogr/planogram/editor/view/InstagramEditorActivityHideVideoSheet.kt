/*
 * Suspends while hiding the given modal sheet, so callers need a coroutine.
 */
package am.planogr.planogram.editor.view

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideVideoSheet(modalSheet: ModalBottomSheetState) {
    modalSheet.hide()
}
