/*
 * Wires the token module from the app component, creating one TokenStorage and passing that same
 * instance to the repository so both share one cache.
 */
package am.planogr.corelib.tokens.di

import am.planogr.corelib.tokens.RealTokenRepository
import am.planogr.corelib.tokens.TokenRepository
import am.planogr.corelib.tokens.storage.TokenStorage

import com.talsalio.di.components.AppComponent

class TokenConfig(app: AppComponent) : TokenComponent{
    override val storage: TokenStorage = TokenStorage(app.appContext)

    override val repository: TokenRepository = RealTokenRepository(storage, app.appContext)

}
