/*
 * Extension functions for the grid screen that resolve the active account's token, turn it into a
 * TokenState, show a badged avatar in the toolbar, and raise snackbars for broken tokens or
 * placeholder accounts. loadAvatar computes the state and passes broken states to
 * showBrokenTokenSnackBar. That snackbar's fix button either starts Facebook login through
 * linkFbSdk or restores the token and then calls loadAvatar again. The snackbar functions share
 * the fragment's currentSnack: a new one is not shown while one is visible, and a valid token
 * dismisses it. The remaining helpers wire account switching, back presses and initial loading
 * into the fragment lifecycle.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.TalsalioAccount
import am.planogr.corelib.model.TalsalioToken
import am.planogr.corelib.model.PlatformToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.Token
import am.planogr.corelib.model.token
import am.planogr.corelib.model.tokens
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.avatar.AvatarDrawable
import am.planogr.planogram.avatar.AvatarState
import am.planogr.planogram.databinding.LayoutLinkAccountSnackbarBinding
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.grid.ui.GridFragment
import am.planogr.planogram.manager.DeviceManager
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.FbSDKUtils
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.view.bar.PGBottomBar
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.arch.extensions.handleBackPresses
import com.talsalio.android.arch.extensions.handleNavSavedStateResult
import com.talsalio.di.ComponentLazy
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.px
import com.talsalio.ui.showInSnackBar
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * By default a broken token shows the broken-token snackbar and the other outcomes do nothing;
 * callers can replace any of these callbacks.
 */
fun GridFragment.loadAvatar(
    onBrokenToken: (SocialAccount, TokenState) -> Unit = { account, token ->
        showBrokenTokenSnackBar(account, token)
    },
    onValidToken: () -> Unit = {},
    onDummyAccountLoggedIn: () -> Unit = {}
) {
    // Nothing happens without an active account or while the grid is in selection mode.
    val currentAccount = AccountManager.getInstance().activeAccount ?: return
    if (isSelecting) return

    lifecycleScope.launchWhenCreated {
        // Each known account type is cast to its concrete class to read its token. Any other type
        // gets a token built from Token(true), which the step below maps to Valid, as it does for
        // TikTok tokens.
        val token: PlatformToken = when (currentAccount.type) {
            AccountType.instagram -> (currentAccount as InstagramUser).tokens()
            AccountType.pinterest -> (currentAccount as PinterestAccount).token()
            AccountType.tiktok -> (currentAccount as TiktokAccount).token()
            AccountType.talsalio -> (currentAccount as TalsalioAccount).token()
            else -> TalsalioToken(Token(true))
        }

        // Without a network connection the token is treated as valid
        val state: TokenState = when {
            !AppUtils.isNetworkAvailable(requireContext()) -> TokenState.Valid
            // Only Instagram and Pinterest tokens are checked, and Instagram tokens are judged
            // against the Facebook platform.
            token is InstagramTokens -> token.toState(Platform.Facebook)
            token is PinterestToken -> token.toState()
            else -> TokenState.Valid
        }

        // The avatar drawable is built from the computed state, so it can reflect a broken token.
        val avatarDrawable = AvatarDrawable.create(requireContext(), currentAccount, tokenState = state)

        when (state) {
            is TokenState.FacebookTokenInvalid,
            is TokenState.InstagramTokenInvalid,
            is TokenState.PinterestTokenInvalid -> onBrokenToken(currentAccount, state)
            TokenState.Valid -> {
                onValidToken()
                // A valid token clears any snackbar left over from an earlier broken state.
                if (currentSnack?.isShown == true) currentSnack?.dismiss()
            }
            TokenState.DummyAccountState -> onDummyAccountLoggedIn()
            else -> Unit
        }

        // The callback may deliver Start and later Complete or Error, and each is applied only
        // once the fragment is resumed. Start sets the icon directly, while Complete and Error
        // crossfade over it.
        avatarDrawable.getBadgedAsync(38.px) {
            lifecycleScope.launchWhenResumed {
                when (it) {
                    is AvatarState.Complete -> transitionTo(drawable = it.drawable)
                    is AvatarState.Start -> setToolbarLeftIcon(it.drawable)
                    is AvatarState.Error -> transitionTo(drawable = it.drawable)
                }
            }
        }
    }
}

private fun GridFragment.transitionTo(drawable: Drawable?) {
    // Selection mode keeps the toolbar icon, so the avatar is not swapped then. With no current
    // icon the drawable is set directly; otherwise it crossfades from the current icon over 300
    // ms. A null drawable leaves the icon unchanged.
    if (isSelecting) return
    val currentIcon = getToolbarLeftIcon()
    if (currentIcon == null) {
        setToolbarLeftIcon(drawable)
        return
    }
    drawable?.crossfade(currentIcon, durationMillis = 300) { setToolbarLeftIcon(it) }
}

fun GridFragment.handleAccountSwitch() {
    // These locals are captured by the observer and keep their values across its calls for this
    // view lifecycle.
    var skippedInitialNotification = false
    var lastActivationEvent: Any? = null

    SocialAccountManager.activeAccountChanges()
        .observe(viewLifecycleOwner) {
            // The first emission is skipped, as are repeats of the same active account and changes
            // of account type. For example, after the first emission, a switch between two
            // accounts of the same type resets navigation and reloads the tab.
            if (skippedInitialNotification
                && it.nowActive != lastActivationEvent
                && it.typeChanged.not()
            ) {
                handleUpNavigation()
                reloadCurrentTab()
            }

            // This is recorded even when the emission is skipped, so the next one is compared with
            // the latest account.
            lastActivationEvent = it.nowActive
            skippedInitialNotification = true
        }

    // A "refresh" result delivered to the grid back stack entry triggers the same reset as an
    // account switch.
    handleNavSavedStateResult<Any>(
        backStackEntry = R.id.grid,
        savedStateKey = "refresh"
    ) {
        handleUpNavigation()
        reloadCurrentTab()
    }
}

