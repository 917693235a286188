/*
 * Hosts the Instagram flavour of the post editor: it builds launch intents, gathers media from
 * pickers, turns edited assets into schedules, checks the plan's upload quota, sends the schedules
 * to the server and then queues the asset uploads. Reels support is switched on from feature
 * flags. In grid mode, picked videos raise a Compose sheet through the videoSelection flow, and
 * the cover-text button raises a cover sheet through coverPhotoRequest. reelMap links each reel's
 * schedule tag to its cover asset. createSchedulesFromAssets fills it in on the schedules, and
 * uploadAssets sends those covers with the reel. The upload order is createSchedulesFromAssets,
 * then uploadSchedules (the quota check), then uploadSchedulesChecked, then uploadAssets and
 * returnToSender.
 */
package am.planogr.planogram.editor.view

import am.planogr.corelib.extensions.handleLayout
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.Draft
import am.planogr.corelib.model.IgMedia
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.ScheduleLight
import am.planogr.corelib.utils.Logger
import am.planogr.planogram.HomeActivity
import am.planogr.planogram.R
import am.planogr.planogram.activityresult.hubspot.HubspotLandingPage
import am.planogr.planogram.databinding.ActivityEditorBinding
import am.planogr.planogram.discover.DiscoverActivity
import am.planogr.planogram.editor.compose.EditorVideoTypeSelector
import am.planogr.planogram.editor.model.EditorAsset
import am.planogr.planogram.editor.model.EditorVideoAsset
import am.planogr.planogram.editor.work.DownloadUseWorker
import am.planogr.planogram.instagramimport.reels.ImportInstagramReelsActivity
import am.planogr.planogram.instagramimport.view.InstagramImportActivity
import am.planogr.planogram.manager.UploadManager
import am.planogr.planogram.placeholder.PlaceholderCreationActivity
import am.planogr.planogram.stats.properties.ScheduleDraftEvent
import am.planogr.planogram.stories.StoriesActivity
import am.planogr.planogram.utils.AppUtils
import am.planogr.planogram.utils.UrlUtils
import am.planogr.planogram.utils.extensions.serverSettings
import am.planogr.planogram.utils.extensions.imageLoader
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty
import am.planogr.planogram.utils.extensions.isNumber
import am.planogr.planogram.utils.extensions.isUserOnStarterPlan
import am.planogr.planogram.utils.extensions.reloadForReels
import am.planogr.planogram.utils.extensions.showSafely
import am.planogr.planogram.utils.extensions.trackUpload
import am.planogr.planogram.view.editorlauncher.PostType
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepository
import am.planogr.planogram.view.editorlauncher.repository.UploadsRemainingRepositoryImpl
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherItem
import am.planogr.planogram.view.editorlauncher.view.EditorLauncherSheet

import android.content.BroadcastReceiver
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.lifecycleScope

import com.talsalio.contentsources.PhotoDiscoveryPreferences
import com.talsalio.flags.Flags
import com.talsalio.ui.compose.components.ModalBottomSheetProperties
import com.talsalio.ui.compose.components.PGModalBottomSheet
import com.talsalio.ui.compose.utils.withMdcTheme

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import retrofit2.HttpException

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@AndroidEntryPoint(EditorRequestPermissionActivity::class)
class InstagramEditorActivity : Hilt_InstagramEditorActivity<ActivityEditorBinding>() {

  /**
   * Each factory puts different extras on the intent: a mode with an optional stock flag, a mode
   * with content URIs, a draft, or a single Instagram media item.
   */
  companion object {

    const val TAG = "InstagramEditorActivity"

    @JvmStatic
    fun newIntent(
      caller: Context,
      @AgnosticEditorActivity.EditorMode mode: Int,
      stockPhotos: Boolean? = false
    ): Intent {
      val intent = Intent(caller, InstagramEditorActivity::class.java)
      intent.putExtra("mode", mode)
      // The stock_photos extra is only added when it is true, so a missing extra must be read as
      // false.
      if (stockPhotos == true) {
        intent.putExtra("stock_photos", stockPhotos)
      }
      return intent
    }

    @JvmStatic
    fun newIntent(caller: Context, @AgnosticEditorActivity.EditorMode mode: Int, contentUris: ArrayList<Uri>): Intent {
      val intent = Intent(caller, InstagramEditorActivity::class.java)
      intent.putExtra("mode", mode)
      intent.putExtra("uris", contentUris)
      return intent
    }

    @JvmStatic
    fun newIntent(caller: Context, draft: Draft): Intent {
      val intent = Intent(caller, InstagramEditorActivity::class.java)
      intent.putExtra("draft", draft)
      return intent
    }

    @JvmStatic
    fun newIntent(caller: Context, igMedia: IgMedia): Intent {
      val intent = Intent(caller, InstagramEditorActivity::class.java)
      intent.putExtra("result_igMedia", igMedia)
      return intent
    }
  }

