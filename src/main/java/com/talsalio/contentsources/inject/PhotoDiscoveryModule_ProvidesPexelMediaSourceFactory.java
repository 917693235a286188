/*
 * Supplies a MediaSource from PhotoDiscoveryModule's providesPexelMediaSource method to the
 * injection graph. On each get the four providers are resolved in the order resources, account
 * manager, mapper, dispatchers. The values go to the static providesPexelMediaSource, which
 * delegates to the module singleton and rejects a null result.
 */
package com.talsalio.contentsources.inject;

import am.planogr.corelib.manager.AccountManager;

import com.talsalio.base.resources.ResourceHelper;
import com.talsalio.data.mappers.PexelToMediaItem;
import com.talsalio.data.repositories.discovery.MediaSource;
import com.talsalio.dispatchers.AppCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoDiscoveryModule_ProvidesPexelMediaSourceFactory implements Factory<MediaSource> {
    private final Provider<AccountManager> accountManagerProvider;
    private final Provider<AppCoroutineDispatchers> dispatchersProvider;
    private final Provider<PexelToMediaItem> mapperProvider;
    private final Provider<ResourceHelper> resourcesProvider;

    /**
     * The argument order here differs from the field declaration order, and create and get both
     * follow it, so a new dependency must be added at the same position in all three.
     */
    public PhotoDiscoveryModule_ProvidesPexelMediaSourceFactory(Provider<ResourceHelper> resourcesProvider, Provider<AccountManager> accountManagerProvider, Provider<PexelToMediaItem> mapperProvider, Provider<AppCoroutineDispatchers> dispatchersProvider) {
        this.resourcesProvider = resourcesProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.mapperProvider = mapperProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override // javax.inject.Provider
    public MediaSource get() {
        // Each dependency is resolved anew per call and no result is kept, so every get runs the
        // module method again.
        return providesPexelMediaSource(this.resourcesProvider.get(), this.accountManagerProvider.get(), this.mapperProvider.get(), this.dispatchersProvider.get());
    }

    public static PhotoDiscoveryModule_ProvidesPexelMediaSourceFactory create(Provider<ResourceHelper> resourcesProvider, Provider<AccountManager> accountManagerProvider, Provider<PexelToMediaItem> mapperProvider, Provider<AppCoroutineDispatchers> dispatchersProvider) {
        return new PhotoDiscoveryModule_ProvidesPexelMediaSourceFactory(resourcesProvider, accountManagerProvider, mapperProvider, dispatchersProvider);
    }

    /**
     * checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
     * callers never receive a null MediaSource from this path.
     */
    public static MediaSource providesPexelMediaSource(ResourceHelper resources, AccountManager accountManager, PexelToMediaItem mapper, AppCoroutineDispatchers dispatchers) {
        return Preconditions.checkNotNullFromProvides(PhotoDiscoveryModule.INSTANCE.providesPexelMediaSource(resources, accountManager, mapper, dispatchers));
    }
}
