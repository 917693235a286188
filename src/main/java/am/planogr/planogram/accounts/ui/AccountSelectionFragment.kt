/*
 * A bottom-sheet page that lists the user's social accounts, lets them switch, add, link, unlink,
 * delete or re-authenticate accounts, and lets them create workspaces. It follows a
 * state/event/effect loop: every click becomes an AccountSelectionEvent passed to the view model's
 * process, the view model publishes AccountSelectionState that renderViewState draws, and it emits
 * one-shot AccountSelectionEffect values that renderViewEffect turns into dialogs, progress,
 * sign-in flows, links and messages to the host sheet. The host sheet is found in onAttach, and
 * onResume asks for a refresh each time the page comes back.
 */
package am.planogr.planogram.accounts.ui

import am.planogr.planogram.R
import am.planogr.planogram.accounts.preferences.AccountPreferences
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository
import am.planogr.planogram.activityresult.auth.NoOpSignInWithSocialAccountDispatcher
import am.planogr.planogram.activityresult.auth.instagram.SignInWithInstagram
import am.planogr.planogram.activityresult.auth.pinterest.SignInWithPinterest
import am.planogr.planogram.activityresult.auth.twitter.AuthenticateWithTwitter
import am.planogr.planogram.activityresult.auth.twitter.NoOpTwitterAuthenticationDispatcher
import am.planogr.planogram.architecture.PGBaseFragment
import am.planogr.planogram.databinding.FragmentAccountSelectionContentBinding
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.manager.AccountAdd
import am.planogr.planogram.store.StoreStripeActivity
import am.planogr.planogram.utils.FbSDKUtils
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.generateNewBadgeFactory
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.isLegacyPlan
import am.planogr.planogram.view.bottomsheets.NavigationBottomSheetCallback
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.SocialAccount
import am.planogr.corelib.model.TwitterAccount
import am.planogr.corelib.tokens.di.TokenComponent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.facebook.AccessToken
import com.google.android.material.composethemeadapter.MdcTheme
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.badger.badges.TextBadge
import com.talsalio.di.ComponentLazy
import com.talsalio.shared.data.AccountType

/**
 * AccountSelectionFragment is a representation of a bottom sheet page.
 */
