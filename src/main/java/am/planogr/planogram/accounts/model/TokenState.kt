/*
 * Models the connection status of an account's access token as a closed set of states: one valid
 * state, a platform-specific invalid state for each supported network, and a dummy-account state.
 * Each invalid variant carries a string resource id that defaults to the message for that state.
 * The isValid extension collapses the hierarchy to a single boolean.
 */
package am.planogr.planogram.accounts.model

import am.planogr.planogram.R

sealed class TokenState {

    object Valid : TokenState()

    data class FacebookTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_fb
    ) : TokenState()

    data class InstagramTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_ig
    ) : TokenState()

    data class ThreadsTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_threads
    ) : TokenState()

    data class LinkedInTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_ig
    ) : TokenState()

    data class TwitterTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_twitter
    ) : TokenState()

    data class YoutubeTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_ig
    ) : TokenState()

    data class PinterestTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_pinterest
    ) : TokenState()

    data class TiktokTokenInvalid(
        val messageRes: Int = R.string.account_lost_connection_switcher_tiktok
    ) : TokenState()

    /**
     * This is neither Valid nor an invalid-token variant, so isValid returns false for it.
     */
    object DummyAccountState : TokenState()

    companion object {
        /**
         * Declared inside the companion, so outside TokenState it must be imported from
         * TokenState.Companion.
         */
        fun TokenState.isValid(): Boolean {
            // Compares against the Valid singleton, so every data-class variant yields false
            // regardless of its messageRes.
            return this == Valid
        }
    }
}
