package am.planogr.planogram.web

import android.net.Uri
import android.webkit.WebView

class HubspotDeeplinkResolver(
    dispatcher: WebDispatcher,
    private val referrer: String?
) : TalsalioUrlHandler(dispatcher) {

    companion object {
        const val REGEX = "hubspot\\/deeplink\\/[a-z]+"
    }

    override fun handleUrl(view: WebView?, url: String, closeCaller: Boolean): Boolean {
        // A cheap substring check skips the regex for unrelated URLs.
        if (!url.contains("hubspot/deeplink")) return super.handleUrl(view, url, closeCaller)

        // A path with no lowercase letters after deeplink/ falls through with the URL unchanged.
        return REGEX.toRegex().find(url)?.value?.let { deeplink ->
            var destination = toDeepLink(deeplink)

            if (destination == null) {
                return super.handleUrl(view, url, closeCaller)
            }

            if (destination == "talsalio.com://billing") {
                destination = "$destination?referrer=$referrer"
            }

            return super.handleUrl(view, destination, closeCaller)
        } ?: super.handleUrl(view, url, closeCaller)
    }

    private fun toDeepLink(deepLink: String): String? {
        return Uri.parse(deepLink).lastPathSegment?.let { "talsalio.com://$it" }
    }
}
