/*
 * Carries per-platform token validity from the gateway, where null means no answer for that
 * platform.
 */
package am.planogr.corelib.model

data class TokenResult(
        val isValidInstagramToken: Boolean? = null,
        val isValidFacebookToken: Boolean? = null,
        val isValidPinterestToken: Boolean? = null,
        val isValidTwitterToken: Boolean? = null,
        val isValidTiktokToken: Boolean? = null
)
