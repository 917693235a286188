/*
 * Fills the flags field of an AutoPostExperimentActivity for Dagger. injectMembers asks the stored
 * provider for a Flags value on every call and passes it to the static injectFlags. Callers that
 * already hold a Flags value can call injectFlags directly and skip the provider.
 */
package am.planogr.planogram.schedule.experiment;

import com.talsalio.flags.Flags;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoPostExperimentActivity_MembersInjector implements MembersInjector<AutoPostExperimentActivity> {
  private final Provider<Flags> flagsProvider;

  public AutoPostExperimentActivity_MembersInjector(Provider<Flags> flagsProvider) {
    this.flagsProvider = flagsProvider;
  }

  public static MembersInjector<AutoPostExperimentActivity> create(Provider<Flags> flagsProvider) {
    return new AutoPostExperimentActivity_MembersInjector(flagsProvider);
  }

  @Override
  public void injectMembers(AutoPostExperimentActivity instance) {
    injectFlags(instance, flagsProvider.get());
  }

  public static void injectFlags(AutoPostExperimentActivity instance, Flags flags) {
    instance.flags = flags;
  }
}
