/*
 * Produces support URLs for a User. The server setting on the user chooses between a chat URL and
 * a contact-form URL. The contact form gains an Instagram username only when the first active
 * account is an Instagram account.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.User
import am.planogr.planogram.utils.UrlUtils

import android.net.Uri

import com.talsalio.shared.data.AccountType

fun User.generateSupportUrl() = if (serverSettings.isHubspotChatEnabled) generateHubspotChatUrl() else generateSupportUrlForUser(this)

private fun generateSupportUrlForUser(user: User): String {
    val baseUrl = UrlUtils.cleanUrl("https://pages.planner.example/cs/contact?firstname=|FIRSTNAME|&email=|EMAIL|&mobile=true")
    return Uri.parse(baseUrl).buildUpon().apply {
        // Only the first active account is considered. If it is not Instagram, or no account is
        // active, the base URL is returned unchanged.
        user.accounts.firstOrNull { it.isActive }?.let { account ->
            if (account.type == AccountType.instagram) {
                appendQueryParameter("ticket_instagram_username", account.username)
            }
        }
    }.build().toString()
}

/**
 * Uses no user data directly, only the template passed to UrlUtils.cleanUrl.
 */
private fun generateHubspotChatUrl(): String = UrlUtils.cleanUrl("https://planner.example/support/chat?bearer=|BEARER|")

val User.fullName: String
    get() = "$firstName $lastName"
