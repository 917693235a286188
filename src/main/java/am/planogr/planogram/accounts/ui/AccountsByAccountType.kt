package am.planogr.planogram.accounts.ui

import am.planogr.planogram.accounts.model.AccountListData
import java.util.Comparator

/**
 * Orders accounts by the declaration order of their account type, with missing types first.
 */
internal class AccountsByAccountType<T> : Comparator<T> {
  /**
   * Follows enum declaration order, so reordering the type constants reorders this list.
   */
  override fun compare(a: T, b: T): Int = compareValues(
      (a as AccountListData.Account).account?.type?.ordinal,
      (b as AccountListData.Account).account?.type?.ordinal)
}
