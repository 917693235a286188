/*
 * One-off actions the import screen is told to perform: toggling progress, exiting, passing an
 * import result to the editor, and showing toasts or error messages.
 */
package am.planogr.planogram.instagramimport.reels.dragndrop.view

import am.planogr.planogram.instagramimport.reels.dragndrop.repository.ImportResult
import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewStateEffect

sealed class ImportViewEffect : PGViewStateEffect() {

    object ShowProgress : ImportViewEffect()

    object HideProgress : ImportViewEffect()

    object Exit : ImportViewEffect()

    data class SendToEditor(val result: ImportResult) : ImportViewEffect()

    data class Toast(@StringRes val messageResId: Int) : ImportViewEffect()

    /**
     * Built from string resources; the title may be omitted and onClick is optional.
     */
    data class ShowError(
        @StringRes val titleResId: Int? = null,
        @StringRes val messageResId: Int,
        val onClick: (() -> Unit)? = null
    ) : ImportViewEffect()

    /**
     * Like ShowError but carries ready-made text instead of resource ids.
     */
    data class ShowImportError(
        val title: String,
        val message: String,
        val onClick: (() -> Unit)? = null
    ) : ImportViewEffect()

}
