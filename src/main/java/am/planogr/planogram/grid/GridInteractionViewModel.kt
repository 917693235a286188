/*
 * Turns grid interaction events into two streams of one-shot effects: effects for the grid itself
 * and hostEffects for the screen hosting it. Swap, Merge, Move and Delete are not acted on when
 * they arrive; they go back to the grid wrapped in Transmit, and the public delete, swap and merge
 * methods are what run the use cases. Those methods launch in viewModelScope, collect each use
 * case's state flow and map every state to progress, selection-reset and snackbar effects. Swap
 * updates the UI first, and the use case runs only from the undo snackbar's onDismiss callback.
 */
package am.planogr.planogram.grid

import am.planogr.corelib.model.Schedule
import am.planogr.planogram.R
import am.planogr.planogram.grid.repository.DeleteState
import am.planogr.planogram.grid.repository.MergeState
import am.planogr.planogram.grid.repository.SwapState
import am.planogr.planogram.grid.usecases.DeleteSchedules
import am.planogr.planogram.grid.usecases.MergeSchedules
import am.planogr.planogram.grid.usecases.SwapSchedules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.android.material.snackbar.Snackbar
import com.talsalio.android.arch.ViewModelContract
import com.zhuinden.eventemitter.EventEmitter
import com.zhuinden.eventemitter.EventSource

import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Constructed only through the companion's create, since the constructor is private.
 */
