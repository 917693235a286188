/*
 * Drives a carousel of quick schedule times by publishing immutable view states through LiveData,
 * each wrapped in an Event. update stores the schedule type, starts loading scheduled posts and
 * emits an InitialLoad request. loadQuickSchedules loads data for a day and then hands off to
 * getSchedules. getSchedules merges user and recommended schedules, marks which times are already
 * posted or selected, and returns either a sorted list or an Empty result. Every state change
 * copies the current state from peekState and replaces fields, so fields a method does not set
 * carry over from the previous state.
 */
package am.planogr.planogram.schedule.quick.view.carousel

import am.planogr.corelib.extensions.now
import am.planogr.corelib.extensions.multiDistinctBy
import am.planogr.corelib.model.QuickSchedule
import am.planogr.corelib.model.QuickScheduleTime
import am.planogr.corelib.model.QuickScheduleType
import am.planogr.corelib.operators.Tuple2
import am.planogr.planogram.architecture.BaseStatefulViewModel
import am.planogr.planogram.architecture.Event
import am.planogr.planogram.architecture.ViewStateRequestImpl
import am.planogr.planogram.architecture.ViewStateResultImpl
import am.planogr.planogram.schedule.quick.usecases.GetCurrentDayUsecase
import am.planogr.planogram.schedule.quick.usecases.GetPostedScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleRecommenderUsecase
import am.planogr.planogram.schedule.quick.usecases.GetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendationsEnabledUsecase
import am.planogr.planogram.schedule.quick.usecases.GetRecommendedQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.GetSelectedQuickScheduleUsecase
import am.planogr.planogram.schedule.quick.usecases.GetUserQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.LoadQuickSchedulesUsecase
import am.planogr.planogram.schedule.quick.usecases.LoadScheduledPostsUsecase
import am.planogr.planogram.schedule.quick.usecases.SetBusinessStatusUsecase
import am.planogr.planogram.schedule.quick.usecases.SetQuickScheduleTypeUsecase
import am.planogr.planogram.schedule.quick.usecases.SetSelectedQuickScheduleUsecase

import androidx.lifecycle.MutableLiveData

import java.util.Date

/**
 * The constructor is private, so instances come from create, and every use case arrives as a
 * constructor dependency.
 */
