/*
 * Supplies the app-wide singleton MediaSource instances for Pexel and Unsplash photo discovery,
 * each under its own name. Each provider switches on a private constant to build either the
 * network-backed source or a fake one built from local resources and settings. Hilt injects every
 * parameter of a provider whatever branch is taken, so the unused dependencies must still be
 * bindable. Both constants are Real, so the fakes are never built unless one constant is changed
 * here.
 */
package com.talsalio.contentsources.inject

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.Settings
import com.talsalio.android.domain.repositories.discovery.pexel.FakePexelMediaSource
import com.talsalio.android.domain.repositories.discovery.pexel.PexelMediaSource
import com.talsalio.android.domain.repositories.discovery.unsplash.FakeUnsplashMediaSource
import com.talsalio.android.domain.repositories.discovery.unsplash.UnsplashMediaSource
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.data.mappers.PexelToMediaItem
import com.talsalio.data.repositories.discovery.MediaSource
import com.talsalio.dispatchers.AppCoroutineDispatchers
import com.talsalio.shared.domain.Gateway
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object PhotoDiscoveryModule {

    /**
     * Setting either constant to Fake swaps the matching provider's result without touching
     * callers, since both branches return MediaSource.
     */
    private enum class Type { Fake, Real }
    private val pexelSourceType = Type.Real
    private val unsplashSourceType = Type.Real

    @Provides
    @Singleton
    @Named("pexel-media-source")
    fun providesPexelMediaSource(
        resources: ResourceHelper,
        accountManager: AccountManager,
        mapper: PexelToMediaItem,
        dispatchers: AppCoroutineDispatchers
    ): MediaSource = when (pexelSourceType) {
        Type.Real -> PexelMediaSource(accountManager, mapper, dispatchers)
        Type.Fake -> FakePexelMediaSource(resources, mapper)
    }

    @Provides
    @Singleton
    @Named("unplash-media-source")
    fun providesUnsplashMediaSource(
        resources: ResourceHelper,
        serverSettings: Settings,
        gateway: Gateway,
        dispatchers: AppCoroutineDispatchers
    ): MediaSource = when (unsplashSourceType) {
        Type.Real -> UnsplashMediaSource(gateway, dispatchers)
        Type.Fake -> FakeUnsplashMediaSource(resources, serverSettings)
    }
}
