/*
 * Sets DraftsFragment's injected field. The constructor and create only store the provider, and
 * nothing is resolved until injectMembers runs. Each call then takes a DraftsStrings from the
 * provider and assigns it through injectDraftsStrings, which writes the package-private field
 * directly; that is why this class shares the fragment's package.
 */
package am.planogr.planogram.drafts.view;

import am.planogr.planogram.drafts.DraftsStrings;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DraftsFragment_MembersInjector implements MembersInjector<DraftsFragment> {
  private final Provider<DraftsStrings> draftsStringsProvider;

  public DraftsFragment_MembersInjector(Provider<DraftsStrings> draftsStringsProvider) {
    this.draftsStringsProvider = draftsStringsProvider;
  }

  public static MembersInjector<DraftsFragment> create(
      Provider<DraftsStrings> draftsStringsProvider) {
    return new DraftsFragment_MembersInjector(draftsStringsProvider);
  }

  @Override
  public void injectMembers(DraftsFragment instance) {
    injectDraftsStrings(instance, draftsStringsProvider.get());
  }

  public static void injectDraftsStrings(DraftsFragment instance, DraftsStrings draftsStrings) {
    instance.draftsStrings = draftsStrings;
  }
}
