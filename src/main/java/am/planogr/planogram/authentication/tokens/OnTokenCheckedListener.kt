/*
 * Callback that receives the TokenState result once tokens have been checked.
 */
package am.planogr.planogram.authentication.tokens

import am.planogr.planogram.accounts.model.TokenState

interface OnTokenCheckedListener {
    fun onTokensChecked(tokens: TokenState)
}
