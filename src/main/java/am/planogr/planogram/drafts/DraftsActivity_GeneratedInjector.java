/*
 * Declares the single hook that injects a DraftsActivity's dependencies.
 */
package am.planogr.planogram.drafts;

public interface DraftsActivity_GeneratedInjector {
  void injectDraftsActivity(DraftsActivity draftsActivity);
}
