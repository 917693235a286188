/*
 * Builds the data for the settings screen: an ordered list of preference categories and a billing
 * summary for the signed-in user. Both are computed getters, so each read queries AccountManager,
 * the plan-check helpers and the server settings in SharedPreferencesManager again, with no
 * caching. categories puts together fixed category builders, then drops or inserts a
 * social-profile section based on the active account type and a server flag. billingDetails runs
 * the same plan branching twice, once for a column of counts and once for the matching
 * descriptions. It pads the counts to a common width, zips the two lists into multi-line spanned
 * text, and wraps that in BillingInfo with the plan name, billing date and link label.
 */
package am.planogr.planogram.feed.settings.repository

import am.planogr.corelib.extensions.now
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.planogram.R
import am.planogr.planogram.feed.settings.data.PGPreference
import am.planogr.planogram.feed.settings.data.PGPreferenceCategory
import am.planogr.planogram.feed.settings.view.BillingInfo
import am.planogr.planogram.feed.settings.view.CategoryKey
import am.planogr.planogram.feed.settings.view.DestinationKey
import am.planogr.planogram.feed.settings.view.Version
import am.planogr.planogram.utils.extensions.isUserOnDuoPlan
import am.planogr.planogram.utils.extensions.isUserOnFreePlan
import am.planogr.planogram.utils.extensions.isUserOnGrowthPlan
import am.planogr.planogram.utils.extensions.isUserOnPersonalPlan
import am.planogr.planogram.utils.extensions.isUserOnProfessionalPlan
import am.planogr.planogram.utils.extensions.isUserOnSoloPlan
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.utils.extensions.ownedAccountsCount
import am.planogr.planogram.utils.extensions.padWithInvisibleZeros
import am.planogr.planogram.utils.extensions.withUnbreakableSpaces
import am.planogr.planogram.utils.extensions.fullName
import com.talsalio.base.resources.ResourceHelper
import com.talsalio.shared.data.AccountType
import java.util.Locale

/**
 * Both dependencies come in through the constructor and are public vals; every category title and
 * billing string is resolved through resources, and all account and user data comes from
 * accountManager.
 */
