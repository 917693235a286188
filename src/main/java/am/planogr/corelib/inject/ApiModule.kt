/*
 * Binds the app's API client types into Hilt's singleton component by asking RestManager and
 * GatewayManager for the objects they hold. It also builds a Gateway from the injected gateway URL
 * and API key, plus a lambda that reads the account manager's token each time it runs.
 */
package am.planogr.corelib.inject

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.PinterestRxApi
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.TalsalioGatewayApi
import am.planogr.corelib.manager.TalsalioRestApi
import am.planogr.corelib.model.Settings
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import com.talsalio.shared.domain.Gateway
import javax.inject.Named

/**
 * The app's API clients, as RestManager and GatewayManager hold them.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    /**
     * These providers have no scope annotation, so Dagger calls each of them on every injection;
     * whether consumers share one instance depends on the managers' getInstance and accessor
     * methods.
     */
    @Provides
    fun provideRestManager(): RestManager = RestManager.getInstance()

    /**
     * The REST, gateway and Pinterest clients are taken from RestManager's static accessors rather
     * than built here.
     */
    @Provides
    fun provideRestApi(): TalsalioRestApi = RestManager.api()

    @Provides
    fun provideGatewayApi(): TalsalioGatewayApi = RestManager.gateway()

    @Provides
    fun provideGatewayManager(): GatewayManager = GatewayManager.getInstance()

    @Provides
    fun providesPinterestRxApi(): PinterestRxApi = RestManager.pinterest()

    /**
     * Settings is read from RestManager at injection time, so a consumer sees the value
     * RestManager holds at that moment.
     */
    @Provides
    fun providesServerSettings(): Settings = RestManager.settings()

    /**
     * The Apollo gateway client; after an unauthorized answer it retries with the account's current token.
     */
    @Provides
    fun providesGateway(
        @Named("gatewayUrl") serverUrl: String,
        @Named("apiKey") token: String,
        accountManager: AccountManager
    ): Gateway = Gateway(serverUrl, token, { accountManager.token })
}
