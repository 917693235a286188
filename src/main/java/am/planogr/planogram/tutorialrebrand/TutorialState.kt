/*
 * A single data-free view state, since the tutorial screen renders nothing from state.
 */
package am.planogr.planogram.tutorialrebrand

import com.talsalio.android.arch.PGViewState

object TutorialState : PGViewState
