/*
 * Dependency component that exposes token storage and the token repository to its consumers.
 */
package am.planogr.corelib.tokens.di

import am.planogr.corelib.tokens.TokenRepository
import am.planogr.corelib.tokens.storage.TokenStorage

import com.talsalio.di.Component

interface TokenComponent : Component {
    val storage: TokenStorage
    val repository: TokenRepository
}
