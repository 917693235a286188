package am.planogr.planogram.accounts.ui

import am.planogr.planogram.accounts.model.AccountListData
import java.util.Comparator

/**
 * Orders accounts by their workspace name, case-insensitively, with missing names first.
 */
internal class AccountsByWorkspaceName<T> : Comparator<T> {
  /**
   * Any element that is not an Account throws ClassCastException; null names sort first.
   */
  override fun compare(a: T, b: T): Int = compareValues(
      (a as AccountListData.Account).workspace?.name?.lowercase(),
      (b as AccountListData.Account).workspace?.name?.lowercase())
}
