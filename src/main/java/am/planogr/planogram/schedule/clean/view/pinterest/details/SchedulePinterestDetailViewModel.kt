/*
 * Drives a Pinterest schedule detail screen by keeping one immutable view state in LiveData and
 * replacing it with a modified copy at every step. Loading reads each field through its getter use
 * case into the state and attaches required-field checks. Edit requests put an UpdateRequest into
 * the state, and handleEdit routes the returned EditResult to the matching private update method.
 * Saving runs the token check, then the field checks, then pushes every field through its setter
 * use case before the save use case runs. Delete and preview follow the same pattern of emitting a
 * request state and then a result state.
 */
package am.planogr.planogram.schedule.clean.view.pinterest.details

import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.R
import am.planogr.planogram.schedule.clean.usecases.details.CheckTokenUsecase
import am.planogr.planogram.schedule.clean.usecases.details.DeleteScheduleUsecase
import am.planogr.planogram.schedule.clean.usecases.details.GetScheduleAssetUsecase
import am.planogr.planogram.schedule.clean.usecases.details.GetScheduleDateUsecase
import am.planogr.planogram.schedule.clean.usecases.details.GetScheduleDescriptionUsecase
import am.planogr.planogram.schedule.clean.usecases.details.LoadScheduleUsecase
import am.planogr.planogram.schedule.clean.usecases.details.SaveScheduleUsecase
import am.planogr.planogram.schedule.clean.usecases.details.SetScheduleDateUsecase
import am.planogr.planogram.schedule.clean.usecases.details.SetScheduleDescriptionUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestBoardUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestErrorUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestSourceUrlUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.GetSchedulePinterestTitleUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.SetSchedulePinterestBoardUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.SetSchedulePinterestSourceUrlUsecase
import am.planogr.planogram.schedule.clean.usecases.pinterest.details.SetSchedulePinterestTitleUsecase
import am.planogr.planogram.schedule.clean.view.details.LimitType
import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState
import am.planogr.planogram.schedule.clean.view.details.SchedulePinterestDetailViewState
import am.planogr.planogram.utils.extensions.coerceToNull
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import am.planogr.planogram.view.scheduling.EditResult

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

/**
 * Built only through Factory.create, since the constructor is private. It holds every use case for
 * its whole life and exposes nothing but state and the action methods.
 */
