/*
 * Field injector for the application class: it holds a provider and, on each injection, fetches a
 * worker factory and writes it into the application's field.
 */
package am.planogr.planogram;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TalsalioApplication_MembersInjector implements MembersInjector<TalsalioApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public TalsalioApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<TalsalioApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new TalsalioApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(TalsalioApplication instance) {
    // Calls the provider once per injection, so any scoping of that factory is decided by the
    // component.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  public static void injectWorkerFactory(TalsalioApplication instance,
      HiltWorkerFactory workerFactory) {
    // Writes the field directly, so it must stay non-private.
    instance.workerFactory = workerFactory;
  }
}
