/*
 * Loads the first image of a schedule, opens it in the img.ly photo editor with crop presets
 * chosen from the image's shape, and sends the edited image back into the schedule. onCreate takes
 * the schedule and edit reason either from the intent or from ScheduleStore. openImage then uses
 * the asset's local URI directly, or downloads the image into tempFile on an IO coroutine and
 * returns to Main before the editor opens. When the editor finishes, onActivityResult hands the
 * result URI to onMediaUpdate, which decodes a bitmap through a Picasso Target. saveBitmap writes
 * that bitmap as a new EditorAsset, and updateSchedule stores it in the schedule and finishes with
 * RESULT_OK. The activity's state is mSchedule, editReason, newAsset and editorAssetWriterManager,
 * plus the one lazily built peSdkSettingsList, which is rebuilt before each editor launch.
 */
package am.planogr.planogram.cropping.imgly.photo

import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader
import am.planogr.corelib.model.Failure
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.operators.Tuple2
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.R
import am.planogr.planogram.cropping.imgly.ImglyEditorActivity
import am.planogr.planogram.cropping.imgly.ImglyPhotoEditorEventTracker
import am.planogr.planogram.cropping.imgly.downloadFile
import am.planogr.planogram.editor.EditorAssetWriterManager
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.editor.model.EditorBaseAsset
import am.planogr.planogram.utils.OriginalImageLoader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import com.talsalio.android.camera.internal.gcd
import com.talsalio.android.camera.internal.getImageSizeUsingBitmap
import com.talsalio.android.schedule.details.data.ScheduleStore
import com.talsalio.android.schedule.details.extensions.getAssets
import com.talsalio.android.schedule.details.extensions.getDisplayAsset
import com.talsalio.android.schedule.details.extensions.setAssets
import com.talsalio.android.schedule.details.extensions.setDisplayAsset
import com.talsalio.android.schedule.details.models.EditReason
import com.talsalio.android.schedule.details.models.Image
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ly.img.android.pesdk.PhotoEditorSettingsList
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
import ly.img.android.pesdk.ui.activity.CameraPreviewBuilder
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.CropAspectItem

class ImglyPhotoEditorActivity: ImglyEditorActivity() {

    companion object {
        /**
         * Request code used when the editor is launched; onActivityResult only reacts to results
         * carrying this code.
         */
        const val PESDK_RESULT = 1
        /**
         * Both extras are read back in onCreate, and the presence of "extra_schedule" alone
         * selects the FullScheduleEdit path instead of reading ScheduleStore.
         */
        @JvmStatic fun newIntent(
            context: Context,
            schedule: Schedule,
            forceCrop: Boolean = false
        ): Intent {
            val intent = Intent(context, ImglyPhotoEditorActivity::class.java)
            intent.putExtra("extra_schedule", schedule)
            intent.putExtra("extra_force_crop", forceCrop)
            return intent
        }

        /**
         * Builds an image EditorAsset with no URI, the edited bitmap, and the caption of the
         * display asset for the current editReason. It is assigned to newAsset before the write
         * starts because updateSchedule reads newAsset on success. On failure only a toast is
         * shown and the activity stays open.
         */
        private fun saveBitmap(activity: ImglyPhotoEditorActivity, bitmap: Bitmap) {
            val displayAsset = activity.mSchedule.getDisplayAsset(activity.editReason)
            val caption = displayAsset?.caption

            val editorAsset = EditorAsset.Builder(activity)
                .setAssetType(EditorBaseAsset.ASSET_TYPE_IMAGE)
                .setAssetUri(null)
                .setCaption(caption)
                .create()
            editorAsset.setEditedImage(bitmap)

            activity.newAsset = editorAsset
            activity.editorAssetWriterManager.saveAsset(editorAsset, false)
            activity.editorAssetWriterManager.checkAndWaitUntilCompletedWrite(object: EditorAssetWriterManager.EditorAssetWriteCallback {
                override fun onSuccess() {
                    activity.hideProgress()
                    activity.updateSchedule()
                }

                override fun onFailure(error: Failure) {
                    activity.hideProgress()
                    Toast.makeText(activity, R.string.error_cropping_image, Toast.LENGTH_SHORT).show()
                }

            })
        }
    }

