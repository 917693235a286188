/*
 * Defines the single user event: a click on the card, carrying its failure data.
 */
package am.planogr.planogram.schedule.mvp.view.autoposterrorcase

import com.talsalio.android.arch.PGViewStateEvent

sealed class AutoPostErrorCaseEvent : PGViewStateEvent() {

    data class OnItemClick(val item: AutoPostFailData) : AutoPostErrorCaseEvent()

}
