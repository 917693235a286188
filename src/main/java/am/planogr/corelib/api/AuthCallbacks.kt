package am.planogr.corelib.api

/**
 * Each method reports one outcome of an auth attempt.
 */
interface AuthCallbacks {
    /** Called when there was an error authorizing the user. */
    fun onError(error: String)

    /**
     * Called when the auth process completes, with the
     * access token.
     */
    fun onSuccess(accessToken: String)

    /** Called when the user cancels the auth process. */
    fun onCancel()
}
