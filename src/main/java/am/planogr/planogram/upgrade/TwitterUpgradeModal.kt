/*
 * Shows the Twitter auto post upgrade prompt; only the layout binding and referrer string differ
 * from the other upgrade modals.
 */
package am.planogr.planogram.upgrade

import am.planogr.planogram.databinding.ActivityUpgradePlanTwitterBinding
import android.view.LayoutInflater

@Deprecated(message = "All upgrades are now funneled through hubspot")
class TwitterUpgradeModal : UpgradePlanActivity<ActivityUpgradePlanTwitterBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityUpgradePlanTwitterBinding =
        ActivityUpgradePlanTwitterBinding::inflate

    override val trackingReferrer = "twitter auto post"

    /**
     * Back and maybe later both leave through the standard back handling.
     */
    override fun setupAdditionalActions() {
        binding.buttonBack.setOnClickListener { goBack() }
        binding.buttonUpgrade.setOnClickListener { goToBilling() }
        binding.textMaybeLater.setOnClickListener { goBack() }
    }
}
