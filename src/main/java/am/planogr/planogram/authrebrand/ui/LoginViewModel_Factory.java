/*
 * Builds LoginViewModel objects from two providers, one for the repository and one for the
 * SavedStateHandle. Each get() asks both providers for a value and forwards them to newInstance,
 * which is the only place here that calls the constructor. The static create method wraps
 * providers into a factory, and newInstance can also be called directly with arguments the caller
 * already has.
 */
package am.planogr.planogram.authrebrand.ui;

import am.planogr.planogram.authrebrand.repository.AuthRepositoryImpl;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepositoryImpl> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public LoginViewModel_Factory(Provider<AuthRepositoryImpl> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public LoginViewModel get() {
    // The repository is requested before the handle, and both are requested again on every call.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepositoryImpl> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new LoginViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  public static LoginViewModel newInstance(AuthRepositoryImpl repository,
      SavedStateHandle savedStateHandle) {
    return new LoginViewModel(repository, savedStateHandle);
  }
}
