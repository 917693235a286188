/*
 * Runs the Pinterest variant of the media editor, turning the editor's assets into Pinterest
 * schedules and creating them as pins for the active account. Control runs
 * createSchedulesFromAssets → uploadSchedules, which checks the remaining pin allowance through
 * the view model, → uploadSchedulesChecked, which calls PinterestManager on an IO thread and
 * handles the result on the main thread. On success, server ids are copied back by tag, the asset
 * files are queued with UploadManager, uploads are tracked, a package-local broadcast is sent and
 * the user returns to HomeActivity. When the editor holds no assets, a launcher sheet offers
 * albums, videos when a server setting allows them, and stock photos.
 */
package am.planogr.planogram.editor.view

import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.model.ContentType
import am.planogr.corelib.model.PinterestAccount
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.ScheduleLight
import am.planogr.corelib.model.SchedulePinterest
import am.planogr.corelib.model.generateSchedulePinterest
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityEditorBinding
import am.planogr.planogram.manager.PinterestManager
import am.planogr.planogram.manager.SocialAccountManager
import am.planogr.planogram.manager.UploadManager
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.extensions.isNumber
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.trackUpload
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepository
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepositoryImpl
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherItem
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater

import androidx.activity.viewModels

import com.talsalio.contentsources.PhotoDiscoveryPreferences

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@AndroidEntryPoint(EditorRequestPermissionActivity::class)
class PinterestEditorActivity
    : Hilt_PinterestEditorActivity<ActivityEditorBinding>() {

    companion object {
        const val TAG = "PinterestEditorActivity"

        @JvmStatic
        fun newIntent(
            caller: Context,
            @AgnosticEditorActivity.EditorMode mode: Int,
            contentUris: ArrayList<Uri>
        ): Intent {
            // Puts the chosen editor mode and the list of content URIs in the extras under "mode"
            // and "uris".
            val intent = Intent(caller, PinterestEditorActivity::class.java)
            intent.putExtra("mode", mode)
            intent.putExtra("uris", contentUris)
            return intent
        }

        @JvmStatic
        fun newIntent(caller: Context, @AgnosticEditorActivity.EditorMode mode: Int, stockPhotos: Boolean? = false): Intent {
            val intent = Intent(caller, PinterestEditorActivity::class.java)
            intent.putExtra("mode", mode)
            // The "stock_photos" extra is added only for an explicit true, so both null and false
            // leave it out.
            if (stockPhotos == true) {
                intent.putExtra("stock_photos", true)
            }
            return intent
        }

        @JvmStatic
        fun newIntent(caller: Context, isGridDraft: Boolean): Intent {
            val intent = Intent(caller, PinterestEditorActivity::class.java)
            // Grid drafts get mode 2 and all other drafts get mode 3.
            intent.putExtra("mode", if (isGridDraft) 2 else 3)
            return intent
        }
    }

    @Inject
    lateinit var contentPrefs: PhotoDiscoveryPreferences

    private var launcherSheet: EditorLauncherSheet? = null

    override val bindingInflater: (LayoutInflater) -> ActivityEditorBinding = ActivityEditorBinding::inflate

    // Built lazily on first access, which happens when the view model factory below first needs
    // it.
    private val repository: UploadsRemainingRepository by lazy {
        UploadsRemainingRepositoryImpl()
    }

    private val viewModel: EditorViewModel by viewModels {
        EditorViewModelFactory(repository)
    }

    override fun onPostResume() {
        super.onPostResume()
        // Runs on every resume, so the source picker reopens each time the editor comes back with
        // no assets.
        if (editorAdapter.getAssetCount() == 0) {
            launchSourceSelection()
        }
    }

    override fun launchStockPhotos(currentCount: Int) {
        // Clears the "new" badge that the launcher sheet shows on the stock photos item.
        contentPrefs.showStockPhotosAsNewOnPinterest = false

        val intent = Intent()
        intent.setClassName(this, "com.talsalio.contentsources.ui.FreePhotoDiscoveryActivity")
        // The picker may return only what is left of five, so with 2 assets already present
        // max_uploads is 3.
        intent.putExtra("max_uploads", 5 - currentCount)
        startActivityForResult(intent, REQUEST_STOCK)
    }

    override fun createSchedule(sortOrder: Int): ScheduleLight {
        return ScheduleLight(sortOrder)
    }

    override fun createSchedulesFromAssets() {
        val schedulePinterest = arrayListOf<SchedulePinterest>()

        editorDataProvider.assets.forEach { editorAsset ->
            val asset = editorAsset.generateScheduleAsset()
            // The as? cast leaves the account id null when the active account is not a
            // PinterestAccount.
            asset.pinterestAccountId = (SocialAccountManager.getActiveAccount()._1 as? PinterestAccount)?.id
            val pinterestSchedule = generateSchedulePinterest()
            pinterestSchedule.tag = asset.tag
            pinterestSchedule.originalHeight = asset.originalHeight
            pinterestSchedule.originalWidth = asset.originalWidth

            // A content type string that ContentType cannot parse falls back to image.
            val contentType = ContentType.fromString(asset.contentType) ?: ContentType.image
            pinterestSchedule.contentType = contentType

            pinterestSchedule.displayAsset = asset

            // The description is set only when the caption has text, so an empty caption keeps the
            // default from generateSchedulePinterest.
            if (asset.caption.isNullOrEmpty().not()) {
                pinterestSchedule.description = asset.caption
            }

            pinterestSchedule.setIsMulti(isStoryMode)

            schedulePinterest.add(pinterestSchedule)
        }

        // Builds one schedule for each editor asset, in the same order, before the allowance check
        // runs.
        uploadSchedules(schedulePinterest)
    }

    private fun uploadAssets(schedules: List<SchedulePinterest>) {
        val assets = mutableListOf<ScheduleAsset>()

        // Schedules whose displayAsset is null add nothing to the upload queue.
        schedules.forEach { schedule ->
            schedule.displayAsset?.also { asset ->
                assets.add(asset)
            }
        }

        UploadManager.enqueueAssetUploads(this, ArrayList(assets))
    }

    private fun uploadSchedules(schedulesToUpload: List<SchedulePinterest>) {
        viewModel.loadUploadsRemaining(
            activePlan = activePlan,
            postType = PostType.Pin,
        ) { ui ->
            // Block the upload when more pins are selected than the plan still allows
            if (ui == null || ui.uploadsDoneCount?.isNumber() != true || ui.uploadsDoneCount!!.toInt() == 0) {
                uploadSchedulesChecked(schedulesToUpload)
            } else if (schedulesToUpload.size > ui.uploadsDoneCount!!.toInt()) {
                // The progress indicator must be hidden here because no upload starts on this
                // path.
                hideProgress()
                val message = getString(R.string.str_upload_pins_remaining_count, ui.uploadsDoneCount.toString())
                showErrorDialog(message) { dialog, _ ->
                    dialog?.dismiss()
                }
            } else {
                uploadSchedulesChecked(schedulesToUpload)
            }
        }
    }

    private fun uploadSchedulesChecked(schedulesToUpload: List<SchedulePinterest>) {
        // Network work runs on the IO scheduler and the callbacks run on the main thread, because
        // they touch views and start activities.
        val upload = PinterestManager.getInstance().createPins(
            SocialAccountManager.getActiveAccount()._1 as? PinterestAccount,
            schedulesToUpload
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        upload.subscribe({ schedules ->
            Logger.i(TAG, "Successfully uploaded schedules")
            hideProgress()

            // Each local schedule takes the id and modifiedAt of the returned schedule with the
            // same tag. Unmatched ones are still kept with their old values, so the list keeps its
            // original order and size.
            val updatedSchedules = ArrayList<SchedulePinterest>(schedulesToUpload.size)
            schedulesToUpload.forEach { schedule ->
                val found = schedules?.firstOrNull { it.tag == schedule.tag }
                found?.also {
                    schedule.id = it.id
                    schedule.modifiedAt = it.modifiedAt
                }
                updatedSchedules.add(schedule)
            }

            // Asset files are queued only after the pins have been created and their ids copied
            // in.
            uploadAssets(updatedSchedules)

            // A null server result is tracked as an empty list, so nothing is tracked.
            trackUpload(schedules.orEmpty(), schedulesToUpload)

            if (schedulesToUpload.isNotEmpty()) {
                // Sent only when there were schedules. setPackage limits delivery to receivers in
                // this app's own package.
                val intent = Intent("action_upload_schedule")
                val bundle = Bundle()
                bundle.putSerializable("upload", ArrayList(schedulesToUpload))
                intent.putExtras(bundle)
                intent.setPackage(packageName)
                sendBroadcast(intent)
            }

            val homeActivityIntent = HomeActivity.newIntent(this@PinterestEditorActivity, true)
            // CLEAR_TOP removes any activities above an existing HomeActivity instead of stacking
            // a new one on top of them.
            homeActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(homeActivityIntent)
            dismissEditor()
        }, { error ->
            hideProgress()
            // An HTTP 426 response is handled as a plan limit. Every other failure gets the
            // generic upload error dialog.
            if (error is HttpException && error.code() == 426) {
                // Expired plans get the renew wording and the "expired" source. Otherwise the
                // message includes the plan's postLimit.
                val (message, action, source) = if (activePlan.isExpired == true) {
                    Triple(
                        getString(R.string.editor_upgrade_dialog_message_expired),
                        R.string.renew_now,
                        "expired"
                    )
                } else {
                    // This analytics click is sent only on the non-expired branch.
                    GoogleAnalyticsManager.sendButtonClick("PlanUploadLimitReached:UpgradeNow")
                    Triple(
                        getString(R.string.editor_upgrade_dialog_message, activePlan.postLimit),
                        R.string.upgrade_now,
                        "pinterest upload limit" + if (isUserOnStarterPlan()) " start" else ""
                    )
                }
                presentUpgradeRequired(
                    getString(R.string.update_subscription),
                    message,
                    action,
                    source,
                )
            } else {
                showErrorDialog(R.string.editor_generic_upload_error) { dialog, _ ->
                    dialog?.dismiss()
                }
            }
        })
    }

    // Pairs each returned schedule with the pin at the same position in the submitted list, so the
    // two lists are expected to line up by index.
    private fun trackUpload(schedules: List<Schedule>, pinSchedules: List<SchedulePinterest>) {
        schedules.forEachIndexed { index, schedule ->
            val assets = listOf(pinSchedules[index].displayAsset) as List<ScheduleAsset>
            schedule.trackUpload(assets, mode)
        }
    }

    override fun launchUploadSelection(currentCount: Int) {
        // The sheet is built only when requestMediaPermissionIfNeeded returns true.
        if (requestMediaPermissionIfNeeded()) {
            // Keeps a second sheet from opening while the first is still on screen.
            if (launcherSheet?.isVisible == true) {
                return
            }
            // The sheet is kept in launcherSheet so the visibility check above can see it on later
            // calls.
            val sheet = EditorLauncherSheet().also {
                launcherSheet = it
            }

            sheet.activePlan = activePlan

            sheet.title = getString(R.string.editor_dialog_title)

            // configuration of launch items
            val list = mutableListOf<EditorLauncherItem>()
            list.add(
                EditorLauncherItem(
                    title = R.string.editor_option_albums,
                    iconResId = R.drawable.ic_gallery_black_24dp,
                    listener = {
                        sheet.dismissSheet(false)
                        startActivityForResult(AppUtils.getPhotosIntent(true), REQUEST_MEDIA)
                    },
                )
            )
            // The videos option appears only when the server settings enable Pinterest video, and
            // it returns under a separate request code.
            if (serverSettings.isMobilePinterestVideoEnabled) {
                list.add(
                    EditorLauncherItem(
                        title = R.string.editor_option_videos,
                        iconResId = R.drawable.ic_gallery_black_24dp,
                        listener = {
                            sheet.dismissSheet(false)
                            startActivityForResult(AppUtils.getVideosIntent(true), REQUEST_PINTEREST_VIDEO)
                        },
                    )
                )
            }
            list.add(
                EditorLauncherItem(
                    title = R.string.editor_option_stock,
                    iconResId = R.drawable.ic_stock_media_black_24dp,
                    showAsNew = contentPrefs.showStockPhotosAsNewOnPinterest,
                    listener = {
                        sheet.dismissSheet(false)
                        launchStockPhotos(currentCount)
                    },
                )
            )

            sheet.launcherItems = list

            // Only when the editor started empty does closing the sheet with no assets also close
            // the editor. Otherwise the user just goes back to the existing items.
            if (currentCount <= 0) {
                sheet.onSheetDismissed = {
                    if (editorAdapter.isEmpty()) {
                        dismissEditor()
                    }
                }
            }

            sheet.postType = PostType.Pin

            sheet.show(supportFragmentManager, sheet.sheetTag)
        }
    }

    // Uses the same view model query with PostType.Pin as the upload check. A null callback simply
    // drops the result.
    override fun getRemainingCount(callback: EditorActivity.UploadsRemainingListener?) {
        viewModel.loadUploadsRemaining(activePlan, PostType.Pin) { ui ->
            callback?.onResult(ui)
        }
    }

    // The Pinterest editor always reports the splitter as disabled.
    override fun isSplitterEnabled() = false
}
