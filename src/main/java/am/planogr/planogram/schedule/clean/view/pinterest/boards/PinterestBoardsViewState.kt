/*
 * Immutable UI state for a Pinterest boards screen: a loading flag, the board list, pending edit
 * and action requests, the last result and an optional error paired with an array of ints.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.boards

import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.operators.Tuple2

data class PinterestBoardsViewState(
    val loading: Boolean = false,
    val boards: List<BoardUiModel> = emptyList(),
    val editRequest: UpdateRequest = UpdateRequest.None,
    val actionRequest: ActionRequest = ActionRequest.None,
    val result: Result = Result.None,
    val error: Tuple2<Throwable, Array<out Int>>? = null
) {

    sealed class UpdateRequest {
        object None : UpdateRequest()
        object CreateBoard : UpdateRequest()
    }

    sealed class ActionRequest {
        object None : ActionRequest()
        object FetchBoards : ActionRequest()
        object Create : ActionRequest()
    }

    /**
     * Each subtype passes its payload up as result, so callers can read it without matching the
     * subtype; None leaves it null.
     */
    sealed class Result(val result: Any? = null) {
        object None : Result()
        data class Load(val boards: List<BoardUiModel>) : Result(boards)
        data class Select(val board: PinterestBoard?) : Result(board)
        data class Create(val board: PinterestBoard?) : Result(board)
    }
}
