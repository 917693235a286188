/*
 * Provides DraftsStrings to Dagger by combining a Context and a Flags instance, each taken from
 * its own provider. On every call get() resolves the Context first and the Flags second, then
 * passes both to AppModule.providesDraftsStrings. Nothing is cached here.
 */
package am.planogr.planogram.inject;

import am.planogr.planogram.drafts.DraftsStrings;

import android.content.Context;

import com.talsalio.flags.Flags;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesDraftsStringsFactory implements Factory<DraftsStrings> {
  private final Provider<Context> contextProvider;

  private final Provider<Flags> flagsProvider;

  public AppModule_ProvidesDraftsStringsFactory(Provider<Context> contextProvider,
      Provider<Flags> flagsProvider) {
    this.contextProvider = contextProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public DraftsStrings get() {
    return providesDraftsStrings(contextProvider.get(), flagsProvider.get());
  }

  /**
   * create only wraps the two providers and calls neither, so no Context or Flags is needed until
   * get() runs.
   */
  public static AppModule_ProvidesDraftsStringsFactory create(Provider<Context> contextProvider,
      Provider<Flags> flagsProvider) {
    return new AppModule_ProvidesDraftsStringsFactory(contextProvider, flagsProvider);
  }

  public static DraftsStrings providesDraftsStrings(Context context, Flags flags) {
    // A null from the module ends in a NullPointerException here rather than reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesDraftsStrings(context, flags));
  }
}
