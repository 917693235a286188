/*
 * Error for a refused best-time toggle on a non-business account, keeping the cause.
 */
package am.planogr.planogram.schedule.quick.view.create

class QuickScheduleNonBusinessException(override val cause: Throwable?): Throwable(
    "Unable to toggle best time to post. Your account must be a business account." )
