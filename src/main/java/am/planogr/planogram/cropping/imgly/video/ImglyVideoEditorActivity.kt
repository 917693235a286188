/*
 * Lets the user edit the first video of a schedule in the img.ly video editor and writes the
 * edited result back into that schedule. onCreate picks the schedule and edit reason, then
 * openVideo gets a local copy of the video. It uses the asset's local URI as it is, or downloads
 * it, or copies it from the asset loader into tempFile, and then calls openVideoEditor.
 * updateSettings sets the video as the editor's source and fills the crop aspect presets according
 * to the video's orientation. When the editor returns, onActivityResult passes the result to
 * onMediaUpdate, then saveVideo and updateSchedule. Those steps share mSchedule, editReason,
 * editorAssetWriterManager and newAsset, and they reuse one lazily built settings list.
 */
package am.planogr.planogram.cropping.imgly.video

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.utils.FileUtils
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.cropping.imgly.ImglyEditorActivity
import am.planogr.planogram.cropping.imgly.ImglyVideoEditorEventTracker
import am.planogr.planogram.cropping.imgly.downloadFile
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.editor.model.EditorBaseAsset
import am.planogr.planogram.utils.extensions.getVideoAspectRatio

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.extensions.getAssets
import com.talsalio.android.schedule.details.extensions.getDisplayAsset
import com.talsalio.android.schedule.details.extensions.setAssets
import com.talsalio.android.schedule.details.extensions.setDisplayAsset
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.Video

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ly.img.android.pesdk.VideoEditorSettingsList
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.assets.sticker.emoticons.StickerPackEmoticons
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.VideoEditorSaveSettings
import ly.img.android.pesdk.ui.activity.VideoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToolItem

class ImglyVideoEditorActivity : ImglyEditorActivity() {
    companion object {
        /**
         * Request code for the editor launch; onActivityResult acts only on results that carry
         * this code.
         */
        const val VESDK_RESULT = 2

        @JvmStatic
        fun newIntent(context: Context, schedule: Schedule, forceCrop: Boolean = false):Intent {
            return Intent(context, ImglyVideoEditorActivity::class.java).apply {
                putExtra("extra_schedule", schedule)
                putExtra("extra_force_crop", forceCrop)
            }
        }
    }

    /**
     * Read in onCreate before the editor is configured; setCropSettings checks it to keep the crop
     * tool always shown.
     */
    private var forceCrop = false

    /**
     * Pairs a crop aspect asset, which is registered in the editor config's asset map, with the
     * menu item shown in the aspect list. Both use the same id. The asset is null for entries that
     * exist only as menu items, and setCropSettings skips those entries through mapNotNull.
     */
    private class CustomCropSetting {
        val cropAspectAsset: CropAspectAsset?
        val cropAspectItem: CropAspectItem

        // custom aspect ratio setting
        constructor(id: String, width: Int, height: Int, isLocked: Boolean, @StringRes titleOfIconRatio: Int, @DrawableRes iconOfIcon: Int) {
            cropAspectAsset = CropAspectAsset(id, width, height, isLocked)
            cropAspectItem = CropAspectItem(id, titleOfIconRatio, ImageSource.create(iconOfIcon))
        }

        // special aspect ratio setting without AspectAsset option
        constructor(id: String, @StringRes titleOfIconRatio: Int, @DrawableRes iconOfIcon: Int) {
            cropAspectAsset = null
            cropAspectItem = CropAspectItem(id, titleOfIconRatio, ImageSource.create(iconOfIcon))
        }

        // aspect ratio setting - item without name and icon
        constructor(id: String, width: Int, height: Int, isLocked: Boolean) {
            cropAspectAsset = CropAspectAsset(id, width, height, isLocked)
            cropAspectItem = CropAspectItem(id)
        }

        constructor(cropAspectAsset: CropAspectAsset, @StringRes titleOfIconRatio: Int, @DrawableRes iconOfIcon: Int) {
            this.cropAspectAsset = cropAspectAsset
            cropAspectItem = CropAspectItem(cropAspectAsset.id, titleOfIconRatio, ImageSource.create(iconOfIcon))
        }
    }

    /**
     * The name is fixed by the clock at first access, so the download target and the file opened
     * in openFile are the same path. It lives in the app cache directory.
     */
    private val tempFile by lazy {
        File(cacheDir.toString() + "/" + System.currentTimeMillis() + ".mp4")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_imgly_camera)

