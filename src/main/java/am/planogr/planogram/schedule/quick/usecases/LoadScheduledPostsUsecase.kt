/*
 * Triggers the repository's loadScheduledPosts. It is typed GetUsecase<Unit>, so callers get no
 * data back from execute.
 */
package am.planogr.planogram.schedule.quick.usecases

import am.planogr.planogram.architecture.GetUsecase
import am.planogr.planogram.schedule.quick.repository.QuickScheduleRepository

class LoadScheduledPostsUsecase(private val repository: QuickScheduleRepository): GetUsecase<Unit>() {
    override fun execute() {
        repository.loadScheduledPosts()
    }
}
