/*
 * Supplies Hilt's singleton component with the cache directory, the coroutine dispatchers, string
 * and resource helpers bound to the application context, and the flags client those drafts strings
 * need. None of the providers is scoped, so each injection calls its method again.
 */
package am.planogr.planogram.inject

import am.planogr.planogram.drafts.DraftsStrings

import android.content.Context

import com.talsalio.base.resources.AndroidResourceHelper
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.di.components
import com.talsalio.dispatchers.AppCoroutineDispatchers
import com.talsalio.flags.Flags
import com.talsalio.flags.di.FlagsComponent

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun provideCacheDir(@ApplicationContext context: Context): File = context.cacheDir

    /**
     * The named arguments map io, computation and main onto Dispatchers.IO, Dispatchers.Default
     * and Dispatchers.Main.
     */
    @Provides
    fun provideCoroutineDispatchers(): AppCoroutineDispatchers =
        AppCoroutineDispatchers(io = Dispatchers.IO, computation = Dispatchers.Default, main = Dispatchers.Main)

    /**
     * The Flags argument is resolved through providesFlagger below.
     */
    @Provides
    fun providesDraftsStrings(@ApplicationContext context: Context, flags: Flags): DraftsStrings =
        DraftsStrings(context, flags)

    /**
     * The flags client that ComponentInitializer registered for the current user.
     */
    @Provides
    fun providesFlagger(): Flags = components<FlagsComponent>().value.flags

    @Provides
    fun providesResources(@ApplicationContext context: Context): ResourceHelper = AndroidResourceHelper(context)
}
