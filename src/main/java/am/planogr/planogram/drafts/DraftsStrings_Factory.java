/*
 * Builds DraftsStrings for Dagger from a Context and a Flags. Each get() pulls both values from
 * their providers at that moment and creates a new instance; create wraps the providers, and
 * newInstance builds one directly from given values.
 */
package am.planogr.planogram.drafts;

import android.content.Context;

import com.talsalio.flags.Flags;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DraftsStrings_Factory implements Factory<DraftsStrings> {
  private final Provider<Context> contextProvider;

  private final Provider<Flags> flagsProvider;

  public DraftsStrings_Factory(Provider<Context> contextProvider, Provider<Flags> flagsProvider) {
    this.contextProvider = contextProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public DraftsStrings get() {
    return newInstance(contextProvider.get(), flagsProvider.get());
  }

  public static DraftsStrings_Factory create(Provider<Context> contextProvider,
      Provider<Flags> flagsProvider) {
    return new DraftsStrings_Factory(contextProvider, flagsProvider);
  }

  public static DraftsStrings newInstance(Context context, Flags flags) {
    return new DraftsStrings(context, flags);
  }
}
