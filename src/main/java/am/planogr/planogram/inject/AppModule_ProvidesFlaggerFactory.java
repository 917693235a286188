/*
 * Wraps AppModule.providesFlagger as a Dagger factory for Flags with no arguments, shared as one
 * lazily created instance through its holder class.
 */
package am.planogr.planogram.inject;

import com.talsalio.flags.Flags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesFlaggerFactory implements Factory<Flags> {
  @Override
  public Flags get() {
    return providesFlagger();
  }

  public static AppModule_ProvidesFlaggerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Flags providesFlagger() {
    // A null result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesFlagger());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesFlaggerFactory INSTANCE = new AppModule_ProvidesFlaggerFactory();
  }
}
