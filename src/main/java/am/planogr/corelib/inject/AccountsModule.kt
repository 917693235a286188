package am.planogr.corelib.inject

import am.planogr.corelib.manager.AccountManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The account manager the app starts at launch.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountsModule {

    @Provides
    fun providesAccountManager(): AccountManager = AccountManager.getInstance()
}