  @Inject
  lateinit var contentPrefs: PhotoDiscoveryPreferences

  @Inject
  lateinit var flags: Flags

  /**
   * Resolved on first use, so the singleton is not looked up until the activity first needs it.
   */
  private val prefs: SharedPreferencesManager by lazy {
    SharedPreferencesManager.getInstance()
  }

  override val bindingInflater: (LayoutInflater) -> ActivityEditorBinding = ActivityEditorBinding::inflate

  private var isReelsEnabled = false
  private var isUnsplashedEnabled = false
  private lateinit var launcherSheet: EditorLauncherSheet
  private var uploadManagerReceiver: BroadcastReceiver? = null

  /**
   * Server-provided text wins; the string resource is used only when the server setting is null.
   */
  private val igImportDisabledTitle: String by lazy {
    serverSettings.igImportDisabledTitle ?: getString(R.string.instagram_import_not_available_title)
  }

  private val igImportDisabledMessage: String by lazy {
    serverSettings.igImportDisabledMessage ?: getString(R.string.instagram_import_not_available_message)
  }

  // Schedule tag to the reel cover asset
  internal var reelMap: MutableMap<String, ScheduleAsset> = mutableMapOf()
  /**
   * Neither flow sets a replay or buffer, so an emit before the Compose LaunchedEffect starts
   * collecting reaches no one and is dropped.
   */
  internal val videoSelection = MutableSharedFlow<Unit>()
  internal val coverPhotoRequest = MutableSharedFlow<Unit>()

  private val repository: UploadsRemainingRepository by lazy {
    UploadsRemainingRepositoryImpl()
  }

  /**
   * The factory hands the lazily built uploads-remaining repository to the view model.
   */
  private val viewModel: EditorViewModel by viewModels {
    EditorViewModelFactory(repository)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The flags are read inside this coroutine, so the upload-button layout callback can only be
    // set up after both reels and Unsplash values are known.
    lifecycleScope.launchWhenCreated {
      isUnsplashedEnabled = flags.getModification("enable_unsplash", false, true)
      isReelsEnabled = flags.getModification("enable_reels", false, true)
      // When the editor was opened from the reels footer, the reels import opens in grid mode
      // (fromGrid = true).
      uploadButton.handleLayout {
        if (cameFromReelsFooter) {
          launchReelsImport(true)
        }
      }
    }

    // Tapping the cover text only signals the flow; the sheet state lives in the Compose tree
    // below.
    binding.uploadCoverText.uploadCoverText.setOnClickListener {
      lifecycleScope.launch { coverPhotoRequest.emit(Unit) }
    }

    binding.coverPhotoComposeView.withMdcTheme(window) { _, _ ->
      val coroutineScope = rememberCoroutineScope()
      val coverPhotoSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
      PGModalBottomSheet(
        sheetState = coverPhotoSheet,

        sheetContent = {
          MediaSourceSheet(coroutineScope, coverPhotoSheet)
        }
      )

      // Keyed on Unit, so the collector starts once per composition and keeps the sheet state it
      // was given.
      LaunchedEffect(Unit) {
        collectCoverPhotoRequests(coroutineScope, coverPhotoSheet)
      }
    }

    binding.composeView.withMdcTheme(window) { _, _ ->
      val coroutineScope = rememberCoroutineScope()
      // Starts from the stored preference and then follows the observed value, so the selector
      // recomposes when the flag changes.
      val sheetType = prefs.observeHasSeenReelsOption().collectAsState(prefs.hasSeenReelsUploadOption)

      val reelsOnboardingSheet =
        rememberModalBottomSheetState(
          initialValue = ModalBottomSheetValue.Hidden,
          confirmValueChange = remember {
            {
              // Only HalfExpanded and Expanded pass this check, so a change toward Hidden is
              // refused through the state's value checks.
              it == ModalBottomSheetValue.HalfExpanded ||
                  it == ModalBottomSheetValue.Expanded
            }
          },
        )

      // The order matters. First the seen flag is saved and the metadata reloaded for reels. Then
      // the sheet hides. After that, the metadata and count checks run and the picker may reopen.
      // launchSourceSelectionIfNeeded only fires if videoMetadata is empty by then.
      EditorVideoTypeSelector(
        onClick = { hasSelected ->
          prefs.hasSeenReelsUploadOption = true
          if (hasSelected) {
            videoMetadata = videoMetadata.reloadForReels(this@InstagramEditorActivity)
          }
          coroutineScope.launch { hideVideoSheet(reelsOnboardingSheet) }
          checkVideoMetadata()
          checkContentCountAndUpdateUI()
          launchSourceSelectionIfNeeded()
        },
        properties = ModalBottomSheetProperties(
          sheetState = reelsOnboardingSheet
        ),
        hasSeenReelOption = sheetType.value,
      )

      LaunchedEffect(Unit) {
        collectVideoSelections(coroutineScope, reelsOnboardingSheet)
      }
    }
  }

