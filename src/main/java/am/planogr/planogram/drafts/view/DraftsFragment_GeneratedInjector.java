/*
 * Declares how a DraftsFragment gets its fields injected.
 */
package am.planogr.planogram.drafts.view;

public interface DraftsFragment_GeneratedInjector {
  void injectDraftsFragment(DraftsFragment draftsFragment);
}
