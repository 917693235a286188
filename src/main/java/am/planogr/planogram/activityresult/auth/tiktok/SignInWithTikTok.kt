/*
 * Opens the TikTok link URL for a sign-in request and hands the launch intent and dispatcher to
 * sendIntent. start first checks the context, then builds the URI from tiktokLinkUri plus every
 * entry of the request's params as a query parameter.
 */
package am.planogr.planogram.activityresult.auth.tiktok

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.tiktokLinkUri

import android.content.Context
import android.net.Uri

class SignInWithTikTok @JvmOverloads constructor(
  private val ctx: Context?,
  private val request: SignInRequest = Link()
) : ActivityResultContainer<SignInWithSocialAccountDispatcher>() {

  companion object {

    private const val TAG = "sign-in-with-tiktok"
  }

  override fun start(cb: SignInWithSocialAccountDispatcher?) {
    if (ctx == null) {
      Logger.e(Context::class.java.simpleName, "context instance is null.")
      return
    }
    val result = ReactiveActivityResult(ctx)
    // Both request kinds start from the same base URI, and this when must stay exhaustive, so a
    // new SignInRequest subclass needs its own branch here.
    val uri = when (request) {
      is Link -> Uri.parse(tiktokLinkUri).buildUpon()
      is ReAuthenticate -> Uri.parse(tiktokLinkUri).buildUpon()
    }
    if (request.hasExtras) {
      for ((key, value) in request.params) {
        uri.appendQueryParameter(key, value)
      }
    }
    uri.build()
    val signInIntent = UrlUtils.getUrlLaunchIntent(ctx, "$uri", "", true)
    sendIntent(result, signInIntent, cb)
  }
}