class RealSettingsRepository(
    val accountManager: AccountManager,
    val resources: ResourceHelper
) : SettingsRepository {

    /**
     * Rebuilt on every access, so the result follows whichever account is active and whichever
     * server flags are set at the moment of reading.
     */
    override val categories: List<PGPreferenceCategory> get() {
        val helpSupportCategory = generateHelpSupport()
        val socialProfileCategory = generateSocialProfile()

        // The base order is help/support, social profile, talsalio, inspiration, about; the later
        // removal and insertion depend on this order.
        val categories = mutableListOf(
            helpSupportCategory,
            socialProfileCategory,
            generateTalsalio(),
            generateInspiration(),
            generateAbout()
        )

        val activeAccount = accountManager.getActiveAccount()
        // A null active account also differs from AccountType.instagram, so the social profile
        // section is dropped when no account is active as well as for other account types.
        if (activeAccount?.type != AccountType.instagram) {
            categories.remove(socialProfileCategory)
        }

        // Index 1 puts the video-planner variant directly after help/support. If the instagram
        // section was kept, it moves to index 2, and both sections then carry
        // CategoryKey.SocialProfile.
        if (SharedPreferencesManager.getInstance().serverSettings.isScpHashtagManagerEnabled) {
            categories.add(1, generateSocialProfileForVideoPlanner())
        }

        return categories
    }

    /**
     * Also recomputed on each access. The plan flags come from helper functions that take no
     * arguments, so they are evaluated separately from the user and plan read on the next lines.
     */
    override val billingDetails: BillingInfo get() {
        val user = accountManager.getPlanogramUser()
        val plan = user.plan
        val isFreePlan = isUserOnFreePlan()
        val isSoloPlan = isUserOnSoloPlan()
        val isDuoPlan = isUserOnDuoPlan()
        val isPersonalPlan = isUserOnPersonalPlan()
        val isStarterPlan = isUserOnStarterPlan()
        val isGrowthPlan = isUserOnGrowthPlan()
        val isProfessionalPlan = isUserOnProfessionalPlan()

        // The current-plan block is flagged for display on every plan except free.
        val shouldShowCurrentPlan = !isFreePlan
        val planSubsetItems: List<Spannable>
        val planSubsetDescriptions: MutableList<String>

        // Holds the count column. Each branch must add exactly as many entries as the matching
        // branch below adds descriptions, because zip stops at the shorter list and would silently
        // drop lines.
        val billingDetails = ArrayList<Spannable>()
        if (isFreePlan) {
            billingDetails.add(SpannableString.valueOf("2"))
            billingDetails.add(SpannableString.valueOf("30"))
            billingDetails.add(SpannableString.valueOf("1"))
        } else if (isSoloPlan) {
            // Four counts here, against three in the other branches, matching the four
            // descriptions in the solo branch below. The two empty strings leave blank count slots
            // beside those descriptions.
            billingDetails.add(SpannableString.valueOf("2"))
            billingDetails.add(SpannableString.valueOf(""))
            billingDetails.add(SpannableString.valueOf(""))
            billingDetails.add(SpannableString.valueOf("1"))
        } else if (isDuoPlan) {
            // Shows used/allowed profiles, for example 2 owned accounts on a limit of 3 gives
            // "2/3".
            billingDetails.add(SpannableString.valueOf("${user.ownedAccountsCount}/${plan.accountLimit}"))
            billingDetails.add(SpannableString.valueOf(""))
            // The +1 on both sides counts the owner with the members. With 2 members and
            // memberLimit 4 this gives "3/5". memberLimit must be non-null, because !! throws
            // otherwise.
            billingDetails.add(SpannableString.valueOf("${user.members.size + 1}/${plan.memberLimit!!.toInt() + 1}"))
        } else if (isPersonalPlan) {
            billingDetails.add(SpannableString.valueOf("1"))
            billingDetails.add(SpannableString.valueOf("30"))
            billingDetails.add(SpannableString.valueOf("1"))
        } else if (isStarterPlan) {
            billingDetails.add(SpannableString.valueOf("${plan.setLimit}"))
            billingDetails.add(SpannableString.valueOf("${plan.postLimit}"))
            billingDetails.add(SpannableString.valueOf("${plan.memberLimit}"))
        } else if (SharedPreferencesManager.getInstance().serverSettings.isPlanSetsEnabled) {
            billingDetails.add(SpannableString.valueOf("${plan.setLimit}"))
            billingDetails.add(SpannableString.valueOf(""))
            billingDetails.add(SpannableString.valueOf("${user.members.size + 1}/${plan.memberLimit}"))
        } else {
            billingDetails.add(SpannableString.valueOf("${user.ownedAccountsCount}/${plan.accountLimit}"))
            billingDetails.add(SpannableString.valueOf(""))
            billingDetails.add(SpannableString.valueOf("${user.members.size + 1}/${plan.memberLimit!!.toInt() + 1}"))
        }
        // maxWidth is the length of the longest count. For "2", "30", "1" it is 2, and every count
        // is passed to padWithInvisibleZeros with that width. The 0 fallback covers an empty list,
        // though every branch adds entries.
        val maxWidth = billingDetails.maxOfOrNull { it.length } ?: 0
        planSubsetItems = billingDetails.map { it.padWithInvisibleZeros(maxWidth) }

        // Uses the same branch order and conditions as the counts above, so each description lines
        // up by position with its count.
        planSubsetDescriptions = ArrayList()
        if (isFreePlan) {
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_with_icons))
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_uploads_month) + " " + resources.getString(R.string.per_profile))
            // Singular or plural user labels are upper-cased with the device's default locale.
            planSubsetDescriptions.add(resources.getString(R.string.user).uppercase(Locale.getDefault()))
        } else if (isSoloPlan) {
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_with_icons))
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_one_unlimited_uploads))
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_one_upload_per_month))
            planSubsetDescriptions.add(resources.getString(R.string.user).uppercase(Locale.getDefault()))
        } else if (isDuoPlan) {
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_social_profiles))
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_unlimited_uploads))
            planSubsetDescriptions.add(resources.getString(R.string.users).uppercase(Locale.getDefault()))
        } else if (isPersonalPlan) {
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_or_with_icons))
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_uploads_month) + " " + resources.getString(R.string.per_profile))
            planSubsetDescriptions.add(resources.getString(R.string.user).uppercase(Locale.getDefault()))
        } else if (isStarterPlan) {
            // setLimit is passed twice as the format arguments for this string resource.
            planSubsetDescriptions.add(
                resources.getString(
                    R.string.settings_subscription_social_set_with_icons,
                    arrayOf(plan.setLimit, plan.setLimit)
                )
            )
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_uploads_month) + " " + resources.getString(R.string.per_profile))
            planSubsetDescriptions.add(resources.getString(R.string.user).uppercase(Locale.getDefault()))
        } else if (SharedPreferencesManager.getInstance().serverSettings.isPlanSetsEnabled) {
            planSubsetDescriptions.add(
                resources.getString(
                    R.string.settings_subscription_social_set_with_icons,
                    arrayOf(plan.setLimit, plan.setLimit)
                )
            )
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_unlimited_uploads))
            planSubsetDescriptions.add(resources.getString(R.string.users).uppercase(Locale.getDefault()))
        } else {
            // memberLimit + 1 > 1 holds whenever memberLimit is above 0. A limit of 0 gives 1, so
            // the singular USER label is used; a limit of 2 gives 3 and the plural USERS. As
            // above, memberLimit must be non-null.
            val members = if (plan.memberLimit!!.toInt() + 1 > 1) {
                resources.getString(R.string.users).uppercase(Locale.getDefault())
            } else {
                resources.getString(R.string.user).uppercase(Locale.getDefault())
            }
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_social_profiles))
            planSubsetDescriptions.add(resources.getString(R.string.settings_subscription_profiles_unlimited_uploads))
            planSubsetDescriptions.add(members)
        }

        // Each line is the padded count, two spaces, and the description with unbreakable spaces.
        // The built text is frozen into an immutable SpannedString.
        val currentPlanSubset = SpannedString(SpannableStringBuilder().apply {
            planSubsetItems.zip(planSubsetDescriptions).forEachIndexed { index, (count, description) ->
                append(count)
                append("  ")
                append(description.withUnbreakableSpaces())
                // Adds the newline only between entries, so the text has no trailing line break.
                // The zip is rebuilt on each pass just to find the last index.
                if (index < planSubsetItems.zip(planSubsetDescriptions).lastIndex) {
                    append("\n")
                }
            }
        })

        // With no expiry on the plan, the current time stands in as the billing date.
        val billingDate = plan.expiredAt ?: now
        val name = user.fullName
        val email = user.email
        // Checked in order and the first true flag wins. Any plan matching none of them is
        // labelled custom, even if it took one of the count branches above.
        val plansName = when {
            isFreePlan -> resources.getString(R.string.settings_subscription_free)
            isSoloPlan -> resources.getString(R.string.settings_subscription_solo)
            isDuoPlan -> resources.getString(R.string.settings_subscription_duo)
            isPersonalPlan -> resources.getString(R.string.settings_subscription_personal)
            isStarterPlan -> resources.getString(R.string.settings_subscription_starter)
            isGrowthPlan -> resources.getString(R.string.settings_subscription_growth)
            isProfessionalPlan -> resources.getString(R.string.settings_subscription_professional)
            else -> resources.getString(R.string.settings_subscription_custom)
        }
        val planOptions = BillingInfo.PlanInfo(plansName, currentPlanSubset, billingDate, shouldShowCurrentPlan)
        // Free users get the upgrade label; every other plan gets the manage label.
        val planLinkLabel = if (isFreePlan) {
            resources.getString(R.string.settings_subscription_upgrade_now)
        } else {
            resources.getString(R.string.settings_subscription_manage)
        }
        return BillingInfo(name, email, planOptions, planLinkLabel)
    }

    /**
     * Fixed category of two destinations, knowledge base and contact support, with titles resolved
     * from resources on each call.
     */
    private fun generateHelpSupport(): PGPreferenceCategory {
        return PGPreferenceCategory.Normal(
            key = CategoryKey.HelpSupport,
            title = resources.getString(R.string.settings_category_help_support_title),
            preferences = listOf(
                PGPreference.Destination(
                    key = DestinationKey.KnowledgeBase,
                    title = resources.getString(R.string.settings_knowledge_base)
                ),
                PGPreference.Destination(
                    key = DestinationKey.ContactSupport,
                    title = resources.getString(R.string.settings_contact_support)
                )
            )
        )
    }

    /**
     * Category with metadata: hashtags and history destinations, plus the active account's
     * username as metadata, which is empty when no account is active.
     */
    private fun generateSocialProfile(): PGPreferenceCategory {
        return PGPreferenceCategory.WithMetadata(
            key = CategoryKey.SocialProfile,
            title = resources.getString(R.string.settings_category_social_profile_title),
            preferences = listOf(
                PGPreference.Destination(
                    key = DestinationKey.Hashtags,
                    title = resources.getString(R.string.settings_hashtags_title)
                ),
                PGPreference.Destination(
                    key = DestinationKey.History,
                    title = resources.getString(R.string.settings_history_title)
                )
            ),
            metadata = accountManager.getActiveAccount()?.username ?: ""
        )
    }

    /**
     * Same key, title and metadata as generateSocialProfile but with only the hashtags
     * destination. It is used when the hashtag-manager server flag is on.
     */
    private fun generateSocialProfileForVideoPlanner(): PGPreferenceCategory {
        return PGPreferenceCategory.WithMetadata(
            key = CategoryKey.SocialProfile,
            title = resources.getString(R.string.settings_category_social_profile_title),
            preferences = listOf(
                PGPreference.Destination(
                    key = DestinationKey.Hashtags,
                    title = resources.getString(R.string.settings_hashtags_title)
                )
            ),
            metadata = accountManager.getActiveAccount()?.username ?: ""
        )
    }

    /**
     * Account-related destinations in display order: edit account, notifications, theme, log out.
     */
    private fun generateTalsalio(): PGPreferenceCategory {
        return PGPreferenceCategory.Normal(
            key = CategoryKey.Talsalio,
            title = resources.getString(R.string.settings_category_talsalio_title),
            preferences = listOf(
                PGPreference.Destination(
                    key = DestinationKey.EditAccount,
                    title = resources.getString(R.string.settings_talsalio_edit_account)
                ),
                PGPreference.Destination(
                    key = DestinationKey.Notifications,
                    title = resources.getString(R.string.settings_talsalio_notifications)
                ),
                PGPreference.Destination(
                    key = DestinationKey.Theme,
                    title = resources.getString(R.string.settings_talsalio_theme)
                ),
                PGPreference.Destination(
                    key = DestinationKey.LogOut,
                    title = resources.getString(R.string.settings_talsalio_logout)
                )
            )
        )
    }

    /**
     * Fixed category linking out to the Instagram follow, Pinterest follow and blog destinations.
     */
    private fun generateInspiration(): PGPreferenceCategory {
        return PGPreferenceCategory.Normal(
            key = CategoryKey.Inspiration,
            title = resources.getString(R.string.settings_category_inspiration_title),
            preferences = listOf(
                PGPreference.Destination(
                    key = DestinationKey.FollowIg,
                    title = resources.getString(R.string.settings_inspiration_follow_ig_title)
                ),
                PGPreference.Destination(
                    key = DestinationKey.FollowPinterest,
                    title = resources.getString(R.string.settings_inspiration_follow_pinterest_title)
                ),
                PGPreference.Destination(
                    key = DestinationKey.Blog,
                    title = resources.getString(R.string.settings_inspiration_blog_title)
                )
            )
        )
    }

    /**
     * The last item is a ReadOnly preference keyed by Version, whose title comes from
     * generateBuildVersionString rather than a string resource. The other three are navigable
     * destinations.
     */
    private fun generateAbout(): PGPreferenceCategory {
        return PGPreferenceCategory.Normal(
            key = CategoryKey.About,
            title = resources.getString(R.string.settings_category_about_title),
            preferences = listOf(
                PGPreference.Destination(
                    key = DestinationKey.LeaveRating,
                    title = resources.getString(R.string.settings_about_leave_rating_title)
                ),
                PGPreference.Destination(
                    key = DestinationKey.TermsOfUse,
                    title = resources.getString(R.string.settings_about_terms_of_use_title)
                ),
                PGPreference.Destination(
                    key = DestinationKey.PrivacyPolicy,
                    title = resources.getString(R.string.settings_about_privacy_policy_title)
                ),
                PGPreference.ReadOnly(
                    key = Version,
                    title = generateBuildVersionString()
                )
            )
        )
    }
}
