/*
 * Wraps an optional TikTok token that counts as valid only when present and flagged valid.
 */
package am.planogr.corelib.model

data class TiktokToken(
    val token: Token? = null
) : PlatformToken() {

    override fun isAllValid(): Boolean =  token != null && token.isValid
}
