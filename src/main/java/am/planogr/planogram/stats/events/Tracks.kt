/*
 * Holds the fixed event names the app reports to analytics and the billing referral strings, and
 * maps a referral to an upgrade page template. Event names follow an "Area | Action" pattern,
 * while referral values are lowercase phrases. getUpgradeUpsell is the only code here. It compares
 * its argument against the referral constants, so a caller passes one of them and fills the
 * placeholders in the returned template before use.
 */
package am.planogr.planogram.stats.events

/**
 * Event names go to Segment verbatim, so renaming one starts a separate event in the analytics
 * data instead of continuing the old one.
 */
object Tracks {

    /**
     * Names put spaces around each pipe, and the pipe also marks nested sections, as in the
     * three-part Profile | Activity names.
     */
    const val PlanAddShoppable = "Plan | Add Shoppable"
    const val PlanEdit = "Plan | Edit"
    const val PlanMoveDraft = "Plan | Move Draft"
    const val PlanPostManually = "Plan | Post Manually"
    const val PlanUpload = "Plan | Upload"

    const val ProfileActivityOpenKnowledgeCard = "Profile | Activity | Knowledge Card Open"
    const val ProfileActivityOpenSingleCard = "Profile | Activity | Single Card Open"
    const val ProfileAutoPost = "Profile | Auto Post"
    const val ProfileDelete = "Profile | Delete"
    const val ProfileLink = "Profile | Link"
    const val ProfileLinkSource = "Profile | Link source"
    const val ProfileReAuthToken = "Profile | ReAuth Token"
    const val ProfileRegister = "Profile | Register"
    const val ProfileReplyComment = "Profile | Reply Comment"
    const val ProfileSignIn = "Profile | Sign In"
    const val ProfileSwitch = "Profile | Switch"
    const val ProfileUnlink = "Profile | Unlink"
    const val ProfileUpdate = "Profile | Update Profile"
    const val ProfileViewComments = "Profile | View Comments"

    /**
     * Each subscription step is its own event name, so trials, payments, renewals and
     * cancellations are counted apart.
     */
    const val SubscriptionCancel = "Subscription | Cancel"
    const val SubscriptionLaunchBilling = "Subscription | Launch Billing"
    const val SubscriptionTrial = "Subscription | Trial"
    const val SubscriptionPaid = "Subscription | Paid"
    const val SubscriptionRenew = "Subscription | Renew"
    const val SubscriptionUpdate = "Subscription | Update"

    const val SupportInitiated = "Support | Initiated"

    /**
     * Referral values are matched exactly, including case and spacing, by getUpgradeUpsell.
     */
    const val BillingReferralBilling = "billing"
    /**
     * Referrals with no branch in getUpgradeUpsell, such as expired, dashboard card, discover,
     * free upgrade, account limit and both analyze values, make it return null.
     */
    const val BillingReferralShop = "shop"
    const val BillingReferralExpired = "expired"
    const val BillingReferralComments = "comments"
    const val BillingReferralDashboardCard = "dashboard card"
    const val BillingReferralUploadCounterBanner = " upload counter banner"
    const val BillingReferralDiscover = "discover"
    const val BillingReferralFreeUpgrade = "free upgrade"
    const val BillingReferralFirstComment = "first comment"
    /**
     * The value carries "auto post" although the constant name does not; getUpgradeUpsell maps it
     * to the Twitter auto post page.
     */
    const val BillingReferralTwitter = "twitter auto post"
    const val BillingReferralFacebookAutoPost = "facebook auto post"
    const val BillingReferralInstagramUploadLimit = "instagram upload limit"
    const val BillingReferralPinterestUploadLimit = "pinterest upload limit"
    const val BillingReferralPinVideo = "pinterest video"
    const val BillingReferraIGAnalyze = "ig analyze"
    const val BillingReferralPinAnalyze = "pinterest analyze"
    const val BillingReferralAccountLimit = "account limit"
    /**
     * This is the Instagram counterpart of BillingReferralPinVideo, and getUpgradeUpsell sends
     * both to the same uploads page.
     */
    const val BillingReferralVideo = "instagram video"
    const val BillingReferralQuickSchedule = "quick schedule"

    /**
     * Returns a page template whose |PLATFORM|, |DARKMODE|, |BEARER| and |IGID| placeholders the
     * caller must fill in. Referrals without a page, such as billing or shop, and any unknown
     * string give null.
     */
    @JvmStatic
    fun getUpgradeUpsell(track: String): String? {
        // The when compares the argument with each branch's strings using equals and returns the
        // first match. No referral value appears in more than one branch, so branch order does not
        // change the result. For example, "first comment" passes every earlier branch and returns
        // the first comment template.
        return when(track) {
            // Every template carries the same four placeholders in the same order, so a caller can
            // fill any of them the same way.
            Tracks.BillingReferralComments -> "https://pages.planner.example/app/comments/free-plan/upgrade?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"
            Tracks.BillingReferralQuickSchedule -> "https://pages.planner.example/app/plan/quick-schedule/upgrade?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"
            Tracks.BillingReferralTwitter -> "https://pages.planner.example/app/plan/auto-post/twitter/upgrade?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"
            Tracks.BillingReferralFacebookAutoPost -> "https://pages.planner.example/app/plan/auto-post/facebook/upgrade?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"
            // Upload limit and video referrals for both networks share one upgrade page.
            Tracks.BillingReferralPinterestUploadLimit, Tracks.BillingReferralInstagramUploadLimit, Tracks.BillingReferralPinVideo, Tracks.BillingReferralVideo -> "https://pages.planner.example/app/plan/uploads/upgrade?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"
            // The else below also catches event names such as "Plan | Upload", since they match no
            // referral branch, and returns null for them.
            Tracks.BillingReferralFirstComment -> "https://pages.planner.example/app/plan/first-comment/upgrade?platform=|PLATFORM|&darkmode=|DARKMODE|&bearer=|BEARER|&ig=|IGID|"
            else -> null
        }
    }
}
