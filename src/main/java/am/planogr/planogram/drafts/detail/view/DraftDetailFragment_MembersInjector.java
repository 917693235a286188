/*
 * Fills the fragment's package-private flags and draftsStrings fields from Dagger providers,
 * taking one value from each provider per injectMembers call.
 */
package am.planogr.planogram.drafts.detail.view;

import am.planogr.planogram.drafts.DraftsStrings;

import com.talsalio.flags.Flags;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DraftDetailFragment_MembersInjector implements MembersInjector<DraftDetailFragment> {
  private final Provider<Flags> flagsProvider;

  private final Provider<DraftsStrings> draftsStringsProvider;

  public DraftDetailFragment_MembersInjector(Provider<Flags> flagsProvider,
      Provider<DraftsStrings> draftsStringsProvider) {
    this.flagsProvider = flagsProvider;
    this.draftsStringsProvider = draftsStringsProvider;
  }

  public static MembersInjector<DraftDetailFragment> create(Provider<Flags> flagsProvider,
      Provider<DraftsStrings> draftsStringsProvider) {
    return new DraftDetailFragment_MembersInjector(flagsProvider, draftsStringsProvider);
  }

  @Override
  public void injectMembers(DraftDetailFragment instance) {
    // Flags are injected first, then strings. Whether each get() returns a new or a shared
    // instance depends on the provider's scope.
    injectFlags(instance, flagsProvider.get());
    injectDraftsStrings(instance, draftsStringsProvider.get());
  }

  // These static setters write the fields directly, so the fragment's injected fields must not be
  // private.
  public static void injectFlags(DraftDetailFragment instance, Flags flags) {
    instance.flags = flags;
  }

  public static void injectDraftsStrings(DraftDetailFragment instance,
      DraftsStrings draftsStrings) {
    instance.draftsStrings = draftsStrings;
  }
}