  /**
   * The quota type follows the current mode: Story in story mode, otherwise Grid. A null callback
   * just drops the result.
   */
  override fun getRemainingCount(callback: EditorActivity.UploadsRemainingListener?) {
    viewModel.loadUploadsRemaining(
      activePlan = activePlan,
      postType = if (isStoryMode) PostType.Story else PostType.Grid
    ) { callback?.onResult(it) }
  }

  public override fun onPostResume() {
    super.onPostResume()
    // Called on every resume, so an empty editor opens the picker again, unless a result is coming
    // back or videos are still pending.
    launchSourceSelectionIfNeeded()
  }

  private fun launchSourceSelectionIfNeeded() {
    // All three must hold: no assets, no pending activity result, and no video metadata waiting
    // for the reels choice.
    if (editorAdapter.assetCount == 0 && !returningWithResult && videoMetadata.isEmpty()) {
      launchSourceSelection()
    }
  }

  public override fun handleVideoAssets() {
    if (videoMetadata.isEmpty()) {
      return
    } else {
      // With reels on in grid mode, base video handling is put off. The emit opens the type
      // selector, and its onClick carries on with the metadata checks.
      if (isReelsEnabled && isGridMode) {
        lifecycleScope.launch { videoSelection.emit(Unit) }
      } else {
        super.handleVideoAssets()
        launchSourceSelection()
      }
    }
  }

  override fun loadVideoThumbnail(
    url: String?,
    holder: ImageView,
    isReel: Boolean
  ) {
    // The image is cleared first, so a reused view does not show the last bitmap while the new
    // image loads.
    holder.setImageBitmap(null)
    // The cover is looked up by the selected asset's schedule tag, not by the given url.
    val activeAsset = editorAdapter.getItem(editorAdapter.selectedPosition)
    val isReelCover = isReel && reelMap[activeAsset.scheduleTag] != null
    // For a reel with a cover, show the cover instead of the video thumbnail.
    if (isReelCover) reelMap[activeAsset.scheduleTag]?.let { asset ->
      imageLoader {
        load(holder.context, asset, holder)
      }
    } else {
      super.loadVideoThumbnail(url, holder, isReel)
    }
  }

  override fun selectAssetForEditing(position: Int): Boolean {
    val selected = super.selectAssetForEditing(position)
    if (selected) {
      // The cover-upload text is shown only when the newly selected item is a reel. A failed
      // selection leaves it as it was.
      uploadCoverPhotoText.visibility = if (editorAdapter.isReel(position)) View.VISIBLE else View.GONE
    }
    return selected
  }

  /**
   * Worked cases: 0 assets gives a visible but disabled upload button; 1 asset gives an enabled
   * button; 3 assets hide the button and show the multi-asset buttons instead. The carousel option
   * is hidden as soon as any asset is a reel.
   */
  override fun checkContentCountAndUpdateUI() {
    val assetCount = editorAdapter.assetCount
    val hasMultipleAssets = assetCount > 1
    buttons.visibility = if (hasMultipleAssets) View.VISIBLE else View.GONE
    // The chosen string is formatted with the asset count, for example 3 assets in story mode
    // gives the stories text with 3.
    uploadPost.text =
      String.format(
        getString(
          if (isStoryMode) R.string.editor_upload_as_stories
          else R.string.editor_upload_as_posts
        ), assetCount
      )
    splitterToggle.visibility = View.GONE
    uploadCarousel.visibility = if (editorAdapter.isAnyReels()) View.GONE else View.VISIBLE
    when (assetCount) {
      0 -> {
        uploadButton.apply {
          isEnabled = false
          isClickable = false
          visibility = View.VISIBLE
        }
      }

      1 -> uploadButton.apply {
        isEnabled = true
        isClickable = true
        visibility = View.VISIBLE
      }

      else -> uploadButton.apply {
        isEnabled = false
        isClickable = false
        visibility = View.GONE
      }
    }
  }

