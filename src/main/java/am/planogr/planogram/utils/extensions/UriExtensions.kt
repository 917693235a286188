/*
 * Exposes URL checks and deep-link dispatch as static members for Java callers, delegating the
 * checks to String extensions. dispatchUri rewrites any link into a talsalio.com: scheme Uri and
 * hands it to UriToIntentMapper. navigateToProfile is a shortcut through dispatchUri.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.planogram.dispatcher.UriToIntentMapper

import android.content.Context
import android.content.Intent
import android.net.Uri

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Utility functions for Uri type
 */
class UriExtensions {
    companion object {
        @JvmStatic
        fun isInstagramDomain(url: String): Boolean = url.isInstagramDomain()

        @JvmStatic
        fun buildPinterestLinkUri(): String = pinterestLinkUri

        /**
         * A null URL counts as not successful rather than throwing. The other nullable checks
         * behave the same way.
         */
        @JvmStatic
        fun isSuccessfulAuthentication(url: String?): Boolean =
            url?.isSuccessfulAuthentication() ?: false

        @JvmStatic
        fun isSuccessfulInstagramAuthentication(url: String?): Boolean =
            url?.isSuccessfulIgAuthentication() ?: false

        @JvmStatic
        fun isSuccessfulFacebookReAuthentication(url: String?): Boolean =
            url?.isSuccessfulFacebookReAuthentication() ?: false

        @JvmStatic
        fun isSuccessfulPinterestAuthentication(url: String?): Boolean =
            url?.isSuccessfulPinterestAuthentication() ?: false

        @JvmStatic
        fun buildPinterestBusinessUpgradeHelpUri(): String = pinterestBusinessUpgradeUri

        @JvmStatic
        fun navigateToProfile(caller: Context?) {
            dispatchUri(caller, "profile")
        }

        @JvmStatic
        fun isTalsalioShareTrigger(url: String?): Boolean =
            url?.isTalsalioShareTrigger ?: false

        @JvmStatic
        fun dispatchUri(caller: Context?, uri: String): Boolean {
            // Without a Context no mapper can be built, so the method reports false.
            if (caller == null) return false
            val dispatcher = UriToIntentMapper(caller)
            val intent = Intent()

            val parsedUrl = uri.toHttpUrlOrNull()
            val fixedUri = when {
                uri.startsWith("talsalio.com:") -> Uri.parse(uri)
                parsedUrl != null && parsedUrl.host == "talsalio.com" -> {
                    val path = parsedUrl.encodedPath.urlDecode()
                    val queryPart = parsedUrl.query ?: ""
                    Uri.parse("talsalio.com:/$path${if (queryPart.isNotEmpty()) "?" + queryPart else ""}")
                }
                else -> Uri.parse("talsalio.com://$uri")
            }

            intent.data = fixedUri
            // An IllegalArgumentException from the mapper is reported as false, while other
            // exceptions propagate.
            return try {
                dispatcher.dispatchIntent(intent)
            } catch (t: IllegalArgumentException) {
                false
            }
        }
    }
}
