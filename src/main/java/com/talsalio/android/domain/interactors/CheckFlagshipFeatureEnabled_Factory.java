/*
 * Builds CheckFlagshipFeatureEnabled objects for Dagger, taking a Flags value from the stored
 * provider each time an instance is requested.
 */
package com.talsalio.android.domain.interactors;

import com.talsalio.flags.Flags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckFlagshipFeatureEnabled_Factory<T> implements Factory<CheckFlagshipFeatureEnabled<T>> {
  private final Provider<Flags> flagsProvider;

  public CheckFlagshipFeatureEnabled_Factory(Provider<Flags> flagsProvider) {
    this.flagsProvider = flagsProvider;
  }

  @Override
  public CheckFlagshipFeatureEnabled<T> get() {
    // Each call asks the provider for a Flags value and wraps it in a new instance. The type
    // parameter T is only passed along and is never checked.
    return newInstance(flagsProvider.get());
  }

  public static <T> CheckFlagshipFeatureEnabled_Factory<T> create(
      Provider<Flags> flagsProvider) {
    return new CheckFlagshipFeatureEnabled_Factory<T>(flagsProvider);
  }

  public static <T> CheckFlagshipFeatureEnabled<T> newInstance(Flags flags) {
    return new CheckFlagshipFeatureEnabled<T>(flags);
  }
}
