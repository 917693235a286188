/*
 * Fills HomeActivity's appUpdateManager field from a stored Provider. The constructor or create
 * keeps the provider. Each injectMembers call asks it for an instance and passes that to the
 * static injectAppUpdateManager, which performs the plain field write and can also be called
 * directly with an instance already in hand.
 */
package am.planogr.planogram;

import am.planogr.planogram.milestone.TalsalioAppUpdateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<TalsalioAppUpdateManager> appUpdateManagerProvider;

  public HomeActivity_MembersInjector(Provider<TalsalioAppUpdateManager> appUpdateManagerProvider) {
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<TalsalioAppUpdateManager> appUpdateManagerProvider) {
    return new HomeActivity_MembersInjector(appUpdateManagerProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    injectAppUpdateManager(instance, appUpdateManagerProvider.get());
  }

  public static void injectAppUpdateManager(HomeActivity instance,
      TalsalioAppUpdateManager appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }
}
