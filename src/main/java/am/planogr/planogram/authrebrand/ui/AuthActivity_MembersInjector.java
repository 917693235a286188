/*
 * Fills the appUpdateManager field of an existing AuthActivity. The stored provider is asked for
 * one TalsalioAppUpdateManager on each injectMembers call, and that value goes to the static
 * setter, which writes the field directly. The static form also lets a caller that already holds a
 * manager set the field without a provider.
 */
package am.planogr.planogram.authrebrand.ui;

import am.planogr.planogram.milestone.TalsalioAppUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<TalsalioAppUpdateManager> appUpdateManagerProvider;

  public AuthActivity_MembersInjector(Provider<TalsalioAppUpdateManager> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MembersInjector<AuthActivity> create(
      Provider<TalsalioAppUpdateManager> appUpdateManagerProvider) {
    return new AuthActivity_MembersInjector(appUpdateManagerProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // A fresh get() runs on every injection, so nothing is cached in this class.
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
  }

  public static void injectAppUpdateManager(AuthActivity instance,
      TalsalioAppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }
}
