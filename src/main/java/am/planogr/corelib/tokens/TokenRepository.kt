/*
 * Contract for obtaining an account's platform token, optionally trying the cache first.
 */
package am.planogr.corelib.tokens

import am.planogr.corelib.model.PlatformToken
import am.planogr.corelib.model.SocialAccount

interface TokenRepository {
    suspend fun checkToken(account: SocialAccount, checkInCache: Boolean): PlatformToken
}
