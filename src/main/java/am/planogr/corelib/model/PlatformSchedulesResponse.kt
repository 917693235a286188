/*
 * Unwraps platformSchedules from the result data; hasData is true exactly when result() is
 * non-null.
 */
package am.planogr.corelib.model

class PlatformSchedulesResponse : GraphResult<PlatformSchedulesResult, PlatformSchedules>() {
    override fun hasData(): Boolean {
        return data?.platformSchedules != null
    }

    override fun result(): PlatformSchedules? {
        return data?.platformSchedules
    }
}
