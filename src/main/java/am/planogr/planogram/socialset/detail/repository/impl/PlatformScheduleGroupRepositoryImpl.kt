/*
 * Implements the repository by wrapping callback-based GatewayManager calls in
 * suspendCancellableCoroutine, so each suspending method waits until the gateway reports success
 * or failure. Success resumes with the gateway's result, and any failure resumes with null, so
 * callers see the same null for an error as for an empty success.
 */
package am.planogr.planogram.socialset.detail.repository.impl

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.PinterestBoard
import am.planogr.corelib.model.PlatformScheduleGroup
import am.planogr.planogram.socialset.detail.repository.PlatformScheduleGroupRepository
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PlatformScheduleGroupRepositoryImpl : PlatformScheduleGroupRepository {
    /**
     * No cancellation handler is registered, so cancelling the caller does not stop the gateway
     * request, and the result that arrives later is ignored.
     */
    override suspend fun updatePlatformScheduleGroup(platformScheduleGroup: PlatformScheduleGroup): PlatformScheduleGroup? = suspendCancellableCoroutine {
        GatewayManager.getInstance().updatePlatformScheduleGroup(platformScheduleGroup, object : Response<PlatformScheduleGroup> {
            override fun onSuccess(result: PlatformScheduleGroup?) {
                it.resume(result)
            }

            // The Throwable is dropped. The continuation must be resumed exactly once, so a
            // gateway that fired both callbacks would make the second resume throw.
            override fun onFailure(e: Throwable) {
                it.resume(null)
            }
        })
    }

    override suspend fun fetchPlatformScheduleGroup(id: Int): PlatformScheduleGroup? = suspendCancellableCoroutine {
        GatewayManager.getInstance().fetchPlatformScheduleGroup(id, object : Response<PlatformScheduleGroup> {
            override fun onSuccess(result: PlatformScheduleGroup?) {
                it.resume(result)
            }

            override fun onFailure(e: Throwable) {
                it.resume(null)
            }
        })
    }

    override suspend fun fetchPinterestBoardsForPlatformAccount(
        platformAccountId: Int,
        keyword: String?
    ): List<PinterestBoard>? = suspendCancellableCoroutine {
        // A null keyword is sent to the gateway as an empty string.
        GatewayManager.getInstance().fetchPinterestBoardsForPlatformAccount(platformAccountId, keyword ?: "", object : Response<List<PinterestBoard>> {
            override fun onSuccess(result: List<PinterestBoard>?) {
                it.resume(result)
            }

            override fun onFailure(e: Throwable) {
                it.resume(null)
            }
        })
    }

    val pattern: Pattern = Pattern.compile("(?<=\\/)([^\\/]+?)(?=\\.)")
}