    /**
     * Set from the intent in onCreate and only read by setCommonAspectRatioSettings; it can turn
     * forced cropping on but never turns it off.
     */
    private var forceCrop = false

    /**
     * Kept in a field because Picasso holds targets only weakly; a Target held in a local variable
     * could be collected before the bitmap arrives.
     */
    private var shareTarget: Target? = null

    /**
     * Lazy, so the timestamped path is fixed the first time it is used; both download paths write
     * here and openFile reads the same file.
     */
    internal val tempFile: File by lazy { File(cacheDir.toString() + "/" + System.currentTimeMillis() + ".png") }
    /**
     * Created once per activity with the basic filter, font, frame, overlay and sticker packs. The
     * crop-related models inside it are mutated in place by updateSettings and the story filter on
     * every editor launch.
     */
    private val peSdkSettingsList by lazy {
         PhotoEditorSettingsList().apply {
            getSettingsModel(UiConfigFilter::class.java).filterList = FilterPackBasic.getFilterPack()
            getSettingsModel(UiConfigText::class.java).fontList = FontPackBasic.getFontPack()
            getSettingsModel(UiConfigFrame::class.java).frameList = arrayOf(FramePackBasic.getFramePack())
            getSettingsModel(UiConfigOverlay::class.java).overlayList = OverlayPackBasic.getOverlayPack()
            getSettingsModel(UiConfigSticker::class.java).stickerLists = arrayOf(
                StickerPackEmoticons.getStickerCategory(),
                StickerPackShapes.getStickerCategory()
            )
            eventTracker = ImglyPhotoEditorEventTracker()
        }
    }

