/*
 * Hourly activity series that counts as present only when its minutes sum above zero.
 */
package am.planogr.planogram.analyze.instagram.tabs.audience.models

import am.planogr.corelib.model.HourValue

data class ByHour(val data: List<HourValue>): ActivityInterval() {

    fun hasData(): Boolean {
        // This sums minutes, not a value field, unlike ByDay.
        return data.map { it.minutes }.sum() > 0
    }
}