  override fun launchStockPhotos(currentCount: Int) {
    val intent = Intent().apply {
      // The target is named by class string, so a renamed or missing class only fails when
      // startActivity runs.
      setClassName(this@InstagramEditorActivity, "com.talsalio.contentsources.ui.FreePhotoDiscoveryActivity")
    }
    // Example: with 2 items already in the editor, max_uploads is 3.
    val remaining = 5 - currentCount
    intent.putExtra("max_uploads", remaining)
    startActivityForResult(intent, REQUEST_STOCK)
  }

  override fun createSchedulesFromAssets() {
    // Shared by every handleCaption call, so it must stay outside the helper to remember the last
    // carousel across assets.
    var carouselParent: String? = null

    // Appends the author and caption of each asset to the schedule caption; assets of one
    // carousel contribute only once.
    fun handleCaption(i: Int, asset: EditorAsset, scheduleAsset: ScheduleAsset, schedule: ScheduleLight) {
      // Example: assets A and B from carousel p1, then single C. A sets p1 and adds its caption. B
      // matches p1 and returns early. C resets the tracker to null and adds its own caption.
      if (asset.isCarousel) {
        when {
          carouselParent == null -> carouselParent = asset.parent
          carouselParent == asset.parent -> return
          else -> carouselParent = asset.parent
        }
      } else {
        carouselParent = null
      }
      asset.user?.let {
        schedule.caption += "@${it.username}\n.\n"
      }

      if (scheduleAsset.caption.isNotNullOrEmpty()) {
        schedule.caption += scheduleAsset.caption
      }

      // The blank-line separator goes on every asset except the last, and only once the caption
      // has text.
      if (i < editorDataProvider.assets.lastIndex && schedule.caption.isNotEmpty()) {
        schedule.caption += "\n\n"
      }
    }

    val assetsDownloadLinks = mutableListOf<String?>()
    val schedulesToUpload = mutableListOf<ScheduleLight>()

    // Multi-image mode builds one schedule holding every asset. Otherwise each asset gets its own
    // schedule, numbered from 1.
    if (isMultiImage) {
      val schedule = createSchedule(1)
      var order = 0
      editorDataProvider.assets.forEachIndexed { i, asset ->
        assetsDownloadLinks.add(asset.downloadLink)
        val scheduleAsset = asset.generateScheduleAsset()
        handleCaption(i, asset, scheduleAsset, schedule)

        // Pre-increment, so sort orders start at 1, not 0.
        scheduleAsset.sortOrder = ++order

        schedule.addAsset(scheduleAsset)
      }
      schedule.draftId = draft?.id
      schedule.setIsMulti(true)
      schedulesToUpload.add(schedule)
    } else {
      editorDataProvider.assets.forEachIndexed { i, asset ->
        assetsDownloadLinks.add(asset.downloadLink)

        val schedule = createSchedule(i + 1)
        val scheduleAsset = asset.generateScheduleAsset()
        schedule.addAsset(scheduleAsset)

        asset.user?.let {
          schedule.caption += "@${it.username}\n.\n"
        }

        if (!TextUtils.isEmpty(scheduleAsset.caption)) {
          schedule.caption += scheduleAsset.caption
        }

        // Per-asset schedules are marked multi only in story mode.
        schedule.setIsMulti(isStoryMode)

        if (asset is EditorVideoAsset) {
          schedule.setIsReel(asset.isReel)
          val key = asset.scheduleTag
          // The reel's cover, if one was chosen, is attached by the same schedule tag that
          // loadVideoThumbnail uses.
          reelMap[key]?.let {
            schedule.reelsAssets.add(it)
          }
        }

        schedulesToUpload.add(schedule)
      }
    }

    // Null download links are dropped; the worker is queued before the quota check runs, so it
    // runs even if the upload is later blocked.
    DownloadUseWorker.enqueue(this@InstagramEditorActivity, assetsDownloadLinks.filterNotNull())

    uploadSchedules(schedulesToUpload)
  }

