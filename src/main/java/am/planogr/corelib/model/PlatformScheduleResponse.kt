/*
 * Unwraps platformSchedule from the result data; hasData is true exactly when result() is
 * non-null.
 */
package am.planogr.corelib.model

class PlatformScheduleResponse : GraphResult<PlatformScheduleResult, PlatformSchedule>() {
    override fun hasData(): Boolean {
        return data?.platformSchedule != null
    }

    override fun result(): PlatformSchedule? {
        return data?.platformSchedule
    }
}
