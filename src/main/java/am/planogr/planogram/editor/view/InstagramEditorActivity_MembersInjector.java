/*
 * Dagger members injector for InstagramEditorActivity. It holds providers for Flags and
 * PhotoDiscoveryPreferences. On injectMembers it takes one value from each provider and assigns it
 * directly to the activity's flags and contentPrefs fields. The static inject methods let a caller
 * set either field alone with a value it already has.
 */
package am.planogr.planogram.editor.view;

import com.talsalio.contentsources.PhotoDiscoveryPreferences;
import com.talsalio.flags.Flags;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstagramEditorActivity_MembersInjector implements MembersInjector<InstagramEditorActivity> {
  private final Provider<Flags> flagsProvider;

  private final Provider<PhotoDiscoveryPreferences> contentPrefsProvider;

  public InstagramEditorActivity_MembersInjector(Provider<Flags> flagsProvider,
      Provider<PhotoDiscoveryPreferences> contentPrefsProvider) {
    this.flagsProvider = flagsProvider;
    this.contentPrefsProvider = contentPrefsProvider;
  }

  public static MembersInjector<InstagramEditorActivity> create(Provider<Flags> flagsProvider,
      Provider<PhotoDiscoveryPreferences> contentPrefsProvider) {
    return new InstagramEditorActivity_MembersInjector(flagsProvider, contentPrefsProvider);
  }

  @Override
  public void injectMembers(InstagramEditorActivity instance) {
    // Flags is assigned before contentPrefs. Each provider's get runs once per injection.
    injectFlags(instance, flagsProvider.get());
    injectContentPrefs(instance, contentPrefsProvider.get());
  }

  public static void injectFlags(InstagramEditorActivity instance, Flags flags) {
    instance.flags = flags;
  }

  public static void injectContentPrefs(InstagramEditorActivity instance, PhotoDiscoveryPreferences contentPrefs) {
    instance.contentPrefs = contentPrefs;
  }
}
