/*
 * Closed set of view-state effects: Transmit carries an InteractionEvent, and the others carry a
 * tab index, a flag or a number.
 */
package am.planogr.planogram.grid

import com.talsalio.android.arch.PGViewStateEffect

sealed class InteractionEffect : PGViewStateEffect() {
    data class Transmit(val event: InteractionEvent) : InteractionEffect()
    data class SelectTab(val tabIndex: Int) : InteractionEffect()
    data class ToggleSelecting(val isSelecting: Boolean) : InteractionEffect()
    /**
     * Objects here carry no payload.
     */
    object AfterSwap : InteractionEffect()
    object HideProgress : InteractionEffect()
    data class ShowProgress(val message: Int) : InteractionEffect()
}
