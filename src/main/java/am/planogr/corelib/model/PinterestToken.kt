/*
 * Reports all-valid only when a token is present and valid.
 */
package am.planogr.corelib.model

data class PinterestToken(
        val token: Token? = null
): PlatformToken() {
    override fun isAllValid(): Boolean {
        return token?.isValid ?: false
    }
}
