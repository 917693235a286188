/*
 * Builds every ScheduleCommentViewModel it is asked for from the one schedule given here, which
 * may be null.
 */
package am.planogr.planogram.schedulecommment.viewmodel

import am.planogr.corelib.model.Schedule

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScheduleCommentViewModelFactory(private val schedule: Schedule?) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ScheduleCommentViewModel(schedule) as T
}
