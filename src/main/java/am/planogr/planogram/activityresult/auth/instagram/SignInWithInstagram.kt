/*
 * Opens an Instagram sign-in, link, re-authentication or conversion flow in a custom tab and turns
 * the returned activity result into dispatcher callbacks. `start` reads the stored token and
 * Instagram user from `AccountManager` and builds the target URL according to the request type. It
 * appends the request's extra params, launches the tab through `sendIntent`, and logs an error
 * instead when the context is null. `handleResult` then branches on the same request type: it
 * tracks stats and calls `onSuccess`, `onFailure` or `onCancel`.
 */
package am.planogr.planogram.activityresult.auth.instagram

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.activityresult.ActivityResultContainer
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.onboarding.getCustomTabIntent
import am.planogr.planogram.stats.identity.InstagramIdentity
import am.planogr.planogram.stats.identity.PinterestIdentity
import am.planogr.planogram.stats.properties.Account
import am.planogr.planogram.stats.properties.Ads
import am.planogr.planogram.stats.properties.App
import am.planogr.planogram.stats.properties.Device
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.utils.ActivityResult
import am.planogr.planogram.utils.ReactiveActivityResult
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.isCanceled
import am.planogr.planogram.utils.isOk
import android.content.Context
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.net.Uri
import androidx.core.net.toUri
import com.talsalio.stats.StatTracker
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import am.planogr.planogram.stats.identity.Account as AccountIdentity

/**
 * `request` chooses both the URL built in `start` and how `handleResult` reads the outcome, so the
 * same instance must serve both calls.
 */
