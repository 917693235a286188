/*
 * Reports reorder progress: started, finished, or failed with the thrown error.
 */
package am.planogr.planogram.grid.repository

sealed class SwapState {
    object InProgress : SwapState()
    object Success : SwapState()
    data class Error(val throwable: Throwable) : SwapState()
}
