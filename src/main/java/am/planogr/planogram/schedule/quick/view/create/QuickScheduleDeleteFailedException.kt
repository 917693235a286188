/*
 * Error for a quick schedule that could not be deleted; its message shows the schedule time
 * formatted with "hh:mm a".
 */
package am.planogr.planogram.schedule.quick.view.create

import am.planogr.corelib.extensions.format
import am.planogr.corelib.model.QuickScheduleTime

class QuickScheduleDeleteFailedException(qs: QuickScheduleTime): Throwable(
    "Unable to delete quick schedule at ${qs.time.format("hh:mm a")}")
