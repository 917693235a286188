/*
 * Runs the TikTok flavour of the editor: on resume with nothing loaded it opens the source picker,
 * and the launcher sheet offers only a video picker, started for result. When schedules are built,
 * each asset becomes its own numbered schedule with a caption. The assets of all schedules are
 * then handed to VideoPlatformUploadManager, the editor is dismissed and HomeActivity is
 * relaunched. The remaining upload count comes from the view model, which reads it through the
 * lazily created repository.
 */
package am.planogr.planogram.editor.view

import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.ScheduleLight
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.databinding.ActivityEditorBinding
import am.planogr.planogram.manager.VideoPlatformUploadManager
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepository
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepositoryImpl
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherItem
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.activity.viewModels

class TiktokEditorActivity : EditorActivity<ActivityEditorBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityEditorBinding
        get() = ActivityEditorBinding::inflate

    /**
     * Built lazily and passed to the view model factory, so it is only created when viewModel is
     * first used.
     */
    private val repository: UploadsRemainingRepository by lazy { UploadsRemainingRepositoryImpl() }
    private val viewModel: EditorViewModel by viewModels { EditorViewModelFactory(repository) }

    private lateinit var launcherSheet: EditorLauncherSheet

    override fun onPostResume() {
        super.onPostResume()
        launchSourceSelectionIfNeeded()
    }

    private fun launchSourceSelectionIfNeeded() {
        // All three must hold, so a resume that brings back a result, metadata or loaded assets
        // does not reopen the picker.
        if (editorAdapter.assetCount == 0 && !returningWithResult && videoMetadata.isEmpty()) {
            launchSourceSelection()
        }
    }

    override fun launchUploadSelection(currentCount: Int) {
        // Stops here whenever the permission check returns false.
        if (!requestMediaPermissionIfNeeded()) {
            return
        }

        // The isInitialized check is needed because reading a lateinit field before assignment
        // throws; a visible sheet is kept rather than stacked.
        if (this::launcherSheet.isInitialized && launcherSheet.isVisible) {
            return
        }

        launcherSheet = EditorLauncherSheet().apply {
            this.activePlan = this@TiktokEditorActivity.activePlan
            this.title = this@TiktokEditorActivity.getString(R.string.editor_dialog_title)
            this.postType = PostType.TikTok
            this.launcherItems = mutableListOf<EditorLauncherItem>().apply {
                this += EditorLauncherItem(
                    R.string.editor_option_videos,
                    com.talsalio.android.schedule.details.R.drawable.ic_video_black_24dp
                ) {
                    // The sheet is closed before the video picker starts; its result arrives under
                    // REQUEST_TIKTOK_VIDEO.
                    dismissSheet(false)
                    this@TiktokEditorActivity.startActivityForResult(AppUtils.getVideosIntent(true), REQUEST_TIKTOK_VIDEO)
                }
            }
        }

        launcherSheet.showSafely(supportFragmentManager, launcherSheet.sheetTag)
    }

    override fun launchStockPhotos(currentCount: Int) {
        // no stock photo source for TikTok
    }

    override fun createSchedulesFromAssets() {
        val newSchedules = mutableListOf<ScheduleLight>()
        // Incremented before use, so three assets get schedules numbered 1, 2 and 3.
        var counter = 0
        editorDataProvider.assets.forEach { asset ->
            counter += 1
            val schedule = createSchedule(counter)
            val scheduleAsset = asset.generateScheduleAsset()
            schedule.addAsset(scheduleAsset)
            // Appended to whatever caption createSchedule set; user "ana" with asset caption "hi"
            // adds "@ana\n.\nhi".
            asset.user?.let { user ->
                schedule.caption += "@${user.username}\n.\n"
            }
            if (!TextUtils.isEmpty(scheduleAsset.caption)) {
                schedule.caption += scheduleAsset.caption
            }
            newSchedules += schedule
        }
        uploadSchedules(newSchedules)
    }

    private fun uploadSchedules(schedules: MutableList<ScheduleLight>) {
        hideProgress()
        // Only the flattened assets are enqueued; the schedule objects themselves go no further.
        val assetsToUpload = mutableListOf<ScheduleAsset>()
        schedules.forEach {
            it.assets.forEach { asset ->
                assetsToUpload += asset
            }
        }
        VideoPlatformUploadManager.enqueueAssetUploads(this, ArrayList(assetsToUpload))
        returnToSender()
    }

    private fun returnToSender() {
        fun popBack(intent: Intent) {
            intent.apply {
                // With CLEAR_TOP, an existing HomeActivity in the task has the activities above it
                // removed.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }

        // The editor is dismissed before HomeActivity is started.
        dismissEditor()
        HomeActivity.newIntent(this@TiktokEditorActivity, true).apply {
            popBack(this)
        }
    }

    override fun getRemainingCount(callback: EditorActivity.UploadsRemainingListener?) {
        viewModel.loadUploadsRemaining(activePlan, PostType.TikTok) {
            // The result is dropped when no callback is given.
            callback?.onResult(it)
        }
    }
}