    /**
     * Ids that survive the story filter in openPhotoEditor even when their item has a thumbnail.
     */
    private val cropIdsToSkip = setOf(
        "imgly_crop_reset",
        "talsalio_crop_original",
        "imgly_crop_free"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_imgly_camera)
        // Intent path: if the parcelable comes back null, mSchedule is not assigned here and keeps
        // its inherited value.
        if (intent?.hasExtra("extra_schedule") == true) {
            intent.getParcelableExtra<Schedule>("extra_schedule")?.let {
                mSchedule = it
            }
            editReason = EditReason.FullScheduleEdit
        } else {
            // Without an intent schedule, ScheduleStore must already hold one, or the activity
            // ends with RESULT_CANCELED.
            if (ScheduleStore.getSchedule() == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            ScheduleStore.getSchedule()?.let {
                mSchedule = it
            }
            editReason = ScheduleStore.getEditReason()
        }

        forceCrop = intent.getBooleanExtra("extra_force_crop", false)

        // When editReason is null the whole block is skipped, so no writer manager is created and
        // no editor is opened.
        editReason?.let { editReason ->
            val assets = mSchedule.getAssets(editReason)
            if (assets.isEmpty()) {
                Toast.makeText(this, "Invalid image, Please try again.", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            // Only the first asset for the edit reason is edited; any others are replaced later by
            // updateSchedule.
            val asset = assets[0]
            if (asset == null) {
                Toast.makeText(this, "Invalid image, Please try again.", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
            // Created before the image opens so that saveBitmap has a writer when the editor
            // result comes back.
            editorAssetWriterManager = EditorAssetWriterManager()
            openImage(asset)
        }
    }

    /**
     * A local URI opens the editor right away on the calling thread. Otherwise progress is shown
     * and download runs on IO, where it ends in openFile or loadFailed.
     */
    private fun openImage(scheduleAsset: ScheduleAsset) {
        this.apply {
            if (scheduleAsset.localUri != null) {
                openPhotoEditor(scheduleAsset.localUri)
            } else {
                showProgress()
                CoroutineScope(Dispatchers.IO).launch {
                    scheduleAsset.download(this@apply)
                }
            }
        }
    }

    /**
     * A result with null data returns before any check, so a cancel without data does not finish
     * the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) {
            return
        }

        // A successful editor result goes on to onMediaUpdate with the saved result URI, and a
        // canceled one closes this activity.
        if (resultCode == Activity.RESULT_OK && requestCode == PESDK_RESULT) {
            val result = EditorSDKResult(data)

            Logger.i("PESDK", "Source image is located here " + result.sourceUri)
            Logger.i("PESDK", "Result image is located here " + result.resultUri)

            onMediaUpdate(result.resultUri)
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == PESDK_RESULT) {
            finish()
        }
    }

    private fun openCamera() {
        updateSettings(null)
        CameraPreviewBuilder(this)
                .setSettingsList(peSdkSettingsList)
                .startActivityForResult(this, PESDK_RESULT)
    }

    /**
     * Called directly from openImage or, after a download, from openFile. updateSettings must run
     * first because it clears and rebuilds the aspect lists that the story filter below trims.
     */
    internal fun openPhotoEditor(inputImage: Uri) {
        updateSettings(inputImage)
        if (mSchedule.isStory) {
            // Stories only keep the reset, original, free and unthumbnailed aspect items
            val list =
                peSdkSettingsList.getSettingsModel<UiConfigAspect>(UiConfigAspect::class.java).aspectList
            // Because the list was just rebuilt by updateSettings, this removal only affects the
            // current launch and cannot pile up across launches.
            list.removeIf { cropAspectItem: CropAspectItem -> !cropIdsToSkip.contains(cropAspectItem.id) && cropAspectItem.hasThumbnail() }
        }
        PhotoEditorBuilder(this)
                .setSettingsList(peSdkSettingsList)
                .startActivityForResult(this, PESDK_RESULT)
    }

    /**
     * With a null URI nothing is configured. Otherwise the image size is reduced by its gcd. For
     * example, 4000x3000 has gcd 1000, which gives 4:3; width is greater than height, so only
     * landscape presets are added. 1080x1080 gives 1:1 and gets both sets.
     */
    private fun updateSettings(inputImage: Uri?) {
        if (inputImage == null) return
        // IMPORT IMAGE
        peSdkSettingsList.getSettingsModel(LoadSettings::class.java).source = inputImage
        val imageSize = getImageSizeUsingBitmap(this, inputImage)
        val gcd = gcd(imageSize._1, imageSize._2)
        val aspectRatio = Tuple2(
            imageSize._1 / gcd,
            imageSize._2 / gcd
        )
        // Must come before the orientation calls because it clears the asset map and aspect list
        // that they append to.
        setCommonAspectRatioSettings(aspectRatio)
        when {
            // Square images get both sets, landscape first, so landscape items come before
            // portrait ones in the list.
            imageSize._1 == imageSize._2 -> {
                setLandscapeCropSettings()
                setPortraitCropSettings()
            }
            imageSize._1 < imageSize._2 -> {
                setPortraitCropSettings()
            }
            else -> {
                setLandscapeCropSettings()
            }
        }
    }

    private fun setCommonAspectRatioSettings(aspectRatio: Tuple2<Int, Int>) {
        // Cleared so each image starts from a fresh preset set rather than accumulating presets
        // from a previous image.
        val assets = peSdkSettingsList.config.getAssetMap(CropAspectAsset::class.java)
        assets.clear()
        // A square original would repeat talsalio_crop_1_1, so the original entry only exists for
        // non-square images.
        if (aspectRatio._1 != aspectRatio._2) {
            assets.add(
                CropAspectAsset(
                    "talsalio_crop_original",
                    aspectRatio._1,
                    aspectRatio._2,
                    false
                )
            )
        }
        assets.add(CropAspectAsset.FREE_CROP)
        assets.add(
            CropAspectAsset(
                "talsalio_crop_1_1",
                1,
                1,
                false
            )
        )
        // The UI items mirror the assets added above, and each item id must match a
        // CropAspectAsset id to select that ratio.
        peSdkSettingsList.getSettingsModel(UiConfigAspect::class.java).apply {
            // Only ever sets SHOW_TOOL_ALWAYS; when forceCrop is false the model keeps whatever
            // mode it already had.
            if (forceCrop) {
                forceCropMode = UiConfigAspect.ForceCrop.SHOW_TOOL_ALWAYS
            }
            val list = aspectList
            list.clear()
            list.add(
                CropAspectItem(
                    "imgly_crop_reset",
                    R.string.imgly_str_reset, ImageSource.create(R.drawable.imgly_icon_reset)
                )
            )
            // Same condition as the original asset above, so the item never appears without its
            // asset.
            if (aspectRatio._1 != aspectRatio._2) {
                list.add(CropAspectItem("talsalio_crop_original", R.string.imgly_str_original))
            }
            list.add(
                CropAspectItem(
                    CropAspectAsset.FREE_CROP.id,
                    R.string.imgly_str_free, ImageSource.create(R.drawable.imgly_icon_custom_crop)
                )
            )
            list.add(
                CropAspectItem(
                    "talsalio_crop_1_1",
                    R.string.imgly_auto_post_aspect_ratio_1_1, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_1_1)
                )
            )
        }
    }

    /**
     * Appends six presets wider than tall, each as an asset plus a labelled item with a thumbnail
     * and a matching id.
     */
    private fun setLandscapeCropSettings() {
        peSdkSettingsList.config.getAssetMap(CropAspectAsset::class.java).add(
            *arrayOf(
                CropAspectAsset(
                    "talsalio_crop_5_4",
                    5,
                    4,
                    false
                ),
                CropAspectAsset(
                    "talsalio_crop_3_2",
                    3,
                    2,
                    false
                ),
                CropAspectAsset(
                    "talsalio_crop_5_3",
                    5, 3, false
                ),
                CropAspectAsset(
                    "talsalio_crop_4_3",
                    4,
                    3, false
                ),
                CropAspectAsset(
                    "talsalio_crop_7_5",
                    7, 5, false
                ),
                CropAspectAsset(
                    "talsalio_crop_16_9",
                    16,
                    9, false
                )
            )
        )
        peSdkSettingsList.getSettingsModel(UiConfigAspect::class.java).apply {
            aspectList.apply {
                add(
                    CropAspectItem(
                        "talsalio_crop_5_4",
                        R.string.imgly_auto_post_aspect_ratio_5_4, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_5_4)
                    )
                )
                add(
                    CropAspectItem(
                        "talsalio_crop_3_2",
                        R.string.imgly_auto_post_aspect_ratio_3_2, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_3_2)
                    )
                )
                add(
                    CropAspectItem(
                        "talsalio_crop_5_3",
                        R.string.imgly_auto_post_aspect_ratio_5_3, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_5_3)
                    )
                )
                add(
                    CropAspectItem(
                        "talsalio_crop_4_3",
                        R.string.imgly_auto_post_aspect_ratio_4_3, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_4_3)
                    )
                )
                add(
                    CropAspectItem(
                        "talsalio_crop_7_5",
                        R.string.imgly_auto_post_aspect_ratio_7_5, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_7_5)
                    )
                )
                add(
                    CropAspectItem(
                        "talsalio_crop_16_9",
                        R.string.imgly_auto_post_aspect_ratio_16_9, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_16_9)
                    )
                )
            }
        }
    }

    /**
     * Appends six presets taller than wide. Only 4_5 gets a label and thumbnail; the other five
     * items are built from their id alone.
     */
    private fun setPortraitCropSettings() {
        peSdkSettingsList.config.getAssetMap(CropAspectAsset::class.java).add(
            *arrayOf(
                CropAspectAsset(
                    "talsalio_crop_4_5",
                    4,
                    5,
                    false
                ),
                CropAspectAsset(
                    "talsalio_crop_2_3",
                    2,
                    3, false
                ),
                CropAspectAsset(
                    "talsalio_crop_3_5",
                    3, 5, false
                ),
                CropAspectAsset(
                    "talsalio_crop_3_4",
                    3,
                    4, false
                ),
                CropAspectAsset(
                    "talsalio_crop_5_7",
                    5,
                    7, false
                ),
                CropAspectAsset(
                    "talsalio_crop_9_16",
                    9, 16, false
                )
            )
        )
        peSdkSettingsList.getSettingsModel(UiConfigAspect::class.java).apply {
            aspectList.apply {
                add(
                    CropAspectItem(
                        "talsalio_crop_4_5",
                        R.string.imgly_auto_post_aspect_ratio_4_5, ImageSource.create(R.drawable.ic_auto_post_aspect_ratio_4_5)
                    )
                )
                add(CropAspectItem("talsalio_crop_2_3"))
                add(CropAspectItem("talsalio_crop_3_5"))
                add(CropAspectItem("talsalio_crop_3_4"))
                add(CropAspectItem("talsalio_crop_5_7"))
                add(CropAspectItem("talsalio_crop_9_16"))
            }
        }
    }

    /**
     * Wraps the result URI in a bare ScheduleAsset so OriginalImageLoader can decode it. A null
     * bitmap or a failed load only hides progress, and the activity stays open without saving.
     */
    override fun onMediaUpdate(resultUri: Uri?) {
        val asset = ScheduleAsset()
        asset.localUri = resultUri
        shareTarget = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                bitmap?.let {
                    ImglyPhotoEditorActivity.saveBitmap(
                        this@ImglyPhotoEditorActivity,
                        it
                    )
                } ?: hideProgress()
            }

            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                hideProgress()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                showProgress()
            }
        }
        // The non-null assertion holds because shareTarget is assigned just above.
        OriginalImageLoader.getInstance().loadImageBitmap(this, asset, shareTarget!!)
    }

    /**
     * Does nothing if saveBitmap has not set newAsset. It marks the asset for upload, makes it the
     * only asset and the display asset for editReason, and publishes the schedule to ScheduleStore
     * before returning it. The ratio is width over height, so 1080x1350 gives 0.8.
     */
    internal fun updateSchedule() {
        newAsset?.let {
            val scheduleAsset = it.generateScheduleAsset()
            scheduleAsset.setNeedsUpload(true)
            mSchedule.setDisplayAsset(editReason, scheduleAsset)
            mSchedule.setAssets(editReason, listOf(scheduleAsset))
            ScheduleStore.edit(mSchedule, Image)
            val intent = Intent().apply {
                putExtra("result_schedule", mSchedule)
                putExtra("result_did_crop", true)
                putExtra("result_aspect_ratio", scheduleAsset.originalWidth.toFloat() / scheduleAsset.originalHeight.toFloat())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Runs on the IO coroutine started in openImage. The URL comes first from this asset's
     * originalUrl, then from the schedule's display asset. If neither exists, the loader's locally
     * cached original file is used instead.
     */
    private suspend fun ScheduleAsset.download(activity: ImglyPhotoEditorActivity) {
        var original = originalUrl
        if (original == null && activity.mSchedule.displayAsset != null) {
            original = activity.mSchedule.displayAsset.originalUrl
        }
        if (original == null) {
            // Without a remote original, fall back to the locally cached original file
            val loader = AssetManager.getInstance().getLoader(this) as AssetBaseLoader
            if (loader.originalFile.exists()) {
                // Overwrite is enabled so an existing tempFile does not make the copy throw.
                loader.originalFile.copyTo(activity.tempFile, true)
                openFile(activity)
            } else {
                loadFailed(activity)
            }
            return
        }
        // The first lambda is wired to loadFailed and the trailing one to openFile; both land the
        // result in tempFile or report the failure.
        downloadFile(original, activity.tempFile, { loadFailed(activity) }) {
            openFile(activity)
        }
    }

    /**
     * Posts to Main because it is reached from the IO download, and the toast and finish need the
     * UI thread.
     */
    private fun loadFailed(activity: ImglyPhotoEditorActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.hideProgress()
            Toast.makeText(activity, "Invalid image, Please try again.", Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }

    /**
     * Also posts to Main, then opens the editor on the downloaded or copied tempFile through a
     * file URI.
     */
    private fun openFile(activity: ImglyPhotoEditorActivity) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.hideProgress()
            activity.openPhotoEditor(Uri.fromFile(activity.tempFile))
        }
    }
}
