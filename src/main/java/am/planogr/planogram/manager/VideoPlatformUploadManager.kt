/*
 * Runs a foreground service that uploads locally stored schedule media, then registers each upload
 * with the gateway. Callers enqueue assets through the companion, which starts the service with
 * them as an intent extra. onStartCommand drops tags already pending, records the rest in the
 * instance list and the companion tag set, and launches one IO coroutine per asset. Each coroutine
 * gets an upload URL, sends the file, registers it as user media or as a platform schedule asset,
 * emits true on the shared flow and removes the asset. The service stops once the list is empty or
 * on a failure, saving what is left so retryPreviousUploads can enqueue it again.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.Constants
import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader
import am.planogr.corelib.manager.GatewayManager
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.Response
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.PlatformScheduleAsset
import am.planogr.corelib.model.PlatformUpload
import am.planogr.corelib.model.PlatformUploadState
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.UserMediaAsset
import am.planogr.corelib.model.UserMediaAssetInput
import am.planogr.corelib.model.UserMediaAssetMetadata
import am.planogr.corelib.network.NetworkCheck
import am.planogr.corelib.utils.Logger
import am.planogr.corelib.utils.MediaMetaData
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.corelib.utils.getMediaMetaData
import am.planogr.planogram.R

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody

class VideoPlatformUploadManager : Service() {

    /**
     * Created on first use and cancelled only in onDestroy, which also ends any uploads still in
     * flight.
     */
    val uploadManagerScope by lazy { CoroutineScope(Dispatchers.IO) }
    /**
     * Holds uploads not yet finished or dropped. The service stops when this list becomes empty,
     * and stopService persists whatever it still holds.
     */
    private val assetUploadsRemaining = ArrayList<VideoPlatformUploadManager.AssetUpload>()

    /**
     * Removal from the pending list matches this wrapper by data-class equality on asset.
     */
    private data class AssetUpload(val asset: ScheduleAsset)

    private val network = NetworkCheck(this)

    private var notificationId: Int? = null
    private var lastStartId: Int? = null

    companion object {
        val TAG = VideoPlatformUploadManager::class.java.simpleName

        private const val MAX_UPLOAD_RETRIES = 10

        private const val EXTRA_SCHEDULE_ASSETS = "EXTRA_SCHEDULE_ASSETS"

        /**
         * Kept in the companion, so it outlives a single service instance. It tracks the tags in
         * assetUploadsRemaining and is cleared along with it.
         */
        private val assetTagsRemaining = mutableSetOf<String>()

        /**
         * New collectors get only the latest value. Emitting never suspends, because the oldest
         * value is dropped when the buffer is full.
         */
        private val uploadState = MutableSharedFlow<Boolean>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        val uploadFinishState: SharedFlow<Boolean> by lazy {
            uploadState.asSharedFlow()
        }

        /**
         * An empty list starts nothing. Otherwise the service is started as a foreground service,
         * and Android then requires it to call startForeground shortly afterwards.
         */
        fun enqueueAssetUploads(context: Context, assets: ArrayList<ScheduleAsset>) {
            if (assets.isEmpty()) return
            val intent = Intent(context, VideoPlatformUploadManager::class.java)
                .putParcelableArrayListExtra(EXTRA_SCHEDULE_ASSETS, assets)
            context.startForegroundService(intent)
        }

        @JvmStatic
        fun retryPreviousUploads(context: Context) {
            // Loads the assets saved by saveRemainingAssets under TAG. A null result enqueues
            // nothing, and the retry counts of the loaded assets were reset to 0 when they were
            // saved.
            val assets = SharedPreferencesManager.getInstance()
                .getVideoUploadManagerRemainingAssets(TAG)
            retryUploads(context, assets)
        }

        @JvmStatic
        private fun retryUploads(context: Context, assets: List<ScheduleAsset>?) {
            if (assets == null) return
            enqueueAssetUploads(context, ArrayList(assets))
        }

        /**
         * Clears the replayed value, so later collectors of uploadFinishState do not receive a
         * completion from an earlier upload.
         */
        fun releaseCache() {
            uploadState.resetReplayCache()
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Merges each intent's assets into the pending list. An intent with no assets while nothing is
     * pending stops the service at once.
     */
    @Synchronized
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        lastStartId = startId
        val assets = intent?.getParcelableArrayListExtra<ScheduleAsset>(EXTRA_SCHEDULE_ASSETS)
            ?: ArrayList()

        if (assets.isEmpty() && assetUploadsRemaining.isEmpty()) {
            stopServiceIfDone()
            // null command intent, will not be redelivered
            return START_NOT_STICKY
        }

        ArrayList<AssetUpload>().also {
            for (asset in assets) {

                // Only tags that are already pending are checked, so two assets with the same tag
                // in one intent are both queued. For example, with tag A pending and incoming A
                // and B, only B is queued.
                val isDuplicateItem = assetUploadsRemaining.any {
                    it.asset.tag == asset.tag
                }

                if (!isDuplicateItem) it.add(AssetUpload(asset))
            }
        }.also {
            assetUploadsRemaining.addAll(it)
            // Re-adds every pending tag, not just the new ones; the set ignores repeats.
            assetTagsRemaining.addAll(assetUploadsRemaining.map { it.asset.tag })
            // notificationId is set only by startForeground and cleared by prepForDestroy. The
            // first start after creation, or after stopService, therefore promotes the service to
            // the foreground, using the start id as the notification id.
            if (isServiceActive()) {
                handleUploads(it)
            } else {
                startForeground(startId)
                handleUploads(it)
            }
        }

        return START_NOT_STICKY
    }

    private fun handleUploads(assets: ArrayList<AssetUpload>) {

        // Any exception escaping an upload coroutine is logged and stops the whole service, which
        // saves the remaining assets. Examples include a failed transfer, a failed registration or
        // a null file name.
        val errorHandler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Logger.e(TAG, "exception: $exception")
                stopService()
            }
        }

        val jobList = ArrayList<Job>()

        // Each asset runs in its own coroutine on the IO dispatcher, so uploads proceed
        // concurrently.
        for (asset in assets) {
            jobList.add(
                uploadManagerScope.launch(errorHandler) {
                    uploadVideoFile(asset)
                }
            )
        }
        uploadManagerScope.launch {
            jobList.joinAll()
        }
    }

    /**
     * Makes one attempt and, when URL generation fails, recurses through retryUploadOnFailure. The
     * retry count stored on the asset bounds that recursion.
     */
    private suspend fun uploadVideoFile(assetUpload: AssetUpload) {
        val loader = AssetManager.getInstance().getLoader(assetUpload.asset) as? AssetBaseLoader
        val asset = assetUpload.asset

        when {
            // Without a local original file the asset can never be sent, so it is dropped rather
            // than saved for a retry.
            loader == null || !loader.hasLocalOriginalFile(asset) -> {
                Logger.d(TAG, "Failed to load original file")
                GoogleAnalyticsManager.sendNonFatalException("Missing local video file for S3 upload",
                    NonFatalThrowable()
                )
                synchronized(this) {
                    assetUploadsRemaining.remove(assetUpload)
                    assetTagsRemaining.remove(assetUpload.asset.tag)
                    stopServiceIfDone()
                }
                return
            }

            // Counts start at 0, so attempts run at counts 0 through 10. An asset therefore gets
            // at most 11 attempts and is dropped once its count reaches 11.
            asset.uploadRetryCount > MAX_UPLOAD_RETRIES -> {
                GoogleAnalyticsManager.sendNonFatalException("Reached Max retry for video upload",
                    NonFatalThrowable()
                )
                synchronized(this) {
                    assetUploadsRemaining.remove(assetUpload)
                    assetTagsRemaining.remove(assetUpload.asset.tag)
                    stopServiceIfDone()
                }
                return
            }

            // Every attempt after the first waits 2 s, so ten retries add at least 20 s.
            asset.uploadRetryCount > 0 -> {
                delay(2000L)
            }

            else -> {}
        }

        // track retry count for this asset
        ++asset.uploadRetryCount

        // loader is non-null here because the first branch returns when it is null.
        val fileName = loader.originalFileName

        // Only URL-generation failures come back as Failure and are retried. Errors from the
        // transfer or the registration are thrown to the coroutine's error handler instead.
        when (val result = generateVideoUploadUrl(fileName = fileName)) {
            is PlatformUploadState.Success -> {
                uploadToS3(
                    loader = loader,
                    assetUpload = assetUpload,
                    upload = result.item
                )
                handleSuccess(assetUpload)
            }
            is PlatformUploadState.Failure -> retryUploadOnFailure(assetUpload)
        }
    }

    /**
     * Bridges the gateway callback into a suspend call. A returned item gives Success, and a null
     * result or a callback failure gives Failure. A null file name throws instead.
     */
    private suspend fun generateVideoUploadUrl(fileName: String?): PlatformUploadState =
        suspendCancellableCoroutine { cont ->

            if (fileName == null) {
                // Throwing rather than returning Failure means a missing name is never retried;
                // the exception reaches the error handler and stops the service.
                cont.resumeWithException(Throwable("Video fileName is null"))
                return@suspendCancellableCoroutine
            }

            GatewayManager.getInstance().generateVideoUploadUrl(
                fileName,
                object : Response<PlatformUpload> {
                    override fun onSuccess(result: PlatformUpload?) {
                        if (result != null) {
                            cont.resume(PlatformUploadState.Success(result))
                        } else {
                            cont.resume(PlatformUploadState.Failure(Throwable("Video upload url is null")))
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        cont.resume(PlatformUploadState.Failure(error))
                    }
                }
            )
        }

    /**
     * Sends the original file, then registers its key. When the loader has no original file it
     * returns without sending or registering, and the caller still counts the asset as done.
     */
    private suspend fun uploadToS3(
        loader: AssetBaseLoader?,
        assetUpload: AssetUpload,
        upload: PlatformUpload
    ) {
        val asset = assetUpload.asset
        val videoFile : File = loader?.originalFile ?: return

        // Metadata stored on the asset takes priority; otherwise it is read from the file itself.
        val metaData = asset.metadata ?: videoFile.getMediaMetaData()
        // GIF is checked before the general image flag, so a GIF asset is sent as image/gif rather
        // than image/png.
        val mimeType = if (asset.isGif) "image/gif" else if (asset.isImage) "image/png" else "video/mp4"
        val requestFile = videoFile.asRequestBody(mimeType.toMediaTypeOrNull())

        // The call takes a path relative to the video planner server. The URL's leading
        // characters, as many as that server constant contains, are therefore cut off, which
        // relies on the URL starting with that constant.
        RestManager.videoPlanner().uploadVideoToS3(
            upload.url.substring(Constants.VIDEO_PLANNER_API_URL_SERVER.length),
            requestFile
        )

        // assets without a platform schedule are stored as user media
        when (asset.platformScheduleId == null) {
            true -> updateUserMediaAssets(assetUpload, upload, metaData)
            false -> updatePlatformScheduleAssets(assetUpload, upload, metaData)
        }
    }

    /**
     * Builds a JSON metadata string and registers the upload against its platform schedule. It
     * resumes with the gateway's result or throws the gateway's error.
     */
    private suspend fun updatePlatformScheduleAssets(
        assetUpload: AssetUpload,
        upload: PlatformUpload,
        mediaMetaData: MediaMetaData?
    ): PlatformScheduleAsset? = suspendCancellableCoroutine { cont ->
        val metaDataStrings = mediaMetaData?.run {
            // size is always included, and the other entries appear only when known. For example,
            // a file with no frame rate yields no fps entry.
            ArrayList<UserMediaAssetMetadata>().apply {
                add(UserMediaAssetMetadata(name = "size", value = size.toString()))
                width?.let { add(UserMediaAssetMetadata(name = "width", value = it.toString())) }
                height?.let { add(UserMediaAssetMetadata(name = "height", value = it.toString())) }
                duration?.let { add(UserMediaAssetMetadata(name = "duration", value = it.toString())) }
                frameRate?.let { add(UserMediaAssetMetadata(name = "fps", value = it.toString())) }
                type?.let { add(UserMediaAssetMetadata(name = "type", value = it)) }
            }
        }
        // When there is no metadata at all, Gson serializes the null list as the string null.
        val metaData = Gson().toJson(metaDataStrings, object : TypeToken<List<UserMediaAssetMetadata>>() {}.type)

        val input = PlatformScheduleAsset(
            companyVideoId = assetUpload.asset.id.toInt(),
            platformScheduleId = assetUpload.asset.platformScheduleId.toInt(),
            key = upload.key,
            tag = assetUpload.asset.tag,
            contentType = if(assetUpload.asset.isVideo) "video/mp4" else "image/png",
            metadata = metaData
        )

        GatewayManager.getInstance().updatePlatformScheduleAsset(
            input,
            object : Response<PlatformScheduleAsset> {
                override fun onSuccess(result: PlatformScheduleAsset?) {
                    Logger.i(TAG, "updatePlatformScheduleAsset onSuccess - $result")
                    cont.resume(result)
                    // The emit runs in its own coroutine so the callback itself does not suspend.
                    // It happens after the waiting upload has been resumed.
                    uploadManagerScope.launch { uploadState.emit(true) }
                }

                override fun onFailure(error: Throwable) {
                    Logger.i(TAG, "updatePlatformScheduleAsset onFailure - ${error.localizedMessage}")
                    cont.resumeWithException(error)
                }
            }
        )
    }

    /**
     * Registers the upload as user media. The metadata list is passed as objects rather than JSON
     * and has no type entry, and the type is always video.
     */
    private suspend fun updateUserMediaAssets(
        assetUpload: AssetUpload,
        upload: PlatformUpload,
        mediaMetaData: MediaMetaData?
    ): UserMediaAsset? = suspendCancellableCoroutine { cont ->
        val metaDataStrings = mediaMetaData?.run {
            ArrayList<UserMediaAssetMetadata>().apply {
                add(UserMediaAssetMetadata(name = "size", value = size.toString()))
                width?.let { add(UserMediaAssetMetadata(name = "width", value = it.toString())) }
                height?.let { add(UserMediaAssetMetadata(name = "height", value = it.toString())) }
                duration?.let { add(UserMediaAssetMetadata(name = "duration", value = it.toString())) }
                frameRate?.let { add(UserMediaAssetMetadata(name = "fps", value = it.toString())) }
            }
        }

        val input = UserMediaAssetInput(
            UserMediaAsset(
                id = null,
                tag = assetUpload.asset.tag,
                type = "video",
                key = upload.key,
                userMediaAssetsMetadata = metaDataStrings
            )
        )

        GatewayManager.getInstance().updateUserMediaAsset(
            input,
            object : Response<UserMediaAsset> {
                override fun onSuccess(result: UserMediaAsset?) {
                    Logger.i(TAG, "updateUserMediaAsset onSuccess - $result")
                    cont.resume(result)
                    uploadManagerScope.launch { uploadState.emit(true) }
                }

                override fun onFailure(error: Throwable) {
                    Logger.i(TAG, "updateUserMediaAsset onFailure - ${error.localizedMessage}")
                    cont.resumeWithException(error)
                }
            }
        )
    }

    /**
     * Called only after a full pass of sending and registering. Removing the last pending asset
     * stops the service.
     */
    @Synchronized
    private fun handleSuccess(assetUpload: AssetUpload) {
        assetUploadsRemaining.remove(assetUpload)
        assetTagsRemaining.remove(assetUpload.asset.tag)
        stopServiceIfDone()
    }

    @Synchronized
    private fun stopServiceIfDone() {
        if (assetUploadsRemaining.isEmpty()) {
            stopService()
        }
    }

    /**
     * Order matters here. Remaining assets are saved before prepForDestroy clears the list, so
     * after a normal finish the saved list is empty.
     */
    @Synchronized
    fun stopService() {
        // Copied before prepForDestroy sets the field to null, so it can still serve as the
        // fallback stop id.
        val notificationId = notificationId

        // reset the retry count of the remaining assets and save them for a later retry
        saveRemainingAssets()
        prepForDestroy()

        // stopSelf(int) stops the service only when the id matches its most recent start, so the
        // latest start id is passed. The fallback -1 is used when no start was recorded.
        stopSelf(lastStartId ?: notificationId ?: -1)
        stopForeground(true)
    }

    /**
     * Retry counts are reset so that assets reloaded by retryPreviousUploads get a fresh set of 11
     * attempts.
     */
    @Synchronized
    private fun saveRemainingAssets() {
        for (assetUpload in assetUploadsRemaining) {
            assetUpload.asset.uploadRetryCount = 0
        }
        SharedPreferencesManager.getInstance().saveVideoUploadManagerRemainingAssets(
            TAG, assetUploadsRemaining.map { it.asset })
    }

    /**
     * Records the id so that isServiceActive becomes true. On Android 10 and later, the data sync
     * service type is declared as well.
     */
    private fun startForeground(notificationId: Int) {
        this.notificationId = notificationId

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                notificationId,
                getNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(
                notificationId,
                getNotification()
            )
        }

    }

    /**
     * Posts to the uploads channel, which must exist beforehand, since Android 8 and later require
     * a channel for every notification.
     */
    private fun getNotification(): Notification {
        val notification = Notification.Builder(
            this, "uploads")
            .setContentTitle(getString(R.string.app_name_all_caps))
            .setContentText(getString(R.string.uploading))
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round))
        return notification.build()
    }

    @Synchronized
    private fun prepForDestroy() {
        assetUploadsRemaining.clear()
        assetTagsRemaining.clear()
        notificationId = null
    }

    /**
     * Cancelling the scope ends every upload coroutine still running, including those for assets
     * that stopService saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        prepForDestroy()
        uploadManagerScope.cancel()
    }

    /**
     * With no network, the service stops and the asset is saved for later. Otherwise the attempt
     * repeats immediately, spaced only by the 2 s delay in uploadVideoFile.
     */
    private suspend fun retryUploadOnFailure(assetUpload: AssetUpload) {
        if (!network.invoke()) {
            stopService()
            return
        }
        uploadVideoFile(assetUpload)
    }

    /**
     * True from startForeground until the next prepForDestroy.
     */
    private fun isServiceActive() = notificationId != null

}
