/*
 * Drives a screen for creating, editing, deleting and saving quick schedules by turning user
 * actions into use case calls and publishing the outcome as one LiveData state. Every action ends
 * in one of three private emitters that write a one-shot value into the state and then clear it
 * again, so active observers see each request, result or error once. After any change,
 * getSchedules rebuilds the list from the user's own schedules plus recommendations when they are
 * enabled. Shared fields track whether the user was a business at creation, whether
 * recommendations were on at the first successful load, and whether an enable-and-reload cycle has
 * already run. Those fields decide if linking a business or toggling best time to post must
 * trigger that reload first.
 */
package am.planogr.planogram.schedule.quick.view.create

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.multiDistinctBy
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.analyze.pinterest.tabs.overview.view.widget.Tooltip
import am.planogr.planogram.schedule.quick.usecases.AddQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.DeleteQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetBusinessStatusUsecase
import am.planogr.planogram.schedule.quick.usecases.GetCurrentDayUsecase
import am.planogr.planogram.schedule.quick.usecases.GetEditingQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleRecommenderUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendationsEnabledUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendedQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.GetTokenValidationUsecase
import am.planogr.planogram.schedule.quick.usecases.GetUserQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.LoadQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.SaveQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.SetBusinessStatusUsecase
import am.planogr.planogram.schedule.quick.usecases.SetEditingQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.SetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.SetRecommendationsEnabledAndReloadUsecase
import am.planogr.planogram.schedule.quick.usecases.SetRecommendationsEnabledUsecase
import am.planogr.planogram.schedule.quick.usecases.SetTokenValidUsecase
import am.planogr.planogram.schedule.quick.usecases.UpdateQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.view.carousel.forUi

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.util.Date

