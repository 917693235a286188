/*
 * Supplies SymbolCounterImpl objects for Dagger injection: get and newInstance build a new object
 * on each call, while create always returns one shared factory instance.
 */
package am.planogr.planogram.utils.matcher;

import dagger.internal.Factory;

public final class SymbolCounterImpl_Factory implements Factory<SymbolCounterImpl> {
  @Override
  public SymbolCounterImpl get() {
    return newInstance();
  }

  public static SymbolCounterImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SymbolCounterImpl newInstance() {
    return new SymbolCounterImpl();
  }

  /**
   * The shared factory is created only when this holder class is first used, which happens on the
   * first call to create.
   */
  private static final class InstanceHolder {
    private static final SymbolCounterImpl_Factory INSTANCE = new SymbolCounterImpl_Factory();
  }
}