class QuickScheduleCarouselViewModel private constructor(private val setBusinessStatusUseCase: SetBusinessStatusUsecase,
                                                         private val getQuickScheduleTypeUseCase: GetQuickScheduleTypeUsecase,
                                                         private val setQuickScheduleTypeUseCase: SetQuickScheduleTypeUsecase,
                                                         private val getRecommendationsEnabledUseCase: GetRecommendationsEnabledUsecase,
                                                         private val getRecommenderUseCase: GetQuickScheduleRecommenderUsecase,
                                                         private val loadQuickSchedulesUseCase: LoadQuickSchedulesUsecase,
                                                         private val loadScheduledPostsUseCase: LoadScheduledPostsUsecase,
                                                         private val getRecommendedQuickSchedulesUseCase: GetRecommendedQuickSchedulesUsecase,
                                                         private val getUserQuickSchedulesUseCase: GetUserQuickSchedulesUsecase,
                                                         private val getPostedScheduleUseCase: GetPostedScheduleUsecase,
                                                         private val getSelectedQuickScheduleUseCase: GetSelectedQuickScheduleUsecase,
                                                         private val setSelectedQuickScheduleUseCase: SetSelectedQuickScheduleUsecase,
                                                         private val getCurrentDayUseCase: GetCurrentDayUsecase) : BaseStatefulViewModel<QuickScheduleCarouselViewState>(),
    ViewStateRequestImpl<QuickScheduleCarouselViewState.ActionRequest>,
    ViewStateResultImpl<QuickScheduleCarouselViewState.Result> {
    companion object {
        /**
         * Arguments are forwarded positionally in constructor order.
         * loadQuickSchedulesCalendarUseCase becomes the loadQuickSchedulesUseCase field.
         */
        @JvmStatic fun create(setBusinessStatusUseCase: SetBusinessStatusUsecase,
                              getQuickScheduleTypeUseCase: GetQuickScheduleTypeUsecase,
                              setQuickScheduleTypeUseCase: SetQuickScheduleTypeUsecase,
                              getRecommendationsEnabledUseCase: GetRecommendationsEnabledUsecase,
                              getRecommenderUseCase: GetQuickScheduleRecommenderUsecase,
                              loadQuickSchedulesCalendarUseCase: LoadQuickSchedulesUsecase,
                              loadScheduledPostsUseCase: LoadScheduledPostsUsecase,
                              getRecommendedQuickSchedulesUseCase: GetRecommendedQuickSchedulesUsecase,
                              getUserQuickSchedulesUseCase: GetUserQuickSchedulesUsecase,
                              getPostedScheduleUseCase: GetPostedScheduleUsecase,
                              getSelectedQuickScheduleUseCase: GetSelectedQuickScheduleUsecase,
                              setSelectedQuickScheduleUseCase: SetSelectedQuickScheduleUsecase,
                              getCurrentDayUseCase: GetCurrentDayUsecase): QuickScheduleCarouselViewModel {
            return QuickScheduleCarouselViewModel(setBusinessStatusUseCase, getQuickScheduleTypeUseCase,
                setQuickScheduleTypeUseCase, getRecommendationsEnabledUseCase, getRecommenderUseCase,
                loadQuickSchedulesCalendarUseCase, loadScheduledPostsUseCase, getRecommendedQuickSchedulesUseCase,
                getUserQuickSchedulesUseCase, getPostedScheduleUseCase, getSelectedQuickScheduleUseCase,
                setSelectedQuickScheduleUseCase, getCurrentDayUseCase)
        }
    }

    // Each emission is a new Event built from a copy of the previous state, so observers always
    // receive a whole state and never a partial change.
    override val state: MutableLiveData<Event<QuickScheduleCarouselViewState>> = MutableLiveData()

    // Seeds state with the idle default so the LiveData holds a value before any method copies
    // from it.
    init { state.value = Event(generateState()) }
    override fun generateState(): QuickScheduleCarouselViewState = QuickScheduleCarouselViewState(
        loading = false,
        actionRequest = QuickScheduleCarouselViewState.ActionRequest.None,
        result = QuickScheduleCarouselViewState.Result.None
    )
    
    // Order matters: the type is stored before InitialLoad is emitted, so a load triggered by that
    // request reads the new type through getQuickScheduleTypeUseCase. A stale result is cleared to
    // None.
    fun update(type: QuickScheduleType) {
        setQuickScheduleTypeUseCase.execute(type)
        loadScheduledPostsUseCase.execute()
        
        state.value = Event(peekState().copy(
            loading = false,
            actionRequest = QuickScheduleCarouselViewState.ActionRequest.InitialLoad,
            result = QuickScheduleCarouselViewState.Result.None))
    }
    
    fun setAccountIsBusiness(biz: Boolean) { setBusinessStatusUseCase.execute(biz) }

    // With initial true, two states are emitted: first loading=true, then the list or Empty from
    // informOfResult, which resets loading to false. A null date falls back to now.
    fun loadQuickSchedules(date: Date? = null,
                           initial: Boolean = false) {
        // This is the only time we separate the loading and loaded steps in a state
        if (initial) {
            state.value = Event(peekState().copy(
                loading = true,
                actionRequest = QuickScheduleCarouselViewState.ActionRequest.None,
                result = QuickScheduleCarouselViewState.Result.None))
        }
        
        // The same dayToFilter goes to both the loader and getSchedules, so the list is filtered
        // for the day that was actually loaded.
        val dayToFilter = date ?: now
        loadQuickSchedulesUseCase.execute(dayToFilter, initial, getQuickScheduleTypeUseCase.execute()) {
            // Errors are forwarded with an empty resource array, and no schedule list is built in
            // that case.
            if (it.error != null) informOfError(Tuple2(it.error, emptyArray<Int>()))
            else getSchedules(dayToFilter,
                { schedules -> informOfResult(QuickScheduleCarouselViewState.Result.SelectQuickSchedule(schedules)) },
                { emptyState -> informOfResult(emptyState) })
        }
    }
    
    fun selectQuickSchedule(qs: QuickScheduleTime) { selectScheduleInternal(qs) }
    
    fun deselectQuickSchedules() { selectScheduleInternal(null) }
    
    // The selection is stored before getSchedules runs, so mapSelected reads the new value.
    // Passing null leaves every item with selected=false. The day comes from getCurrentDayUseCase,
    // not from the last loadQuickSchedules date.
    private fun selectScheduleInternal(qs: QuickScheduleTime?) {
        setSelectedQuickScheduleUseCase.execute(qs)
        getSchedules(getCurrentDayUseCase.execute(),
            { informOfResult(QuickScheduleCarouselViewState.Result.SelectQuickSchedule(it)) },
            { informOfResult(it) })
    }
    
    // Results go to exactly one of the two callbacks: ifEmpty gets an Empty result, and schedules
    // gets the merged, flagged and time-sorted list.
    private fun getSchedules(day: Date,
                             schedules: (List<QuickScheduleTime>) -> Unit,
                             ifEmpty: (QuickScheduleCarouselViewState.Result.Empty) -> Unit) {
        // User schedules are mapped with user=true and recommendations with user=false, both
        // against the current day and recommender.
        fun mapper(schedule: QuickSchedule,
                   user: Boolean,
                   selected: Boolean = false) = schedule.forUi(getCurrentDayUseCase.execute(), selected, user, getRecommenderUseCase.execute())
        
        fun mapScheduled(time: QuickScheduleTime): QuickScheduleTime {
            // A time counts as scheduled when any posted schedule has a scheduleDate equal to its
            // time.
            val scheduled = getPostedScheduleUseCase.execute().any { it.scheduleDate == time.time }
            return time.copy(scheduled = scheduled)
        }
        
        fun mapSelected(time: QuickScheduleTime): QuickScheduleTime {
            val schedule = getSelectedQuickScheduleUseCase.execute()
            // With no stored selection, the item is never selected.
            val isSelected = schedule?.let {
                time.isSame(schedule)
            } ?: false
            
            return time.copy(selected = isSelected)
        }
        
        val scheduleTimeList = with(getUserQuickSchedulesUseCase) {
            execute(day)
        }
        
        // Passing null instead of a day yields the full list across all days, which is used only
        // to choose between the two Empty variants.
        val fullUserScheduleList = getUserQuickSchedulesUseCase.execute(null)
        
        val canShowRecommendations = getRecommendationsEnabledUseCase.execute()
        val recommendedList = getRecommendedQuickSchedulesUseCase.execute(day)
        
        val fullRecommendedList = getRecommendedQuickSchedulesUseCase.execute(null)
        
        // Nothing to show for the day: Empty(true) if there are Quick Schedules for other days, Empty(false) if there are none at all
        val emptyResult = if (scheduleTimeList.isEmpty() && !canShowRecommendations) {
            if (fullUserScheduleList.isEmpty()) QuickScheduleCarouselViewState.Result.Empty(false)
            else QuickScheduleCarouselViewState.Result.Empty(true)
        } else if (scheduleTimeList.isEmpty() && canShowRecommendations && recommendedList.isEmpty()) {
            if (fullUserScheduleList.isEmpty() && fullRecommendedList.isEmpty()) QuickScheduleCarouselViewState.Result.Empty(false)
            else QuickScheduleCarouselViewState.Result.Empty(true)
        } else null
        
        if (emptyResult != null) { ifEmpty(emptyResult); return }
        
        // User times are added before recommendations, which are added only when enabled. The
        // combined list is then passed to multiDistinctBy with time and dayOfWeek as keys.
        val finalList = mutableListOf<QuickScheduleTime>().also {
            it.addAll(scheduleTimeList.map { time -> mapper(time, true) })
            if (canShowRecommendations) {
                it.addAll(recommendedList.map { time -> mapper(time, false) })
            }
        }.multiDistinctBy({ it.time }, { it.dayOfWeek }).toMutableList()
        
        // Scheduled entries are kept only once per time
        val scheduledSet = finalList.map { mapScheduled(it) }
            .filter { it.scheduled }
            .map { it.copy(scheduled = false) }
        
        // Entries in scheduledSet were reset to scheduled=false, so removeAll drops every
        // finalList entry equal to one of them, duplicates included.
        finalList.removeAll(scheduledSet)
        
        // Set.add returns false for a time already seen, so the filter keeps only the first entry
        // for each time. Example: two scheduled entries at the same time but on different days of
        // the week leave one.
        val scheduledRecommendations = mutableSetOf<Date?>().run {
            scheduledSet.filter { add(it.time) }
        }
        
        // The deduplicated scheduled entries go back in with scheduled still false. The final
        // mapping below recomputes that flag.
        finalList.addAll(scheduledRecommendations)
        
        // The scheduled and selected flags are recomputed for every item, and the list is sorted
        // ascending by time. Under Kotlin's sortedBy, a null time sorts first.
        schedules(finalList.map { time -> mapScheduled(time) }
            .map { time -> mapSelected(time) }
            .sortedBy { it.time })
    }
    
    // Stores the request and clears the result, while loading and error keep their previous
    // values.
    override fun informOfRequest(request: QuickScheduleCarouselViewState.ActionRequest) {
        state.value = Event(peekState().copy(
            actionRequest = request,
            result = QuickScheduleCarouselViewState.Result.None))
    }
    
    override fun informOfError(exception: Throwable?, titleResId: Int?, messageResId: Int?) {}
    override fun informOfError(exception: Throwable?, title: String?, message: String?) {}
    
    // Stores the error tuple and clears the request and result, so the view sees only the error.
    // informOfResult later resets error to null.
    private fun informOfError(errors: Tuple2<Throwable, Array<Int>>) {
        state.value = Event(peekState().copy(
            loading = false,
            actionRequest = QuickScheduleCarouselViewState.ActionRequest.None,
            result = QuickScheduleCarouselViewState.Result.None,
            error = errors))
    }
    
    override fun informOfLoading(messageResId: Int?) {}
    override fun informOfLoading(message: String?) {}
    
    // Every result clears the loading flag, the request and any earlier error, so an Empty or list
    // result also dismisses a shown error.
    override fun informOfResult(result: QuickScheduleCarouselViewState.Result) {
        state.value = Event(peekState().copy(
            loading = false,
            actionRequest = QuickScheduleCarouselViewState.ActionRequest.None,
            result = result,
            error = null))
    }
}
