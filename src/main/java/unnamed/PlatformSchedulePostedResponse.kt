/*
 * Exposes the setPlatformSchedulesPosted flag as the result, and hasData is false when either data
 * or the flag is null.
 */
package unnamed

import am.planogr.corelib.model.GraphResult

class PlatformSchedulePostedResponse :
    GraphResult<PlatformSchedulePostedResult, Boolean>() {

    override fun hasData(): Boolean {
        return data?.setPlatformSchedulesPosted != null
    }

    override fun result(): Boolean? {
        return data?.setPlatformSchedulesPosted
    }
}
