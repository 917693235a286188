/*
 * Two OAuth providers, each identified by a fixed URL prefix.
 */
package am.planogr.planogram.web

sealed class OauthProvider(val urlReference: String) {

    object Facebook: OauthProvider("https://m.facebook")

    object Google: OauthProvider("https://accounts.google")
}
