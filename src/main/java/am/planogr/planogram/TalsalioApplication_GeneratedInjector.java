package am.planogr.planogram;

/**
 * Declares the single call that fills TalsalioApplication's injected fields, including
 * workerFactory.
 */
public interface TalsalioApplication_GeneratedInjector {
  void injectTalsalioApplication(TalsalioApplication talsalioApplication);
}
