/*
 * Key function that returns null for every argument and ignores the argument.
 */
package am.planogr.planogram.socialset.detail.ui

private object ItemsDefaultKey : (Any?) -> Nothing? {
  override fun invoke(p1: Any?): Nothing? = null
}
