package am.planogr.planogram.accounts.ui

/**
 * Reloads the list of accounts into the view model.
 */
internal class AccountSelectionViewModelRefreshAccounts(
  private val receiver: AccountSelectionViewModel,
) {
  public suspend fun run() {
    // Assigns the whole list; no previous account is kept.
    receiver.accounts = receiver.refreshAccounts()
  }
}
