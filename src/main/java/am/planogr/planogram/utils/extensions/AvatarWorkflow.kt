/*
 * Loads the toolbar avatar for the active account and the active workspace, and reacts to the
 * state of the account's token. loadAvatar picks the token by account type, turns it into a
 * TokenState, runs the matching callback, then builds a badged drawable whose loading states reach
 * the toolbar through transitionTo. By default a broken token shows an indefinite snackbar from
 * showBrokenTokenSnackBar, whose fix button restores the token, removes the stored one and calls
 * loadAvatar again. The fragment's currentSnack is shared: both snackbar functions return early
 * while one is shown, and a valid token dismisses it.
 */
@file:JvmName("AvatarWorkflow")

package am.planogr.planogram.utils.extensions

import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.model.InstagramTokens
import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.PinterestToken
import am.planogr.corelib.model.TalsalioAccount
import am.planogr.corelib.model.TalsalioToken
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TiktokAccount
import am.planogr.corelib.model.Token
import am.planogr.corelib.model.token
import am.planogr.corelib.model.tokens
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.BaseFragment
import am.planogr.planogram.R
import am.planogr.planogram.accounts.model.TokenState
import am.planogr.planogram.activityresult.auth.SignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.ReAuthenticate
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.avatar.AvatarDrawable
import am.planogr.planogram.avatar.AvatarState
import am.planogr.planogram.databinding.LayoutLinkAccountSnackbarBinding
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.view.bar.PGBottomBar

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.textview.MaterialTextView
import com.talsalio.di.ComponentLazy
import com.talsalio.shared.data.AccountType
import com.talsalio.ui.px
import com.talsalio.ui.showInSnackBar

/**
 * Callbacks run once per call, inside a lifecycle coroutine, before the avatar image finishes
 * loading. Nothing happens when there is neither an active account nor an active workspace.
 */
fun loadAvatar(
    context: BaseFragment<ViewBinding>,
    isSelecting: Boolean = false,
    onBrokenToken: (SocialAccount, TokenState) -> Unit = { account, token -> showBrokenTokenSnackBar(context, account, token) },
    onValidToken: () -> Unit = {},
    onDummyAccountLoggedIn: () -> Unit = {}
){
    AccountManager.getInstance().activeAccount?.let {
        if (isSelecting){
            // let is inline, so this return leaves loadAvatar itself: when selecting with an
            // active account, the workspace branch below is skipped too.
            return
        }
        // The block only runs while the fragment's lifecycle is at least CREATED.
        context.lifecycleScope.launchWhenCreated {

            // An account type not listed gets a TalsalioToken, which matches neither check below
            // and so ends up Valid.
            val accountToken = when (it.type) {
                AccountType.instagram -> (it as InstagramUser).tokens()
                AccountType.pinterest -> (it as PinterestAccount).token()
                AccountType.tiktok -> (it as TiktokAccount).token()
                AccountType.talsalio -> {
                    (it as TalsalioAccount).token()
                }
                else -> TalsalioToken(Token(true))
            }

            val tokenState = when {
                // Offline counts as Valid, so no broken-token snackbar appears without a network.
                // Only Instagram and Pinterest tokens are actually checked; TikTok and Talsalio
                // tokens always end up Valid.
                !AppUtils.isNetworkAvailable(context.requireContext()) -> TokenState.Valid
                // Instagram tokens are judged through the Facebook platform, which can yield
                // either the Instagram or the Facebook invalid state.
                accountToken is InstagramTokens -> accountToken.toState(Platform.Facebook)
                accountToken is PinterestToken -> accountToken.toState()
                else -> TokenState.Valid
            }

            val avatarDrawable = AvatarDrawable.create(context.requireContext(), account = it, tokenState = tokenState)
            when(tokenState){
                is TokenState.InstagramTokenInvalid, is TokenState.FacebookTokenInvalid, is TokenState.PinterestTokenInvalid ->{
                    onBrokenToken(it, tokenState)
                }
                is TokenState.TwitterTokenInvalid -> {}
                TokenState.Valid -> {
                    onValidToken()
                    // This inner it is the snackbar, not the account; it is dismissed only while
                    // shown.
                    context.currentSnack?.let {
                        if (it.isShown){
                            context.currentSnack?.dismiss()
                        }
                    }
                }
                TokenState.DummyAccountState ->{
                    onDummyAccountLoggedIn()
                }
                else -> Unit
            }

            // Start sets the first drawable at once, while Complete and Error both go through
            // transitionTo, so a failed load still replaces the icon. Updates wait until the
            // fragment is resumed.
            avatarDrawable.getBadgedAsync(size = 38.px) { state ->
                context.lifecycleScope.launchWhenResumed {
                    when (state) {
                        is AvatarState.Start -> context.setToolbarLeftIcon(state.drawable)
                        is AvatarState.Complete -> transitionTo(isSelecting, context, state.drawable)
                        is AvatarState.Error -> transitionTo(isSelecting, context, state.drawable)
                    }
                }
            }
        }
    }

    AccountManager.getInstance().activeWorkspace?.let {
        // The workspace avatar is built with no account and a fixed Valid state, so no token
        // callback runs for it.
        val avatarDrawable = AvatarDrawable.create(context.requireContext(), account = null, workspace = it, tokenState = TokenState.Valid)
        avatarDrawable.getBadgedAsync(size = 38.px) { state ->
            context.lifecycleScope.launchWhenResumed {
                when (state) {
                    is AvatarState.Start -> context.setToolbarLeftIcon(state.drawable)
                    is AvatarState.Complete -> transitionTo(isSelecting, context, state.drawable)
                    is AvatarState.Error -> transitionTo(isSelecting, context, state.drawable)
                }
            }
        }
    }
}