  private fun uploadAssets(schedules: List<Schedule>) {
    val multiAssets = mutableListOf<ScheduleAsset>()
    for (schedule in schedules) {
      if (schedule.isReel) {
        // Every asset of a reel schedule is wrapped with its schedule.
        multiAssets.addAll(schedule.assets.map { UploadManager.ReelScheduleAsset(schedule, it) })
        if (reelMap.isNotEmpty()) {
          // The cover is found by the first asset's tag. If there is no entry, continue moves to
          // the next schedule without adding a cover.
          val key = schedule.assets.first().tag
          val scheduleAsset = reelMap[key] ?: continue
          schedule.reelsCover = scheduleAsset
          multiAssets.add(UploadManager.ReelScheduleAsset(schedule, scheduleAsset))
        } else {
          // With no covers recorded at all, any reel assets already on the server schedule are
          // cleared before upload.
          schedule.reelsAssets.clear()
        }
      } else {
        multiAssets.addAll(schedule.assets)
      }
    }
    // All assets from all schedules go out in one queued batch.
    UploadManager.enqueueAssetUploads(this, ArrayList(multiAssets))
  }

  /**
   * Checks the remaining upload quota of the active plan before sending the schedules to our servers.
   */
  private fun uploadSchedules(schedulesToUpload: List<ScheduleLight>) {
    viewModel.loadUploadsRemaining(
      activePlan = activePlan,
      postType = if (isStoryMode) PostType.Story else PostType.Grid
    ) { uploadsRemainingUi ->
      val uploadRemaining = uploadsRemainingUi?.takeIf {
        // A null, non-numeric or zero uploadsDoneCount turns the check off, so the upload goes
        // ahead. Example: limit 10, done "8", 3 schedules gives 3 > 2, so it is blocked and the
        // dialog reports 2 remaining.
        it.uploadsDoneCount.isNumber() && (it.uploadsDoneCount?.toInt() ?: 0) != 0
      }?.run {
        schedulesToUpload.size > limitUpload - (uploadsDoneCount?.toInt() ?: 0)
      }
      // Only an explicit true blocks; null (no data or check skipped) and false both proceed.
      if (uploadRemaining == true) {
        hideProgress()
        val textAfterLimit = if (isStoryMode) R.string.str_upload_stories_remaining_count
        else R.string.str_upload_grid_remaining_count
        uploadsRemainingUi?.let { uiData ->
          val message = getString(
            textAfterLimit,
            uiData.limitUpload - (uiData.uploadsDoneCount?.toInt() ?: 0)
          )
          showErrorDialog(message) { dialog, _ -> dialog.dismiss() }
        }
      } else {
        uploadSchedulesChecked(schedulesToUpload)
      }
    }
  }

  private fun uploadSchedulesChecked(
    schedulesToUpload: List<ScheduleLight>
  ) {
    // The request runs on the IO scheduler and its result comes back on the main thread, so both
    // handlers may touch views.
    val observable = RestManager.api()
      .batchCreateSchedules(igId, schedulesToUpload)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

    val onSuccess: (ArrayList<Schedule>) -> Unit = { schedules ->
      Logger.i(TAG, "Successfully uploaded schedules")

      hideProgress()
      uploadAssets(schedules)
      trackUpload(schedules, schedulesToUpload)

      if (schedules.size > 0) {
        val intent = Intent("action_upload_schedule")
        val bundle = Bundle()
        bundle.putSerializable("upload", schedules)
        intent.putExtras(bundle)
        // Limited to this app's package, so only the app's own receivers get the uploaded
        // schedules.
        intent.setPackage(packageName)
        sendBroadcast(intent)
      }

      returnToSender(schedules.size)
    }

    val onError: (Throwable) -> Unit = { throwable ->
      hideProgress()
      if (throwable is HttpException && throwable.code() == 426) {
        val message: String
        val buttonText: Int
        val contextString: String
        // An expired plan gets the renew wording. Otherwise the message quotes the plan's post
        // limit, and the analytics button event is sent only in that branch.
        if (activePlan.isExpired!!) {
          message = getString(R.string.editor_upgrade_dialog_message_expired)
          buttonText = R.string.renew_now
          contextString = "expired"
        } else {
          message = getString(R.string.editor_upgrade_dialog_message, activePlan.postLimit)
          buttonText = R.string.upgrade_now
          // The context string tells starter-plan users apart from other plans.
          contextString = if (isUserOnStarterPlan()) {
            "instagram upload limit start"
          } else {
            "instagram upload limit"
          }
          GoogleAnalyticsManager.sendButtonClick("PlanUploadLimitReached:UpgradeNow")
        }
        presentUpgradeRequired(
          getString(R.string.update_subscription),
          message,
          buttonText,
          contextString
        )
      } else {
        val dismiss: (DialogInterface, Int) -> Unit = { dialog, _ -> dialog.dismiss() }
        showErrorDialog(R.string.editor_generic_upload_error, dismiss)
      }
    }

    observable.subscribe(onSuccess, onError)
  }

