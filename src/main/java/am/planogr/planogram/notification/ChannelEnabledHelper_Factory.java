/*
 * Dagger factory for ChannelEnabledHelper. get() pulls a Context from the injected provider on
 * every call and passes it to newInstance, so each call builds a fresh helper. create() wraps a
 * provider for the generated graph.
 */
package am.planogr.planogram.notification;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelEnabledHelper_Factory implements Factory<ChannelEnabledHelper> {
  private final Provider<Context> contextProvider;

  public ChannelEnabledHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelEnabledHelper get() {
    return newInstance(contextProvider.get());
  }

  public static ChannelEnabledHelper_Factory create(Provider<Context> contextProvider) {
    return new ChannelEnabledHelper_Factory(contextProvider);
  }

  public static ChannelEnabledHelper newInstance(Context context) {
    return new ChannelEnabledHelper(context);
  }
}
