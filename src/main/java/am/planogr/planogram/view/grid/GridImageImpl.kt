/*
 * Contract for grid overlay views that refresh their state from a Schedule.
 */
package am.planogr.planogram.view.grid

import am.planogr.corelib.model.Schedule

interface GridImageImpl {
    fun update(schedule: Schedule)
}
