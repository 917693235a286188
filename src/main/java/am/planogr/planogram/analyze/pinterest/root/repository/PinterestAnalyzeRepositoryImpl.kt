package am.planogr.planogram.analyze.pinterest.root.repository

import am.planogr.corelib.manager.Response
import am.planogr.corelib.model.PinterestAccount
import am.planogr.planogram.analyze.repository.AnalyzeRepository
import am.planogr.planogram.architecture.LoadResult
import am.planogr.planogram.utils.extensions.checkToken
import am.planogr.planogram.utils.extensions.isUserOnFreePlan

import android.content.Context

/**
 * Implementation of the analyze repository for Pinterest.
 */
class PinterestAnalyzeRepositoryImpl(private val context: Context, private val account: PinterestAccount?) :
    AnalyzeRepository {
    /**
     * Checks whether the user's Pinterest token is valid.
     */
    override fun isTokenValid(cb: (LoadResult) -> Unit) {
        if (account == null) {
            // Without a Pinterest account there is no valid token.
            cb(LoadResult(false))
            return
        }
        account?.checkToken(context, object : Response<Boolean> {
            override fun onSuccess(result: Boolean?) {
                // A null result counts as an invalid token.
                cb(LoadResult(result ?: false))
            }

            override fun onFailure(e: Throwable) {
                // Failures are reported through errorHolder, not as false, so callers can tell an
                // invalid token from a failed check.
                cb(LoadResult(error = e))
            }
        })
    }

    /**
     * Checks if profile type is business or not.
     */
    override val isBusiness: Boolean get() = account?.isBusiness ?: false

    /**
     * Returns true if the user is not on the free plan.
     */
    override val isPaidUser: Boolean get() = !isUserOnFreePlan()

}