        // An incoming schedule extra takes priority over the schedule held in ScheduleStore.
        if(intent != null && intent.hasExtra("extra_schedule")) {
            intent.getParcelableExtra<Schedule?>("extra_schedule")?.let {
                mSchedule = it
            }
            editReason = EditReason.FullScheduleEdit
        } else {
            // Without the extra, ScheduleStore must hold a schedule; otherwise the activity
            // returns RESULT_CANCELED and closes.
            if (ScheduleStore.getSchedule() == null){
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            ScheduleStore.getSchedule()?.let{
                mSchedule = it
            }
            editReason = ScheduleStore.getEditReason()
        }
        // Must be set before openVideo, because setCropSettings reads it during updateSettings.
        forceCrop = intent.getBooleanExtra("extra_force_crop", false)
        // If editReason is null, this block is skipped and no editor is opened.
        editReason?.let{
            val assets = mSchedule.getAssets(it)
            if (assets.isEmpty()) {
                Toast.makeText(this, "Invalid video, Please try again.", Toast.LENGTH_SHORT).show()
                finish()
                return
            }

            // Only the first asset is edited. The list can contain null entries, so that case is
            // checked separately from an empty list.
            val scheduleAsset = assets[0]
            if (scheduleAsset == null) {
                Toast.makeText(this, "Invalid video, Please try again.", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            // Created here so that saveVideo can use it after the editor returns.
            editorAssetWriterManager = EditorAssetWriterManager()

            openVideo(scheduleAsset)
        }
    }

    /**
     * Built once per activity. Each call to updateSettings mutates this same instance with a new
     * source and new crop aspects.
     */
    private val veSdkSettingsList: VideoEditorSettingsList by lazy {
        VideoEditorSettingsList().apply {
            // Change something on the Filter Config
            getSettingsModel(UiConfigFilter::class.java).setFilterList(
                FilterPackBasic.getFilterPack()
            )

            // Change something on the Text config
            getSettingsModel(UiConfigText::class.java)
                .setFontList(FontPackBasic.getFontPack());

            // Change something on the Frame config
            getSettingsModel(UiConfigFrame::class.java)
                .setFrameList(FramePackBasic.getFramePack())

            // Change something on the Overlay config
            getSettingsModel(UiConfigOverlay::class.java)
                .overlayList = OverlayPackBasic.getOverlayPack()

            // Change something on the Sticker config
            getSettingsModel(UiConfigSticker::class.java).stickerLists = arrayOf(
                StickerPackEmoticons.getStickerCategory(),
                StickerPackShapes.getStickerCategory()
            )

            // Save the exported video to the gallery's movies directory
            getSettingsModel(VideoEditorSaveSettings::class.java).setOutputToGallery(
                Environment.DIRECTORY_MOVIES
            )
            // Sets which editor tools appear in the main menu and in what order; each id names a
            // tool of the SDK.
            getSettingsModel(UiConfigMainMenu::class.java).setToolList(
                ToolItem(
                    id = "imgly_tool_composition",
                    nameId = R.string.vesdk_video_composition_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_video_composition)
                ),
                ToolItem(
                    id = "imgly_tool_trim",
                    nameId = R.string.vesdk_video_trim_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_trim)
                ),
                ToolItem(
                    id = "imgly_tool_transform",
                    nameId = R.string.pesdk_transform_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_transform)
                ),
                ToolItem(
                    id = "imgly_tool_filter",
                    nameId = R.string.pesdk_filter_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_filters)
                ),
                ToolItem(
                    id = "imgly_tool_adjustment",
                    nameId = R.string.pesdk_adjustments_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_adjust)
                ),
                ToolItem(
                    id = "imgly_tool_sticker_selection",
                    nameId = R.string.pesdk_sticker_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_sticker)
                ),
                ToolItem(
                    id = "imgly_tool_text_design",
                    nameId = R.string.pesdk_textDesign_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_text_design)
                ),
                ToolItem(
                    id = "imgly_tool_text",
                    nameId = R.string.pesdk_text_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_text)
                ),
                ToolItem(
                    id = "imgly_tool_overlay",
                    nameId = R.string.pesdk_overlay_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_overlay)
                ),
                ToolItem(
                    id = "imgly_tool_frame",
                    nameId = R.string.pesdk_frame_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_frame)
                ),
                ToolItem(
                    id = "imgly_tool_brush",
                    nameId = R.string.pesdk_brush_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_brush)
                ),
                ToolItem(
                    id = "imgly_tool_focus",
                    nameId = R.string.pesdk_focus_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_focus)
                )
            )

            // Attaches the video editor event tracker to this settings list.
            eventTracker = ImglyVideoEditorEventTracker()
        }
    }

    /**
     * A known local URI opens the editor directly on the calling thread. Otherwise progress is
     * shown and the file is fetched off the main thread.
     */
    private fun openVideo(scheduleAsset: ScheduleAsset) {

        if (scheduleAsset.localUri != null) {
            val inputVideo = scheduleAsset.localUri
            openVideoEditor(inputVideo)
            return
        }
        showProgress()
        //get File from link
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher; download reports back through openFile or loadFailed,
            // which both switch to Main.
            download(scheduleAsset)
        }
    }

    /**
     * Called from the IO coroutine, so it moves to Main before touching the UI and starting the
     * editor with the file in tempFile.
     */
    private fun openFile() {
        CoroutineScope(Dispatchers.Main).launch {
            hideProgress()
            openVideoEditor(Uri.fromFile(tempFile))
        }
    }

    /**
     * Prefers the asset's own videoUrl and falls back to the display asset's URL. If both are
     * null, it copies the asset loader's original file instead. The lambda passed to downloadFile
     * as an argument reports failure, and the trailing lambda opens the file.
     */
    private suspend fun download(asset: ScheduleAsset) {
        (asset.videoUrl ?: mSchedule.displayAsset.videoUrl)?.let {
            downloadFile(it, tempFile, { loadFailed() }) {
                openFile()
            }
        } ?: run {
            val downloadedFile =
                (AssetManager.getInstance().getLoader(asset) as AssetBaseLoader).originalFile
            if (downloadedFile.exists()) {
                // Overwrite is true, so an existing file at tempFile is replaced instead of
                // causing copyTo to throw.
                downloadedFile.copyTo(tempFile, true)
                openFile()
            } else {
                loadFailed()
            }
        }
    }

    /**
     * Switches to Main to hide progress and show the load error; showError also finishes the
     * activity.
     */
    private fun loadFailed() {
        CoroutineScope(Dispatchers.Main).launch {
            hideProgress()
            showError(getString(R.string.imgly_err_video_load))
        }
    }

    /**
     * Any exception from updateSettings or from the launch is shown as a toast, falling back to a
     * generic text when it has no message, and the activity closes.
     */
    private fun openVideoEditor(inputVideo: Uri) {
        try {
            updateSettings(inputVideo)

            VideoEditorBuilder(this)
                .setSettingsList(veSdkSettingsList)
                .startActivityForResult(this, VESDK_RESULT)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                e.message
                    ?: "Invalid video, Please try again.",
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    private fun updateSettings(inputVideo: Uri) {
        // Points the editor at the local video before the aspect presets are chosen.
        veSdkSettingsList.getSettingsModel(LoadSettings::class.java).source = inputVideo

        // The code treats _1 as width and _2 as height. A zero in either dimension means the video
        // could not be read, and the exception thrown here is caught in openVideoEditor.
        val videoSize = getVideoAspectRatio(this, inputVideo)
        if (videoSize._1 == 0 || videoSize._2 == 0) {
            throw Exception(getString(R.string.imgly_err_video_load))
        }
        // Set common aspects
        setCommonAspectRatioSettings()

        // A 1080x1920 video gets the portrait list and a 1920x1080 video gets the landscape list.
        // A 1080x1080 video gets both, landscape entries first and then portrait entries appended.
        if (videoSize._1 < videoSize._2) {// vertical video
            // Set portrait settings
            setPortraitCropSettings()
        } else if (videoSize._1 > videoSize._2) {// horizontal video
            // Set landscape settings
            setLandscapeCropSettings()
        } else {// square video
            // Set landscape and portrait settings
            setLandscapeCropSettings()
            // Appended after the landscape entries because setCropSettings clears nothing on these
            // calls.
            setPortraitCropSettings()
        }
    }

    /**
     * Must run before the orientation-specific lists. It is the only call that clears, so it
     * removes presets left from an earlier open of the same settings list.
     */
    private fun setCommonAspectRatioSettings() {
        // Reset and free crop use the id-only constructor, so they add menu items without aspect
        // assets. Only 1:1 registers an asset here.
        val commonSettings = arrayOf(
            CustomCropSetting(
                "imgly_crop_reset", titleOfIconRatio = R.string.imgly_str_reset, R.drawable.imgly_icon_reset
            ), CustomCropSetting(
                CropAspectAsset.FREE_CROP,
                titleOfIconRatio = R.string.imgly_str_free,
                R.drawable.imgly_icon_custom_crop
            ), CustomCropSetting(
                "talsalio_crop_1_1",
                1,
                1,
                false,
                R.string.imgly_auto_post_aspect_ratio_1_1,
                R.drawable.ic_auto_post_aspect_ratio_1_1
            )

        )

        // Passing true empties both the asset map and the aspect list before these three entries
        // are added.
        setCropSettings(commonSettings.toList(), true)
    }

    /**
     * Only 4:5 gets a label and icon. The other ratios use the constructor that creates a menu
     * item with no name or icon.
     */
    private fun setPortraitCropSettings() {
        // Every ratio here is taller than wide, for example 9:16 at about 0.56 width per height.
        val portraitSettings = listOf(
            CustomCropSetting(
                "talsalio_crop_4_5",
                4,
                5,
                false,
                R.string.imgly_auto_post_aspect_ratio_4_5,
                R.drawable.ic_auto_post_aspect_ratio_4_5
            ),
            CustomCropSetting("talsalio_crop_2_3", 2, 3, false),
            CustomCropSetting("talsalio_crop_3_5", 3, 5, false),
            CustomCropSetting("talsalio_crop_3_4", 3, 4, false),
            CustomCropSetting("talsalio_crop_5_7", 5, 7, false),
            CustomCropSetting("talsalio_crop_9_16", 9, 16, false)
        )

        // Appends to the common entries without clearing.
        setCropSettings(portraitSettings)
    }

    /**
     * Every ratio here is wider than tall, and each one carries its own label and icon.
     */
    private fun setLandscapeCropSettings() {
        val landscapeSettings = listOf(
            CustomCropSetting(
                "talsalio_crop_5_4",
                5,
                4,
                false,
                R.string.imgly_auto_post_aspect_ratio_5_4,
                R.drawable.ic_auto_post_aspect_ratio_5_4
            ),
            CustomCropSetting(
                "talsalio_crop_3_2",
                3,
                2,
                false,
                R.string.imgly_auto_post_aspect_ratio_3_2,
                R.drawable.ic_auto_post_aspect_ratio_3_2
            ),
            CustomCropSetting(
                "talsalio_crop_5_3",
                5,
                3,
                false,
                R.string.imgly_auto_post_aspect_ratio_5_3,
                R.drawable.ic_auto_post_aspect_ratio_5_3
            ),
            CustomCropSetting(
                "talsalio_crop_4_3",
                4,
                3,
                false,
                R.string.imgly_auto_post_aspect_ratio_4_3,
                R.drawable.ic_auto_post_aspect_ratio_4_3
            ),
            CustomCropSetting(
                "talsalio_crop_7_5",
                7,
                5,
                false,
                R.string.imgly_auto_post_aspect_ratio_7_5,
                R.drawable.ic_auto_post_aspect_ratio_7_5
            ),
            CustomCropSetting(
                "talsalio_crop_16_9",
                16,
                9,
                false,
                R.string.imgly_auto_post_aspect_ratio_16_9,
                R.drawable.ic_auto_post_aspect_ratio_16_9
            )
        )

        // Appends to the common entries without clearing.
        setCropSettings(landscapeSettings)
    }


    /**
     * Updates two places that must agree: the config's CropAspectAsset map and the aspect menu
     * list in UiConfigAspect. Entries in both are matched by id.
     */
    private fun setCropSettings(
        cropSettings: List<CustomCropSetting>, clearCropSettings: Boolean = false
    ) {
        val list = veSdkSettingsList
        // A live map from the settings list, so the edits below change the editor configuration
        // directly.
        val cropAspects = list.config
            .getAssetMap(CropAspectAsset::class.java)

        if (clearCropSettings) {
            cropAspects.clear()
        }

        cropAspects.addAll(
            cropSettings.mapNotNull {
                it.cropAspectAsset
            }
        )

        val aspect = list.getSettingsModel(UiConfigAspect::class.java)

        // Only ever turned on here, never turned off.
        if (forceCrop) {
            aspect.setForceCropMode(UiConfigAspect.ForceCrop.SHOW_TOOL_ALWAYS)
        }

        val aspectList = aspect.aspectList

        if (clearCropSettings) {
            aspectList.clear()
        }

        // Every setting adds a menu item, including reset and free crop, which have no asset.
        aspectList.addAll(cropSettings.map {
            it.cropAspectItem
        })
    }

    /**
     * A null intent returns before any check, including the cancel check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK && requestCode == VESDK_RESULT) {
            // Video Editor has saved a video.
            val data = EditorSDKResult(intent)

            Logger.i("VESDK", "Source video is located here " + data.sourceUri)
            Logger.i("VESDK", "Result video is located here " + data.resultUri)
            // Passes the exported file's URI on to be saved into the schedule.
            onMediaUpdate(data.resultUri)
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == VESDK_RESULT) {
            // Editor was canceled
            finish()
        }
    }

    /**
     * Converts the result URI to a file path through FileUtils before saving. A null URI is
     * reported as an export error.
     */
    override fun onMediaUpdate(resultUri: Uri?) {
        if (resultUri != null) {
            val filePath = FileUtils.getFilePathFromURI(this, resultUri)
            val video = File(filePath)
            saveVideo(video)
        } else {
            showExportError()
        }
    }

    /**
     * Builds a video EditorAsset with no source URI, keeping the caption of the current display
     * asset. It writes the asset through the manager and waits for the write to finish before
     * updating the schedule.
     */
    private fun saveVideo(video: File) {
        val caption = mSchedule.getDisplayAsset(editReason)?.caption
        val editorAsset = EditorAsset.Builder(this@ImglyVideoEditorActivity).setAssetType(
            EditorBaseAsset.ASSET_TYPE_VIDEO
        ).setAssetUri(null).setCaption(caption).create()
        editorAsset.setEditedVideo(video)
        // Stored so that updateSchedule can read it after the write callback fires.
        newAsset = editorAsset
        // The write starts here, and completion is observed through
        // checkAndWaitUntilCompletedWrite below.
        editorAssetWriterManager.saveAsset(editorAsset, false)
        showProgress()
        editorAssetWriterManager.checkAndWaitUntilCompletedWrite(object :
            EditorAssetWriterManager.EditorAssetWriteCallback {
            // Only a completed write leads to updating and returning the schedule.
            override fun onSuccess() {
                hideProgress()
                updateSchedule()
            }

            // A failed write shows the export error and closes the activity.
            override fun onFailure(error: Failure) {
                hideProgress()
                showExportError()
            }
        })
    }

    /**
     * Shows the export error text and closes through showError.
     */
    private fun showExportError() {
        val message = getString(R.string.imgly_err_video_export)
        showError(message)
    }

    /**
     * Every error path ends here and finishes the activity after the toast.
     */
    private fun showError(message: String) {
        Toast.makeText(
            this@ImglyVideoEditorActivity, message, Toast.LENGTH_SHORT
        ).show()

        finish()
    }

    /**
     * Replaces the schedule's display asset and asset list with the single edited asset for
     * editReason. A reel also gets it as cover and as its only reel asset.
     */
    private fun updateSchedule() {
        newAsset?.let { editorAsset ->
            val scheduleAsset = editorAsset.generateScheduleAsset()
            // Marks the new asset for upload, and localUri points at the edited file on disk.
            scheduleAsset.setNeedsUpload(true)
            scheduleAsset.localUri = Uri.fromFile(scheduleAsset.editedVideo)
            mSchedule.setDisplayAsset(editReason, scheduleAsset)
            mSchedule.setAssets(editReason, listOf(scheduleAsset))
            if (mSchedule.isReel) {
                mSchedule.reelsCover = scheduleAsset
                mSchedule.setAssetsForReels(listOf(scheduleAsset))
            }

            // Stores the edited schedule with the Video type before the result is returned.
            ScheduleStore.edit(mSchedule, Video)

            val result = Intent()
            result.putExtra("result_schedule", mSchedule)

            // Computed as width divided by height, for example 1080/1920 = 0.5625. It is -1 when a
            // dimension reads as zero.
            val ratio = scheduleAsset.localUri.run {
                val videoSize = getVideoAspectRatio(this@ImglyVideoEditorActivity, this)
                if (videoSize._1 == 0 || videoSize._2 == 0) {
                    -1.0f
                } else {
                    videoSize._1.toFloat() / videoSize._2.toFloat()
                }
            }

            // This flag is true on every successful return, whether or not the user changed the
            // crop.
            result.putExtra("result_did_crop", true)
            result.putExtra("result_aspect_ratio", ratio)
            setResult(Activity.RESULT_OK, result)

            // Finishes with RESULT_OK only when newAsset is set; otherwise nothing here returns a
            // result.
            finish()
        }
    }
}