/**
 * With no current icon the new drawable is set directly. Otherwise it crossfades from the old icon
 * over 300 and the result is set. A null drawable with an existing icon leaves the icon unchanged.
 */
private fun transitionTo(isSelecting: Boolean, fragment: BaseFragment<ViewBinding>, data: Drawable?) {
    if (isSelecting) {
        return
    }
    val toolbarLeftIcon = fragment.getToolbarLeftIcon()
    if (toolbarLeftIcon == null) {
        fragment.setToolbarLeftIcon(data)
        return
    }
    data?.let {
        it.crossfade(toolbarLeftIcon, 300) { result ->
            fragment.setToolbarLeftIcon(result)
        }
    }
}



@SuppressLint("SetTextI18n")
fun showBrokenTokenSnackBar(context: BaseFragment<ViewBinding>, account: SocialAccount, tokenState: TokenState){

    // Resolved lazily, so the component is only looked up when the fix button is clicked.
    val tokenComponent: TokenComponent by ComponentLazy(TokenComponent::class)

    val binding = LayoutInflater.from(context.requireContext()).inflate(R.layout.layout_broken_token_snackbar, null, false)
    val bar = context.requireActivity().findViewById<PGBottomBar>(R.id.nav_bottom_bar)
    // Nothing is shown for a detached fragment, and a snackbar already on screen wins, so two
    // broken accounts never stack snackbars.
    if (context.isAdded) {
            if (context.currentSnack != null && context.currentSnack!!.isShown) {
                return
            }
            context.currentSnack = binding.showInSnackBar(context.root, bar, BaseTransientBottomBar.LENGTH_INDEFINITE)


            // Any other state leaves the message empty.
            binding.findViewById<MaterialTextView>(android.R.id.message)?.text = when(tokenState){
                is TokenState.InstagramTokenInvalid -> context.getString(R.string.account_lost_connection_grid_ig)
                is TokenState.FacebookTokenInvalid -> context.getString(R.string.account_lost_connection_grid_facebook)
                is TokenState.PinterestTokenInvalid -> context.getString(R.string.account_lost_connection_grid_pinterest)
                else -> ""
            }

            binding.findViewById<MaterialButton>(R.id.fix)?.setOnClickListener {

                val fragmentContext = context.requireContext()
                // The restore runs with the context read at click time. loadAvatar is called with
                // defaults, so isSelecting is false and a still-broken token shows this snackbar
                // again.
                tokenState.restoreToken(fragmentContext) {
                    // Drop the stored token and reload the avatar once the token is restored
                    tokenComponent.storage.removeToken(account)
                    loadAvatar(context)
                }
            }
            binding.findViewById<MaterialButton>(R.id.later)?.setOnClickListener {
                // Later only hides the snackbar; the next loadAvatar call shows it again if the
                // token is still broken.
                context.currentSnack?.dismiss()
            }


    }
}

/**
 * Shows an indefinite snackbar that offers to link the account by signing in to Instagram again.
 * It follows the same rules for detached fragments and one snackbar at a time as
 * showBrokenTokenSnackBar.
 */
fun showLinkDummyAccountSnackBar(context: BaseFragment<ViewBinding>){
    val bar = context.requireActivity().findViewById<PGBottomBar>(R.id.nav_bottom_bar)
    val binding = LayoutLinkAccountSnackbarBinding.inflate(LayoutInflater.from(context.requireContext()))
    if (context.isAdded) {
            if (context.currentSnack != null && context.currentSnack!!.isShown) {
                return
            }
            context.currentSnack = binding.root.showInSnackBar(context.root, bar, BaseTransientBottomBar.LENGTH_INDEFINITE)

            binding.linkAccount.setOnClickListener {
                SignInWithInstagram(context.requireActivity(), ReAuthenticate()).start(object : SignInWithSocialAccountDispatcher {
                    // The result string is ignored; success only hides the snackbar.
                    override fun onSuccess(result: String?) {
                        context.currentSnack?.dismiss()
                    }

                    override fun onFailure(error: Throwable) {
                        // On failure a toast appears and the snackbar stays, so the user can
                        // retry. A cancel also leaves it in place.
                        Toast.makeText(context.requireContext(), context.getString(R.string.login_error_login_instagram), Toast.LENGTH_SHORT).show()
                    }

                    override fun onCancel() {}
                })
            }

    }
}
