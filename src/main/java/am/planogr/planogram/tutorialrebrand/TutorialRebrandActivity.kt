/*
 * Hosts the tutorial Compose screen and answers view model effects by opening the auth activity.
 * onCreate records that the tutorial was shown and then sets the content. renderViewEffect passes
 * the effect's number to AuthActivity.newIntent.
 */
package am.planogr.planogram.tutorialrebrand

import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.architecture.PGComposeActivity
import am.planogr.planogram.authrebrand.ui.AuthActivity
import am.planogr.planogram.tutorialrebrand.ui.TutorialScreen

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels

import com.google.android.material.composethemeadapter.MdcTheme

class TutorialRebrandActivity : PGComposeActivity<TutorialState, TutorialEvent, TutorialEffect, TutorialViewModel>() {

    override val viewModel: TutorialViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before any content appears, so the flag holds even if the user leaves without
        // choosing.
        SharedPreferencesManager.getInstance().setHasShownTutorial(true)

        setContent {
            MdcTheme {
                TutorialScreen(viewModel)
            }
        }
    }

    /**
     * TutorialState holds no data, so there is nothing to draw.
     */
    override fun renderViewState(viewState: TutorialState) {
        // no-op
    }

    override fun renderViewEffect(effect: TutorialEffect) {
        when (effect) {
            is TutorialEffect.LaunchAuthScreen -> launchAuthScreen(effect.state)
        }
    }

    private fun launchAuthScreen(state: Int) {
        startActivity(AuthActivity.newIntent(this, state))
        // Finishing removes the tutorial from the back stack, so Back from auth doesn't return
        // here.
        finish()
    }
}