class SchedulePinterestDetailViewModel private constructor(
    private val loadScheduleUseCase: LoadScheduleUsecase,
    private val getDisplayAssetUseCase: GetScheduleAssetUsecase,
    private val getDescriptionUseCase: GetScheduleDescriptionUsecase,
    private val setDescriptionUseCase: SetScheduleDescriptionUsecase,
    private val getScheduleDateUseCase: GetScheduleDateUsecase,
    private val setScheduleDateUseCase: SetScheduleDateUsecase,
    private val getTitleUseCase: GetSchedulePinterestTitleUsecase,
    private val setTitleUseCase: SetSchedulePinterestTitleUsecase,
    private val getSourceUrlUseCase: GetSchedulePinterestSourceUrlUsecase,
    private val setSourceUrlUseCase: SetSchedulePinterestSourceUrlUsecase,
    private val getBoardUseCase: GetSchedulePinterestBoardUsecase,
    private val setBoardUseCase: SetSchedulePinterestBoardUsecase,
    private val getErrorUseCase: GetSchedulePinterestErrorUsecase,
    private val saveScheduleUseCase: SaveScheduleUsecase,
    private val deleteScheduleUseCase: DeleteScheduleUsecase,
    private val checkTokenUseCase: CheckTokenUsecase,
    private val isVideo: IsVideo
) : ViewModel() {
    /**
     * This is the single source of truth, and every method writes a copy of the current value back
     * into it. LiveData requires setValue on the main thread, so every use case callback that
     * assigns it must run there.
     */
    private val _state = MutableLiveData<SchedulePinterestDetailViewState>()
    val state: LiveData<SchedulePinterestDetailViewState>
        get() = _state

    /**
     * The first state shows loading and carries the FetchSchedule action request. isVideo stays
     * false until updateState reads it from isVideo.
     */
    init {
        _state.value = SchedulePinterestDetailViewState(
            loading = true,
            actionRequest = ScheduleDetailViewState.ActionRequest.FetchSchedule,
            isVideo = false
        )
    }

    /**
     * Reads every getter only inside the load callback, so each getter sees the schedule that was
     * just loaded. UpdateTrigger.All tells observers to redraw every field at once. The success
     * branch clears any pending action, edit and result.
     */
    fun updateState() {
        // The field checks are closures over _state, not copies of the values present now. They
        // therefore judge whatever the fields hold when save invokes them. The date check passes
        // when the date is null, and otherwise needs a time later than the moment of the check.
        // For example, a date one minute in the past makes after(Date()) return false, which
        // yields pin_date_invalid.
        loadScheduleUseCase.execute {
            _state.value =
                when {
                    // On a load error the old field values and the loading flag are kept. Only the
                    // action request is cleared, and the error is paired with the loading-failure
                    // message.
                    it.error != null -> _state.value?.copy(
                        actionRequest = ScheduleDetailViewState.ActionRequest.None,
                        error = Tuple2(it.error, arrayOf(R.string.schedule_error_loading))
                    )

                    else -> _state.value?.let { vs ->
                        vs.copy(
                            title = getTitleUseCase.execute(),
                            description = getDescriptionUseCase.execute(),
                            scheduleDate = getScheduleDateUseCase.execute(),
                            image = getDisplayAssetUseCase.execute(),
                            url = getSourceUrlUseCase.execute(),
                            board = getBoardUseCase.execute(),
                            isVideo = isVideo.invoke(),
                            updatedContent = ScheduleDetailViewState.UpdateTrigger.All,
                            actionRequest = ScheduleDetailViewState.ActionRequest.None,
                            result = ScheduleDetailViewState.Result.None,
                            editRequest = ScheduleDetailViewState.UpdateRequest.None,
                            loading = false,
                            requiredFields = mutableListOf(
                                ScheduleDetailViewState.FieldCheck(
                                    ScheduleDetailViewState.UpdateTrigger.Title,
                                    R.string.pin_title_invalid
                                ) { _state.value?.title.isNotNullOrEmpty() },
                                ScheduleDetailViewState.FieldCheck(
                                    ScheduleDetailViewState.UpdateTrigger.Board,
                                    R.string.pin_board_invalid
                                ) { _state.value?.board?.name != null },
                                ScheduleDetailViewState.FieldCheck(
                                    ScheduleDetailViewState.UpdateTrigger.Url,
                                    R.string.pin_url_invalid
                                ) { _state.value?.url.isNotNullOrEmpty() },
                                ScheduleDetailViewState.FieldCheck(
                                    ScheduleDetailViewState.UpdateTrigger.ScheduleDate,
                                    R.string.pin_date_invalid
                                ) { _state.value?.scheduleDate?.after(Date()) ?: true }
                            )
                        )
                    }
                }

            // Runs after either branch above. A non-null stored error makes this post an
            // AutoPostFailureException with an empty message array.
            if (getErrorUseCase.execute() != null) {
                alertObserversOfError(Tuple2(AutoPostFailureException(), arrayOf<Int>()))
            }
        }
    }

    /**
     * Reloads the schedule on every call instead of building the preview from the state. The load
     * result is expected to be a SchedulePinterest, because it is cast directly to that type.
     */
    fun previewRequested() {
        loadScheduleUseCase.execute {
            // On a load error only a transient error is emitted, and the state keeps whatever
            // action request it had.
            if (it.error != null) {
                alertObserversOfError(Tuple2(it.error, arrayOf(R.string.schedule_error_loading)))
                return@execute
            }
            _state.value =
                _state.value?.let { vs ->
                    vs.copy(
                        actionRequest = ScheduleDetailViewState.ActionRequest.PreviewRequest(
                            getDisplayAssetUseCase.execute(),
                            it.result as SchedulePinterest
                        )
                    )
                }
        }
    }

    /**
     * Asks the view to edit the title, starting from the current title and limited to 100
     * characters. The edited value comes back through handleEdit.
     */
    fun titleEditRequested() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    editRequest = ScheduleDetailViewState.UpdateRequest.Title(
                        R.string.pin_title,
                        _state.value?.title,
                        LimitType.Characters(100)
                    ),
                    actionRequest = ScheduleDetailViewState.ActionRequest.None
                )
            }
    }

    /**
     * Setting updatedContent to Title lets observers redraw only the title. Clearing editRequest
     * and actionRequest stops the edit from being opened again on the next emission.
     */
    private fun updateTitle(title: String?) {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    title = title?.coerceToNull(),
                    updatedContent = ScheduleDetailViewState.UpdateTrigger.Title,
                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                    editRequest = ScheduleDetailViewState.UpdateRequest.None
                )
            }
    }

    /**
     * Same flow as the title edit request, with a limit of 500 characters.
     */
    fun descriptionEditRequested() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    editRequest = ScheduleDetailViewState.UpdateRequest.Description(
                        R.string.pin_description,
                        _state.value?.description,
                        LimitType.Characters(500)
                    ),
                    actionRequest = ScheduleDetailViewState.ActionRequest.None
                )
            }
    }

    /**
     * Mirrors updateTitle for the description field.
     */
    private fun updateDescription(description: String?) {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    description = description?.coerceToNull(),
                    updatedContent = ScheduleDetailViewState.UpdateTrigger.Description,
                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                    editRequest = ScheduleDetailViewState.UpdateRequest.None
                )
            }
    }

    /**
     * Only the current date is passed. There is no label or limit, unlike the text fields.
     */
    fun scheduleDateEditRequested() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    editRequest = ScheduleDetailViewState.UpdateRequest.ScheduleDate(c = _state.value?.scheduleDate),
                    actionRequest = ScheduleDetailViewState.ActionRequest.None
                )
            }
    }

    /**
     * The date is stored as given, with no coercion, so a null date clears the schedule time. A
     * null date in turn makes every required-field check pass in save.
     */
    private fun updateScheduleDate(date: Date?) {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    scheduleDate = date,
                    updatedContent = ScheduleDetailViewState.UpdateTrigger.ScheduleDate,
                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                    editRequest = ScheduleDetailViewState.UpdateRequest.None
                )
            }
    }

    /**
     * The URL editor gets the ValidUrl limit instead of a character count.
     */
    fun sourceUrlEditRequested() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    editRequest = ScheduleDetailViewState.UpdateRequest.Url(
                        R.string.pin_url,
                        _state.value?.url,
                        LimitType.ValidUrl
                    ),
                    actionRequest = ScheduleDetailViewState.ActionRequest.None
                )
            }
    }

    /**
     * Mirrors updateTitle for the source URL.
     */
    private fun updateSourceUrl(url: String?) {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    url = url?.coerceToNull(),
                    updatedContent = ScheduleDetailViewState.UpdateTrigger.Url,
                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                    editRequest = ScheduleDetailViewState.UpdateRequest.None
                )
            }
    }

    /**
     * Only the board id is sent to the editor, not the whole board.
     */
    fun boardEditRequested() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    editRequest = ScheduleDetailViewState.UpdateRequest.Board(c = _state.value?.board?.id),
                    actionRequest = ScheduleDetailViewState.ActionRequest.None
                )
            }
    }

    /**
     * Stores the whole board object. The required board check in save looks only at its name being
     * non-null.
     */
    private fun updateBoard(updatedBoard: PinterestBoard?) {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    board = updatedBoard,
                    updatedContent = ScheduleDetailViewState.UpdateTrigger.Board,
                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                    editRequest = ScheduleDetailViewState.UpdateRequest.None
                )
            }
    }

    /**
     * Dispatches on the request type that comes with the result, not on the editRequest currently
     * in the state. Each safe cast turns content of the wrong type into null, which clears that
     * field. For example, a Title request carrying an Int calls updateTitle(null). Any other
     * request type is ignored.
     */
    fun handleEdit(edit: EditResult) {
        when (edit.request) {
            is ScheduleDetailViewState.UpdateRequest.Title -> {
                updateTitle(edit.content as? String)
            }
            is ScheduleDetailViewState.UpdateRequest.Description -> {
                updateDescription(edit.content as? String)
            }
            is ScheduleDetailViewState.UpdateRequest.Url -> {
                updateSourceUrl(edit.content as? String)
            }
            is ScheduleDetailViewState.UpdateRequest.Board -> {
                updateBoard(edit.content as? PinterestBoard)
            }
            is ScheduleDetailViewState.UpdateRequest.ScheduleDate -> {
                updateScheduleDate(edit.content as? Date)
            }
            else -> {}
        }
    }

    /**
     * Clears the transient request and error fields but keeps all edited field values.
     */
    fun cancel() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    updatedContent = ScheduleDetailViewState.UpdateTrigger.None,
                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                    editRequest = ScheduleDetailViewState.UpdateRequest.None,
                    error = null
                )
            }
    }

    /**
     * Nothing happens unless the token check yields exactly true. A false, a null or a non-Boolean
     * result leaves the state untouched.
     */
    fun save() {
        checkTokenUseCase.execute {
            if (it.result as? Boolean == true) {
                // Collects the message of every check that fails. For example, with a date set, a
                // null title and a named board, this yields one message, pin_title_invalid.
                val errordFields = _state.value?.requiredFields?.filter {
                    !honorFieldCheckIfDateSet(it.check)
                }?.map {
                    it.errorMsg
                }?.toTypedArray() ?: arrayOf()

                // The messages are emitted with a null throwable, and the state is not otherwise
                // changed.
                if (errordFields.any()) {
                    alertObserversOfError(Tuple2(null, errordFields))
                } else {
                    // The Save action is emitted before any setter runs, so observers can show
                    // progress while the schedule is stored.
                    _state.value =
                        _state.value?.let { vs ->
                            vs.copy(
                                actionRequest = ScheduleDetailViewState.ActionRequest.Save
                            )
                        }
                    // The setters must run before saveScheduleUseCase, because they copy the
                    // edited state into the schedule that it saves.
                    _state.value?.run {
                        setTitleUseCase.execute(this.title)
                        setDescriptionUseCase.execute(this.description)
                        setScheduleDateUseCase.execute(this.scheduleDate)
                        setSourceUrlUseCase.execute(this.url)
                        setBoardUseCase.execute(this.board)
                        setScheduleDateUseCase.execute(this.scheduleDate)
                    }

                    // Every outcome clears the Save action, so the request is acted on once.
                    saveScheduleUseCase.execute {
                        _state.value =
                            when {
                                // A localized message takes priority and is shown as text. The
                                // generic resource message is used only when the error has none.
                                it.error?.localizedMessage != null -> _state.value?.copy(
                                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                                    errorMessage = it.error.localizedMessage
                                )
                                // This branch is reached only for an error whose localized message
                                // is null.
                                it.error != null -> _state.value?.copy(
                                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                                    error = Tuple2(it.error, arrayOf(R.string.schedule_update_error))
                                )
                                else -> _state.value?.copy(
                                    actionRequest = ScheduleDetailViewState.ActionRequest.None,
                                    result = ScheduleDetailViewState.Result.Save(it.result as SchedulePinterest)
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Only asks the view to confirm. The actual removal happens in delete.
     */
    fun confirmDelete() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    actionRequest = ScheduleDetailViewState.ActionRequest.ConfirmDelete
                )
            }
    }

    /**
     * Emits the Delete action first, so observers see the request before the use case reports
     * back.
     */
    fun delete() {
        _state.value =
            _state.value?.let { vs ->
                vs.copy(
                    actionRequest = ScheduleDetailViewState.ActionRequest.Delete
                )
            }

        deleteScheduleUseCase.execute {
            _state.value =
                when {
                    // On failure the delete-error message is attached. On success the deleted
                    // schedule is returned as a Delete result.
                    it.error != null -> _state.value?.copy(
                        actionRequest = ScheduleDetailViewState.ActionRequest.None,
                        error = Tuple2(it.error, arrayOf(R.string.schedule_delete_error))
                    )
                    else -> _state.value?.copy(
                        actionRequest = ScheduleDetailViewState.ActionRequest.None,
                        result = ScheduleDetailViewState.Result.Delete(it.result as SchedulePinterest)
                    )
                }
        }
    }

    /**
     * Each check is invoked only here, so it reads the state at save time. For example, with a
     * date set and an empty URL, the URL check runs and fails.
     */
    private fun honorFieldCheckIfDateSet(check: () -> Boolean): Boolean {
        // honor field checks only if a schedule date is set
        return if (_state.value?.scheduleDate == null) true else check.invoke()
    }

    /**
     * Sets the given error on the view state, then clears the error state again.
     */
    private fun alertObserversOfError(
        exception: Tuple2<Throwable?, Array<Int>>?
    ) {
        // LiveData notifies active observers synchronously on each assignment, so they see the
        // error once before it is cleared. An observer that becomes active later gets only the
        // latest value, with a null error.
        _state.value = _state.value?.copy(error = exception)
        _state.value = _state.value?.copy(error = null)
    }

    /**
     * Passes each argument to the private constructor by name, with the update-prefixed parameters
     * filling the set-prefixed properties and IsVideo filling isVideo.
     */
    companion object Factory {
        fun create(
            loadScheduleUseCase: LoadScheduleUsecase,
            getDisplayAssetUseCase: GetScheduleAssetUsecase,
            getDescriptionUseCase: GetScheduleDescriptionUsecase,
            updateDescriptionUseCase: SetScheduleDescriptionUsecase,
            getScheduleDateUseCase: GetScheduleDateUsecase,
            updateScheduleDateUseCase: SetScheduleDateUsecase,
            getTitleUseCase: GetSchedulePinterestTitleUsecase,
            updateTitleUseCase: SetSchedulePinterestTitleUsecase,
            getSourceUrlUseCase: GetSchedulePinterestSourceUrlUsecase,
            updateSourceUrlUseCase: SetSchedulePinterestSourceUrlUsecase,
            getBoardUseCase: GetSchedulePinterestBoardUsecase,
            updateBoardUseCase: SetSchedulePinterestBoardUsecase,
            getErrorUseCase: GetSchedulePinterestErrorUsecase,
            saveScheduleUseCase: SaveScheduleUsecase,
            deleteScheduleCase: DeleteScheduleUsecase,
            checkTokenUseCase: CheckTokenUsecase,
            IsVideo: IsVideo
        ) = SchedulePinterestDetailViewModel(
            loadScheduleUseCase = loadScheduleUseCase,
            getDisplayAssetUseCase = getDisplayAssetUseCase,
            getDescriptionUseCase = getDescriptionUseCase,
            setDescriptionUseCase = updateDescriptionUseCase,
            getScheduleDateUseCase = getScheduleDateUseCase,
            setScheduleDateUseCase = updateScheduleDateUseCase,
            getTitleUseCase = getTitleUseCase,
            setTitleUseCase = updateTitleUseCase,
            getSourceUrlUseCase = getSourceUrlUseCase,
            setSourceUrlUseCase = updateSourceUrlUseCase,
            getBoardUseCase = getBoardUseCase,
            setBoardUseCase = updateBoardUseCase,
            getErrorUseCase = getErrorUseCase,
            saveScheduleUseCase = saveScheduleUseCase,
            deleteScheduleUseCase = deleteScheduleCase,
            checkTokenUseCase = checkTokenUseCase,
            isVideo = IsVideo
        )
    }
}
