/*
 * Daily activity series that counts as present only when its values sum above zero.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.DayValue

data class ByDay(val data: List<DayValue>): ActivityInterval() {

    fun hasData(): Boolean {
        return data.map { it.value }.sum() > 0
    }
}