  /**
   * Starts the given intent on a cleared back stack. Used when returning to the grid or stories
   * activity when leaving the editor.
   */
  private fun popBack(intent: Intent) {
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
    startActivity(intent)
  }

  private fun returnToSender(count: Int) {
    // A draft launch returns the count to the caller. Otherwise the editor closes and the stories
    // or home screen comes to the front.
    if (draft != null) {
      val intent = Intent()
      intent.putExtra("count", count)
      setResult(RESULT_OK, intent)
      dismissEditor()
    } else {
      dismissEditor()
      if (isStoryMode) {
        val intent = StoriesActivity.newIntent(this, 0)
        popBack(intent)
      } else {
        val intent = HomeActivity.newIntent(this, true)
        popBack(intent)
      }
    }
  }

  private fun trackUpload(schedules: List<Schedule>, scheduleLightList: List<ScheduleLight>) {
    // Server schedules are paired with local ones by index, so both lists are assumed to be in the
    // same order. A draft adds its album name and id to each event.
    for (i in schedules.indices) {
      val schedule = schedules[i]
      val scheduleAssets: List<ScheduleAsset> = scheduleLightList[i].assets
      schedule.trackUpload(scheduleAssets,
        mode, draft?.let { ScheduleDraftEvent(albumName = it.name, albumId = it.id) })
    }
  }

  /**
   * The default false is used by the launcher sheet; the reels-footer path passes true.
   */
  private fun launchReelsImport(fromGrid: Boolean = false) {
    val intent = ImportInstagramReelsActivity.newIntent(
      caller = this,
      fromGrid = fromGrid
    )
    startActivityForResult(intent, REQUEST_REELS_IMPORT)
  }

