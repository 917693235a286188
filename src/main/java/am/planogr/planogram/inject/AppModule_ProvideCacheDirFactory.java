/*
 * Makes AppModule.provideCacheDir a Dagger factory for a File. The Context is read from its
 * provider on each get() call.
 */
package am.planogr.planogram.inject;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class AppModule_ProvideCacheDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideCacheDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideCacheDir(contextProvider.get());
  }

  public static AppModule_ProvideCacheDirFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideCacheDirFactory(contextProvider);
  }

  public static File provideCacheDir(Context context) {
    // The Context goes straight to the AppModule singleton. If that returns null, a
    // NullPointerException is thrown here instead of a null File being injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCacheDir(context));
  }
}
