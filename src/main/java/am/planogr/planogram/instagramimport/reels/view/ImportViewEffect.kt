/*
 * Defines the effects an import screen can receive: showing or hiding progress, a toast or error
 * from a resource id or from text, passing an ImportResult to the editor, and exiting.
 */
package am.planogr.planogram.instagramimport.reels.view

import am.planogr.planogram.instagramimport.reels.repository.ImportResult
import com.talsalio.android.arch.PGViewStateEffect

sealed class ImportViewEffect : PGViewStateEffect() {
    object ShowProgress : ImportViewEffect()
    object HideProgress : ImportViewEffect()
    data class Toast(val messageResId: Int) : ImportViewEffect()
    /**
     * onClick defaults to null, so an error can be shown with no action attached.
     */
    data class ShowImportError(
        val title: String,
        val message: String,
        val onClick: (() -> Unit)? = null
    ) : ImportViewEffect()

    data class ShowError(
        val messageResId: Int,
        val onClick: (() -> Unit)? = null
    ) : ImportViewEffect()

    data class SendToEditor(val result: ImportResult) : ImportViewEffect()
    object Exit : ImportViewEffect()
}
