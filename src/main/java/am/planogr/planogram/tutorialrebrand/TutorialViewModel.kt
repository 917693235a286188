/*
 * Maps tutorial clicks to auth-launch effects and holds no state beyond the single TutorialState
 * object.
 */
package am.planogr.planogram.tutorialrebrand

import com.talsalio.android.arch.PGViewModel

class TutorialViewModel : PGViewModel<TutorialState, TutorialEvent, TutorialEffect>(initialState()) {

    override fun process(event: TutorialEvent) {
        when (event) {
            TutorialEvent.CreateAccountClick -> onCreateAccountClick()
            TutorialEvent.LoginClick -> onLoginClick()
        }
    }

    private fun onCreateAccountClick() {
        // Create account sends 1 and login sends 0.
        emitEffect(TutorialEffect.LaunchAuthScreen(1))
    }

    private fun onLoginClick() {
        emitEffect(TutorialEffect.LaunchAuthScreen(0))
    }

    companion object {
        /**
         * It lives in the companion because it is called in the superclass constructor call,
         * before the instance exists.
         */
        private fun initialState(): TutorialState {
            return TutorialState
        }
    }
}
