/*
 * Pairs the request that started an edit with the entered content.
 */
package am.planogr.planogram.view.scheduling

import am.planogr.planogram.schedule.clean.view.details.ScheduleDetailViewState

data class EditResult(val request : ScheduleDetailViewState.UpdateRequest?, val content: Any? = null)
