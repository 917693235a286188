/*
 * Provides the app-wide TalsalioPreferences to Hilt as one singleton built from the application
 * context. It is bound under the "prefs" name, so injection sites must ask for it with that same
 * qualifier.
 */
package am.planogr.planogram.settings

import android.content.Context
import com.talsalio.base.preferences.TalsalioPreferences
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object SettingsModule {

    @Provides
    @Named("prefs")
    @Singleton
    fun provideAppPreferences(@ApplicationContext context: Context): TalsalioPreferences {
        return TalsalioPreferences(context)
    }
}
