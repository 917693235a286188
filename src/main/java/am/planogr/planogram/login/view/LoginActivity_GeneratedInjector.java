package am.planogr.planogram.login.view;

/**
 * Entry point the component uses to inject LoginActivity's fields.
 */
public interface LoginActivity_GeneratedInjector {
  /**
   * Injects the dependencies into {@link am.planogr.planogram.login.view.LoginActivity}.
   */
  void injectLoginActivity(LoginActivity loginActivity);
}
