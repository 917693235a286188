package am.planogr.corelib.tokens.usecases

import am.planogr.corelib.model.PlatformToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.tokens.TokenRepository

/**
 * Checks the platform tokens of a social account, from the cache unless told otherwise.
 */
class CheckToken(private val repository: TokenRepository) {
    suspend operator fun invoke(account: SocialAccount, checkInCache: Boolean = true): PlatformToken =
        repository.checkToken(account, checkInCache)
}
