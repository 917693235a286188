/*
 * Renders the billing card as a custom Preference. Callers set billingInfo and onUpsell, then call
 * refresh, so that onBindViewHolder fills in the name, email, plan name, renewal line, footer
 * details and call-to-action button. The row itself is not clickable and draws no dividers. Only
 * the button reacts to taps, passing a referrer string to onUpsell.
 */
package am.planogr.planogram.feed.settings.view

import am.planogr.corelib.extensions.format
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.replacePlatformLogos

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talsalio.ui.px

import java.util.Locale

class PGSubscriptionPreferenceView : Preference {
    /**
     * Read only during binding, so a new value shows up only after refresh triggers a rebind.
     */
    var billingInfo: BillingInfo? = null
    var onUpsell: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * The key and layout are fixed here, so every instance binds the same subscription layout with
     * the same views.
     */
    init {
        key = "pref_subscription"
        layoutResource = R.layout.talsalio_subscription_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder?.itemView?.isClickable = false
        holder?.setDividerAllowedAbove(false)
        holder?.setDividerAllowedBelow(false)
        // When billingInfo is null, none of the card's views are filled in.
        billingInfo?.let {
            // Set PGUser's name
            holder?.itemView?.findViewById<MaterialTextView>(R.id.name)?.apply {
                text = it.accountHolderName
                updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // The custom plan gets an 8px end margin instead of 16px, leaving room beside
                    // the name.
                    marginEnd = if (it.plan.name == context.getString(R.string.settings_subscription_custom))
                        8.px
                    else
                        16.px
                }
            }

            // Set PGUser's email
            holder?.itemView?.findViewById<MaterialTextView>(R.id.email)?.let {
                it.text = billingInfo?.accountHolderEmail
            }

            // Set PGUser's plan name
            holder?.itemView?.findViewById<MaterialTextView>(R.id.plan_name)?.let {
                // The name is lowercased and then given a capital first letter, so "PERSONAL PRO"
                // becomes "Personal pro".
                it.text = billingInfo?.plan?.name?.lowercase(Locale.getDefault())?.capitalize(Locale.getDefault())
            }

            // Set PGUser's next payment cycle
            holder?.itemView?.findViewById<MaterialTextView>(R.id.next_cycle)?.let { textView ->
                textView.isVisible = it.plan.isPaid
                // Only paid plans show the renewal line, and the expiration date is formatted as
                // full month name, two-digit day and year.
                if (it.plan.isPaid) {
                    textView.text = context.getString(
                        R.string.settings_subscription_next_cycle,
                        it.plan.expirationDate.format("MMMM dd, yyyy")
                    )
                }
            }

            // Set card footer text
            holder?.itemView?.findViewById<MaterialTextView>(R.id.details)?.let { textView ->
                textView.text = it.plan.details.replacePlatformLogos(
                    context,
                    ContextCompat.getColor(context, R.color.settings_billing_card_text)
                )
            }

            // Set card footer action text
            holder?.itemView?.findViewById<MaterialButton>(R.id.cta)?.let {
                // Users on the free or personal plan see no button, and everyone else gets the
                // billing label with a click handler.
                if (isUserOnFreePlan() || isUserOnPersonalPlan()) {
                    it.isVisible = false
                } else {
                    it.text = billingInfo?.actionTextLabel
                    val referrer = if (isUserOnFreePlan()) "free upgrade" else "billing"
                    it.setOnClickListener {
                        onUpsell?.invoke(referrer)
                    }
                }
            }
        }
    }

    /**
     * notifyChanged makes the list rebind this row, which reruns onBindViewHolder with the current
     * billingInfo.
     */
    fun refresh() {
        notifyChanged()
    }
}
