/*
 * Puts the app update manager into a LoginActivity's package-visible field. The injector keeps a
 * provider and asks it for an instance on each injectMembers call, then assigns that instance to
 * the activity.
 */
package am.planogr.planogram.login.view;

import am.planogr.planogram.milestone.TalsalioAppUpdateManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  // Asked once per injectMembers call, so the provider's scoping decides whether activities share
  // an instance.
  private final Provider<TalsalioAppUpdateManager> appUpdateManagerProvider;

  public LoginActivity_MembersInjector(Provider<TalsalioAppUpdateManager> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<TalsalioAppUpdateManager> appUpdateManagerProvider) {
    return new LoginActivity_MembersInjector(appUpdateManagerProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // There is only one injected field, so this single assignment completes injection.
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
  }

  // Writes the field directly, which requires the field in LoginActivity to stay non-private.
  @InjectedFieldSignature("am.planogr.planogram.login.view.LoginActivity.appUpdateManager")
  public static void injectAppUpdateManager(LoginActivity instance,
      TalsalioAppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }
}
