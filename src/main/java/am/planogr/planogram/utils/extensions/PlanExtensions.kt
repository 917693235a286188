/*
 * Decides whether a plan may add another social account of a given type, and fills the Billing and
 * StatsPlan objects used for stats reporting. Billing and StatsPlan are single shared objects that
 * each call overwrites, so a reference held from an earlier call shows the latest values.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.extensions.toISO8601
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.Plan
import am.planogr.corelib.model.User
import am.planogr.planogram.stats.identity.PlanAttributes
import am.planogr.planogram.stats.properties.Billing
import am.planogr.planogram.stats.properties.BillingProperties
import am.planogr.planogram.stats.identity.Plan as StatsPlan

import com.talsalio.shared.data.AccountType

class PlanExtensions {
    companion object {
        /**
         * A null plan is reported as unable to add accounts.
         */
        @JvmStatic
        fun canAddAccount(plan: Plan?, type: AccountType): Boolean {
            return plan?.canAddAccount(type) ?: false
        }

        @JvmStatic
        fun getPlanAttributes(user: User = AccountManager.getInstance().planogramUser): StatsPlan {
            return user.plan.attributes()
        }
    }
}

val isOnPinterestTrial: Boolean get() {
    return serverSettings.isOnPinterestTrial || serverSettings.hasPinterestTrialExpired()
}

/**
 * With accountLimit 3, a plan holding 2 Instagram accounts may add one and a plan holding 3 may
 * not; while isOnPinterestTrial is true only a first Pinterest account is allowed; other types are
 * never limited.
 */
fun Plan.canAddAccount(type: AccountType): Boolean {
    return when (type) {
        AccountType.pinterest -> {
            if (isOnPinterestTrial) {
                pinterestAccounts().isEmpty()
            } else {
                pinterestAccounts().size < this.accountLimit.toInt()
            }
        }
        AccountType.instagram -> {
            instagramAccounts().size < this.accountLimit.toInt()
        }
        else -> true
    }
}

fun getBillingProperties(referrer: String?): Billing {
    val properties = BillingProperties(referrer)

    return Billing.apply {
        provided = true
        this.properties = properties
    }
}

fun planAttributes(): StatsPlan = AccountManager.getInstance().planogramUser.plan.attributes()

fun Plan.attributes(): StatsPlan {
    val plan = StatsPlan
    // Null expiry or activation dates stay null, and dates that are present are formatted with
    // toISO8601.
    val attributes = PlanAttributes(
        planExpiredAt = this.expiredAt?.let { it.toISO8601() },
        planPurchaseAt = this.activatedAt?.let { it.toISO8601() },
        planName = this.name,
        planId = this.id,
        planPaymentSource = this.source,
        // member limit of the signed-in user's plan, counting the owner as well
        planAllowedSeats = AccountManager.getInstance().planogramUser.plan.memberLimit.toInt() + 1,
        planAllowedSocialAccounts = this.accountLimit
    )
    plan.attributes = attributes
    return plan
}