class QuickScheduleCreateViewModel private constructor(
    private val getBusinessStatusUseCase: GetBusinessStatusUsecase,
    private val setBusinessStatusUseCase: SetBusinessStatusUsecase,
    private val getTokenValidationUseCase: GetTokenValidationUsecase,
    private val setTokenValidUseCase: SetTokenValidUsecase,
    private val getQuickScheduleTypeUseCase: GetQuickScheduleTypeUsecase,
    private val getRecommendationsEnabledUseCase: GetRecommendationsEnabledUsecase,
    private val setRecommendationsEnabledUseCase: SetRecommendationsEnabledUsecase,
    private val setQuickScheduleTypeUseCase: SetQuickScheduleTypeUsecase,
    private val getRecommenderUseCase: GetQuickScheduleRecommenderUsecase,
    private val loadQuickSchedulesUseCase: LoadQuickSchedulesUsecase,
    private val getRecommendedQuickSchedulesUseCase: GetRecommendedQuickSchedulesUsecase,
    private val getUserQuickSchedulesUseCase: GetUserQuickSchedulesUsecase,
    private val getCurrentDayUseCase: GetCurrentDayUsecase,
    private val deleteQuickScheduleUseCase: DeleteQuickScheduleUsecase,
    private val addQuickScheduleUseCase: AddQuickScheduleUsecase,
    private val updateQuickScheduleUseCase: UpdateQuickScheduleUsecase,
    private val getEditingQuickScheduleUseCase: GetEditingQuickScheduleUsecase,
    private val setEditingQuickScheduleUseCase: SetEditingQuickScheduleUsecase,
    private val saveQuickScheduleUseCase: SaveQuickScheduleUsecase,
    private val enableRecommendationsAndReloadUseCase: SetRecommendationsEnabledAndReloadUsecase

) : ViewModel() {
    // Only this class writes the state; the view reads it through the read-only LiveData below.
    private val _state = MutableLiveData<QuickScheduleCreateViewState>()
    val state: LiveData<QuickScheduleCreateViewState>
        get() = _state

    // Stays null until the first successful load records the recommendations setting; null counts
    // as "not enabled" in requiresRecommendEnableAndReload.
    private var recommendationsEnabledAtStart: Boolean? = null
    // Read once at construction; onBusinessLinked later changes the stored status through the use
    // case but never reassigns this field.
    private var wasBusiness: Boolean = getBusinessStatusUseCase.execute()
    // Set to true after a successful enable-and-reload, which stops
    // requiresRecommendEnableAndReload from asking for another one.
    private var fullCycle: Boolean = false

    // Seeds a non-null state, because every later write uses copy on the current value and would
    // do nothing if it were null.
    init {
        _state.value = QuickScheduleCreateViewState(
            false,
            QuickScheduleCreateViewState.ActionRequest.None,
            QuickScheduleCreateViewState.Result.None
        )
    }

    // Stores the chosen type and leaves an InitialLoad request in state; unlike informOfRequest it
    // is not cleared afterwards, so it stays until a later write replaces it.
    fun update(type: QuickScheduleType) {
        setQuickScheduleTypeUseCase.execute(type)
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = QuickScheduleCreateViewState.ActionRequest.InitialLoad,
            result = QuickScheduleCreateViewState.Result.None
        )
    }

    // When initial is true, the screen shows loading and drops any pending request or result
    // before the asynchronous load starts.
    fun loadQuickSchedules(date: Date? = null, initial: Boolean = false) {
        if (initial) {
            _state.value = _state.value?.copy(
                loading = true,
                actionRequest = QuickScheduleCreateViewState.ActionRequest.None,
                result = QuickScheduleCreateViewState.Result.None
            )
        }

        // The day used to build the list; it falls back to now when no date is given.
        val from = date ?: now

        loadQuickSchedulesUseCase.execute(
            now,
            initial,
            getQuickScheduleTypeUseCase.execute()
        ) { result ->
            val error = result.error
            // A load error is passed on unchanged with an empty Int array as the second tuple
            // part.
            if (error != null) {
                informOfError(Tuple2(error, arrayOf<Int>()))
            } else {
                // Records the recommendations setting only on the first successful load, so later
                // toggles do not change the starting value.
                if (recommendationsEnabledAtStart == null)
                    recommendationsEnabledAtStart = getRecommendationsEnabledUseCase.execute()

                getSchedules(from) { schedules ->
                    informOfResult(
                        QuickScheduleCreateViewState.Result.LoadQuickSchedules(
                            options = schedules,
                            recommendationsEnabled = getRecommendationsEnabledUseCase.execute(),
                            tokenValid = getTokenValidationUseCase.execute(),
                            isBusiness = getBusinessStatusUseCase.execute()
                        )
                    )
                }
            }
        }
    }

    // Saves the tapped schedule so editQuickSchedule can read it back, then asks the view to open
    // an editor at that schedule's time.
    fun onEditQuickScheduleRequested(qs: QuickScheduleTime) {
        setEditingQuickScheduleUseCase.execute(qs)
        informOfRequest(QuickScheduleCreateViewState.ActionRequest.Edit(qs.time))
    }


    fun editQuickSchedule(update: Date) {
        // Returns silently when no schedule was marked for editing.
        val qs = getEditingQuickScheduleUseCase.execute() ?: return
        // The edited schedule is mapped as a user schedule (user = true), so it is stored with
        // recommended = false.
        updateQuickScheduleUseCase.execute(
            mapper(QuickSchedule.copyThis(update, qs), true)
        )

        // Rebuilds the list for the current day from the use case, not for the edited date.
        getSchedules(getCurrentDayUseCase.execute()) { schedules ->
            informOfResult(
                QuickScheduleCreateViewState.Result.LoadQuickSchedules(
                    options = schedules,
                    recommendationsEnabled = getRecommendationsEnabledUseCase.execute(),
                    tokenValid = getTokenValidationUseCase.execute(),
                    isBusiness = getBusinessStatusUseCase.execute()
                )
            )
        }
    }

    // Only asks the view to pick a time; the schedule is stored later by addQuickSchedule with the
    // chosen date.
    fun onCreateQuickScheduleRequested() {
        informOfRequest(QuickScheduleCreateViewState.ActionRequest.Create)
    }


    // Adds the schedule, then publishes a fresh list for the current day with the current
    // recommendations, token and business flags.
    fun addQuickSchedule(date: Date) {
        addQuickScheduleUseCase.execute(date)
        getSchedules(getCurrentDayUseCase.execute()) { schedules ->
            informOfResult(
                QuickScheduleCreateViewState.Result.LoadQuickSchedules(
                    options = schedules,
                    recommendationsEnabled = getRecommendationsEnabledUseCase.execute(),
                    tokenValid = getTokenValidationUseCase.execute(),
                    isBusiness = getBusinessStatusUseCase.execute()
                )
            )
        }
    }

    fun onDeleteQuickScheduleRequested(qs: QuickScheduleTime) {
        // The delete use case reports asynchronously; an error result passes on its cause, not the
        // error object itself.
        deleteQuickScheduleUseCase.execute(qs) { result ->
            val error = result.error
            if (error != null) {
                informOfError(Tuple2(error.cause, arrayOf<Int>()))
            } else {
                // A result without an error is expected to hold a pair of the deleted time and a
                // success flag.
                val (time, success) = @Suppress("UNCHECKED_CAST") (result.result as Tuple2<QuickScheduleTime, Boolean>)
                // A false flag becomes a QuickScheduleDeleteFailedException that carries the time
                // that could not be deleted.
                if (success) {
                    getSchedules(getCurrentDayUseCase.execute()) { schedules ->
                        informOfResult(
                            QuickScheduleCreateViewState.Result.LoadQuickSchedules(
                                options = schedules,
                                recommendationsEnabled = getRecommendationsEnabledUseCase.execute(),
                                tokenValid = getTokenValidationUseCase.execute(),
                                isBusiness = getBusinessStatusUseCase.execute()
                            )
                        )
                    }
                } else
                    informOfError(Tuple2(QuickScheduleDeleteFailedException(time), arrayOf<Int>()))
            }
        }
    }

    // Shows loading and clears any pending request or result before the asynchronous save.
    fun onSaveRequested() {
        _state.value = _state.value?.copy(
            loading = true,
            actionRequest = QuickScheduleCreateViewState.ActionRequest.None,
            result = QuickScheduleCreateViewState.Result.None
        )
        saveQuickScheduleUseCase.execute { result ->
            val error = result.error
            if (error != null) {
                // A failed save wraps the error's cause in QuickScheduleSaveFailedException.
                informOfError(Tuple2(QuickScheduleSaveFailedException(error.cause), arrayOf<Int>()))
            } else {
                // Only a Boolean true counts as saved; false, null or any other type ends in a
                // save failure with a null cause.
                if ((result.result as? Boolean) == true) {
                    informOfResult(
                        QuickScheduleCreateViewState.Result.Save
                    )
                } else {
                    informOfError(Tuple2(QuickScheduleSaveFailedException(null), arrayOf<Int>()))
                }
            }
        }
    }


    // Marks the token valid, then re-applies the stored type, which puts an InitialLoad request
    // into state.
    fun onTokenValidated() {
        setTokenValidUseCase.execute(true)
        update(getQuickScheduleTypeUseCase.execute())
    }

    // Stores business status as true; when no reload is needed, nothing else happens and no state
    // is emitted.
    fun onBusinessLinked() {
        setBusinessStatusUseCase.execute(true)
        if (requiresRecommendEnableAndReload()) {
            enableRecommendationsAndReloadUseCase.execute { result ->
                val error = result.error
                if (error != null) {
                    informOfError(Tuple2(error, arrayOf<Int>()))
                } else {
                    // Set before the list is rebuilt, so any later call sees that the reload has
                    // already run.
                    fullCycle = true
                    getSchedules(getCurrentDayUseCase.execute()) { schedules ->
                        informOfResult(
                            QuickScheduleCreateViewState.Result.LoadQuickSchedules(
                                options = schedules,
                                recommendationsEnabled = getRecommendationsEnabledUseCase.execute(),
                                tokenValid = getTokenValidationUseCase.execute(),
                                isBusiness = getBusinessStatusUseCase.execute()
                            )
                        )
                    }
                }
            }
        }
    }

    // A reload is needed until one full cycle ran, unless the user already was a business
    // with recommendations turned on at start.
    private fun requiresRecommendEnableAndReload() =
        !fullCycle &&
                (!wasBusiness ||
                        recommendationsEnabledAtStart == null ||
                        recommendationsEnabledAtStart == false)

    // A user who is not a business gets a QuickScheduleNonBusinessException and nothing changes.
    fun onBestTimeToPostToggled(on: Boolean) {
        if (!getBusinessStatusUseCase.execute())
            return informOfError(Tuple2(QuickScheduleNonBusinessException(null), arrayOf<Int>()))
        else if (requiresRecommendEnableAndReload()) {
            // Delegates to the enable-and-reload path; the requested on value is not passed on in
            // this branch.
            onBusinessLinked()
            return
        }
        // Once a business user has finished the cycle, or already had recommendations on at start,
        // the toggle is stored directly and the list is rebuilt.
        setRecommendationsEnabledUseCase.execute(on)
        getSchedules(getCurrentDayUseCase.execute()) { schedules ->
            informOfResult(
                QuickScheduleCreateViewState.Result.LoadQuickSchedules(
                    options = schedules,
                    recommendationsEnabled = getRecommendationsEnabledUseCase.execute(),
                    tokenValid = getTokenValidationUseCase.execute(),
                    isBusiness = getBusinessStatusUseCase.execute()
                )
            )
        }
    }

    // Sends the text as a one-shot tooltip request.
    fun viewRecommendationsInfo(title: String, message: String) {
        informOfRequest(
            QuickScheduleCreateViewState.ActionRequest.ViewToolTip(Tooltip(title, message))
        )
    }

    // Builds a UI item for the current day with the recommender from its use case, then forces
    // editing = true and selected = false. A recommendation (user = false) ends up with
    // recommended = true; a user schedule ends up with recommended = false.
    private fun mapper(qs: QuickSchedule, user: Boolean): QuickScheduleTime {
        val qsWithPerformance = qs.forUi(
            getCurrentDayUseCase.execute(),
            false,
            user,
            getRecommenderUseCase.execute()
        )
        return qsWithPerformance.copy(
            recommended = !user,
            editing = true,
            selected = false
        )
    }

    // Calls schedules synchronously with the list for the given day.
    private fun getSchedules(
        day: Date,
        schedules: (List<QuickScheduleTime>) -> Unit
    ) {
        val mine = getUserQuickSchedulesUseCase.execute(day)
        val recommendationsEnabled = getRecommendationsEnabledUseCase.execute()
        val recommendations = getRecommendedQuickSchedulesUseCase.execute(day)

        // Returns an empty list when the user has no schedules and there is nothing to add, either
        // because recommendations are off or because none exist. For example, no user schedules,
        // recommendations on and two recommendations goes on to build a list of two items.
        if ((mine.none() && !recommendationsEnabled) ||
            (mine.none() && recommendationsEnabled && recommendations.none())
        ) {
            return schedules(listOf())
        }
        val list = mutableListOf<QuickScheduleTime>()
        // User schedules are added before recommendations. Kotlin's sortedBy is stable, so entries
        // with equal times keep that user-first order when multiDistinctBy is applied.
        list.addAll(mine.map {
            mapper(it, true)
        })
        if (recommendationsEnabled) {
            list.addAll(recommendations.map {
                mapper(it, false)
            })
        }
        // The sorted list is passed through multiDistinctBy, keyed on time and dayOfWeek, before
        // it reaches the callback.
        schedules(list.sortedBy { it.time }.multiDistinctBy({ it.time }, { it.dayOfWeek }))
    }

    // The request is written and then cleared straight away. LiveData's setValue delivers both
    // values to active observers, so the request is seen once, and an observer that attaches later
    // only sees None.
    private fun informOfRequest(request: QuickScheduleCreateViewState.ActionRequest) {
        _state.value = _state.value?.copy(
            actionRequest = request,
            result = QuickScheduleCreateViewState.Result.None
        )
        _state.value = _state.value?.copy(
            actionRequest = QuickScheduleCreateViewState.ActionRequest.None
        )
    }


    // Stops loading, clears any request or result, and publishes the error for one emission; the
    // second write resets it to null so it is not delivered again.
    private fun informOfError(errors: Tuple2<Throwable?, Array<Int>>) {
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = QuickScheduleCreateViewState.ActionRequest.None,
            result = QuickScheduleCreateViewState.Result.None,
            error = errors
        )
        _state.value = _state.value?.copy(
            error = null
        )
    }

    // Publishes the result with loading off and no error, then resets the result to None so a
    // later observer does not act on it again.
    private fun informOfResult(result: QuickScheduleCreateViewState.Result) {
        _state.value = _state.value?.copy(
            loading = false,
            actionRequest = QuickScheduleCreateViewState.ActionRequest.None,
            result = result,
            error = null
        )
        _state.value = _state.value?.copy(
            result = QuickScheduleCreateViewState.Result.None
        )
    }


    // The constructor is private, so this is the only way to build the view model; it maps
    // loadQuickSchedulesCalendarUseCase to loadQuickSchedulesUseCase. @JvmStatic lets Java code
    // call create without the Companion reference.
    companion object {
        @JvmStatic
        fun create(
            getBusinessStatusUseCase: GetBusinessStatusUsecase,
            setBusinessStatusUseCase: SetBusinessStatusUsecase,
            getTokenValidationUseCase: GetTokenValidationUsecase,
            setTokenValidUseCase: SetTokenValidUsecase,
            getQuickScheduleTypeUseCase: GetQuickScheduleTypeUsecase,
            getRecommendationsEnabledUseCase: GetRecommendationsEnabledUsecase,
            setRecommendationsEnabledUseCase: SetRecommendationsEnabledUsecase,
            setQuickScheduleTypeUseCase: SetQuickScheduleTypeUsecase,
            getRecommenderUseCase: GetQuickScheduleRecommenderUsecase,
            loadQuickSchedulesCalendarUseCase: LoadQuickSchedulesUsecase,
            getRecommendedQuickSchedulesUseCase: GetRecommendedQuickSchedulesUsecase,
            getUserQuickSchedulesUseCase: GetUserQuickSchedulesUsecase,
            getCurrentDayUseCase: GetCurrentDayUsecase,
            deleteQuickScheduleUseCase: DeleteQuickScheduleUsecase,
            addQuickScheduleUseCase: AddQuickScheduleUsecase,
            updateQuickScheduleUseCase: UpdateQuickScheduleUsecase,
            getEditingQuickScheduleUseCase: GetEditingQuickScheduleUsecase,
            setEditingQuickScheduleUseCase: SetEditingQuickScheduleUsecase,
            saveQuickScheduleUseCase: SaveQuickScheduleUsecase,
            enableRecommendationsAndReloadUseCase: SetRecommendationsEnabledAndReloadUsecase
        ): QuickScheduleCreateViewModel {
            return QuickScheduleCreateViewModel(
                getBusinessStatusUseCase = getBusinessStatusUseCase,
                setBusinessStatusUseCase = setBusinessStatusUseCase,
                getTokenValidationUseCase = getTokenValidationUseCase,
                setTokenValidUseCase = setTokenValidUseCase,
                getQuickScheduleTypeUseCase = getQuickScheduleTypeUseCase,
                getRecommendationsEnabledUseCase = getRecommendationsEnabledUseCase,
                setRecommendationsEnabledUseCase = setRecommendationsEnabledUseCase,
                setQuickScheduleTypeUseCase = setQuickScheduleTypeUseCase,
                getRecommenderUseCase = getRecommenderUseCase,
                loadQuickSchedulesUseCase = loadQuickSchedulesCalendarUseCase,
                getRecommendedQuickSchedulesUseCase = getRecommendedQuickSchedulesUseCase,
                getUserQuickSchedulesUseCase = getUserQuickSchedulesUseCase,
                getCurrentDayUseCase = getCurrentDayUseCase,
                deleteQuickScheduleUseCase = deleteQuickScheduleUseCase,
                addQuickScheduleUseCase = addQuickScheduleUseCase,
                updateQuickScheduleUseCase = updateQuickScheduleUseCase,
                getEditingQuickScheduleUseCase = getEditingQuickScheduleUseCase,
                setEditingQuickScheduleUseCase = setEditingQuickScheduleUseCase,
                saveQuickScheduleUseCase = saveQuickScheduleUseCase,
                enableRecommendationsAndReloadUseCase = enableRecommendationsAndReloadUseCase
            )
        }
    }
}
