/*
 * Fetches comment statistics for the active account through the gateway on the IO dispatcher and
 * reports them through the callback. Each run sends InProgress first and then one Success or
 * Failure. It walks from the user to the matching account to that account's comment info, and
 * stops at the first missing link.
 */
package am.planogr.planogram.feed.activity.comments.repository

import am.planogr.corelib.manager.AccountManager

import com.talsalio.shared.domain.Gateway

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RealCommentsRepository(
    val accounts: AccountManager,
    val gateway: Gateway
) : CommentsRepository, CoroutineScope by CoroutineScope(Dispatchers.IO) {

    override fun getCommentStats(callback: (UnreadCountState) -> Unit) {
        // The callback runs on an IO worker thread, so callers that touch views must move to the
        // main thread themselves.
        launch {
            callback(UnreadCountState.InProgress)
            // An exception from queryUser is swallowed here and becomes the same null, so it is
            // reported as the generic user failure.
            runCatching {
                gateway.queryUser()
            }.getOrNull().let { userUnsafe ->
                when {
                    userUnsafe == null -> callback(UnreadCountState.Failure("Unable to retrieve user"))
                    else -> userUnsafe.accounts.find { it.id == accounts.getActiveAccount()?.id }
                        .let { accountUnsafe ->
                            when {
                                accountUnsafe == null -> callback(UnreadCountState.Failure("Unable to determine active account"))
                                else -> accountUnsafe.comments
                                    .let { commentInfoUnsafe ->
                                        when (commentInfoUnsafe) {
                                            null -> callback(UnreadCountState.Failure("No comment stats for this account"))
                                            else -> callback(
                                                UnreadCountState.Success(
                                                    commentInfoUnsafe.comments,
                                                    commentInfoUnsafe.posts,
                                                    commentInfoUnsafe.lastUpdated
                                                )
                                            )
                                        }
                                    }
                            }
                        }
                }
            }
        }
    }

}
