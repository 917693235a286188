/*
 * Adapts the gateway's token validation response into a TokenResult by copying each platform flag
 * from the returned account.
 */
package am.planogr.corelib.model

class TokenValidationResponse : GraphResult<TokenValidation, TokenResult>() {

    /**
     * Data counts as present only when an account came back.
     */
    override fun hasData() = data?.account != null

    /**
     * Returns null when no account is present; otherwise each flag is copied unchanged, including
     * nulls.
     */
    override fun result(): TokenResult?{
        return if (data?.account != null) {
            val account = data!!.account
            TokenResult(
                isValidInstagramToken = account!!.isValidInstagramToken,
                isValidFacebookToken = account.isValidFacebookToken,
                isValidPinterestToken = account.isValidPinterestToken,
                isValidTwitterToken = account.isValidTwitterToken,
                isValidTiktokToken = account.isValidTikTokToken
            )
        } else {
            null
        }
    }

}