  override fun launchUploadSelection(currentCount: Int) {
    // If the permission request is still under way, the method stops here, and the sheet is not
    // built.
    if (!requestMediaPermissionIfNeeded()) {
      return
    }
    // Stops a second sheet from stacking on top of one that is already showing.
    if (::launcherSheet.isInitialized && launcherSheet.isVisible) {
      return
    }
    launcherSheet = EditorLauncherSheet().also { sheet ->
      sheet.activePlan = activePlan
      sheet.title = getString(R.string.editor_dialog_title)
      // Only when the editor started empty: closing the sheet without picking anything closes the
      // editor too.
      if (currentCount <= 0) {
        sheet.onSheetDismissed = {
          if (editorAdapter.isEmpty()) {
            dismissEditor()
          }
        }
      }
      sheet.postType = if (isStoryMode) PostType.Story else PostType.Grid
      sheet.launcherItems = mutableListOf<EditorLauncherItem>().apply {
        add(EditorLauncherItem(
          title = R.string.editor_option_albums,
          iconResId = R.drawable.ic_gallery_black_24dp
        ) {
          // Each item closes the sheet with false before it launches its picker.
          sheet.dismissSheet(false)
          startActivityForResult(AppUtils.getPhotosIntent(true), REQUEST_MEDIA)
        })
        add(EditorLauncherItem(
          title = R.string.editor_option_videos,
          iconResId = com.talsalio.android.schedule.details.R.drawable.ic_video_black_24dp
        ) {
          sheet.dismissSheet(false)
          startActivityForResult(AppUtils.getVideosIntent(true), REQUEST_MEDIA)
        })
        // Placeholder and Discover appear only in schedule or draft mode. Both are limited to five
        // minus the current count, so 1 existing item allows 4.
        if (mode == AgnosticEditorActivity.MODE_SCHEDULE || mode == AgnosticEditorActivity.MODE_DRAFT) {
          add(EditorLauncherItem(
            title = R.string.editor_option_placeholder,
            iconResId = R.drawable.ic_placeholder_black_24dp
          ) {
            sheet.dismissSheet(false)
            startActivityForResult(
              PlaceholderCreationActivity.newIntent(this@InstagramEditorActivity, 5 - currentCount),
              REQUEST_PLACEHOLDER
            )
          })
          add(EditorLauncherItem(
            title = R.string.editor_option_discover,
            iconResId = R.drawable.ic_discover_black_24dp
          ) {
            sheet.dismissSheet(false)
            startActivityForResult(DiscoverActivity.newIntent(this@InstagramEditorActivity, 5 - currentCount), REQUEST_DISCOVER)
          })
        }
        // The "new" badge needs both the tooltip preference and the Unsplash flag.
        add(EditorLauncherItem(
          title = R.string.editor_option_stock,
          iconResId = R.drawable.ic_stock_media_black_24dp,
          showAsNew = contentPrefs.showUnsplashTooltip && isUnsplashedEnabled
        ) {
          sheet.dismissSheet(false)
          launchStockPhotos(currentCount)
        })
        if (mode == AgnosticEditorActivity.MODE_SCHEDULE || mode == AgnosticEditorActivity.MODE_DRAFT) {
          add(EditorLauncherItem(
            title = R.string.editor_option_instagram_share,
            iconResId = R.drawable.ic_discover_share_black_24dp
          ) {
            sheet.dismissSheet(false)
            // A plain-text Instagram link on the clipboard opens the import screen. Anything else
            // opens the landing page instead.
            handleShareableLink { link ->
              if (link != null) {
                val intent = InstagramImportActivity.newIntent(this@InstagramEditorActivity)
                startActivityForResult(intent, REQUEST_INSTAGRAM_IMPORT)
              } else {
                val hubspotLink =
                  "https://pages.app.example/app/onboarding/plan/shareable-link?platform=|PLATFORM|&darkmode=|DARKMODE|"
                HubspotLandingPage(this@InstagramEditorActivity, hubspotLink).start()
              }
            }
          })
          // The missing-reels item depends on a server setting. Its "new" badge shows until the
          // user has seen that import.
          if (serverSettings.isImportMissingPostsEnabled) {
            add(EditorLauncherItem(
              title = R.string.editor_option_instagram_reel_missing,
              iconResId = R.drawable.ic_missing_reels,
              showAsNew = !prefs.hasSeenIgTvReelImport()
            ) {
              sheet.dismissSheet(false)
              launchReelsImport()
            })
          }
        }
      }
    }
    launcherSheet.showSafely(supportFragmentManager, launcherSheet.sheetTag)
  }

  override fun onStop() {
    super.onStop()
    // The field is set to null after unregistering, so a later onStop does not unregister the same
    // receiver twice.
    val receiver = uploadManagerReceiver ?: return
    unregisterReceiver(receiver)
    uploadManagerReceiver = null
  }

  /**
   * Reads the clipboard inside the block passed to handleLayout. The callback gets the clipboard
   * text if it holds a matching link, otherwise null.
   */
  private fun handleShareableLink(
    forReel: Boolean = false,
    callback: (String?) -> Unit
  ) = binding.uploadContainer.handleLayout {
    val clipboard: ClipboardManager = it.context.getSystemService(ClipboardManager::class.java)!!
    // Only a primary clip described as plain text is checked; an empty clip or one without a first
    // item gives null.
    if (clipboard.hasPrimaryClip()
      && clipboard.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) == true
    ) {
      val item = clipboard.primaryClip
        ?.getItemAt(0)
        ?: run {
          callback.invoke(null)
          return@handleLayout
        }
      val containsIgLink = UrlUtils.containsInstagramLink(item.text)
      val containsIgTVLink = UrlUtils.containsInstagramTvLink(item.text)
      val containsReelLink = UrlUtils.containsInstagramReelLink(item.text)
      // forReel accepts IGTV or reel links. The default accepts general Instagram or IGTV links.
      if (forReel) {
        when {
          containsIgTVLink || containsReelLink -> callback.invoke(item.text.toString())
          else -> callback.invoke(null)
        }
      } else {
        when {
          containsIgLink || containsIgTVLink -> callback.invoke(item.text.toString())
          else -> callback.invoke(null)
        }
      }
    } else {
      callback.invoke(null)
    }
  }
}
