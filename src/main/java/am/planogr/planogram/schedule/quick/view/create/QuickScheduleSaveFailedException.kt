/*
 * Error for a failed quick schedule save, keeping the cause behind a retry message.
 */
package am.planogr.planogram.schedule.quick.view.create

class QuickScheduleSaveFailedException(override val cause: Throwable?): Throwable(
    "Unable to save quick schedule changes. Please try again." )
