/*
 * One-off effect that opens the auth screen with an integer mode.
 */
package am.planogr.planogram.tutorialrebrand

import com.talsalio.android.arch.PGViewStateEffect

sealed class TutorialEffect : PGViewStateEffect() {
    data class LaunchAuthScreen(val state: Int) : TutorialEffect()
}