class GridInteractionViewModel private constructor(
    private val deleteSchedules: DeleteSchedules,
    private val swapSchedules: SwapSchedules,
    private val mergeSchedules: MergeSchedules,
) : ViewModel(), ViewModelContract<InteractionEvent> {

    private val effectsEmitter = EventEmitter<InteractionEffect>() // Interactions inside the Grid.
    private val hostEffectsEmitter = EventEmitter<HostEffect>() // Interactions from the Grid to its Host.

    /**
     * Handles each event synchronously; the nested process calls below emit their effects before
     * the outer call returns.
     */
    override fun process(event: InteractionEvent) {
        when (event) {
            InteractionEvent.Swap -> swap()
            InteractionEvent.Merge -> confirmMerge()
            InteractionEvent.Move -> move()
            InteractionEvent.Delete -> confirmDelete()

            is InteractionEvent.ToggleSelecting -> {
                // The host hears the new selection mode first, and then every action is disabled
                // and the merge hint reset, so no action state carries over from the previous
                // mode.
                hostEffectsEmitter.emit(HostEffect.ToggleSelecting(event.isSelecting))
                process(InteractionEvent.EnableSwap(false))
                process(InteractionEvent.EnableMerge(false))
                process(InteractionEvent.EnableDelete(false))
                process(InteractionEvent.EnableMove(false))
                process(InteractionEvent.MergeHint(R.string.merge_hint_single_selection))
            }

            is InteractionEvent.EnableSwap -> hostEffectsEmitter.emit(HostEffect.UpdateSwapState(event.enabled))

            is InteractionEvent.EnableMerge -> hostEffectsEmitter.emit(HostEffect.UpdateMergeState(event.enabled))

            is InteractionEvent.EnableMove -> hostEffectsEmitter.emit(HostEffect.UpdateMoveState(event.enabled))

            is InteractionEvent.EnableDelete -> hostEffectsEmitter.emit(HostEffect.UpdateDeleteState(event.enabled))

            is InteractionEvent.MergeHint -> hostEffectsEmitter.emit(HostEffect.UpdateMergeHint(event.messageResId))

            // Asks the grid to select the tab at index 0.
            InteractionEvent.OnUpload -> effectsEmitter.emit(InteractionEffect.SelectTab(0))
        }
    }

    /**
     * Exposed as EventSource, so observers can listen but cannot emit.
     */
    val effects: EventSource<InteractionEffect>
        get() = effectsEmitter

    val hostEffects: EventSource<HostEffect>
        get() = hostEffectsEmitter

    /**
     * Only echoes the event back to the grid; the deletion itself happens in delete below.
     */
    private fun confirmDelete() {
        effectsEmitter.emit(InteractionEffect.Transmit(InteractionEvent.Delete))
    }

    private fun swap() {
        effectsEmitter.emit(InteractionEffect.Transmit(InteractionEvent.Swap))
    }

    private fun move() {
        effectsEmitter.emit(InteractionEffect.Transmit(InteractionEvent.Move))
    }

    private fun confirmMerge() {
        effectsEmitter.emit(InteractionEffect.Transmit(InteractionEvent.Merge))
    }

    fun delete(
        schedules: List<Schedule>,
        onSuccess: () -> Unit,
    ) {
        viewModelScope.launch {
            deleteSchedules(schedules).collect { state ->
                when (state) {
                    DeleteState.InProgress -> {
                        effectsEmitter.emit(InteractionEffect.ShowProgress(R.string.grid_delete_progress))
                    }

                    DeleteState.Success -> {
                        // Success and Error both leave selection mode and hide progress; only
                        // Success shows the success message and calls onSuccess.
                        toggleSelecting(isSelecting = false)
                        effectsEmitter.emit(InteractionEffect.HideProgress)
                        hostEffectsEmitter.emit(HostEffect.ShowSnackBar(R.string.grid_successfully_deleted_posts))
                        onSuccess()
                    }

                    is DeleteState.Error -> {
                        toggleSelecting(isSelecting = false)
                        effectsEmitter.emit(InteractionEffect.HideProgress)
                        hostEffectsEmitter.emit(HostEffect.ShowSnackBar(R.string.grid_error_delete))
                    }
                }
            }
        }
    }

    /**
     * onSuccess(from, to) runs at once, and Undo calls onUndo with the pair reversed as (to,
     * from). The retry lambda re-enters this whole method, so a retried swap again updates the UI
     * and shows a new undo snackbar.
     */
    fun swap(
        from: Schedule,
        to: Schedule,
        schedules: List<Schedule>,
        onSuccess: (from: Schedule, with: Schedule) -> Unit,
        onUndo: (withInversion: Schedule, withInverted: Schedule) -> Unit,
    ) {
        viewModelScope.launch {
            onSuccess(from, to)
            // Disables every action and resets the merge hint once the swap is shown.
            clearSwap()
            hostEffectsEmitter.emit(
                HostEffect.ShowSnackBar(
                    message = R.string.swap_snack_message,
                    action = SnackAction(
                        text = R.string.undo,
                        cta = { onUndo(to, from) },
                        onDismiss = {
                            executeSwapAsync(
                                schedules = schedules,
                                { swap(from, to, schedules, onSuccess, onUndo) },
                                whenFailed = onUndo
                            )
                        }
                    ),
                    duration = Snackbar.LENGTH_LONG
                )
            )
        }
    }

    /**
     * Only SwapState.Error gets a response; every other state falls into the empty else branch.
     */
    private fun executeSwapAsync(
        schedules: List<Schedule>,
        retryWith: () -> Unit,
        whenFailed: (withInversion: Schedule, withInverted: Schedule) -> Unit,
    ) {
        viewModelScope.launch {
            // Skips the use case if viewModelScope is already cancelled.
            if (isActive) {
                swapSchedules(schedules)
                    .collect {
                        when (it) {
                            is SwapState.Error -> {
                                // Reverses the list to build the revert pair: for schedules [a,
                                // b], whenFailed gets (b, a), which matches onUndo(to, from) when
                                // the list is [from, to]. The list needs at least one item,
                                // because first() throws on an empty list.
                                schedules.reversed().let { reversed ->
                                    whenFailed(reversed.first(), reversed.last())
                                }

                                // The failure snackbar's Retry runs retryWith, which comes from
                                // swap and starts the whole swap again.
                                hostEffectsEmitter.emit(
                                    HostEffect.ShowSnackBar(message = R.string.failed_swap_snack_message,
                                        action = SnackAction(text = R.string.retry,
                                            cta = { retryWith() }))
                                )
                            }

                            else -> {}
                        }
                    }
            }
        }
    }

    /**
     * Follows the delete pattern, but onSuccess receives the merged schedule and success shows no
     * snackbar.
     */
    fun merge(schedules: List<Schedule>, onSuccess: (merged: Schedule) -> Unit) {
        viewModelScope.launch {
            if (isActive) {
                mergeSchedules(schedules).collect { state ->
                    when (state) {
                        MergeState.InProgress -> {
                            effectsEmitter.emit(InteractionEffect.ShowProgress(R.string.merge_loading_progress))
                        }

                        is MergeState.Success -> {
                            toggleSelecting(isSelecting = false)
                            effectsEmitter.emit(InteractionEffect.HideProgress)
                            onSuccess(state.schedule)
                        }

                        is MergeState.Error -> {
                            toggleSelecting(isSelecting = false)
                            effectsEmitter.emit(InteractionEffect.HideProgress)
                            hostEffectsEmitter.emit(HostEffect.ShowSnackBar(R.string.failed_merge_snack_message))
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits the change on both streams, whereas the ToggleSelecting event in process tells only
     * the host.
     */
    private fun toggleSelecting(isSelecting: Boolean) {
        effectsEmitter.emit(InteractionEffect.ToggleSelecting(isSelecting))
        hostEffectsEmitter.emit(HostEffect.ToggleSelecting(isSelecting))
    }

    /**
     * Sends the four disable updates straight to the host, then AfterSwap to the grid last.
     */
    private fun clearSwap() {
        hostEffectsEmitter.emit(HostEffect.UpdateSwapState(false))
        hostEffectsEmitter.emit(HostEffect.UpdateMergeState(false))
        hostEffectsEmitter.emit(HostEffect.UpdateMoveState(false))
        hostEffectsEmitter.emit(HostEffect.UpdateDeleteState(false))
        // Goes through process, which emits UpdateMergeHint on the host stream.
        process(InteractionEvent.MergeHint(R.string.merge_hint_single_selection))
        effectsEmitter.emit(InteractionEffect.AfterSwap)
    }

    companion object {
        /**
         * Internal factory that passes the three use cases to the private constructor.
         */
        internal fun create(
            deleteSchedules: DeleteSchedules,
            swapSchedules: SwapSchedules,
            mergeSchedules: MergeSchedules,
        ) = GridInteractionViewModel(deleteSchedules, swapSchedules, mergeSchedules)
    }
}
