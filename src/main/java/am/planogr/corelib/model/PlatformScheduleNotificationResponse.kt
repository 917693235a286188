/*
 * Unwraps mutPlatformSchedule from the result data; hasData is true exactly when result() returns
 * non-null.
 */
package am.planogr.corelib.model

class PlatformScheduleNotificationResponse : GraphResult<PlatformScheduleNotificationResult, PlatformSchedule>() {
    override fun hasData(): Boolean {
        return data?.mutPlatformSchedule != null
    }

    override fun result(): PlatformSchedule? {
        return data?.mutPlatformSchedule
    }
}
