package am.planogr.planogram.accounts.ui

import am.planogr.corelib.model.SocialAccount
import java.util.Comparator

/**
 * Orders social accounts by username, case-insensitively, with missing usernames first.
 */
internal class SocialAccountsByUsername<T> : Comparator<T> {
  /**
   * Non-SocialAccount elements throw ClassCastException; lowercasing puts "alice" before "Bob".
   * Null usernames compare lowest; any element of another type throws ClassCastException.
   */
  override fun compare(a: T, b: T): Int = compareValues((a as SocialAccount).username?.lowercase(),
      (b as SocialAccount).username?.lowercase())
}
