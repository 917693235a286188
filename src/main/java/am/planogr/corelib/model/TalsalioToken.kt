/*
 * Valid only when a token exists and its isValid is true.
 */
package am.planogr.corelib.model

data class TalsalioToken(val token: Token? = null): PlatformToken() {
    override fun isAllValid() = token != null && token.isValid
}
