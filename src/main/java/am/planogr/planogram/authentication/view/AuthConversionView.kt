/*
 * Shows a prompt to link an Instagram account through Facebook, and adapts its copy and visible
 * elements to the kind of active account. Callers set the callbacks, then call render. render
 * stores the referrer, sets the header and picks one of four layouts from the active
 * SocialAccountManager account. Click handlers wired in init open an explainer video, forward
 * learn-more clicks, show a tooltip, or log a stat and start an Instagram re-authentication whose
 * success fires onAccountUpgraded. render must run before the link button is clicked, because the
 * link handler reads the lateinit referrer.
 */
package am.planogr.planogram.authentication.view

import am.planogr.corelib.model.InstagramUser
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.authentication.conversion.sheet.AuthConversionType
import am.planogr.planogram.databinding.DiscoverAuthLayoutBinding
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.stats.identity.Account
import am.planogr.planogram.stats.properties.ProfileLinkSource
import am.planogr.planogram.stats.properties.ProfileLinkSourceProperties
import am.planogr.planogram.stats.properties.Social
import am.planogr.planogram.video.VideoActivity

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.talsalio.android.view.tips.Tooltips
import com.talsalio.stats.StatTracker
import com.talsalio.ui.underline

class AuthConversionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * ConstraintLayout itself.
     */
    private val binding = DiscoverAuthLayoutBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Read when the click happens, not captured in init, so it can be set or replaced after
     * construction, including through setOnLearnMoreClickListener.
     */
    var onLearnMoreClicked: (() -> Unit)? = null

    /**
     * Invoked only from the sign-in dispatcher's onSuccess; other outcomes keep the base
     * dispatcher's behaviour.
     */
    var onAccountUpgraded: (() -> Unit)? = null

    /**
     * Assigned by render; reading it earlier throws UninitializedPropertyAccessException, which is
     * what a link click before render would do.
     */
    lateinit var referrer: String

    init {
        // with(context) lets getString and startActivity resolve against the view's Context.
        with(context) {
            binding.videoInfoSwitch.apply {
                underline()
                setOnClickListener {
                    // Opens VideoActivity with a URL taken from a string resource.
                    startActivity(
                        VideoActivity.newIntent(context, getString(R.string.auth_info_video_url))
                    )
                }
            }

            binding.learnMore.apply {
                underline()
                setOnClickListener {
                    onLearnMoreClicked?.invoke()
                }
            }

            binding.link.apply {
                setOnClickListener {
                    // The stat is logged before the sign-in flow starts, so it is recorded whether
                    // or not the link succeeds.
                    StatTracker.track("Profile | Link source",
                        listOf(Social, profileLinkSourceProperties(referrer)),
                        listOf(Account)
                    )
                    // ReAuthenticate is built with no arguments here, unlike
                    // AuthenticationNeededView, which passes from and explain parameters.
                    SignInWithInstagram(context, ReAuthenticate()).start(
                        object : NoOpSignInWithSocialAccountDispatcher() {
                            override fun onSuccess(result: String?) {
                                onAccountUpgraded?.invoke()
                            }
                        }
                    )
                }
            }

            binding.whyFb.apply {
                underline()
                setOnClickListener {
                    // Anchored to the whyFb view itself (this inside apply) and shown above it.
                    Tooltips.show(
                        context,
                        context.getString(R.string.auth_view_why_fb_tooltip_copy),
                        anchor = this,
                        gravity = Gravity.TOP
                    )
                }
            }
        }
    }

    /**
     * Adapter for interface-based callers: it wraps the listener in a lambda, replacing any lambda
     * already assigned to onLearnMoreClicked.
     */
    fun setOnLearnMoreClickListener(listener: OnLearnMoreListener) {
        onLearnMoreClicked = { listener.onLearnMoreClicked() }
    }

    private fun profileLinkSourceProperties(referrer : String) : ProfileLinkSource {
        // ProfileLinkSource is referenced without a constructor call, so this is one shared
        // object; each call overwrites its provided flag and properties instead of building a new
        // instance.
        val profileLinkSource = ProfileLinkSource
        profileLinkSource.provided = true
        val properties = ProfileLinkSourceProperties(referrer)
        profileLinkSource.properties = properties
        return profileLinkSource
    }

    /**
     * Must be called before the link button is used, since it sets the referrer that the click
     * handler reads.
     */
    fun render(authInfoType: AuthConversionType) {
        referrer = authInfoType.referrer
        renderHeader(authInfoType)
        // Only an InstagramUser gets its details rendered; any other active account is passed on
        // as null.
        SocialAccountManager.getActiveAccount().let {
            renderDetails(
                if (it is InstagramUser) it else null
            )
        }
    }

    private fun renderHeader(authInfoType: AuthConversionType) {
        binding.header.setText(authInfoType.header)
    }

    private fun renderDetails(user: InstagramUser?) {
        // With a null user nothing below runs, so the detail views keep whatever state the layout
        // or an earlier render left them in.
        user?.let {
            with(context) {
                // Branches are tested in order: a dummy user always takes the first branch even if
                // it is also business or creator, and business wins over creator. Each branch sets
                // the visibility of every toggled view, so a later render with another account
                // type fully replaces the earlier state.
                when {
                    // Dummy accounts get a plain link prompt with no account-type badge,
                    // conversion guide, video, learn-more or why-FB link, and the link button
                    // loses its icon.
                    user.isDummy -> {
                        binding.currentAccountType.apply {
                            isVisible = false
                        }
                        binding.personalToBusiness.root.apply {
                            isVisible = false
                        }
                        binding.infoHeader.apply {
                            text = getString(R.string.auth_view_link_ig)
                        }
                        binding.info.apply {
                            text = getString(R.string.auth_view_to_unlock_link)
                        }
                        binding.videoAndDivider.isVisible = false
                        binding.learnMore.isVisible = false
                        binding.whyFb.isVisible = false
                        binding.link.apply {
                            icon = null
                            text = getString(R.string.auth_view_link_account)
                        }
                    }
                    // Unlinked and linked business accounts share one layout: business badge,
                    // learn-more and why-FB shown, video hidden, and the Facebook icon on the link
                    // button.
                    user.isUnlinkedBusiness() || user.isBusiness -> {
                        binding.currentAccountType.apply {
                            text = getString(R.string.auth_view_business)
                            // The second argument is the top position, so the icon sits above the
                            // badge text.
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_business_auth
                                ),
                                null, null
                            )
                            isVisible = true
                        }
                        binding.personalToBusiness.root.apply {
                            isVisible = false
                        }
                        binding.infoHeader.apply {
                            text = getString(R.string.auth_view_account_is_business)
                        }
                        binding.info.apply {
                            text = getString(R.string.auth_view_lets_link_to_unlock)
                        }
                        binding.videoAndDivider.isVisible = false
                        binding.learnMore.isVisible = true
                        binding.whyFb.isVisible = true
                        binding.link.apply {
                            icon = ContextCompat.getDrawable(
                                context,
                                com.talsalio.ui.resources.R.drawable.ic_facebook_favicon
                            )
                            text = getString(R.string.auth_view_link_account)
                        }
                    }
                    // Same layout as the business branch, but with creator copy and icon.
                    user.isCreator() -> {
                        binding.currentAccountType.apply {
                            text = getString(R.string.auth_view_creator)
                            setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                AppCompatResources.getDrawable(
                                    context,
                                    R.drawable.ic_creator
                                ),
                                null, null
                            )
                            isVisible = true
                        }
                        binding.personalToBusiness.root.apply {
                            isVisible = false
                        }
                        binding.infoHeader.apply {
                            text = getString(R.string.auth_view_account_is_creator)
                        }
                        binding.info.apply {
                            text = getString(R.string.auth_view_lets_link_to_unlock)
                        }
                        binding.videoAndDivider.isVisible = false
                        binding.learnMore.isVisible = true
                        binding.whyFb.isVisible = true
                        binding.link.apply {
                            icon = ContextCompat.getDrawable(
                                context,
                                com.talsalio.ui.resources.R.drawable.ic_facebook_favicon
                            )
                            text = getString(R.string.auth_view_link_account)
                        }
                    }
                    else -> { // personal type
                        binding.currentAccountType.apply {
                            isVisible = false
                        }
                        binding.personalToBusiness.root.apply {
                            isVisible = true
                        }
                        binding.infoHeader.apply {
                            text = getString(R.string.auth_view_requires_ig_business)
                        }
                        binding.info.apply {
                            text =
                                getString(R.string.auth_view_body)
                        }
                        binding.videoAndDivider.isVisible = true
                        binding.learnMore.isVisible = true
                        binding.whyFb.isVisible = true
                        binding.link.apply {
                            icon = ContextCompat.getDrawable(
                                context,
                                com.talsalio.ui.resources.R.drawable.ic_facebook_favicon
                            )
                            text = getString(R.string.auth_view_link_account)
                        }
                    }
                }
            }
        }
    }
}
