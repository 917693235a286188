/*
 * Declares the Dagger hook through which a component injects this fragment's fields.
 */
package am.planogr.planogram.drafts.detail.view;

public interface DraftDetailFragment_GeneratedInjector {
  void injectDraftDetailFragment(DraftDetailFragment draftDetailFragment);
}
