/*
 * Describes an analyze screen's tabs as a title, an unlocked flag and a fragment factory, and
 * starts on the first tab by default.
 */
package am.planogr.planogram.analyze

import am.planogr.corelib.operators.Tuple3

interface AnalyzeImpl {

    fun usingAgnostic(): Boolean

    val platformViewModel: AgnosticAnalyzeRequirements?

    val tabs: List<Tuple3<String, Boolean, () -> AnalyzeTabFragment<*>>>

    fun initialTabPosition(): Int = 0
}
