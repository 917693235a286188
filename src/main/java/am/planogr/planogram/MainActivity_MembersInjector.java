/*
 * Fills MainActivity's flags field: injectMembers asks the stored Provider for an instance on
 * every call and hands it to the static injectFlags, which only assigns the field and can be used
 * directly with an instance already in hand.
 */
package am.planogr.planogram;

import com.talsalio.flags.Flags;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<Flags> flagsProvider;

  public MainActivity_MembersInjector(Provider<Flags> flagsProvider) {
    this.flagsProvider = flagsProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<Flags> flagsProvider) {
    return new MainActivity_MembersInjector(flagsProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectFlags(instance, flagsProvider.get());
  }

  public static void injectFlags(MainActivity instance, Flags flags) {
    instance.flags = flags;
  }
}
