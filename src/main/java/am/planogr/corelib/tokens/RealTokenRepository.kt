/*
 * Resolves a platform token for a social account, first from the TokenStorage cache if asked,
 * otherwise by fetching it according to the account type. A fetched token is written back to
 * storage so a later cache-first call can reuse it. When the network check fails, a Token(true)
 * placeholder of the matching platform type is returned and storage is left untouched.
 */
package am.planogr.corelib.tokens

import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.TalsalioAccount
import am.planogr.corelib.model.TalsalioToken
import am.planogr.corelib.model.PlatformToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.TiktokToken
import am.planogr.corelib.model.Token
import am.planogr.corelib.model.token
import am.planogr.corelib.model.tokens
import am.planogr.corelib.network.NetworkCheck
import am.planogr.corelib.tokens.storage.TokenStorage

import android.content.Context

import com.talsalio.shared.data.AccountType

class RealTokenRepository(private val tokenStorage: TokenStorage,
                          context: Context) : TokenRepository {

    private val network = NetworkCheck(context)

    override suspend fun checkToken(
        account: SocialAccount,
        checkInCache: Boolean
    ): PlatformToken {
        // A cache hit returns at once; a missing or expired entry (getLastToken drops those) falls
        // through to a fresh fetch.
        if (checkInCache){
            tokenStorage.getLastToken(account)?.let {
                return it
            }
        }

        // Types other than these four return a TiktokToken placeholder without a network check or
        // a storage write.
        return when (account.type) {
            AccountType.instagram -> {
                // Each branch returns early when offline, so placeholders are never cached; the
                // cast throws ClassCastException if an instagram-typed account is not an
                // InstagramUser.
                if (!network()) return InstagramTokens(ig = Token(true), fb = Token(true))
                (account as InstagramUser).tokens().also {
                    tokenStorage.updateToken(account, it)
                }
            }
            AccountType.pinterest -> {
                if (!network()) return PinterestToken(Token(true))
                (account as PinterestAccount).token().also {
                    tokenStorage.updateToken(account,it)
                }
            }
            AccountType.tiktok -> {
                if (!network()) return TiktokToken(Token(true))
                (account as TiktokAccount).token().also {
                    tokenStorage.updateToken(account,it)
                }
            }
            AccountType.talsalio -> {
                if (!network()) return TalsalioToken(Token(true))
                (account as TalsalioAccount).token().also {
                    tokenStorage.updateToken(account,it)
                }
            }
            else -> TiktokToken(Token(true))
        }
    }
}
