/*
 * Suspending extensions ask the gateway whether an account's platform tokens are still valid and
 * turn the answer into that account's token type. Each public function picks the platform names to
 * check and a converter, then hands both to checkToken. checkToken suspends until the gateway
 * callback fires. On success the converter gets the gateway's TokenResult. On failure the stack
 * trace is printed and the converter gets null, so the caller receives a token object instead of
 * an exception.
 */
@file:JvmName("TokenKt")

package am.planogr.corelib.model

import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.Response
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun InstagramUser.tokens(): InstagramTokens {
    // Dummy users get a marked result without any gateway call.
    if (this.isDummy) {
        return InstagramTokens(isDummyIGUser = true)
    }

    val hasFacebook = this.facebookBusinessPage != null

    val hasTwitter = this.twitterAccount != null

    // Instagram is always checked, while Facebook and Twitter are checked only when linked, e.g. a
    // user with a page but no Twitter sends ["instagram", "facebook"].
    val accountsToCheck: MutableList<String> = mutableListOf("instagram")
    if (hasFacebook) {
        accountsToCheck.add("facebook")
    }
    if (hasTwitter) {
        accountsToCheck.add("twitter")
    }

    // A null id is sent as an empty string.
    return checkToken(id ?: "", accountsToCheck, ::consumeInstagramTokenResult)
}

private fun consumeInstagramTokenResult(result: TokenResult?): InstagramTokens {
    return if (result == null) InstagramTokens() else {
        // Starts from the Instagram flag, then copies in Facebook and Twitter only when reported,
        // so unreported platforms keep InstagramTokens defaults.
        var resNode =
        if (result.isValidInstagramToken != null) {
            InstagramTokens(ig = Token(result.isValidInstagramToken))
        } else {
            InstagramTokens()
        }
        if (result.isValidFacebookToken != null) {
            resNode = resNode.copy(fb = Token(result.isValidFacebookToken))
        }
        if (result.isValidTwitterToken != null) {
            resNode = resNode.copy(twitter = Token(result.isValidTwitterToken))
        }
        resNode
    }
}

suspend fun PinterestAccount.token(): PinterestToken {
    return checkToken(id, listOf("pinterest"), ::consumePinterestTokenResult)
}

private fun consumePinterestTokenResult(result: TokenResult?): PinterestToken {
    // Both a null result and a missing flag give a null token.
    return if (result == null) PinterestToken(null) else {
        if (result.isValidPinterestToken != null) {
            PinterestToken(Token(result.isValidPinterestToken))
        } else PinterestToken(null)

    }
}

suspend fun TiktokAccount.token(): TiktokToken {
    return checkToken(id, listOf("tiktok"), ::consumeTiktokTokenResult)
}

private fun consumeTiktokTokenResult(result: TokenResult?): TiktokToken {
    // Unlike Pinterest, a null result or missing flag still gives a token, marked invalid.
    return TiktokToken(Token(result?.isValidTiktokToken ?: false))
}

suspend fun TalsalioAccount.token(): TalsalioToken {
    return checkToken(id, listOf("talsalio"), ::consumeTalsalioTokenResult)
}

private fun consumeTalsalioTokenResult(result: TokenResult?): TalsalioToken {
    // A null result or missing flag gives an invalid token.
    return TalsalioToken(Token(result?.isValidTiktokToken ?: false))
}

private suspend fun <T: PlatformToken> checkToken(
        id: String,
        activeAccounts: List<String>,
        consumeTokenResult: (TokenResult?) -> T) : T {
    // The coroutine resumes exactly once, from whichever callback the gateway invokes.
    return suspendCancellableCoroutine { cont ->
        GatewayManager.getInstance().isTokenValidForAccount(
                id,
                activeAccounts,
                object : Response<TokenResult> {
                    override fun onSuccess(result: TokenResult?) {
                        cont.resume(consumeTokenResult(result))
                    }
                    override fun onFailure(e: Throwable) {
                        e.printStackTrace()
                        cont.resume(consumeTokenResult(null))
                    }
                })
    }
}
