/*
 * Starts a Pinterest link or re-authorization flow. The request type picks a base URL from
 * `pinterestLinkUri` or `pinterestReauthUri`, and the request's params are appended as query
 * parameters. The resulting address is turned into a launch intent by
 * `UrlUtils.getUrlLaunchIntent` and sent through the container's `sendIntent`, with an error
 * logged instead when the context is null.
 */
package am.planogr.planogram.activityresult.auth.pinterest

import am.planogr.corelib.utils.Logger
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.pinterestLinkUri
import am.planogr.planogram.utils.extensions.pinterestReauthUri
import android.content.Context
import android.net.Uri

class SignInWithPinterest @JvmOverloads constructor(private val ctx: Context?, private val request: SignInRequest = Link()) : ActivityResultContainer<SignInWithSocialAccountDispatcher>() {

    companion object {
        private const val TAG = "sign-in-with-instagram"
    }

    override fun start(cb: SignInWithSocialAccountDispatcher?) {
        ctx?.also { context ->
            val ra = ReactiveActivityResult(context)

            // The `when` needs no else branch, because `Link` and `ReAuthenticate` are the only
            // subclasses of the sealed `SignInRequest`.
            val url =
                when (request) {
                    is Link -> pinterestLinkUri
                    is ReAuthenticate -> pinterestReauthUri
                }

            val uri = Uri.parse(url).buildUpon()
            // Params are appended in map order after any query already present in the base URL, so
            // a repeated key appears twice rather than being replaced.
            if (request.hasExtras) {
                request.params.forEach {
                    uri.appendQueryParameter(it.key, it.value)
                }
            }

            val intent = UrlUtils.getUrlLaunchIntent(
                ctx,
                uri.build().toString(),
                "",
                true)

            // The Elvis log runs only when `ctx` is null, since `also` returns the non-null
            // context.
            sendIntent(ra, intent, cb)
        } ?: Logger.e(Context::class.java.simpleName, "context instance is null.")
    }
}
