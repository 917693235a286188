/*
 * Turns the gateway's callback-based activity feed fetch into a suspending call that returns the
 * card list. The coroutine resumes once, with either the callback's result or its exception.
 */
package am.planogr.planogram.feed.activity.repository

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.FeedCard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RealActivityFeedRepository(
    val accounts: AccountManager,
    val gateway: GatewayManager
) : ActivityFeedRepository, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override suspend fun getCards(): List<FeedCard> = suspendCancellableCoroutine { continuation ->
        gateway.fetchActivityFeed(object : Response<List<FeedCard>> {
            override fun onSuccess(result: List<FeedCard>?) {
                // A null result is reported as an empty list rather than as an error.
                continuation.resume(result ?: emptyList())
            }

            override fun onFailure(e: Throwable) {
                // The gateway's error is rethrown to whoever called getCards.
                continuation.resumeWithException(e)
            }
        })
    }
}
