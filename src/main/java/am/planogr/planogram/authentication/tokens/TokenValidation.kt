/*
 * Checks whether an Instagram or Pinterest account's tokens are still usable, from either a
 * Fragment or an AppCompatActivity. The suspend checkTokens functions report Valid without
 * checking when there is no network, and otherwise turn the account's tokens into a TokenState
 * through toState. The checkToken wrappers launch that check on the host's lifecycle scope and
 * pass the result to a lambda or an OnTokenCheckedListener, so callers without coroutines, Java
 * ones included, can use it.
 */
@file:JvmName("TokenValidation")

package am.planogr.planogram.authentication.tokens

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.token
import am.planogr.corelib.model.tokens
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.extensions.Platform
import am.planogr.planogram.utils.extensions.toState

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

/**
 * forPlatform is handed on to toState together with the account's tokens, with Facebook as the
 * default.
 */
suspend fun Fragment.checkTokens(account: InstagramUser, forPlatform: Platform = Platform.Facebook): TokenState {
    if (!AppUtils.isNetworkAvailable(requireContext())) return TokenState.Valid // assume valid when offline
    return account.tokens().toState(forPlatform)
}

/**
 * Pinterest reads its token through token() and calls toState with no platform argument.
 */
suspend fun Fragment.checkTokens(account: PinterestAccount): TokenState {
    if (!AppUtils.isNetworkAvailable(requireContext())) return TokenState.Valid // assume valid when offline
    return account.token().toState()
}

suspend fun AppCompatActivity.checkTokens(account: InstagramUser, forPlatform: Platform = Platform.Facebook): TokenState {
    if (!AppUtils.isNetworkAvailable(this)) return TokenState.Valid // assume valid when offline
    return account.tokens().toState(forPlatform)
}


suspend fun AppCompatActivity.checkTokens(account: PinterestAccount): TokenState {
    if (!AppUtils.isNetworkAvailable(this)) return TokenState.Valid // assume valid when offline
    return account.token().toState()
}


fun Fragment.checkToken(account: InstagramUser, forPlatform: Platform = Platform.Facebook, block: (TokenState) -> Unit) {
    // Uses the view lifecycle scope, so the work is cancelled when the view is destroyed;
    // viewLifecycleOwner throws if read while the Fragment has no view.
    viewLifecycleOwner.lifecycleScope.launch {
        val State = checkTokens(account, forPlatform)
        // block runs in a new coroutine on the same view scope, so it never runs if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            block(State)
        }
    }
}

fun Fragment.checkToken(account: PinterestAccount, block: (TokenState) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        val State = checkTokens(account)
        viewLifecycleOwner.lifecycleScope.launch {
            block(State)
        }
    }
}

@JvmOverloads
fun Fragment.checkToken(account: InstagramUser, forPlatform: Platform = Platform.Facebook, callback: OnTokenCheckedListener) {
    checkToken(account, forPlatform = forPlatform) { callback.onTokensChecked(it) }
}

fun Fragment.checkToken(account: PinterestAccount, callback: OnTokenCheckedListener) {
    checkToken(account) { callback.onTokensChecked(it) }
}

fun AppCompatActivity.checkToken(account: InstagramUser, forPlatform: Platform = Platform.Facebook, block: (TokenState) -> Unit) {
    // The activity's lifecycleScope cancels the check when the activity is destroyed, and then
    // block is never called.
    lifecycleScope.launch {
        block(checkTokens(account, forPlatform))
    }
}

fun AppCompatActivity.checkToken(account: PinterestAccount, block: (TokenState) -> Unit) {
    lifecycleScope.launch {
        block(checkTokens(account))
    }
}

@JvmOverloads
fun AppCompatActivity.checkToken(account: InstagramUser, forPlatform: Platform = Platform.Facebook, callback: OnTokenCheckedListener) {
    checkToken(account, forPlatform = forPlatform) { callback.onTokensChecked(it) }
}

fun AppCompatActivity.checkToken(account: PinterestAccount, callback: OnTokenCheckedListener) {
    checkToken(account) { callback.onTokensChecked(it) }
}
