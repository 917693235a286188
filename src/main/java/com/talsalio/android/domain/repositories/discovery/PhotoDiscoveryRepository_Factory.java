/*
 * Builds PhotoDiscoveryRepository objects for Dagger from two MediaSource providers, one stored
 * per field. get fetches one source from each provider and hands both to newInstance, which passes
 * them to the constructor in the same order.
 */
package com.talsalio.android.domain.repositories.discovery;

import com.talsalio.data.repositories.discovery.MediaSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhotoDiscoveryRepository_Factory implements Factory<PhotoDiscoveryRepository> {
  private final Provider<MediaSource> pexelMediaSourceProvider;

  private final Provider<MediaSource> unsplashMediaSourceProvider;

  public PhotoDiscoveryRepository_Factory(Provider<MediaSource> pexelMediaSourceProvider,
      Provider<MediaSource> unsplashMediaSourceProvider) {
    this.pexelMediaSourceProvider = pexelMediaSourceProvider;
    this.unsplashMediaSourceProvider = unsplashMediaSourceProvider;
  }

  @Override
  public PhotoDiscoveryRepository get() {
    // The pexel source goes first and the unsplash source second. Both have the same MediaSource
    // type, so swapping them would still compile but would cross the two sources inside the
    // repository.
    return newInstance(pexelMediaSourceProvider.get(), unsplashMediaSourceProvider.get());
  }

  public static PhotoDiscoveryRepository_Factory create(
      Provider<MediaSource> pexelMediaSourceProvider,
      Provider<MediaSource> unsplashMediaSourceProvider) {
    return new PhotoDiscoveryRepository_Factory(pexelMediaSourceProvider, unsplashMediaSourceProvider);
  }

  public static PhotoDiscoveryRepository newInstance(MediaSource pexelMediaSource,
      MediaSource unsplashMediaSource) {
    return new PhotoDiscoveryRepository(pexelMediaSource, unsplashMediaSource);
  }
}
