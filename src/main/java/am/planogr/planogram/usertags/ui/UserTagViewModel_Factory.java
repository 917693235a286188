/*
 * Dagger factory that builds a UserTagViewModel from a SavedStateHandle. get pulls a fresh handle
 * from the stored provider on each call and passes it to newInstance, so every call yields a new
 * view model. create builds the factory from a provider, and newInstance builds the model
 * directly.
 */
package am.planogr.planogram.usertags.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UserTagViewModel_Factory implements Factory<UserTagViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public UserTagViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public UserTagViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static UserTagViewModel_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new UserTagViewModel_Factory(savedStateHandleProvider);
  }

  public static UserTagViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new UserTagViewModel(savedStateHandle);
  }
}
