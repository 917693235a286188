/*
 * Builds SearchForMedia objects for Dagger, each one wrapping a PhotoDiscoveryRepository taken
 * from the injected provider.
 */
package com.talsalio.android.domain.interactors;

import com.talsalio.android.domain.repositories.discovery.PhotoDiscoveryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchForMedia_Factory implements Factory<SearchForMedia> {
  private final Provider<PhotoDiscoveryRepository> repositoryProvider;

  public SearchForMedia_Factory(Provider<PhotoDiscoveryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchForMedia get() {
    // The repository is fetched from the provider on each get call, not at construction, so the
    // provider's own scope decides whether instances share one repository.
    return newInstance(repositoryProvider.get());
  }

  public static SearchForMedia_Factory create(
      Provider<PhotoDiscoveryRepository> repositoryProvider) {
    return new SearchForMedia_Factory(repositoryProvider);
  }

  public static SearchForMedia newInstance(PhotoDiscoveryRepository repository) {
    return new SearchForMedia(repository);
  }
}
