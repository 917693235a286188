/*
 * Builds ValidateSelections objects for Dagger. create stores a repository provider, and each get
 * call fetches a repository from it and passes that repository to newInstance.
 */
package com.talsalio.android.domain.interactors;

import com.talsalio.android.domain.repositories.discovery.PhotoDiscoveryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidateSelections_Factory implements Factory<ValidateSelections> {
  private final Provider<PhotoDiscoveryRepository> repositoryProvider;

  public ValidateSelections_Factory(Provider<PhotoDiscoveryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ValidateSelections get() {
    return newInstance(repositoryProvider.get());
  }

  public static ValidateSelections_Factory create(
      Provider<PhotoDiscoveryRepository> repositoryProvider) {
    return new ValidateSelections_Factory(repositoryProvider);
  }

  /**
   * Can be called directly without a provider when a caller already holds a
   * PhotoDiscoveryRepository. It returns a new object on every call.
   */
  public static ValidateSelections newInstance(PhotoDiscoveryRepository repository) {
    return new ValidateSelections(repository);
  }
}
