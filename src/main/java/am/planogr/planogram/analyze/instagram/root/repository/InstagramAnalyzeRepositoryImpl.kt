/*
 * Adapts an optional InstagramUser to AnalyzeRepository. The token check runs asynchronously
 * through checkToken and is reported through a callback wrapped in LoadResult. The business flag
 * is read from the account, and the paid flag comes from the free-plan check.
 */
package am.planogr.planogram.analyze.instagram.root.repository

import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.InstagramUser
import am.planogr.planogram.analyze.repository.AnalyzeRepository
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.utils.extensions.checkToken
import am.planogr.planogram.utils.extensions.isUserOnFreePlan

import android.content.Context

class InstagramAnalyzeRepositoryImpl(
    private val context: Context,
    private val account: InstagramUser?
) : AnalyzeRepository {

    /**
     * When account is null nothing runs and cb is never called.
     */
    override fun isTokenValid(cb: (LoadResult) -> Unit) {
        account?.checkToken(context, object : Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // A null result counts as an invalid token.
                cb(LoadResult(result ?: false))
            }

            override fun onFailure(e: Throwable) {
                cb(LoadResult(error = e))
            }
        })
    }

    /**
     * A null account reads as not business.
     */
    override val isBusiness: Boolean
        get() = account?.isBusiness ?: false

    /**
     * Paid is simply the negation of the free-plan check.
     */
    override val isPaidUser: Boolean
        get() = !isUserOnFreePlan()

}
