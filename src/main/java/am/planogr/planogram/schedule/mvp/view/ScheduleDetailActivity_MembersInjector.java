/*
 * Fills the flags field of a ScheduleDetailActivity. Each call to injectMembers pulls a fresh
 * Flags value from the provider and passes it to injectFlags, which assigns the field directly.
 * The field must therefore be visible from this package.
 */
package am.planogr.planogram.schedule.mvp.view;

import com.talsalio.flags.Flags;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduleDetailActivity_MembersInjector implements MembersInjector<ScheduleDetailActivity> {
  private final Provider<Flags> flagsProvider;

  public ScheduleDetailActivity_MembersInjector(Provider<Flags> flagsProvider) {
    this.flagsProvider = flagsProvider;
  }

  public static MembersInjector<ScheduleDetailActivity> create(Provider<Flags> flagsProvider) {
    return new ScheduleDetailActivity_MembersInjector(flagsProvider);
  }

  @Override
  public void injectMembers(ScheduleDetailActivity instance) {
    injectFlags(instance, flagsProvider.get());
  }

  /**
   * Static, so a caller that already holds a Flags value can inject it without going through a
   * provider.
   */
  public static void injectFlags(ScheduleDetailActivity instance, Flags flags) {
    instance.flags = flags;
  }
}
