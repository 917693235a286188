/*
 * Supplies ConvertMediaItems objects, which need no dependencies, through one shared factory
 * object.
 */
package com.talsalio.android.domain.interactors;

import dagger.internal.Factory;

public final class ConvertMediaItems_Factory implements Factory<ConvertMediaItems> {
  @Override
  public ConvertMediaItems get() {
    return newInstance();
  }

  public static ConvertMediaItems_Factory create() {
    // The holder class is loaded on first use, so every create call returns the same factory
    // object.
    return InstanceHolder.INSTANCE;
  }

  public static ConvertMediaItems newInstance() {
    return new ConvertMediaItems();
  }

  private static final class InstanceHolder {
    private static final ConvertMediaItems_Factory INSTANCE = new ConvertMediaItems_Factory();
  }
}
