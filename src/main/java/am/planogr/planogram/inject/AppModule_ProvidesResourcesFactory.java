/*
 * Builds a ResourceHelper for Dagger from a Context. On each get() call it passes
 * AppModule.providesResources whatever Context the provider yields.
 */
package am.planogr.planogram.inject;

import android.content.Context;

import com.talsalio.base.resources.ResourceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesResourcesFactory implements Factory<ResourceHelper> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvidesResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceHelper get() {
    return providesResources(contextProvider.get());
  }

  /**
   * Each factory is tied to the Context provider it was given, so unlike the factories with no
   * inputs it cannot use a shared holder instance.
   */
  public static AppModule_ProvidesResourcesFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesResourcesFactory(contextProvider);
  }

  public static ResourceHelper providesResources(Context context) {
    // A null ResourceHelper from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesResources(context));
  }
}