class SignInWithInstagram @JvmOverloads constructor(
    private val ctx: Context?,
    private val request: SignInRequest = Login()
) : ActivityResultContainer<SignInWithSocialAccountDispatcher>() {

    companion object {
        private const val TAG = "sign-in-with-instagram"
        private const val BEARER_PARAM = "bearer"
        private const val IG_ID_PARAM = "ig"
        private const val FROM_APP_PARAM = "fromApp"
        private const val AUTOPOST_PARAM = "autopost"
        private const val IG_AUTH_PATH = "ig-authenticate"
        private const val HTTPS_SCHEME = "https"
        private const val FB_AUTO_PARAM = "fbauto"
        private const val BIZ_AUTH_PARAM = "biz_auth"
    }

    override fun start(cb: SignInWithSocialAccountDispatcher?) {
        // The Elvis branch runs only when `ctx` is null, because the `let` block ends in `also`,
        // which returns the non-null intent.
        ctx?.let { context ->
            val ra = ReactiveActivityResult(context)
            var url = ""

            // Business accounts re-authenticate through the Facebook authorization page
            val isAutoRelink =
                AccountManager.getInstance().instagramUser.isBusiness && this.request is ReAuthenticate
            if (isAutoRelink) {
                val uri = Uri.parse(
                    UrlUtils.cleanUrl("https://www.social-planner.example/facebook/authorize?ig=|IGID|&bearer=|BEARER|&fromApp=1")
                ).buildUpon()
                // The cast cannot fail, because `isAutoRelink` already requires `ReAuthenticate`.
                // Extras are appended after the template's own query, so a key such as `bearer`
                // can appear twice.
                if (this.request.hasExtras) {
                    (this.request as ReAuthenticate).params.forEach {
                        uri.appendQueryParameter(it.key, it.value)
                    }
                }
                // This URL passes through `UrlUtils.cleanUrl` twice: once when parsed above and
                // again when the intent data is set below.
                url = uri.build().toString()
            } else {
                val uri = Uri.parse("https://www.social-planner.example").buildUpon()
                uri.path(IG_AUTH_PATH)

                when (this.request) {
                    is Login -> {
                        uri.appendQueryParameter(FROM_APP_PARAM, "1")

                        val jwt = AccountManager.getInstance().token
                        // An empty token is left off entirely rather than sent as an empty
                        // `bearer` value.
                        if (jwt.isNotEmpty()) {
                            uri.appendQueryParameter(BEARER_PARAM, jwt)
                        }

                        val id = AccountManager.getInstance().instagramUser.id
                        id?.let {
                            uri.appendQueryParameter(IG_ID_PARAM, it)
                        }
                    }
                    is Link -> {
                        // Unlike `Login`, the token is appended here even when it is empty.
                        uri.appendQueryParameter(BEARER_PARAM, AccountManager.getInstance().token)
                    }
                    is ReAuthenticate -> {
                        // For non-business re-authentication, the token and user id are appended
                        // without the empty or null checks that `Login` and `Relink` apply.
                        uri.appendQueryParameter(BEARER_PARAM, AccountManager.getInstance().token)
                        uri.appendQueryParameter(
                            IG_ID_PARAM,
                            AccountManager.getInstance().instagramUser.id
                        )
                    }
                    is Relink -> {
                        val jwt = AccountManager.getInstance().token
                        uri.appendQueryParameter(BEARER_PARAM, jwt)

                        uri.appendQueryParameter(FROM_APP_PARAM, "1")

                        val id = AccountManager.getInstance().instagramUser.id
                        id?.let {
                            uri.appendQueryParameter(IG_ID_PARAM, it)
                        }
                    }
                    is Convert -> {
                        // `Convert` sends no bearer token, only `fromApp` and the user id when
                        // there is one.
                        uri.appendQueryParameter(FROM_APP_PARAM, "1")

                        val id = AccountManager.getInstance().instagramUser.id
                        id?.let {
                            uri.appendQueryParameter(IG_ID_PARAM, it)
                        }
                    }
                }

                if (this.request.hasExtras) {
                    this.request.params.forEach {
                        // An `fbauto` extra adds `autopost=1` just before itself. For example,
                        // params {fbauto: "1"} end the query with `&autopost=1&fbauto=1`.
                        if (it.key == FB_AUTO_PARAM) {
                            uri.appendQueryParameter(AUTOPOST_PARAM, "1")
                        }
                        uri.appendQueryParameter(it.key, it.value)
                    }
                }

                url = uri.build().toString()
            }

            getCustomTabIntent().apply {
                data = UrlUtils.cleanUrl(url).toUri()
                // The intent carries `FLAG_ACTIVITY_CLEAR_TOP` as well as the cleaned URL as its
                // data.
                addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            }.also {
                sendIntent(ra, it, cb)
            }
        } ?: Logger.e(Context::class.java.simpleName, "context instance is null.")
    }

    override fun handleResult(result: ActivityResult, callback: SignInWithSocialAccountDispatcher?) {
        Logger.i(TAG, "onActivityResult(resultCode=${result.resultCode}, data=${result.data})")
        // Result codes that are neither OK nor canceled produce no callback at all.
        if (result.isOk()) {
            when (request) {
                is Login -> {
                    // The token is read from the `uri` string extra. `onFailure` fires only when
                    // that extra is missing.
                    val uriString = result.data?.getStringExtra("uri")

                    uriString?.let {
                        val uri = it.toHttpUrlOrNull()
                        val token = uri?.queryParameterValues("access_token")

                        // If the URI does not parse or lacks `access_token`, `onSuccess` still
                        // fires, but with null. With repeated values, for example
                        // `?access_token=abc&access_token=def`, only `abc` is passed.
                        callback?.onSuccess(token?.firstOrNull())
                    } ?: callback?.onFailure(Throwable("uri wasn't returned properly. Try again."))
                }
                is Relink -> {
                    // `Relink` records the same "ReAuth Token" event as `ReAuthenticate`, but then
                    // also extracts a token.
                    StatTracker.track(
                        "Profile | ReAuth Token",
                        listOf(App, Account, Device, Social),
                        listOf(AccountIdentity)
                    )

                    val uriString = result.data?.getStringExtra("uri")

                    uriString?.let {
                        val uri = it.toHttpUrlOrNull()
                        val token = uri?.queryParameterValues("access_token")

                        callback?.onSuccess(token?.firstOrNull())
                    }
                        ?: callback?.onFailure(Throwable("uri wasn't returned properly. Try again."))
                }
                is ReAuthenticate -> {
                    StatTracker.track(
                        "Profile | ReAuth Token",
                        listOf(App, Account, Device, Social),
                        listOf(AccountIdentity)
                    )
                    // `ReAuthenticate` succeeds without a token, because none is read from the
                    // result.
                    callback?.onSuccess()
                }
                is Link -> {
                    StatTracker.track(
                        "Profile | Link",
                        listOf(App, Account, Ads, Device, Social),
                        listOf(AccountIdentity, InstagramIdentity, PinterestIdentity)
                    )
                    callback?.onSuccess()
                }
                is Convert -> callback?.onSuccess()
            }
        } else if (result.isCanceled()) {
            callback?.onCancel()
        }
    }
}
