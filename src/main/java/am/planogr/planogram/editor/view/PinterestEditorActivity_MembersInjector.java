/*
 * Dagger members injector for PinterestEditorActivity. It holds one PhotoDiscoveryPreferences
 * provider and, on injectMembers, assigns the provided value directly to the activity's
 * contentPrefs field.
 */
package am.planogr.planogram.editor.view;

import com.talsalio.contentsources.PhotoDiscoveryPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinterestEditorActivity_MembersInjector implements MembersInjector<PinterestEditorActivity> {
  private final Provider<PhotoDiscoveryPreferences> contentPrefsProvider;

  public PinterestEditorActivity_MembersInjector(
      Provider<PhotoDiscoveryPreferences> contentPrefsProvider) {
    this.contentPrefsProvider = contentPrefsProvider;
  }

  public static MembersInjector<PinterestEditorActivity> create(
      Provider<PhotoDiscoveryPreferences> contentPrefsProvider) {
    return new PinterestEditorActivity_MembersInjector(contentPrefsProvider);
  }

  @Override
  public void injectMembers(PinterestEditorActivity instance) {
    // get is called once for each activity instance injected.
    injectContentPrefs(instance, contentPrefsProvider.get());
  }

  public static void injectContentPrefs(PinterestEditorActivity instance, PhotoDiscoveryPreferences contentPrefs) {
    instance.contentPrefs = contentPrefs;
  }
}
