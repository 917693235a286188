/*
 * Holds the outcome of marking a schedule posted, either the schedule or the error.
 */
package am.planogr.planogram.post.onboarding.repository

import am.planogr.corelib.model.Schedule

sealed class PostUpdateResult {
    data class Success(val schedule: Schedule) : PostUpdateResult()
    data class Failure(val error: Throwable) : PostUpdateResult()
}
