/*
 * Dagger factory that supplies the AccountManager from AccountsModule.INSTANCE. It has no
 * dependencies, so create hands out one shared factory. Each get calls the module method again,
 * and whether the result is shared depends on the module.
 */
package am.planogr.corelib.inject;

import am.planogr.corelib.manager.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountsModule_ProvidesAccountManagerFactory implements Factory<AccountManager> {
  @Override
  public AccountManager get() {
    return providesAccountManager();
  }

  public static AccountsModule_ProvidesAccountManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountManager providesAccountManager() {
    // Throws if the module method returns null, rather than letting null reach the injected field.
    return Preconditions.checkNotNullFromProvides(AccountsModule.INSTANCE.providesAccountManager());
  }

  /**
   * The JVM builds this holder, and so the single factory, only on the first call to create.
   */
  private static final class InstanceHolder {
    private static final AccountsModule_ProvidesAccountManagerFactory INSTANCE = new AccountsModule_ProvidesAccountManagerFactory();
  }
}
