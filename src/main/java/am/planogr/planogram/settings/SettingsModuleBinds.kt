/*
 * Makes Hilt answer every request for PGPreferences with the injected PhotoDiscoveryPreferences,
 * and keeps one instance for the whole application component.
 */
package am.planogr.planogram.settings

import com.talsalio.base.preferences.PGPreferences
import com.talsalio.contentsources.PhotoDiscoveryPreferences
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class SettingsModuleBinds {
    @Singleton
    @Binds
    abstract fun providePhotoDiscoveryPreferences(preferences: PhotoDiscoveryPreferences): PGPreferences
}
