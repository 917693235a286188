/*
 * Reports delete progress: started, finished, or failed with the thrown error.
 */
package am.planogr.planogram.grid.repository

sealed class DeleteState {
    object InProgress : DeleteState()
    object Success : DeleteState()
    data class Error(val throwable: Throwable) : DeleteState()
}
