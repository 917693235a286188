/*
 * Declares the single method through which an AuthActivity instance receives its injected fields.
 */
package am.planogr.planogram.authrebrand.ui;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
