/*
 * Supplies a MediaSource from PhotoDiscoveryModule's providesUnsplashMediaSource method to the
 * injection graph. On each get it resolves resources, server settings, gateway and dispatchers in
 * that order. It passes them to the static providesUnsplashMediaSource, which delegates to the
 * module singleton and rejects a null result.
 */
package com.talsalio.contentsources.inject;

import am.planogr.corelib.model.Settings;

import com.talsalio.base.resources.ResourceHelper;
import com.talsalio.data.repositories.discovery.MediaSource;
import com.talsalio.dispatchers.AppCoroutineDispatchers;
import com.talsalio.shared.domain.Gateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotoDiscoveryModule_ProvidesUnsplashMediaSourceFactory implements Factory<MediaSource> {
    private final Provider<AppCoroutineDispatchers> dispatchersProvider;
    private final Provider<Gateway> gatewayProvider;
    private final Provider<ResourceHelper> resourcesProvider;
    private final Provider<Settings> serverSettingsProvider;

    /**
     * Parameters run resources, settings, gateway, dispatchers, unlike the field order; create and
     * get repeat this order, so added dependencies must keep it in all three places.
     */
    public PhotoDiscoveryModule_ProvidesUnsplashMediaSourceFactory(Provider<ResourceHelper> resourcesProvider, Provider<Settings> serverSettingsProvider, Provider<Gateway> gatewayProvider, Provider<AppCoroutineDispatchers> dispatchersProvider) {
        this.resourcesProvider = resourcesProvider;
        this.serverSettingsProvider = serverSettingsProvider;
        this.gatewayProvider = gatewayProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    @Override // javax.inject.Provider
    public MediaSource get() {
        // No instance is kept between calls, so each get resolves all four providers and runs the
        // module method again.
        return providesUnsplashMediaSource(this.resourcesProvider.get(), this.serverSettingsProvider.get(), this.gatewayProvider.get(), this.dispatchersProvider.get());
    }

    public static PhotoDiscoveryModule_ProvidesUnsplashMediaSourceFactory create(Provider<ResourceHelper> resourcesProvider, Provider<Settings> serverSettingsProvider, Provider<Gateway> gatewayProvider, Provider<AppCoroutineDispatchers> dispatchersProvider) {
        return new PhotoDiscoveryModule_ProvidesUnsplashMediaSourceFactory(resourcesProvider, serverSettingsProvider, gatewayProvider, dispatchersProvider);
    }

    /**
     * A null returned by the module method becomes a NullPointerException here instead of reaching
     * the caller.
     */
    public static MediaSource providesUnsplashMediaSource(ResourceHelper resources, Settings serverSettings, Gateway gateway, AppCoroutineDispatchers dispatchers) {
        return Preconditions.checkNotNullFromProvides(PhotoDiscoveryModule.INSTANCE.providesUnsplashMediaSource(resources, serverSettings, gateway, dispatchers));
    }
}
