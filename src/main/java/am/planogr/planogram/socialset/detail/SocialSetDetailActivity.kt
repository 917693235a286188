/*
 * Hosts the detail screen for one social set (a schedule group), wiring a Compose layout to a view
 * model that takes events and sends back one-shot effects. The group id from the launch intent,
 * the repositories, a JSON default config and server linking flags go into the view model factory
 * once, when the view model is first created. From then on, renderViewEffect turns each effect
 * into a dialog, sheet, picker or outside activity, and those UI pieces report back as events.
 * These come from sheet listeners, the date picker, activity and permission results, a local
 * account-linked broadcast and Facebook login. The launcher sheet's field index is the one piece
 * of state carried across recreation and media results.
 */
package am.planogr.planogram.socialset.detail

import am.planogr.corelib.extensions.startOfDay
import am.planogr.corelib.extensions.now
import am.planogr.corelib.manager.AccountManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.UserTag
import am.planogr.corelib.tokens.di.TokenComponent
import am.planogr.planogram.architecture.PGArchActivity
import am.planogr.planogram.Constants
import am.planogr.planogram.TalsalioApplication
import am.planogr.planogram.R
import am.planogr.planogram.accounts.preferences.AccountPreferences
import am.planogr.planogram.accounts.repository.RealAccountManagementRepository
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPage
import am.planogr.planogram.dispatcher.CustomTabActivity
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.hashtags.ui.HashtagGroupSheet
import am.planogr.planogram.hashtags.ui.OnInputListener
import am.planogr.planogram.hashtags.ui.SourceType
import am.planogr.planogram.socialset.detail.components.PlatformType
import am.planogr.planogram.socialset.detail.repository.PlatformScheduleGroupRepository
import am.planogr.planogram.socialset.detail.repository.impl.PlatformScheduleGroupRepositoryImpl
import am.planogr.planogram.socialset.detail.ui.AmazonProduct
import am.planogr.planogram.socialset.detail.ui.ContentLayout
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.AddMedia
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.ConfirmSelectPostType
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.DateSelect
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.DisplayDialogWithRes
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.DisplayDialogWithResAndEvent
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.DisplayDialogWithString
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.Finish
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.HideProgressDialog
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.LinkIgAccount
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.OpenHashtagManagerView
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.OpenLink
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.OpenUrlLinkAccount
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.OpenUserTagView
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.SelectDates
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.ShowDeleteAmazonProductDialog
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.ShowProgressDialog
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEffect.ShowUpgradeDialogForHashtagManager
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.DeleteAmazonProduct
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.FetchGroup
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.HashtagInserted
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.LinkIgAccountFbToken
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.MediaResult
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.SelectPostType
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.ShowProductOnAmazon
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.UpdateAccounts
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.UpdateScheduleDate
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.UpdateScheduleDates
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailEvent.UpdateUserTags
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailState
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailViewModel
import am.planogr.planogram.socialset.detail.ui.SocialSetDetailViewModelFactory
import am.planogr.planogram.usertags.ui.OnUpdateUserTagsListener
import am.planogr.planogram.usertags.ui.UserTagSheet
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.FbSDKUtils
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepository
import am.planogr.planogram.videoplatformdetail.repository.PlatformScheduleDetailRepositoryImpl
import am.planogr.planogram.view.bottomsheets.DateSelectionResult
import am.planogr.planogram.view.bottomsheets.DateTimeBottomSheetSelector
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherItem
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsIntent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.talsalio.android.schedule.details.validation.media.InstagramMediaRules
import com.talsalio.base.resources.AndroidResourceHelper
import com.talsalio.di.ComponentLazy
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import com.talsalio.ui.compose.utils.withMdcTheme

import dagger.hilt.android.AndroidEntryPoint

import java.util.Date
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Implements the hashtag and user tag sheet listeners, so those sheets report back to this
 * activity, which passes their results straight on to the view model as events.
 */