class AccountSelectionFragment :
    PGBaseFragment<
        AccountSelectionState,
        AccountSelectionEvent,
        AccountSelectionEffect,
        AccountSelectionViewModel,
        FragmentAccountSelectionContentBinding
        >() {

    // region properties

    private var sheetHandle: NavigationBottomSheetCallback? = null

    // Hands the base class the generated binding's inflate function so it can build the view. This
    // is what makes binding usable from onViewCreated onward.
    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> FragmentAccountSelectionContentBinding
            = FragmentAccountSelectionContentBinding::inflate

    /**
     * Token component driving injections with dependency injection.
     */
    @Suppress("PropertyName")
    private val tokens: TokenComponent by ComponentLazy(TokenComponent::class)

    /**
     * Account management repository.
     */
    private val repository: RealAccountManagementRepository by lazy {
        // Built lazily on first access because it needs the fragment's context. requireContext
        // throws if this is first read before the fragment is attached.
        RealAccountManagementRepository(
            activity,
            AccountManager.getInstance(),
            AccountPreferences(requireContext()),
            serverSettings,
            tokens.storage
        )
    }

    // The factory lambda runs only when no view model exists yet in this fragment's store. The
    // "mode" argument and all server-setting flags are therefore read once at that moment. A
    // missing "mode" argument, or one of another type, becomes null through the safe cast.
    // isLegacyPlan is passed as a function reference, so the view model can ask for it later
    // instead of receiving a fixed value.
    override val viewModel: AccountSelectionViewModel by viewModels {
        AccountSelectionViewModelFactory(
            repository,
            arguments?.get("mode") as? AccountSelectionEditMode,
            isSocialSetsEnabled = SharedPreferencesManager.getInstance().serverSettings.isSocialSetsEnabled,
            isYoutubeLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isYoutubeLinkingEnabled,
            isLinkedinLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isLinkedinLinkingEnabled,
            ::isLegacyPlan,
            isFacebookLinkingEnabled = SharedPreferencesManager.getInstance()
                .serverSettings.isFacebookLinkingEnabled,
            isIgLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isIgLinkingEnabled,
            isTwitterLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isTwitterLinkingEnabled,
            isPinterestLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isPinterestLinkingEnabled,
            isAmazonLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isAmazonLinkingEnabled,
            isThreadsLinkingEnabled = SharedPreferencesManager.getInstance().serverSettings.isThreadsLinkingEnabled
        )
    }

    // Created lazily from the context and used only by the add-account adapter to draw its badges.
    private val badgeFactory: TextBadge.Factory by lazy {
        requireContext().generateNewBadgeFactory()
    }

    // Turns row actions into events. Selecting a row sends SwitchAccount. Unlink sends nothing
    // until the user confirms in presentUnlinkConfirmation. Fix token sends FixToken only when the
    // item is not null.
    private val accountsAdapter: AccountsSelectionAdapter by lazy {
        AccountsSelectionAdapter().apply {
            onAccountSelected = { item ->
                viewModel?.process(AccountSelectionEvent.SwitchAccount(item))
            }
            onAccountUnlink = { item ->
                presentUnlinkConfirmation(item)
            }
            onFixToken = { item ->
                item?.let { viewModel?.process(AccountSelectionEvent.FixToken(it)) }
            }
        }
    }

    // Tapping an add row opens a choice dialog with Link, Reminder account and Cancel. Link
    // appears only for types where linking is enabled.
    private val addAccountsAdapter: AddAccountAdapter by lazy {
        AddAccountAdapter(badgeFactory).apply {
            onAddSelected = { setId, type ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.add)
                    .setMessage(requireContext().getString(R.string.add_account_choice))
                    .setCancelable(true)
                    .apply {
                        // If the view model reports linking disabled for this type, or the view
                        // model is null, the dialog shows only the reminder and cancel buttons.
                        if (viewModel?.isLinkingEnabled(type) == true) {
                            setPositiveButton(R.string.link) { dialog, _ ->
                                dialog.dismiss()
                                linkAccountByType(setId, type)
                            }
                        }
                    }
                    .setNegativeButton(R.string.reminder_account) { dialog, _ ->
                        dialog.dismiss()
                        // A reminder account is requested with the type alone; the social set id
                        // is not passed.
                        viewModel?.process(AccountSelectionEvent.AddReminderAccount(type))
                    }
                    .setNeutralButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()

            }
        }
    }

    // Links a new account of the given type into the social set setId, which may be null. Facebook
    // and Instagram go through a Facebook access token. Every other type is left to the view model
    // through an AddAccount event.
    private fun linkAccountByType(setId: String?, type: AccountType) {
        when (type) {
            AccountType.facebook,
            AccountType.instagram -> {

                // Log out of any current Facebook session
                AccessToken.setCurrentAccessToken(null)

                // Check token expiration date
                val currentAccessToken = AccessToken.getCurrentAccessToken()
                // A token counts as usable only when it is present and not expired.
                val isLoggedIn = currentAccessToken != null && !currentAccessToken.isExpired

                LogInstrumentation.i("FBlogin", "isLoggedIn: $isLoggedIn accessToken: $currentAccessToken")

                // A usable token is sent straight to the view model. Otherwise the Facebook login
                // flow starts, which requires the context to be an ActivityResultRegistryOwner
                // (the cast throws otherwise). Cancel and error are only logged, so nothing
                // changes on screen. Success sends the newly issued token in the same
                // AddIgFbAccount event.
                if (isLoggedIn) {
                    // User logged in.
                    viewModel?.process(
                        AccountSelectionEvent.AddIgFbAccount(setId, type, currentAccessToken))
                } else {
                    // User not logged in.
                    FbSDKUtils.callAuth(
                        context as ActivityResultRegistryOwner,
                        onCancel = {
                            LogInstrumentation.i("FBlogin", "onCancel")
                            // DO NOTHING
                        },
                        onError = {
                            LogInstrumentation.i("FBlogin", "onError")
                            // DO NOTHING
                        },
                        onSuccess = {
                            LogInstrumentation.i("FBlogin", "onSuccess")
                            viewModel?.process(
                                AccountSelectionEvent
                                    .AddIgFbAccount(setId, type, it.accessToken)
                            )
                        }
                    )
                }
            }
            else -> {
                // All other types need no token from here; the view model decides how to link
                // them.
                viewModel?.process(AccountSelectionEvent.AddAccount(setId, type))
            }
        }
    }

    // endregion properties

    // region lifecycle and initialization
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Walks up the parent-fragment chain, nearest parent first, and keeps the first one that
        // implements NavigationBottomSheetCallback. For example, if the parent is a plain fragment
        // and the grandparent implements the callback, the grandparent is used. The sequence is
        // lazy, so the walk stops at the first match. If no ancestor matches, sheetHandle stays
        // null, and CloseSheet and the refresh notifications then do nothing.
        sheetHandle = sequence {
            var parent = parentFragment
            while (parent != null) {
                yield(parent)
                parent = parent.parentFragment
            }
        }.find { it is NavigationBottomSheetCallback } as NavigationBottomSheetCallback?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both lists are bound to their adapters once here; renderViewState only submits new lists
        // to them.
        binding.accountList.adapter = accountsAdapter
        binding.addAccountList.adapter = addAccountsAdapter
        // Edit enters Account edit mode. Done sends null, which renderViewState draws as the
        // normal browsing layout.
        binding.edit.setOnClickListener { switchToEdit(AccountSelectionEditMode.Account) }
        binding.done.setOnClickListener { switchToEdit(null) }
        binding.refresh.setOnClickListener { refresh() }
        binding.editSocialSets.setOnClickListener {
            viewModel?.process(AccountSelectionEvent.EditSocialSets)
        }
        // Registering a listener makes the view clickable, so taps on this area are absorbed here
        // instead of reaching views behind it.
        binding.socialSetsInfoContent.setOnClickListener {  }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while away, such as after returning from
        // a browser or sign-in screen.
        refresh()
    }

    // endregion lifecycle and initialization

    // region rendering

    private fun showCreateWorkspaceDialog() {
        // The Compose dialog is drawn inside a view held by the binding. It starts with an empty
        // name, and both of its outcomes end with a CloseCreateWorkspaceDialog event.
        binding.createWorkspaceDialog.setContent {
            MdcTheme {
                // onSave sends CreateWorkspace before CloseCreateWorkspaceDialog, so the
                // name is handed over before the dialog is torn down.
                CreateWorkspaceDialog(
                    value = "",
                    closeDialog = {
                        // onCancel
                        viewModel?.process(AccountSelectionEvent.CloseCreateWorkspaceDialog)
                    },
                    onSave = { name ->
                        viewModel?.process(AccountSelectionEvent.CreateWorkspace(name))
                        viewModel?.process(AccountSelectionEvent.CloseCreateWorkspaceDialog)
                    }
                )
            }
        }
        // The container is shown only after its content is set.
        binding.createWorkspaceDialogContainer.isVisible = true
    }

    private fun closeCreateWorkspaceDialog() {
        // Setting empty content removes the dialog from composition before its container is
        // hidden.
        binding.createWorkspaceDialog.setContent {}
        binding.createWorkspaceDialogContainer.isVisible = false
    }

    // Picks one of three layouts by edit mode. Account mode is editing the account list. Workspace
    // mode is editing one workspace, with its name shown in a header. Any other value, including
    // null, is the normal browsing layout. A branch leaves alone any view it does not set. For
    // example, going from Workspace to Account keeps the header title and divider hidden, because
    // the Account branch changes neither view's visibility.
    override fun renderViewState(viewState: AccountSelectionState) {
        when (viewState.editMode) {
            AccountSelectionEditMode.Account -> {
                binding.arrowBack.isGone = true
                binding.closeSheet.isVisible = true
                binding.workspaceHeader.root.isGone = true
                binding.edit.isGone = true
                binding.done.isVisible = true
                // The title text is cleared here, but its visibility is not changed.
                binding.headerTitle.text = ""
                binding.footer.isGone = true
                // Padding is reset in this branch and in the browsing branch, but not in Workspace
                // mode.
                binding.accountList.setPadding(0, 0, 0, 0)
                binding.footer.setPadding(0, 0, 0, 0)
                binding.socialSetsInfoContent.isVisible = true
                binding.editSocialSets.isGone = true
            }
            is AccountSelectionEditMode.Workspace -> {
                binding.arrowBack.isVisible = true
                binding.closeSheet.isGone = true
                val accountBinding = binding.workspaceHeader
                accountBinding.root.isVisible = true
                // Shows the name of the workspace being edited.
                accountBinding.username.text =
                    (viewState.editMode as AccountSelectionEditMode.Workspace)
                        .workspace
                        .name
                binding.edit.isGone = true
                binding.done.isVisible = true
                binding.footer.isVisible = true
                binding.divider.isGone = true
                binding.headerTitle.isGone = true
                // The back arrow is rewired on each Workspace render. It returns to Account edit
                // mode, not to normal browsing.
                binding.arrowBack.setOnClickListener {
                    switchToEdit(AccountSelectionEditMode.Account)
                }
                binding.socialSetsInfoContent.isGone = true
                binding.editSocialSets.isGone = true
            }
            else -> {
                binding.arrowBack.isGone = true
                // In browsing mode the title is shown, with the social sets label, only when
                // social sets are enabled. Otherwise it is hidden and its text is left as it was.
                binding.headerTitle.isGone = !viewState.isSocialSetsEnabled
                when (viewState.isSocialSetsEnabled) {
                    true -> binding.headerTitle.text = getString(R.string.social_sets)
                    false -> {}
                }
                binding.closeSheet.isVisible = true
                binding.workspaceHeader.root.isGone = true
                binding.edit.isVisible = true
                binding.done.isGone = true
                binding.footer.isVisible = true
                binding.divider.isVisible = true
                binding.accountList.setPadding(0, 0, 0, 0)
                binding.footer.setPadding(0, 0, 0, 0)
                binding.socialSetsInfoContent.isGone = true
                // The edit-social-sets button follows the same flag as the title.
                binding.editSocialSets.isVisible = viewState.isSocialSetsEnabled
            }
        }
        // Set on every render in every mode. Closing goes through the view model instead of
        // dismissing the sheet directly, so the view model decides whether to emit CloseSheet.
        binding.closeSheet.setOnClickListener { onCloseBottomSheetClick() }
        // Each render submits the complete lists from the state, so the adapters always mirror the
        // latest state.
        accountsAdapter.submitList(viewState.accounts)
        addAccountsAdapter.submitList(viewState.adds)
    }

    // Effects are one-shot commands. Each branch either shows UI, starts an external flow, or
    // forwards a notice to the host sheet through sheetHandle.
    override fun renderViewEffect(effect: AccountSelectionEffect) {
        when (effect) {
            is AccountSelectionEffect.ShowProgressDialog -> {
                showBlockingProgressDialog(effect.stringResId)
            }
            AccountSelectionEffect.HideProgressDialog -> {
                hideProgress()
            }
            AccountSelectionEffect.CloseSheet -> {
                // This does nothing when no host sheet was found in onAttach.
                sheetHandle?.dismissSheet()
            }
            is AccountSelectionEffect.DisplayDialogWithRes -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(effect.titleRes)
                    .setMessage(effect.messageRes)
                    .setPositiveButton(effect.okLabel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            is AccountSelectionEffect.DisplayDialogWithString -> {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(effect.titleRes)
                    .setMessage(effect.message)
                    .setPositiveButton(effect.okLabel) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
            // This effect and RefreshContentNotify send the same "refresh" key with AccountAdd to
            // the host, so the host cannot tell them apart.
            AccountSelectionEffect.TriggerAddNotify -> sheetHandle?.dispatchData(
                "refresh",
                AccountAdd
            )
            AccountSelectionEffect.RefreshContentNotify -> sheetHandle?.dispatchData(
                "refresh",
                AccountAdd
            )
            is AccountSelectionEffect.NavigateToIgReauth -> {
                // The Instagram sign-in is restarted with the request the view model prepared.
                // Only success triggers a refresh; the other callbacks keep the no-op defaults.
                // The Pinterest and Twitter branches below follow the same pattern.
                SignInWithInstagram(requireContext(), effect.signInRequest).start(
                    object : NoOpSignInWithSocialAccountDispatcher() {
                        override fun onSuccess(result: String?) {
                            super.onSuccess(result)
                            viewModel?.process(AccountSelectionEvent.RefreshAccounts)
                        }
                    }
                )
            }
            is AccountSelectionEffect.NavigateToPinterestReauth -> {
                SignInWithPinterest(requireContext(), effect.signInRequest).start(
                    object : NoOpSignInWithSocialAccountDispatcher() {
                        override fun onSuccess(result: String?) {
                            super.onSuccess(result)
                            viewModel?.process(AccountSelectionEvent.RefreshAccounts)
                        }
                    }
                )
            }
            is AccountSelectionEffect.NavigateToTwitterReauth -> {
                // The Twitter flow uses its own dispatcher type, whose success callback receives a
                // TwitterAccount. The account is not used here; only a refresh is requested.
                AuthenticateWithTwitter(requireContext(), effect.signInRequest).start(
                    object : NoOpTwitterAuthenticationDispatcher() {
                        override fun onSuccess(result: TwitterAccount?) {
                            super.onSuccess(result)
                            viewModel?.process(AccountSelectionEvent.RefreshAccounts)
                        }
                    }
                )
            }
            is AccountSelectionEffect.ShowCreateWorkspaceDialog -> {
                showCreateWorkspaceDialog()
            }
            is AccountSelectionEffect.CloseCreateWorkspaceDialog -> {
                closeCreateWorkspaceDialog()
            }
            // Only an OK button is offered, and it just dismisses the dialog.
            AccountSelectionEffect.ShowAddAccountLimitDialog -> {
                showMessageDialog(
                    messageRes = R.string.visit_talsalio_site_to_add_account,
                    okTextRes = R.string.ok,
                    onOkClick = { dialog, _ -> dialog.dismiss() }
                )
            }
            is AccountSelectionEffect.ShowAddWorkspaceLimitDialog -> {
                // With a billing referral, the dialog offers Continue, which opens the Stripe
                // store screen with that referral. Without one, a plain error dialog shows the
                // same title and message.
                val billingReferral = effect.billingReferral

                if (billingReferral != null) {
                    showMessageDialog(
                        titleResId = R.string.add_workspace_limit_title,
                        messageResId = R.string.add_workspace_limit_message,
                        confirmResId = R.string.continue_button,
                        onConfirm = { dialog, _ ->
                            startActivity(
                                StoreStripeActivity.newIntent(
                                    requireActivity(),
                                    billingReferral
                                )
                            )
                            dialog.dismiss()
                        },
                        dismissResId = R.string.cancel,
                        onDismiss = { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                } else {
                    showErrorDialog(
                        titleRes = R.string.add_workspace_limit_title,
                        messageRes = R.string.add_workspace_limit_message,
                        onOkClick = { dialog, _ -> dialog.dismiss() }
                    )
                }

            }
            is AccountSelectionEffect.ShowAddAccountErrorDialog -> {
                showErrorDialog(
                    titleRes = R.string.error,
                    messageRes = R.string.try_later,
                    onOkClick = { dialog, _ -> dialog.dismiss() }
                )
            }
            is AccountSelectionEffect.ShowSwitchAccountErrorDialog -> {
                showErrorDialog(
                    titleRes = R.string.error,
                    messageRes = R.string.error_switch_accounts,
                    onOkClick = { dialog, _ -> dialog.dismiss() }
                )
            }
            is AccountSelectionEffect.ShowUpgradeFromLegacyPlanDialog -> {
                // Confirming the upgrade does not navigate anywhere. It opens a second dialog
                // describing the update-plan flow, then dismisses the first.
                showMessageDialog(
                    titleResId = R.string.upgrade_to_plan_accross_channels,
                    messageResId = R.string.upgrade_description,
                    confirmResId = R.string.upgrade,
                    onConfirm = { dialog, _ ->
                        showErrorDialog(
                            titleRes = R.string.update_plan,
                            messageRes = R.string.update_plan_flow,
                            onOkClick = { innerDialog, _ ->
                                innerDialog.dismiss()
                            }
                        )
                        dialog.dismiss()
                    },
                    dismissResId = R.string.cancel,
                    onDismiss = { dialog, _ ->
                        dialog.dismiss()
                    }
                )
            }
            is AccountSelectionEffect.OpenLink -> openLink(effect.uri)
            is AccountSelectionEffect.OpenUrlLinkAccount -> openUrlLinkAccount(effect.uri)
            is AccountSelectionEffect.TriggerLinkOrUnlinkNotify -> showUnlinkTopBanner(
                effect.accountType,
                effect.stringResId
            )
        }
    }

    /**
     * Perform external callout from a bottom sheet route.
     */
    private fun openUrlLinkAccount(url: String) {
        // Opens the URL through the app's own CustomTabActivity, passing the cleaned URL as an
        // extra. openLink below instead launches a Custom Tab directly.
        LogInstrumentation.i("FBLogin", "openUrlLinkAccount url: $url")
        Intent(
            baseActivity,
            CustomTabActivity::class.java
        ).apply {
            putExtra(CustomTabActivity.URL_PARAM, UrlUtils.cleanUrl(url))
            startActivity(this)
        }
    }

    /**
     * Perform external callout from a bottom sheet route.
     */
    private fun openLink(uri: String) {
        LogInstrumentation.i("FBLogin", "openLink uri: $uri")
        // The Custom Tab uses default builder settings and is launched from the base activity with
        // the cleaned URI.
        CustomTabsIntent.Builder()
            .build()
            .launchUrl(
                baseActivity,
                Uri.parse(UrlUtils.cleanUrl(uri))
            )
    }

    private fun refresh() {
        // Every refresh goes through the view model, whichever of the refresh button or onResume
        // starts it.
        viewModel?.process(AccountSelectionEvent.RefreshAccounts)
    }

    private fun switchToEdit(accountsEditMode: AccountSelectionEditMode?) {
        // null means leaving edit mode; see the browsing branch of renderViewState.
        viewModel?.process(AccountSelectionEvent.EditTriggered(accountsEditMode))
    }

    // Asks the user how to remove an account before any event is sent. The social set id is null
    // when the account has no set. The account counts as the set's Instagram primary when the
    // set's instagramAccountId equals its id, and that choice picks the stronger unlink and delete
    // warnings.
    private fun presentUnlinkConfirmation(account: SocialAccount) {
        val id = account.socialSet?.id
        val isIgPrimary = account.socialSet?.instagramAccountId == account.id
        val replacedIgpAccountMsg =
            if (isIgPrimary) R.string.unlink_igp_choice_warning else R.string.unlink_scp_choice_warning
        val deletedIgpAccountMsg =
            if (isIgPrimary) R.string.delete_igp_choice_warning else R.string.delete_scp_choice_warning
        // Accounts flagged isDummy get Link (when a type is set and linking is enabled), Delete
        // and Cancel. Other accounts get Delete and Unlink, with no Cancel button but still
        // cancelable by tapping outside. In the warning dialogs the destructive action sits on the
        // negative button and Cancel on the positive one.
        if (account.isDummy) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.edit)
                .setMessage(requireContext().getString(R.string.unlink_choice))
                .setCancelable(true)
                .apply {
                    val type = account.type
                    if (type != null && viewModel?.isLinkingEnabled(type) == true) {
                        setPositiveButton(R.string.link) { dialog, _ ->
                            dialog.dismiss()
                            // The account's social set id is passed, so the newly linked account
                            // joins the same set.
                            linkAccountByType(id, type)
                        }
                    }
                }
                .setNegativeButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    // Delete always needs a second confirmation that shows the primary-specific or
                    // standard delete warning.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.warning)
                        .setMessage(requireContext().getString(deletedIgpAccountMsg))
                        .setCancelable(true)
                        .setNegativeButton(R.string.delete) { dialog, _ ->
                            dialog.dismiss()
                            // A missing account id is sent as an empty string.
                            viewModel?.process(AccountSelectionEvent.RemoveAccount(account.id ?: ""))
                        }
                        .setPositiveButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                        .show()
                }
                .setNeutralButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        } else {

            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.edit)
                .setMessage(requireContext().getString(R.string.unlink_choice))
                .setCancelable(true)
                .setNegativeButton(R.string.delete) { dialog, _ ->
                    dialog.dismiss()
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.warning)
                        .setMessage(requireContext().getString(deletedIgpAccountMsg))
                        .setCancelable(true)
                        .setNegativeButton(R.string.delete) { dialog2, _ ->
                            dialog2.dismiss()
                            viewModel?.process(AccountSelectionEvent.RemoveAccount(account.id ?: ""))
                        }
                        .setPositiveButton(R.string.cancel) { dialog2, _ ->
                            dialog2.dismiss()
                        }
                        .create()
                        .show()
                }
                .setPositiveButton(R.string.unlink) { dialog, _ ->
                    dialog.dismiss()
                    // Unlink also needs a warning confirmation, and then the account is converted
                    // into a reminder account rather than removed.
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.warning)
                        .setMessage(requireContext().getString(replacedIgpAccountMsg))
                        .setCancelable(true)
                        .setNegativeButton(R.string.unlink) { dialog2, _ ->
                            dialog2.dismiss()
                            // As with delete, a missing id is sent as an empty string.
                            viewModel?.process(AccountSelectionEvent.ConvertAccountToReminder(account.id ?: ""))
                        }
                        .setPositiveButton(R.string.cancel) { dialog2, _ ->
                            dialog2.dismiss()
                        }
                        .create()
                        .show()
                }
                .create()
                .show()
        }
    }

    private fun onCloseBottomSheetClick() {
        // The view model answers with the CloseSheet effect, if it decides to close.
        viewModel?.process(AccountSelectionEvent.CloseBottomSheet)
    }

    // Capitalizes only the first letter of the enum name, so "twitter" becomes "Twitter". It is
    // inserted with the effect's string into the account_link_unlinked message and shown as a
    // short toast.
    private fun showUnlinkTopBanner(accountType: AccountType, stringResId: Int) {
        val accountTypeString = accountType.name.replaceFirstChar { it.uppercaseChar() }
        Toast.makeText(
            activity,
            getString(
                R.string.account_link_unlinked,
                accountTypeString,
                getString(stringResId)
            ),
            Toast.LENGTH_SHORT
        ).show()
    }
    // endregion rendering
}
