/*
 * Builds HashtagGroupViewModel objects for Dagger from three providers: a repository, a symbol
 * counter and a SavedStateHandle. The factory stores only the providers. Each get() asks every
 * provider once, in that order, and passes the results to the view model's constructor, so no view
 * model is cached and each call returns a new one. newInstance lets a caller that already holds
 * the three dependencies skip the providers.
 */
package am.planogr.planogram.hashtags.ui;

import am.planogr.planogram.hashtags.repository.HashtagGroupRepositoryImpl;
import am.planogr.planogram.utils.matcher.SymbolCounterImpl;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HashtagGroupViewModel_Factory implements Factory<HashtagGroupViewModel> {
  private final Provider<HashtagGroupRepositoryImpl> repositoryProvider;

  private final Provider<SymbolCounterImpl> symbolCounterProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HashtagGroupViewModel_Factory(Provider<HashtagGroupRepositoryImpl> repositoryProvider,
      Provider<SymbolCounterImpl> symbolCounterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.symbolCounterProvider = symbolCounterProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HashtagGroupViewModel get() {
    // The providers are resolved here at call time, not when the factory is built, so the provider
    // passed in decides whether a dependency is shared or fresh.
    return newInstance(repositoryProvider.get(), symbolCounterProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Each factory keeps its own providers, so create returns a new factory rather than a shared
   * holder instance.
   */
  public static HashtagGroupViewModel_Factory create(
      Provider<HashtagGroupRepositoryImpl> repositoryProvider,
      Provider<SymbolCounterImpl> symbolCounterProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HashtagGroupViewModel_Factory(repositoryProvider, symbolCounterProvider, savedStateHandleProvider);
  }

  public static HashtagGroupViewModel newInstance(HashtagGroupRepositoryImpl repository,
      SymbolCounterImpl symbolCounter, SavedStateHandle savedStateHandle) {
    return new HashtagGroupViewModel(repository, symbolCounter, savedStateHandle);
  }
}
