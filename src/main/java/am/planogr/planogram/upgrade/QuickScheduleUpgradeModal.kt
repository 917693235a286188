/*
 * Shows the quick schedule upgrade prompt: the base activity inflates this layout, and its
 * onCreate calls setupAdditionalActions to wire the buttons.
 */
package am.planogr.planogram.upgrade

import am.planogr.planogram.databinding.ActivityUpgradePlanLayoutBinding
import android.view.LayoutInflater

@Deprecated(message = "All upgrades are now funneled through hubspot")
class QuickScheduleUpgradeModal : UpgradePlanActivity<ActivityUpgradePlanLayoutBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityUpgradePlanLayoutBinding =
        ActivityUpgradePlanLayoutBinding::inflate

    /**
     * Sent to the store screen as the referrer when the user taps upgrade.
     */
    override val trackingReferrer = "quick schedule"

    override fun setupAdditionalActions() {
        binding.buttonBack.setOnClickListener { goBack() }
        binding.buttonUpgrade.setOnClickListener { goToBilling() }
        binding.textMaybeLater.setOnClickListener { goBack() }
    }
}