@AndroidEntryPoint(PGArchActivity::class)
class SocialSetDetailActivity :
    Hilt_SocialSetDetailActivity<SocialSetDetailState,
        SocialSetDetailEvent,
        SocialSetDetailEffect,
        SocialSetDetailViewModel>(),
    OnInputListener, OnUpdateUserTagsListener {

    /**
     * Loaded from a bundled JSON resource only when the view model factory first reads it, so the
     * file is not touched on recreations that reuse a live view model.
     */
    private val defaultConfig by lazy {
        AndroidResourceHelper(this).getResource("social_set_detail_config.json")
    }

    /**
     * The factory runs only when no view model exists yet for this activity, so the server flags
     * below are read once and later flag changes do not reach a live view model. The account
     * lambda is handed over as a function and runs whenever the view model calls it. Accounts
     * whose type has no PlatformType are dropped by mapNotNull. toMap keeps the last account per
     * platform, so two kept accounts of one type leave only the later one. With no active
     * workspace the result is an empty map.
     */
    override val viewModel: SocialSetDetailViewModel by viewModels {
        SocialSetDetailViewModelFactory(
            TalsalioApplication.getAppContext(), EditorAssetWriterManager(),
            repository, groupRepository, accountManagerRepository,
            groupId, defaultConfig,
            { AccountManager.getInstance().activeWorkspace?.platformAccounts?.filter { account ->
                when (fromName(account.type)) {
                    // Amazon and Threads accounts are kept only while their server linking flags
                    // are on. Talsalio accounts and types that fromName cannot resolve are always
                    // dropped, and every other type is kept.
                    AccountType.amazon -> SharedPreferencesManager.getInstance().serverSettings.isAmazonLinkingEnabled
                    AccountType.talsalio -> false
                    AccountType.threads -> SharedPreferencesManager.getInstance().serverSettings.isThreadsLinkingEnabled
                    null -> false
                    else -> true
                }
            }?.mapNotNull { account -> PlatformType.getByTag(account.type)?.let { it to account } }?.toMap().orEmpty() },
            SharedPreferencesManager.getInstance().serverSettings.isYoutubeLinkingEnabled,
            SharedPreferencesManager.getInstance().serverSettings.isLinkedinLinkingEnabled,
            SharedPreferencesManager.getInstance().serverSettings.isFacebookLinkingEnabled,
            SharedPreferencesManager.getInstance().serverSettings.isPinterestLinkingEnabled,
            SharedPreferencesManager.getInstance().serverSettings.isTwitterLinkingEnabled,
            SharedPreferencesManager.getInstance().serverSettings.isScpHashtagManagerEnabled,
            SharedPreferencesManager.getInstance().serverSettings.isInstagramUserTagScpEnabled,
        )
    }

    /**
     * Gives -1 when the intent has extras but no schedule key, and null when the intent has no
     * extras at all, so the view model can get either value for a missing id.
     */
    private val groupId: Int? by lazy { intent.extras?.getInt(EXTRA_SCHEDULE, -1) }

    private val repository: PlatformScheduleDetailRepository by lazy { PlatformScheduleDetailRepositoryImpl() }

    private val groupRepository: PlatformScheduleGroupRepository by lazy { PlatformScheduleGroupRepositoryImpl() }

    private val tokens by ComponentLazy(TokenComponent::class)

    /**
     * Built on first use by the view model factory, from this activity as context, the shared
     * account manager, account preferences, server settings and the token storage from the token
     * component.
     */
    private val accountManagerRepository: RealAccountManagementRepository by lazy {
        RealAccountManagementRepository(
            this,
            AccountManager.getInstance(),
            accountPreferences = AccountPreferences(this),
            serverSettings,
            tokens.storage,
        )
    }

    private val mediaEditorActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.resultCode
        }

    private var accountLinkingReceiver : BroadcastReceiver? = null

    private var permissionRequested = false

    /**
     * Each broadcast with the account-linked action, whatever its contents, makes the view model
     * reload accounts. The receiver is kept in a field so that onDestroy can unregister the same
     * instance.
     */
    private fun subscribeToAccountLinking() {
        LogInstrumentation.i(TAG, "subscribeToAccountLinking: _1")
        accountLinkingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                viewModel.process(UpdateAccounts)
            }
        }.also { receiver ->
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter(CustomTabActivity.REDIRECT_ACTION_ACCOUNT_LINKED))
        }
    }

    /**
     * Does nothing when no receiver was ever registered.
     */
    private fun unsubscribeToAccountLinking() {
        accountLinkingReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stays live for the whole life
        // of this instance, including while another activity is on top.
        unsubscribeToAccountLinking()
    }

    /**
     * Kept across effects so the field index set in addMedia is still there when the picked media
     * comes back in onActivityResult.
     */
    private var launcherSheet: EditorLauncherSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        subscribeToAccountLinking()

        // A fresh sheet is built only to read its tag. After recreation the fragment manager may
        // still hold the old sheet under that tag, and that one is reused, so index changes and
        // dismissal reach the sheet the user actually sees.
        launcherSheet = EditorLauncherSheet().let { sheet ->
            supportFragmentManager.findFragmentByTag(sheet.sheetTag) as? EditorLauncherSheet ?: sheet
        }
        // Restores the field index saved by onSaveInstanceState, only when that key was written.
        savedInstanceState?.takeIf { it.containsKey(FIELD_INDEX) }?.let { launcherSheet?.index = it.getInt(FIELD_INDEX) }
        withMdcTheme { _, _ ->
            ContentLayout(viewModel)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when both the sheet and its index are non-null, which is why the restore in
        // onCreate first checks for the key.
        launcherSheet?.index?.let { outState.putInt(FIELD_INDEX, it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the group is reloaded after coming back from a custom tab, a
        // media picker or any other activity.
        viewModel.process(FetchGroup)
    }

    override fun renderViewState(viewState: SocialSetDetailState) {
        println("!!!!! renderViewState")
    }

    /**
     * Each effect maps to one UI action. DateSelect opens the picker for a single platform and
     * SelectDates opens it with no platform, which the picker callback then reads as a change to
     * every platform. The resource-based dialog's only button just dismisses it.
     */
    override fun renderViewEffect(effect: SocialSetDetailEffect) {
        when (effect) {
            is ShowProgressDialog -> showBlockingProgressDialog(effect.messageId)
            is HideProgressDialog -> hideProgress()
            is Finish -> close(true)
            is AddMedia -> addMedia(effect.fieldIndex, effect.validTypes)
            is DateSelect -> showDatePicker(effect.type)
            is SelectDates -> showDatePicker()
            is OpenLink -> openLink(effect.linkUrl)
            is OpenUrlLinkAccount -> openUrlLinkAccount(effect.linkUrl)
            is DisplayDialogWithString -> {}
            is DisplayDialogWithRes -> MaterialAlertDialogBuilder(this).setTitle(effect.titleId)
                .setMessage(effect.messageId)
                .setPositiveButton(effect.okLabelId) { dialogInterface,  _ ->
                    dialogInterface.dismiss()
                }.show()
            is DisplayDialogWithResAndEvent -> {}
            is ConfirmSelectPostType -> confirmSelectPostType(effect.platformType, effect.postTypeIndex)
            is OpenHashtagManagerView -> launchHashtagView(effect.fieldIndex)
            is ShowUpgradeDialogForHashtagManager -> launchUpgradePlan(effect.url)
            is OpenUserTagView -> launchUserTagView(effect.fieldIndex, effect.assetIndex, effect.asset, effect.isTagEnabled)
            is ShowDeleteAmazonProductDialog -> showDeleteAmazonProductDialog(effect.fieldIndex, effect.item)
            is LinkIgAccount -> linkIgAccount()
        }
    }

    /**
     * The field and asset indexes travel into the sheet so that onUserTagsUpdate can return them
     * along with the edited tags.
     */
    private fun launchUserTagView(fieldIndex: Int, assetIndex: Int, asset: ScheduleAsset, isTagEnabled: Boolean) {
        UserTagSheet.newInstance(fieldIndex, assetIndex, asset, isTagEnabled).apply {
            showSafely(supportFragmentManager, this.sheetTag)
        }
    }

    private fun launchUpgradePlan(url: String) {
        HubspotLandingPage(this, url).start()
    }

    /**
     * Builds a three-button dialog in the order delete, view on Amazon, then cancel. The title and
     * message both use the delete string, and cancel does nothing beyond closing the dialog.
     */
    private fun showDeleteAmazonProductDialog(fieldIndex: Int, item: AmazonProduct) {
        showMessageDialog(R.string.delete, R.string.delete,
            { _, _ ->
                viewModel.process(DeleteAmazonProduct(fieldIndex, item = item))
            }, R.string.view_on_amazon,
            { _, _ ->
                viewModel.process(ShowProductOnAmazon(item))
            }, R.string.cancel,
            { _, _ ->

            })
    }

    /**
     * The field index goes into the sheet and comes back through onHashtagInsert, so the view
     * model knows which caption field to update.
     */
    private fun launchHashtagView(fieldIndex: Int) {
        val hashtagGroupSheet = HashtagGroupSheet.newInstance(SourceType.FROM_POST, fieldIndex)
        hashtagGroupSheet.showSafely(supportFragmentManager, hashtagGroupSheet.sheetTag)
    }

    /**
     * The post type changes only after the user confirms. Choosing no sends no event, so the
     * current type stays in place.
     */
    private fun confirmSelectPostType(platformType: PlatformType, postTypeIndex: Int) {
        showMessageDialog(R.string.confirm_post_type_change_title,
            R.string.confirm_post_type_change_message,
            R.string.yes,
            { dialog, _ ->
                dialog.dismiss()
                viewModel.process(SelectPostType(platformType, postTypeIndex))
            },
            R.string.no,
            { dialog, _ -> dialog.dismiss() }
        )
    }


    /**
     * Sets RESULT_OK with an empty intent only when isUpdated is true. The Finish effect always
     * passes true, so a screen closed by the view model always reports success to its caller.
     */
    private fun close(isUpdated: Boolean) {
        if (isUpdated) {
            setResult(Activity.RESULT_OK, Intent())
        }
        finish()
    }

    /**
     * Opens the link inside CustomTabActivity rather than straight in a custom tab. This screen is
     * told of a finished link through the receiver registered in subscribeToAccountLinking, which
     * listens for that activity's account-linked action.
     */
    private fun openUrlLinkAccount(url: String) {
        LogInstrumentation.i(TAG, "openUrlLinkAccount: _1")
        Intent(this, CustomTabActivity::class.java).apply {
            putExtra(CustomTabActivity.URL_PARAM, UrlUtils.cleanUrl(url))
        }.also {
            startActivity(it)
        }
    }

    /**
     * A plain custom tab with default settings. Nothing is reported back, unlike
     * openUrlLinkAccount.
     */
    private fun openLink(url: String) {
        val builder = CustomTabsIntent.Builder()
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(UrlUtils.cleanUrl(url)))

    }

    /**
     * Without storage permission it only asks for it and returns, so the user must tap again after
     * granting. Options follow the MIME prefixes of validTypes, ignoring case. For example,
     * ["image/jpeg", "video/mp4"] gives both options, ["image/png"] gives only albums, and null or
     * an empty list shows the sheet with no options.
     */
    private fun addMedia(fieldIndex: Int, validTypes: List<String>?) {
        if (!hasStoragePermission()) {
            requestMediaPermissionIfNeeded()
            return
        }
        launcherSheet?.apply {
            // Stores the target field on the sheet. onActivityResult reads it back from there,
            // since the request code alone does not carry it.
            index = fieldIndex
            title = this@SocialSetDetailActivity.getString(R.string.editor_dialog_title)
            val options = mutableListOf<EditorLauncherItem>()
            if (validTypes?.any { it.lowercase().startsWith("video") } == true)
                options += EditorLauncherItem(
                    R.string.editor_option_videos,
                    com.talsalio.android.schedule.details.R.drawable.ic_video_black_24dp
                ) {
                    // Both pickers share request code 1001, so onActivityResult handles videos and
                    // images the same way and leaves the type to the view model.
                    this@SocialSetDetailActivity.startActivityForResult(AppUtils.getVideosIntent(true), 1001)
                }
            if (validTypes?.any { it.lowercase().startsWith("image") } == true)
                options += EditorLauncherItem(
                    R.string.editor_option_albums,
                    R.drawable.ic_gallery_black_24dp
                ) {
                    // Only image formats that InstagramMediaRules accepts are offered by the photo
                    // picker.
                    this@SocialSetDetailActivity.startActivityForResult(AppUtils.getPhotosIntent(true, InstagramMediaRules.IMAGE_FILE_FORMATS.toTypedArray()), 1001)
                }
            postType = PostType.Grid
            launcherItems = options
            show(supportFragmentManager, sheetTag)
        }
    }

    private fun hideUploadSelection() {
        launcherSheet?.dismissSheet()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from other request codes are ignored by this activity after the superclass call.
        when (requestCode) {
            // media picked from the launcher sheet
            1001 -> {
                launcherSheet?.apply {
                    // A result is used only while the launcher sheet is still visible. If the
                    // sheet is gone by the time the picker returns, the media is dropped. Every
                    // result code, cancel included, is forwarded with the sheet's stored field
                    // index.
                    if (isVisible) {
                        hideUploadSelection()
                        viewModel.process(MediaResult(index, resultCode, data))
                    }
                }
            }
        }
    }

    companion object {
        val TAG = SocialSetDetailActivity::class.simpleName
        /**
         * Intent extra key under which newIntent stores the group id that groupId reads back.
         */
        const val EXTRA_SCHEDULE = "schedule"
        /**
         * Bundle key for the launcher sheet's field index across recreation.
         */
        const val FIELD_INDEX = "field_index"
        const val FIELD_MAX_LENGHT = "field_max_lenght"

        @JvmStatic
        fun newIntent(caller: Context, groupId: Int): Intent {
            val intent = Intent(caller, SocialSetDetailActivity::class.java)
            intent.putExtra(EXTRA_SCHEDULE, groupId)
            return intent
        }
    }

    /**
     * Shown under the fixed "date_picker" tag.
     */
    private fun showDatePicker(type: PlatformType? = null, initialDate: Date? = null) {
        val datePickerDialog = getDatePickerSheet(type, initialDate)
        if (datePickerDialog.showing) {
            datePickerDialog.dismiss()
        }
        datePickerDialog.showSafely(supportFragmentManager, "date_picker")
    }

    /**
     * The picker opens at initialDate, or the current time when none is given. Every call in
     * renderViewEffect leaves initialDate null, so it always opens at now, and its second argument
     * is the start of today. A non-null type updates one platform's date. A null type sends one
     * date that applies to all platforms.
     */
    private fun getDatePickerSheet(
        type: PlatformType?,
        initialDate: Date?,
    ): DateTimeBottomSheetSelector {
        val dateHeaderTitle =
            getString(R.string.schedule).uppercase()
        return DateTimeBottomSheetSelector.newInstance(
            initialDate ?: now,
            now.startOfDay()
        ).also { datePicker ->
            datePicker.headerTitle = dateHeaderTitle
            datePicker.visibilityCallback = object : DateTimeBottomSheetSelector.OnDatePickerVisibilityListener {
                override fun onVisibilityChanged(showing: Boolean) {
                }
            }
            datePicker.selectionCallback = object : DateTimeBottomSheetSelector.OnDateSelectionListener {
                override fun onDateSelection(result: DateSelectionResult) {
                    if (type != null) {
                        viewModel.process(UpdateScheduleDate(type, result.date))
                    } else {
                        viewModel.process(UpdateScheduleDates(result.date))
                    }
                }

                override fun onCancel() {
                }
            }
        }
    }

    /**
     * Only the storage request is handled here. The requested flag is cleared first and the
     * rationale is shown when the result array is empty, as with a cancelled request, or when the
     * first result is a denial. Only the first entry is checked.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // storage permission request
        if (requestCode == Constants.REQUEST_WRITE_STORAGE) {
            permissionRequested = false
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showStoragePermissionRationale(true)
            }
        }
    }

    /**
     * Called by HashtagGroupSheet with the field index it was opened with in launchHashtagView.
     */
    override fun onHashtagInsert(caption: String, fieldIndex: Int) {
        viewModel.process(HashtagInserted(fieldIndex, caption))
    }

    /**
     * Called by UserTagSheet with the indexes passed in launchUserTagView.
     */
    override fun onUserTagsUpdate(fieldIndex: Int, assetIndex: Int, userTags: List<UserTag>) {
        viewModel.process(UpdateUserTags(fieldIndex, assetIndex, userTags))
    }

    /**
     * Cancel and error are only logged, so the screen stays as it is. Only a successful login
     * sends the Facebook access token to the view model, which uses it to link the Instagram
     * account.
     */
    private fun linkIgAccount() {
        FbSDKUtils.callAuth(this, {
            LogInstrumentation.i(TAG, "FBlogin onCancel")
        }, { error ->
            LogInstrumentation.i(TAG, "FBlogin onError _1: ${error.message} - ${error.localizedMessage}")
        }, { result ->
            LogInstrumentation.i(TAG, "FBlogin onSuccess")
            viewModel.process(LinkIgAccountFbToken(result.accessToken))
        })
    }
}

@Preview
@Composable
fun DefaultPreview2() {

}
