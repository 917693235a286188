/*
 * Builds the app's authorization and onboarding URLs, and classifies URL strings seen during web
 * authentication and deeplink handling. The getter-based URLs read the account token from
 * AccountManager on every access, so a newly issued token is picked up without rebuilding
 * anything. The String checks lowercase both sides with Locale.ENGLISH, so matching ignores case.
 * Most use substring or prefix tests, but the deeplink properties compare for exact equality.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.planogram.R
import am.planogr.planogram.utils.UrlUtils

import android.content.Context
import android.net.Uri

import java.util.Locale

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The host is taken from a parsed HTTP URL rather than written directly, and a string that fails
 * to parse yields a null authority.
 */
val pinterestLinkUri: String
    get() = Uri.Builder().scheme("https")
    .authority("https://graph-pinterest.planner.example".toHttpUrlOrNull()?.host)
    .path("v1/authorize")
    .appendQueryParameter("bearer", AccountManager.getInstance().token)
    .appendQueryParameter("source", "android")
    .toString()

/**
 * Same URL as pinterestLinkUri plus the active account id; with no active account, null is passed
 * as the accountId value.
 */
val pinterestReauthUri: String
    get() = Uri.Builder().scheme("https")
    .authority("https://graph-pinterest.planner.example".toHttpUrlOrNull()?.host)
    .path("v1/authorize")
    .appendQueryParameter("bearer", AccountManager.getInstance().token)
    .appendQueryParameter("source", "android")
    .appendQueryParameter("accountId", AccountManager.getInstance().activeAccount?.id)
    .toString()

/**
 * Unlike the getters above, this value is built once and then reused.
 */
val pinterestBusinessUpgradeUri: String = Uri.Builder().scheme("pgexternal")
    .authority("business.pinterest.com")
    .path("en/creating-your-account")
    .toString()

/**
 * The raw template, placeholders included, is handed to UrlUtils.cleanUrl on each access.
 */
val tiktokLinkUri: String
    get() = UrlUtils.cleanUrl("https://accounts.planner.example/" + "authorize/tiktok" + "?ig=|IGID|&bearer=|BEARER|")

/**
 * The authority is a formatted string resource rather than a parsed host, so any text that
 * resource yields is used as is.
 */
fun Context.onboardingLinkInstagramPage() = Uri.Builder().apply {
    scheme("https")
    authority("${getString(R.string.web_url, getString(R.string.accounts_sub_domain))}")
    path("link")
    appendPath("instagram")
    appendQueryParameter("bearer", AccountManager.getInstance().token)
}.build().toString()

/**
 * A match anywhere in the string counts, so a redirect URL carrying any of these fragments in its
 * path or query returns true.
 */
fun String.isSuccessfulFacebookReAuthentication(): Boolean {
    return this.lowercase(Locale.ENGLISH).contains(
        "facebook/authorize/complete".lowercase(Locale.ENGLISH)
    ) ||
            this.lowercase(Locale.ENGLISH).contains(
                    "talsalio.com://close/linking".lowercase(Locale.ENGLISH)
            ) ||
            this.lowercase(Locale.ENGLISH).contains(
                    "talsalio.com://close/relink-android".lowercase(Locale.ENGLISH)
            )
}

fun String.isSuccessfulIgAuthentication(): Boolean {
    return this.lowercase(Locale.ENGLISH).contains(
        "ig-authenticate/success".lowercase(Locale.ENGLISH)
    ) ||
            this.lowercase(Locale.ENGLISH).contains(
                    "talsalio.com://close/linking".lowercase(Locale.ENGLISH)
            ) ||
            this.lowercase(Locale.ENGLISH).contains(
                    "talsalio.com://close/relink-android".lowercase(Locale.ENGLISH)
            )
}

fun String.isSuccessfulPinterestAuthentication(): Boolean {
    return this.lowercase(Locale.ENGLISH).contains(
        "pinterest-authenticate/success".lowercase(Locale.ENGLISH)
    )
}

/**
 * Is successful on boarding
 * if the link is the close-onboarding deeplink or contains 'onboarding/success' it means successful
 */
fun String.isOnboardingSuccess(): Boolean {
    return this.lowercase(Locale.ENGLISH).contains(
        "onboarding/success".lowercase(Locale.ENGLISH)
    ) || this.lowercase(Locale.ENGLISH).contains(
        "talsalio.com://close/onboarding".lowercase(Locale.ENGLISH)
    )
}

/**
 * Is **Onboarding** Ig Link authentication success page
 */
fun String.isOnboardingIgLinkSuccess(): Boolean {
    // The pattern is not lowercased here, but it is already all lowercase, so the check still
    // ignores case.
    return this.lowercase(Locale.ENGLISH).contains(
        "link/instagram?code"
    )
}

/**
 * Facebook Authentication failure
 */
fun String.isFacebookAuthFailure(): Boolean {
    return this.lowercase(Locale.ENGLISH).contains(
        "facebook/authorize?error=access_denied"
    )
}

/**
 * validates [this] as Facebook domain
 */
fun String.isFacebookDomain(): Boolean {
    return this.lowercase(Locale.ENGLISH).startsWith("https://www.facebook.com")
            || this.lowercase(Locale.ENGLISH).startsWith("www.facebook.com")
            || this.lowercase(Locale.ENGLISH).startsWith("facebook.com")
}

/**
 * validates [this] as Instagram domain
 */
fun String.isInstagramDomain(): Boolean {
    return this.lowercase(Locale.ENGLISH).startsWith("https://www.instagram.com")
            || this.lowercase(Locale.ENGLISH).startsWith("www.instagram.com")
            || this.lowercase(Locale.ENGLISH).startsWith("instagram.com")
}

/**
 * Checks run in order and stop at the first true result.
 */
fun String.isSuccessfulAuthentication(): Boolean {
    return this.isSuccessfulFacebookReAuthentication() ||
            this.isSuccessfulIgAuthentication() ||
            this.isSuccessfulPinterestAuthentication() ||
            this.isOnboardingSuccess()
}

fun String.isSocialSetsManager(): Boolean {
    return this.lowercase(Locale.ENGLISH).contains("talsalio.com://accountswitcher/socialsetsmanager".lowercase(Locale.ENGLISH))
}

/**
 * Returns a new builder made from the built Uri, not the receiver. If a key appears more than
 * once, it comes back with only its first value, because getQueryParameter returns the first.
 */
fun Uri.Builder.removeQueryParameter(key: String): Uri.Builder {
    with(this.build()) {
        val keys = queryParameterNames
        val builder = this.buildUpon().clearQuery()
        keys.forEach {
            if (key != it) builder.appendQueryParameter(it, getQueryParameter(it))
        }
        return builder
    }
}

val String.isTalsalioShareTrigger: Boolean
    get() = startsWith("talsalio.com://share")

/**
 * Exact equality, so a trailing slash or query string makes these false.
 */
val String.isLinkingDeeplink: Boolean
    get() = this == "talsalio.com://link/ig" ||
            this == "talsalio.com://link/pin" ||
            this == "talsalio.com://reauth/ig"

val String.isCommentsDeepLink: Boolean
    get() = this == "talsalio.com://comments"

val String.isEditorDeepLink: Boolean
    get() = this == "talsalio.com://editor"

/**
 * Returns true if the deeplink URL should be loaded in a web browser
 */
val String.isWebDeeplink: Boolean
    get() = this.startsWith("talsalio.com") && (this.contains("/web") || this.contains("/web/pgexternal/"))
