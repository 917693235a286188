/*
 * Turns stored social-account tokens into a TokenState and, when the state is invalid, runs the
 * matching sign-in flow before continuing. The toState extensions map PinterestToken, TiktokToken
 * and InstagramTokens to Valid or to a platform-specific invalid state. restoreToken takes such a
 * state. It calls onRestored at once when the state is valid. Otherwise it starts a
 * re-authentication flow whose success callback calls onRestored.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.TiktokToken
import am.planogr.corelib.model.TwitterAccount
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.accounts.model.TokenState.Companion.isValid
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.Relink
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.activityresult.auth.pinterest.SignInWithPinterest
import am.planogr.planogram.activityresult.auth.twitter.AuthenticateWithTwitter
import am.planogr.planogram.activityresult.auth.twitter.NoOpTwitterAuthenticationDispatcher
import am.planogr.planogram.activityresult.auth.pinterest.ReAuthenticate as PinterestReAuthenticate
import am.planogr.planogram.activityresult.auth.twitter.ReAuthenticate as TwitterReAuthenticate

import android.content.Context

/**
 * Any state that is neither valid nor one of the four invalid kinds matched below falls through
 * the when. Nothing then happens, and onRestored is never called.
 */
fun TokenState.restoreToken(context: Context, onRestored: () -> Unit) {
    when {
        isValid() -> onRestored()
        // Facebook and Instagram token failures both go through SignInWithInstagram. Facebook uses
        // the ReAuthenticate mode and Instagram uses the Relink mode.
        this is TokenState.FacebookTokenInvalid -> {
            SignInWithInstagram(
                context,
                ReAuthenticate(mapOf("explain" to "1"))
            ).start(object : NoOpSignInWithSocialAccountDispatcher() {
                // Only onSuccess is overridden. So only a successful sign-in reaches onRestored,
                // and other outcomes leave the caller's continuation unrun.
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    onRestored()
                }
            })
        }
        this is TokenState.InstagramTokenInvalid -> {
            SignInWithInstagram(
                context,
                Relink(mapOf("explain" to "1"))
            ).start(object : NoOpSignInWithSocialAccountDispatcher() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    onRestored()
                }
            })
        }
        this is TokenState.PinterestTokenInvalid -> {
            SignInWithPinterest(
                context,
                PinterestReAuthenticate(mapOf("explain" to "1"))
            ).start(object : NoOpSignInWithSocialAccountDispatcher() {
                override fun onSuccess(result: String?) {
                    super.onSuccess(result)
                    onRestored()
                }
            })
        }
        // Twitter uses its own dispatcher type, whose success result is a TwitterAccount rather
        // than a String.
        this is TokenState.TwitterTokenInvalid -> {
            AuthenticateWithTwitter(
                context,
                TwitterReAuthenticate()
            ).start(object : NoOpTwitterAuthenticationDispatcher() {
                override fun onSuccess(result: TwitterAccount?) {
                    super.onSuccess(result)
                    onRestored()
                }
            })
        }
    }
}

/**
 * isAllValid alone decides the result. Any failure yields a new PinterestTokenInvalid.
 */
fun PinterestToken.toState(): TokenState =
    if (isAllValid()) TokenState.Valid
    else TokenState.PinterestTokenInvalid()

/**
 * For Facebook the checks run in order, and a dummy IG user short-circuits to DummyAccountState.
 * When a Facebook token exists, only its validity counts and the Instagram check is skipped. For
 * example, a valid Facebook token returns Valid even when the Instagram token is invalid.
 */
internal fun InstagramTokens.toState(forPlatform: Platform): TokenState {
    when (forPlatform) {
        Platform.Facebook -> when {
            isDummyIGUser -> return TokenState.DummyAccountState
            hasFacebookToken() -> {
                if (!isFacebookTokenValid()) return TokenState.FacebookTokenInvalid()
            }
            !isInstagramTokenValid() -> return TokenState.InstagramTokenInvalid()
        }
        // A missing Twitter token counts as Valid. Only a token that is present but invalid yields
        // TwitterTokenInvalid.
        Platform.Twitter -> {
            if (hasTwitterToken() && !isTwitterTokenValid()) {
                return TokenState.TwitterTokenInvalid()
            }
        }
        // The created state is not returned; Pinterest falls through to Valid
        Platform.Pinterest -> TokenState.PinterestTokenInvalid()
    }
    return TokenState.Valid
}

/**
 * TikTok follows the same rule as the Pinterest mapping.
 */
fun TiktokToken.toState(): TokenState =
    if (isAllValid()) TokenState.Valid
    else TokenState.TiktokTokenInvalid()
