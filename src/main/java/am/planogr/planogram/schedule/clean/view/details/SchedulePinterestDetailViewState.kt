/*
 * Bundles the shared ScheduleDetailViewState fields with a Pinterest title, url, board and video
 * flag into one data-class state value.
 */
package am.planogr.planogram.schedule.clean.view.details

import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.operators.Tuple2
import java.util.Date

/**
 * Only isVideo lacks a default, so it must always be passed; copy() reuses the same requiredFields
 * list, while each constructor call that omits it gets a new one.
 */
data class SchedulePinterestDetailViewState(
		override val image: ScheduleAsset? = null,
		override val description: String? = null,
		override val scheduleDate: Date? = null,
		override val updatedContent: UpdateTrigger = UpdateTrigger.None,
		override val editRequest: UpdateRequest = UpdateRequest.None,
		override val actionRequest: ActionRequest = ActionRequest.None,
		override val result: Result = Result.None,
		override val error: Tuple2<Throwable?, Array<Int>>? = null,
		override val errorMessage: String? = null,
		override val loading: Boolean = false,
		override val requiredFields: MutableList<FieldCheck> = mutableListOf(),
		val title: String? = null,
		val url: String? = null,
		val board: PinterestBoard? = null,
		val isVideo: Boolean
) : ScheduleDetailViewState()
