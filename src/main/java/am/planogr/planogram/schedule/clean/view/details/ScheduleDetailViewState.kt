/*
 * Bundles the values describing one schedule's detail view into a single immutable object: the
 * edited fields (description, date, image), signals for which content to refresh, which action or
 * edit is requested and what result came back, plus error data, required-field checks and a
 * loading flag. Each signal is a sealed hierarchy whose None member is the default, so a freshly
 * built state signals nothing. The types here only carry data and define no behaviour.
 */
package am.planogr.planogram.schedule.clean.view.details

import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.operators.Tuple2
import java.util.Date

/**
 * Every property is open and has a default, so the no-argument constructor gives an empty,
 * not-loading state, and subclasses may override any value.
 */
open class ScheduleDetailViewState(
    open val description: String? = null,
    open val scheduleDate: Date? = null,
    open val image: ScheduleAsset? = null,
    open val updatedContent: UpdateTrigger = UpdateTrigger.None,
    open val actionRequest: ActionRequest = ActionRequest.None,
    open val result: Result = Result.None,
    open val editRequest: UpdateRequest = UpdateRequest.None,
    open val error: Tuple2<Throwable?, Array<Int>>? = null,
    open val errorMessage: String? = null,
    open val requiredFields: List<FieldCheck> = ArrayList(),
    open val loading: Boolean = false
) {

    sealed class ActionRequest {
        object None : ActionRequest()
        object Save : ActionRequest()
        object Delete : ActionRequest()
        object ConfirmDelete : ActionRequest()
        object FetchSchedule : ActionRequest()
        /**
         * PreviewRequest is the only member that is a data class rather than an object, so it can
         * carry the asset and pin to preview; either one may be null.
         */
        data class PreviewRequest(val asset: ScheduleAsset?, val pin: SchedulePinterest?) :
            ActionRequest()
    }

    sealed class UpdateTrigger {
        object None : UpdateTrigger()
        object All : UpdateTrigger()
        object Description : UpdateTrigger()
        object ScheduleDate : UpdateTrigger()
        object Image : UpdateTrigger()
        object Url : UpdateTrigger()
        object Board : UpdateTrigger()
        object Title : UpdateTrigger()
    }

    /**
     * Pairs a field with an Int error value and a predicate; check is a lambda, so it runs only
     * when invoked, against whatever it captured.
     */
    class FieldCheck(
        val field: UpdateTrigger,
        val errorMsg: Int,
        val check: () -> Boolean
    )

    /**
     * Each subclass forwards its l, c and limits to label, content and limit, so code can read
     * them through the base type without matching on the subclass; None leaves all three null, and
     * content is Any?, so readers must cast it.
     */
    sealed class UpdateRequest(
        val label: Int? = null,
        val content: Any? = null,
        val limit: LimitType? = null
    ) {
        object None : UpdateRequest()

        data class Description(
            val l: Int? = null,
            val c: String? = null,
            val limits: LimitType? = null
        ) : UpdateRequest(l, c, limits)

        data class ScheduleDate(
            val l: Int? = null,
            val c: Date? = null,
            val limits: LimitType? = null
        ) : UpdateRequest(l, c, limits)

        data class Url(
            val l: Int? = null,
            val c: String? = null,
            val limits: LimitType? = null
        ) : UpdateRequest(l, c, limits)

        data class Board(
            val l: Int? = null,
            val c: String? = null,
            val limits: LimitType? = null
        ) : UpdateRequest(l, c, limits)
        data class Title(
            val l: Int? = null,
            val c: String? = null,
            val limits: LimitType? = null
        ) : UpdateRequest(l, c, limits)
    }

    /**
     * Save and Delete pass their Schedule into the base result property, which stays null for
     * None.
     */
    sealed class Result(val result: Any? = null) {
        object None : Result()
        data class Save(val updated: Schedule?) : Result(updated)
        data class Delete(val updated: Schedule?) : Result(updated)
    }
}
