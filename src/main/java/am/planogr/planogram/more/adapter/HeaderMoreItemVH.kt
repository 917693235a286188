/*
 * Fills the header row of the "more" list from the social account that AccountManager reports as
 * active, branching on its type. For Instagram it shows avatar and name, then sets the verify
 * banner, auto-post notice, auto-post icon and hint, and plan view from the account's
 * verification, auto-post and dummy flags and the Planogram user's ownership and plan. For
 * Pinterest it hides all of these. Clicks on the avatar, banner, notice and plan view go to
 * itemClickListener as MoreItem values. ButterKnife fills the fields only when bind runs.
 */
package am.planogr.planogram.more.adapter

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import com.talsalio.shared.data.AccountType
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.SocialAccount
import am.planogr.planogram.R
import am.planogr.planogram.fonts.FontHelper
import am.planogr.planogram.more.repository.MoreItem
import am.planogr.planogram.utils.ViewUtils
import am.planogr.planogram.utils.extensions.generateSocialProfileBadgeFactory
import am.planogr.planogram.utils.extensions.load
import am.planogr.planogram.view.PlanVisualizationView

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife

import com.talsalio.ui.px

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HeaderMoreItemVH(itemView: View) : MoreItemVH(itemView) {

    @BindView(R.id.more_header_image_user)
    lateinit var headerProfileImage: ImageView

    @BindView(R.id.more_header_text_username)
    lateinit var headerNameText: TextView

    @BindView(R.id.layout_verify_ig_account_banner)
    lateinit var layoutVerifyInstaGramAccountBanner: View

    @BindView(R.id.more_header_layout_auto_post_not_enabled)
    lateinit var mAutoPostDisabledTextView: TextView

    @BindView(R.id.plan_visualizer)
    lateinit var planVisualization: PlanVisualizationView

    @BindView(R.id.autopost_icon)
    lateinit var autopostIcon: ImageView

    @BindView(R.id.auto_post_enabled_hint)
    lateinit var autopostHint: TextView

    @BindString(R.string.auto_post_enabled)
    lateinit var sAutoPostEnabled: String

    @BindString(R.string.auto_post_disabled)
    lateinit var sAutoPostDisabled: String

    /**
     * The entity argument is not read. With no active account, or a type other than instagram or
     * pinterest, no view is touched, so whatever an earlier bind set stays visible.
     */
    override fun bind(entity: MoreItemContainer) {
        // Binding here rather than in the constructor re-injects the fields on every bind; reading
        // any of them before the first bind throws for an uninitialized lateinit.
        ButterKnife.bind(this, itemView)
        AccountManager.getInstance().activeAccount?.let { activeAccount ->
            when(activeAccount.type) {
                AccountType.instagram -> {
                    val user = activeAccount as InstagramUser
                    bindAvatar(user)
                    bindUsername(user.formattedUsername, R.drawable.ic_instagram)

                    // A null verification flag counts as unverified. For example, null with
                    // isDummy false shows the banner.
                    val isVerifiedAccount = user.isVerifiedAccount ?: false
                    val enableAutoPost = user.isAutoPostEnabled
                    // A dummy account always gets the banner and never the notice, icon or hint.
                    // Otherwise the auto-post flag shows either the notice (off) or the icon and
                    // hint (on), never both.
                    ViewUtils.setVisible(!isVerifiedAccount || user.isDummy, layoutVerifyInstaGramAccountBanner)
                    mAutoPostDisabledTextView.visibility = if (!enableAutoPost && !user.isDummy) View.VISIBLE else View.GONE
                    autopostIcon.visibility = if (enableAutoPost && !user.isDummy) View.VISIBLE else View.GONE
                    autopostHint.visibility = if (enableAutoPost && !user.isDummy) View.VISIBLE else View.GONE
                    // Only text and enabled state depend on ownership. A non-owner sees the
                    // contact-owner message, and because the view is disabled its click listener
                    // below does not fire.
                    if (!AccountManager.getInstance().planogramUser.ownsSocialAccount(user)) {
                        mAutoPostDisabledTextView.setText(R.string.contact_owner_auto_post)
                        mAutoPostDisabledTextView.isEnabled = false
                    } else {
                        mAutoPostDisabledTextView.text = sAutoPostDisabled
                        mAutoPostDisabledTextView.isEnabled = true
                    }

                    layoutVerifyInstaGramAccountBanner.setOnClickListener {
                        itemClickListener?.onMoreItemClick(MoreItem.VERIFY_IG_ACCOUNT)
                    }

                    mAutoPostDisabledTextView.setOnClickListener {
                        GoogleAnalyticsManager.sendButtonClick("Settings:EnableAutoPostBanner")
                        itemClickListener?.onMoreItemClick(MoreItem.AUTO_POST_NOT_ENABLED)
                    }

                    val planogramUser = AccountManager.getInstance().planogramUser
                    // A null plan compares unequal to true, so the plan view is hidden unless the
                    // plan is known to be free.
                    if (planogramUser.plan?.isFree == true) {
                        planVisualization.visibility = View.VISIBLE
                        planVisualization.setOnClickListener {
                            itemClickListener?.onMoreItemClick(MoreItem.BILLING)
                        }
                    } else {
                        planVisualization.visibility = View.GONE
                    }

                }

                AccountType.pinterest -> {
                    val account = activeAccount as PinterestAccount
                    bindAvatar(account)
                    bindUsername(account.formattedUsername, R.drawable.ic_pinterest)
                    // A Pinterest account has none of the Instagram controls, so each one is
                    // hidden explicitly; a recycled holder could otherwise still show them.
                    layoutVerifyInstaGramAccountBanner.visibility = View.GONE
                    mAutoPostDisabledTextView.visibility = View.GONE
                    planVisualization.visibility = View.GONE
                    autopostIcon.visibility = View.GONE
                    autopostHint.visibility = View.GONE
                }

                else -> {}
            }
        }
    }

    private fun bindAvatar(account: SocialAccount) {
        headerProfileImage.context.let { ctx ->
            headerProfileImage.load(
                badgeFactory = ctx.generateSocialProfileBadgeFactory(account),
                size = 77.px,
                account = account)
        }
        // Tapping the avatar, for either account type, asks the listener to switch accounts.
        headerProfileImage.setOnClickListener {
            itemClickListener?.onMoreItemClick(MoreItem.SWITCH_ACCOUNTS)
        }
    }

    private fun bindUsername(username: String, handleResourceId: Int) {
        // Formatting with a single "%s" yields the username unchanged.
        val usernameString = String.format("%s", username)
        headerNameText.text = usernameString

        // The name first appears in the default typeface. The semi-bold font is applied on the
        // main thread once loadFont returns, after bind has already finished.
        GlobalScope.launch(Dispatchers.Main) {
            val font = FontHelper.instance.loadFont(FontHelper.CustomFont.OPEN_SANS_SEMI_BOLD)
            headerNameText.typeface = font
        }
    }
}
