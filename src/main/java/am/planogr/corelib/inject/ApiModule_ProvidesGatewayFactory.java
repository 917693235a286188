/*
 * Dagger factory that builds a Gateway from a server URL string, a token string and an
 * AccountManager. Each input is pulled from its own Provider only when get runs, so every call
 * sees the providers' current values. Unlike the parameterless factories, create makes a new
 * factory for each set of providers.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.AccountManager;

import com.talsalio.shared.domain.Gateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvidesGatewayFactory implements Factory<Gateway> {
  /**
   * The two String providers differ only by position, so swapping them at construction would still
   * compile but pass the token as the URL.
   */
  private final Provider<String> serverUrlProvider;

  private final Provider<String> tokenProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public ApiModule_ProvidesGatewayFactory(Provider<String> serverUrlProvider,
      Provider<String> tokenProvider, Provider<AccountManager> accountManagerProvider) {
    this.serverUrlProvider = serverUrlProvider;
    this.tokenProvider = tokenProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public Gateway get() {
    // Arguments are evaluated left to right: server URL, then token, then account manager.
    return providesGateway(serverUrlProvider.get(), tokenProvider.get(), accountManagerProvider.get());
  }

  public static ApiModule_ProvidesGatewayFactory create(Provider<String> serverUrlProvider,
      Provider<String> tokenProvider, Provider<AccountManager> accountManagerProvider) {
    return new ApiModule_ProvidesGatewayFactory(serverUrlProvider, tokenProvider, accountManagerProvider);
  }

  public static Gateway providesGateway(String serverUrl, String token,
      AccountManager accountManager) {
    // Throws if the module returns null for the assembled Gateway.
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesGateway(serverUrl, token, accountManager));
  }
}
