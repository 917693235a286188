/*
 * Drives a Pinterest board picker through one LiveData of PinterestBoardsViewState, where every
 * method publishes a copy of the current state with new loading, request, result or error fields.
 * Loading and creating boards first run the token check and only call the load or add use case
 * when that check's result is exactly true. An error is published and then cleared by a second
 * assignment, so observers get it once and later copies do not carry it.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.boards

import am.planogr.corelib.model.BoardPrivacy
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.schedule.clean.usecases.pinterest.boards.AddPinterestBoardUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.boards.CheckTokenUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.boards.LoadPinterestBoardsUsecase
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardsViewState.ActionRequest
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardsViewState.Result
import am.planogr.planogram.schedule.clean.view.pinterest.boards.PinterestBoardsViewState.UpdateRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PinterestBoardSelectionViewModel private constructor(
        private val checkTokenUseCase: CheckTokenUsecase,
        private val loadBoardsUseCase: LoadPinterestBoardsUsecase,
        private val addBoardUseCase: AddPinterestBoardUsecase
) : ViewModel() {

    /**
     * The constructor is private, so this is the only way to build the view model from outside the
     * class.
     */
    companion object Factory {
        fun create(checkTokenUseCase: CheckTokenUsecase,
                   loadBoardsUseCase: LoadPinterestBoardsUsecase,
                   addBoardUseCase: AddPinterestBoardUsecase) = PinterestBoardSelectionViewModel(checkTokenUseCase, loadBoardsUseCase, addBoardUseCase)
    }

    private val _state = MutableLiveData<PinterestBoardsViewState>()

    val state: LiveData<PinterestBoardsViewState> get() = _state

    init {
        // Starts as loading with a FetchBoards action request. Every later update copies this
        // value, and no assignment ever sets null, so the ?.copy calls always find a state.
        _state.value = PinterestBoardsViewState(loading = true, editRequest = UpdateRequest.None, actionRequest = ActionRequest.FetchBoards, result = Result.None)
    }

    /**
     * pinterestBoardId marks which loaded board is shown as selected, and null marks none. With a
     * token check that is false or null, loading stops with Result.None and no boards.
     */
    fun updateState(pinterestBoardId: String?) {
        checkTokenUseCase.execute { check ->
            when(check.result == true) {
                true -> loadBoardsUseCase.execute { load ->
                    _state.value = if(load.error != null)
                         // The error is paired with a string resource id for the message shown to
                         // the user.
                         _state.value?.copy(loading = false, actionRequest = ActionRequest.None, error = Tuple2(load.error, arrayOf(R.string.pinterest_boards_load_error)))
                    else _state.value
                                ?.copy(loading = false, actionRequest = ActionRequest.None, result = Result.Load((load.result as List<PinterestBoard>).map {
                                    // For example, with pinterestBoardId "b1" only the board whose
                                    // id is "b1" gets selected = true. With a null id every board
                                    // gets false.
                                    BoardUiModel(it.id, it.name, pinterestBoardId?.let { myId ->
                                        it.id == myId
                                    } ?: false, it.isSecret)
                                }))
                    // setValue delivers to active observers right away, so they see the error
                    // before this second assignment removes it.
                    if (load.error != null) _state.value = _state.value?.copy(error = null)
                }
                // With an invalid token, loading stops and any earlier result is replaced by None.
                false -> _state.value = _state.value
                        ?.copy(loading = false, actionRequest = ActionRequest.None, result = Result.None)
            }
        }
    }

    /**
     * Clears any previous result while asking the view for board creation input.
     */
    fun createBoardRequested() {
        _state.value = _state.value
                ?.copy(editRequest = UpdateRequest.CreateBoard, result = Result.None)
    }

    fun createBoard(name: String?, secret: Boolean) {
        when {
            // A null or empty name never reaches the token check. The requirements error goes out
            // with an empty message array and is cleared at once.
            name.isNullOrEmpty() -> {
                _state.value = _state.value
                        ?.copy(editRequest = UpdateRequest.None, error = Tuple2(BoardRequirementsNotMetException(), arrayOf<Int>()))

                _state.value = _state.value
                        ?.copy(editRequest = UpdateRequest.None, error = null)
            }
            else -> checkTokenUseCase.execute { check ->
                when(check.result == true) {
                    true -> {
                        // The Create action request is published before the add call starts and
                        // reset to None in its callback.
                        _state.value = _state.value
                                ?.copy(editRequest = UpdateRequest.None, actionRequest = ActionRequest.Create)
                        // secret maps to BoardPrivacy.secret, otherwise to public. Because of the
                        // as? cast, a result that is not a PinterestBoard gives
                        // Result.Create(null).
                        addBoardUseCase.execute(name, if (secret) BoardPrivacy.secret else BoardPrivacy.public) {create ->
                            _state.value = if(create.error != null) _state.value
                                    ?.copy(editRequest = UpdateRequest.None, actionRequest = ActionRequest.None,
                                            error = Tuple2(create.error, arrayOf(R.string.schedule_update_error))) else _state.value
                                    ?.copy(editRequest = UpdateRequest.None, actionRequest = ActionRequest.None,
                                            result = Result.Create(create.result as? PinterestBoard))
                            if (create.error != null) _state.value = _state.value?.copy(error = null)
                        }
                    }
                    // With an invalid token the pending edit request is dropped.
                    false -> _state.value = _state.value
                            ?.copy(editRequest = UpdateRequest.None)
                }
            }
        }
    }

    /**
     * Rebuilds a PinterestBoard from the row model. The edit and action requests are left
     * unchanged.
     */
    fun selectBoard(uiModel: BoardUiModel) {
        _state.value = _state.value?.copy(result = Result.Select(PinterestBoard(uiModel.id, uiModel.boardName, if (uiModel.secret) BoardPrivacy.secret else BoardPrivacy.public)))
    }

    fun cancel() {
        // Resets both requests and the error but keeps loading and result as they were.
        _state.value = _state.value?.copy(editRequest = UpdateRequest.None, actionRequest = ActionRequest.None, error = null)
    }
}
