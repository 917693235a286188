/*
 * Screen where a user opts into a beta feature named by an intent extra. newIntent packs the
 * feature key, and onCreate reads it back and wires the dismiss and submit buttons. Submit sets
 * the matching user context flag, sends a tracking hit, then shows a success dialog whose button
 * closes the screen.
 */
package am.planogr.planogram.schedule.experiment

import am.planogr.planogram.BaseViewBindingActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.AutoPostExperimentLayoutBinding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button

import com.talsalio.features.EnrolledInLinkedInBeta
import com.talsalio.features.EnrolledInPinterestBeta
import com.talsalio.flags.eventForTracking
import com.talsalio.flags.Flags

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint(BaseViewBindingActivity::class)
class AutoPostExperimentActivity: Hilt_AutoPostExperimentActivity<AutoPostExperimentLayoutBinding>() {

    @Inject lateinit var flags: Flags

    /**
     * Set in onCreate before any click handler can run; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var feature: String

    companion object {
        const val FEATURE_TYPE: String = "feature_type"

        @JvmStatic
        fun newIntent(caller: Context, feature: String): Intent {
            val intent = Intent(caller, AutoPostExperimentActivity::class.java)
            intent.putExtra(FEATURE_TYPE, feature)
            return intent
        }
    }

    override val bindingInflater: (LayoutInflater) -> AutoPostExperimentLayoutBinding =
        AutoPostExperimentLayoutBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launch without the extra falls back to the LinkedIn key.
        feature = intent.getStringExtra(
            FEATURE_TYPE
        ) ?: "show_linkedin_toggle"

        findViewById<Button>(R.id.button_dismiss)
            .setOnClickListener { finish() }

        findViewById<Button>(R.id.submit)
            .setOnClickListener {
                // Opt-in runs before the dialog, so the flag and hit are recorded even if the user
                // leaves without tapping the dialog button.
                optInUser()
                showOptInAlert()
            }
    }

    private fun showOptInAlert() {
        showMessageDialog(
            getString(R.string.success),
            getString(R.string.str_opt_in_info),
            R.string.dismiss
        ) { _, _ ->
            finish()
        }
    }

    private fun optInUser() {
        // Only these two keys change anything; for any other feature string, submit just shows the
        // success dialog.
        if (feature == "show_linkedin_toggle") {
            flags.updateContext(
                "user_opted_in_linkedin",
                true
            )
            flags.sendHit(
                EnrolledInLinkedInBeta.eventForTracking()
            )
        }
        else if (feature == "show_pinterest_toggle") {
            flags.updateContext(
                "user_opted_in_pinterest",
                true
            )
            flags.sendHit(
                EnrolledInPinterestBeta.eventForTracking()
            )
        }
    }
}
