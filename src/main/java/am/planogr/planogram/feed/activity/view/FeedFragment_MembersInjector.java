/*
 * Dagger members injector that fills the gateway field of a FeedFragment. It holds a Provider for
 * the Gateway and asks it for an instance on each injectMembers call. The static injectGateway
 * lets callers assign an already obtained Gateway directly.
 */
package am.planogr.planogram.feed.activity.view;

import com.talsalio.shared.domain.Gateway;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<Gateway> gatewayProvider;

  public FeedFragment_MembersInjector(Provider<Gateway> gatewayProvider) {
    this.gatewayProvider = gatewayProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<Gateway> gatewayProvider) {
    return new FeedFragment_MembersInjector(gatewayProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // A fresh provider lookup happens on every injection, so the provider's scope decides whether
    // instances are shared.
    injectGateway(instance, gatewayProvider.get());
  }

  public static void injectGateway(FeedFragment instance, Gateway gateway) {
    // Writes the field directly, so FeedFragment.gateway must be visible to this package rather
    // than private.
    instance.gateway = gateway;
  }
}
