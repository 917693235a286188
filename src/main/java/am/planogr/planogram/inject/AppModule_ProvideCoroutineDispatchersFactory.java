/*
 * Exposes AppModule's coroutine dispatchers as a Dagger factory with no inputs, so one factory
 * instance is shared through a lazily loaded holder class.
 */
package am.planogr.planogram.inject;

import com.talsalio.dispatchers.AppCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCoroutineDispatchersFactory implements Factory<AppCoroutineDispatchers> {
  @Override
  public AppCoroutineDispatchers get() {
    return provideCoroutineDispatchers();
  }

  public static AppModule_ProvideCoroutineDispatchersFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppCoroutineDispatchers provideCoroutineDispatchers() {
    // Each call asks AppModule again, so whether the same dispatchers object comes back depends on
    // that module and not on this factory.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineDispatchers());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideCoroutineDispatchersFactory INSTANCE = new AppModule_ProvideCoroutineDispatchersFactory();
  }
}
