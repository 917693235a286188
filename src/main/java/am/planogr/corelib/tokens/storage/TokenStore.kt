/*
 * One cached entry: the account type, its save time, and the token.
 */
package am.planogr.corelib.tokens.storage

import am.planogr.corelib.model.PlatformToken

import com.talsalio.shared.data.AccountType

import java.util.Date

data class TokenStore(
    val type: AccountType,
    val expiration: Date,
    val token: PlatformToken
)