fun GridFragment.handleBackPressDispatching() {
    // The handler calls onBackPressed only while the grid is in selection mode.
    handleBackPresses {
        if (isSelecting) onBackPressed()
    }
}

fun GridFragment.handleLoadItemsMoment() {
    // Once resumed, this selects the initial tab, loads extra context, then requests the
    // announcement for this device's guid on the IO scheduler and shows it on the main thread. Any
    // error shows the industry link announcement instead.
    lifecycleScope.launchWhenResumed {
        selectInitialTab()
        loadAdditionalContext()

        ApiRouter.getAnnouncement(DeviceManager.getInstance().device.guid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ announcement -> showAnnouncement(announcement) }, { showIndustryLinkAnnouncement() })
    }
}

fun GridFragment.showBrokenTokenSnackBar(account: SocialAccount, tokenState: TokenState) {
    // This is resolved lazily, only when the fix button restores a token.
    val tokens: TokenComponent by ComponentLazy(TokenComponent::class)
    val messageView = LayoutInflater.from(requireContext())
        .inflate(R.layout.layout_broken_token_snackbar, null, false)

    val navBar = requireActivity().findViewById<PGBottomBar>(R.id.nav_bottom_bar)

    // Nothing happens when the fragment is detached, and no second snackbar is stacked over a
    // visible one; in both cases the view inflated above is discarded.
    if (isAdded) {
        if (currentSnack?.isShown == true) return
        // The snackbar is indefinite, so it stays until Later, a valid token in loadAvatar, or
        // another caller dismisses it.
        currentSnack = messageView.showInSnackBar(root, navBar, Snackbar.LENGTH_INDEFINITE)
        // Any state other than the three broken ones gets an empty message.
        messageView.findViewById<MaterialTextView>(android.R.id.message)
            ?.text = when (tokenState) {
            is TokenState.FacebookTokenInvalid -> getString(R.string.account_lost_connection_grid_facebook)
            is TokenState.InstagramTokenInvalid -> getString(R.string.account_lost_connection_grid_ig)
            is TokenState.PinterestTokenInvalid -> getString(R.string.account_lost_connection_grid_pinterest)
            else -> ""
        }

        messageView.findViewById<MaterialButton>(R.id.fix)?.setOnClickListener {
            // Facebook and Instagram failures relink through Facebook login. Other states, such as
            // a broken Pinterest token, go through restoreToken, whose callback removes the stored
            // token for the account and reloads the avatar and the grid.
            if (tokenState is TokenState.FacebookTokenInvalid
                || tokenState is TokenState.InstagramTokenInvalid
            ) linkFbSdk()
            else tokenState.restoreToken(requireContext()) {
                tokens.storage.removeToken(account)
                loadAvatar()
                loadGridItems()
            }
        }

        messageView.findViewById<MaterialButton>(R.id.later)?.setOnClickListener {
            currentSnack?.dismiss()
        }
    }
}

fun GridFragment.linkFbSdk() {
    // The base activity must implement ActivityResultRegistryOwner or this cast throws. On cancel
    // and error the result is only logged.
    FbSDKUtils.callAuth(
        owner = getBaseActivity() as ActivityResultRegistryOwner,
        onCancel = { LogInstrumentation.i("FBlogin", "onCancel") },
        onError = { LogInstrumentation.i("FBlogin", "onError") },
        onSuccess = { loginResult ->
            LogInstrumentation.i("FBlogin", "onSuccess")

            var link = "https://accounts.socialapp.example/facebook/authorize?bearer=|BEARER|"

            AccountManager.getInstance().activeAccount?.let {
                // The social set id and, when present, the account id are added as query
                // parameters; without a social set id the base link is used.
                it.socialSet?.id?.let { id ->
                    link =
                        "https://accounts.socialapp.example/facebook/authorize?bearer=|BEARER|&ss=${id}&scp=false"

                    // Token, scopes and expiry are then appended after "#". Scopes are
                    // comma-joined with spaces removed, so [a, b] gives "a,b", and the expiry is
                    // in epoch seconds. The link is passed through UrlUtils.cleanUrl and opened in
                    // CustomTabActivity.
                    it.id?.let { igId -> link += "&ig=$igId" }
                }
            }

            link += "#access_token=" + loginResult.accessToken.token
            link += "&granted_scopes=" + loginResult.accessToken
                .permissions
                .joinToString(transform = { permission -> permission.orEmpty() })
                .replace(" ", "")
            link += "&data_access_expiration_time=" + loginResult.accessToken
                .dataAccessExpirationTime
                .toInstant()
                .epochSecond

            val intent = Intent(getBaseActivity(), CustomTabActivity::class.java)
            intent.putExtra(CustomTabActivity.URL_PARAM, UrlUtils.cleanUrl(link))
            startActivity(intent)
        }
    )
}

/**
 * Shows an indefinite snackbar whose button starts Facebook login. As with the broken-token
 * snackbar, nothing is shown when the fragment is detached or another snackbar is visible.
 */
fun GridFragment.showLinkDummyAccountSnackBar() {
    val navBar = requireActivity().findViewById<PGBottomBar>(R.id.nav_bottom_bar)
    val messageViewBinder =
        LayoutLinkAccountSnackbarBinding.inflate(LayoutInflater.from(requireContext()))

    if (isAdded) {
        if (currentSnack?.isShown == true) return
        currentSnack =
            messageViewBinder.root.showInSnackBar(root, navBar, Snackbar.LENGTH_INDEFINITE)
        messageViewBinder.linkAccount.setOnClickListener {
            linkFbSdk()
        }
    }
}
