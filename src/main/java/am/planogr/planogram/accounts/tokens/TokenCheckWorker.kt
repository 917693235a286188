/*
 * A background WorkManager job that checks the token of each social account and saves the result.
 * doWork makes sure the AccountManager singleton exists, initializing it if needed, then walks its
 * account list. checkTokensFor picks the token call by account type, and each successful result
 * goes to the storage of the lazily resolved TokenComponent. A failure for one account is logged
 * and skipped, so the rest are still checked, and every path reports success.
 */
package am.planogr.planogram.accounts.tokens

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.TalsalioAccount
import am.planogr.corelib.model.TalsalioToken
import am.planogr.corelib.model.PlatformToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.Token
import am.planogr.corelib.model.token
import am.planogr.corelib.model.tokens
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.utils.extensions.accounts

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.di.ComponentLazy
import com.talsalio.shared.data.AccountType

class TokenCheckWorker(appContext: Context, workerParams: WorkerParameters): CoroutineWorker(appContext, workerParams) {
    /**
     * Resolved on first use, which happens only when a token check succeeds.
     */
    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)

    override suspend fun doWork(): Result {
        Logger.d(TAG, "doWork()")

        var accountManager = AccountManager.getInstance()

        if (accountManager == null) {
            // initialize the AccountManager if it isn't set up yet
            AccountManager.initializeManager()
        }
        // Fetched again because the value read earlier is still null after initialization.
        accountManager = AccountManager.getInstance()

        // Returning success rather than failure or retry ends this run without WorkManager
        // rescheduling it.
        if (accountManager == null) return Result.success()

        val accounts = accountManager.accounts() ?: return Result.success()

        for (account in accounts) {
            runCatching {
                checkTokensFor(account)
            }.onFailure { e ->
                LogInstrumentation.e(TAG, "unable to check token", e)
            }.onSuccess { platformToken ->
                tokens.storage.updateToken(account, platformToken)
            }
        }

        return Result.success()
    }

    private suspend fun checkTokensFor(account: SocialAccount): PlatformToken {
        // A type that does not match its class throws ClassCastException, which the caller
        // catches. Unlisted types get TalsalioToken(Token(true)).
        return when (account.type) {
            AccountType.instagram -> (account as InstagramUser).tokens()
            AccountType.pinterest -> (account as PinterestAccount).token()
            AccountType.tiktok -> (account as TiktokAccount).token()
            AccountType.talsalio -> (account as TalsalioAccount).token()
            else -> TalsalioToken(Token(true))
        }
    }

    companion object {
        const val TAG = "token-check-worker"
    }

}
