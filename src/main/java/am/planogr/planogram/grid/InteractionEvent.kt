/*
 * Closed set of view-state events, which InteractionEffect.Transmit can carry: payload-free Move,
 * Delete, Merge, Swap and upload commands, plus a hint holding a string resource id.
 */
package am.planogr.planogram.grid

import androidx.annotation.StringRes
import com.talsalio.android.arch.PGViewStateEvent

sealed class InteractionEvent : PGViewStateEvent() {
    object Move : InteractionEvent()
    object Delete : InteractionEvent()
    object Merge : InteractionEvent()
    object Swap : InteractionEvent()
    object OnUpload : InteractionEvent()
    data class MergeHint(@StringRes val messageResId: Int) : InteractionEvent()

    /**
     * Each Enable event below matches one of the four action objects above by name.
     */
    data class ToggleSelecting(val isSelecting: Boolean) : InteractionEvent()
    data class EnableMove(val enabled: Boolean) : InteractionEvent()
    data class EnableDelete(val enabled: Boolean) : InteractionEvent()
    data class EnableMerge(val enabled: Boolean) : InteractionEvent()
    data class EnableSwap(val enabled: Boolean) : InteractionEvent()

}
