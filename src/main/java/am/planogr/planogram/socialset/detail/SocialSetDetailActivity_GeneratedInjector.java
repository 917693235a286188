/*
 * Declares the injection entry point that fills a SocialSetDetailActivity's injected fields.
 */
package am.planogr.planogram.socialset.detail;

public interface SocialSetDetailActivity_GeneratedInjector {
  void injectSocialSetDetailActivity(SocialSetDetailActivity socialSetDetailActivity);
}
