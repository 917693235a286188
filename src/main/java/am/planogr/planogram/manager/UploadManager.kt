/*
 * Runs an Android Service that uploads schedule asset files to S3 and then records each uploaded
 * key on the backend or on a Pinterest pin. The companion's enqueueAssetUploads starts the
 * service, binds to it, and hands the assets to doForegroundUpload. That call queues each tag not
 * already queued, promotes the service to the foreground, builds the S3 TransferUtility on the
 * first run, and launches one uploadToS3 coroutine per new entry. A transfer listener patches the
 * key on completion and retries on failure; a successful patch removes the entry, and
 * stopServiceIfDone ends the service once the queue is empty. The queue is mirrored into the
 * shared assetTagsRemaining subject for status checks, and stopping the service persists the
 * leftovers so retryPreviousUploads can resume them.
 */
package am.planogr.planogram.manager

import am.planogr.corelib.api.ApiRouter
import am.planogr.corelib.assetmanager.AssetManager
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader
import am.planogr.corelib.manager.GoogleAnalyticsManager
import am.planogr.corelib.manager.RestManager
import am.planogr.corelib.manager.SharedPreferencesManager
import am.planogr.corelib.model.AwsSettings
import am.planogr.corelib.model.PinUpdateInput
import am.planogr.corelib.model.Schedule
import am.planogr.corelib.model.ScheduleAsset
import am.planogr.corelib.model.getReelPatchData
import am.planogr.corelib.utils.Logger
import am.planogr.corelib.utils.NonFatalThrowable
import am.planogr.planogram.R
import am.planogr.planogram.utils.extensions.isNotNullOrEmpty

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.AnonymousAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.LogInstrumentation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.adapter.rxjava.HttpException

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

/**
 * Work is driven from the main thread: binder callbacks, intents, Rx results observed on the main
 * scheduler, and coroutines on Dispatchers.Main all touch the same queue.
 */
class UploadManager : Service() {
    /**
     * The scope runs on Dispatchers.Main and is created on first use; onDestroy cancels it, which
     * also cancels any pending retry delay.
     */
    private val uploadManagerScope by lazy { CoroutineScope(Dispatchers.Main) }
    /**
     * Read lazily, so the REST settings are only consulted once an upload is set up or started.
     */
    private val settings: AwsSettings by lazy { RestManager.settings().awsSettings() }

    /**
     * The in-flight queue. An entry leaves it on a successful patch, a 404 patch result, a missing
     * local file or exhausted retries, and an empty queue is what lets the service stop.
     */
    private val assetUploads: ArrayList<AssetUpload> = arrayListOf()
    private val binder = LocalBinder()

    /**
     * Set by startForeground and cleared in onCreate and prepForDestroy. The binding caller reads
     * it to decide whether to request a foreground start, and doForegroundUpload reads it to build
     * the S3 client only once per foreground run.
     */
    internal var isForeGroundService = false
    /**
     * Keeps the first start id of a run as the notification id until prepForDestroy clears it.
     */
    private var notificationId: Int? = null
    /**
     * The newest start id, passed to stopSelf so that the stop request matches the latest start.
     */
    private var lastStartId: Int? = null

    /**
     * Once set it stays true for this instance, so ACTION_ON_UPLOADING is broadcast a single time
     * per service instance.
     */
    @Volatile
    private var onUploadingBroadcastSent = false

    /**
     * Replaced on every restart of the inactivity timer and cancelled in stopTimeoutTimer.
     */
    @Volatile
    private var serviceTimeoutTimer: CountDownTimer? = null

    /**
     * Assigned during the first foreground setup in doForegroundUpload, before handleUploads
     * launches any uploadToS3 call that uses it.
     */
    private lateinit var transferUtility: TransferUtility

    /**
     * Only the asset takes part in the data-class equals, so the progress fields are ignored and
     * remove(assetUpload) drops an entry whose asset is equal to the given one.
     */
    internal data class AssetUpload(val asset: ScheduleAsset) {
        var currentProgress: Long = 0
        var max: Long = 0
    }

    /**
     * Hands back the service instance itself, so the cast in bindWithService works only for a
     * binding from the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): UploadManager {
            return this@UploadManager
        }
    }

    companion object {
        const val INTENT_FILTER_UPLOAD_MANAGER = "INTENT_FILTER_UPLOAD_MANAGER"
        const val EXTRA_UPLOAD_MANAGER_ACTION = "EXTRA_UPLOAD_MANAGER_ACTION"
        const val ACTION_ON_UPLOADING = "ACTION_ON_UPLOADING"
        const val ACTION_ON_UPLOAD_FAILED = "ACTION_ON_UPLOAD_FAILED"
        const val ACTION_ON_UPLOAD_COMPLETE = "ACTION_ON_UPLOAD_COMPLETE"
        const val ACTION_ON_ASSET_PATCHED = "ACTION_ON_ASSET_PATCHED"
        const val EXTRA_SCHEDULE_ASSET = "EXTRA_SCHEDULE_ASSET"
        const val EXTRA_CLOUDINARY_ID = "EXTRA_CLOUDINARY_ID"

        /**
         * Inactivity limit: if no transfer event restarts the timer within five minutes, the
         * service is stopped.
         */
        private const val TIMEOUT_MILLIS = 1000 * 60 * 5L // 5m
        /**
         * Interval between timer ticks, each of which may stop the service once the queue is
         * empty.
         */
        private const val TIMEOUT_INTERVAL_MILLIS = 1000 * 30L // 30s

        private const val FOREGROUND_SERVICE = "foreground"
        private const val START_SERVICE = "start"
        private const val STOP_SERVICE = "stop"

        private const val EXTRA_SCHEDULE_ASSETS = "EXTRA_SCHEDULE_ASSETS"

        /**
         * Cache-Control header set on every uploaded object; by the HTTP standard, max-age is in
         * seconds, which here is thirty days.
         */
        private const val S3_CACHE_CONTROL = "public,max-age=2592000"
        /**
         * A retry is refused once the count exceeds this value. Because the count is incremented
         * before each attempt, the counts 0 through 10 pass the check, giving 11 attempts, and the
         * check fails at 11.
         */
        private const val MAX_UPLOAD_RETRIES = 10

        private const val TAG = "UploadManager"

        /**
         * Creates the network-loss handler that TransferUtility needs before its first transfer.
         */
        @JvmStatic
        fun initialize(context: Context) {
            TransferNetworkLossHandler.getInstance(context.applicationContext)
        }

        /**
         * Public entry point for new uploads; it ignores an empty list.
         */
        @JvmStatic
        fun enqueueAssetUploads(context: Context, assets: List<ScheduleAsset>) {
            if (assets.isEmpty()) return

            // The editor flag blocks exactly one call: it is cleared right away, so the next
            // enqueue goes through.
            if (SharedPreferencesManager.getInstance().isEditorUploadsDisabled()) {
                LogInstrumentation.d(TAG, "Uploads disabled by dev setting. Retry the upload from schedule details.")
                SharedPreferencesManager.getInstance().setEditorUploadsDisabled(false)
                return
            }

            val startIntent = Intent(context, UploadManager::class.java).apply {
                action = START_SERVICE
            }

            // Starting the service as well as binding to it keeps the service alive after the
            // connection is unbound below.
            context.startService(startIntent)

            bindWithService(context, ArrayList(assets))
        }

        private fun bindWithService(context: Context, assets: ArrayList<ScheduleAsset>) {
            // Bind to the service to start foreground upload
            val intent = Intent(context, UploadManager::class.java)
            // On connection, the foreground start is requested only when the service is not
            // already in the foreground, then the assets are passed straight to the instance.
            val serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(className: ComponentName, service: IBinder) {
                    val binder: LocalBinder = service as LocalBinder
                    val uploadManager = binder.getService()
                    if (!uploadManager.isForeGroundService) {
                        val serviceIntent = Intent(context, UploadManager::class.java).apply {
                            action = FOREGROUND_SERVICE
                        }
                        // A service started with startForegroundService must call startForeground;
                        // doForegroundUpload does this when it is not yet in the foreground, and
                        // the FOREGROUND action handled in onStartCommand calls it as well.
                        ContextCompat.startForegroundService(context, serviceIntent)
                    }
                    uploadManager.doForegroundUpload(assets)
                    // The binding exists only to pass the assets over, so it is dropped at once;
                    // the started state keeps the service running.
                    context.unbindService(this)
                }

                override fun onServiceDisconnected(arg0: ComponentName) {
                }
            }
            // Without BIND_AUTO_CREATE this binding does not create the service itself; the
            // startService call above does, and the connection is delivered once the service
            // exists.
            context.bindService(intent, serviceConnection, Context.BIND_IMPORTANT)
        }

        @JvmStatic
        fun getTransferKey(asset: ScheduleAsset): String {
            // Builds both the S3 object key and the value later patched as the cloudinary id: a
            // tag "abc" becomes "abc.png" for an image and "abc.mp4" for anything else.
            return "${asset.tag}.${if (asset.isImage) "png" else "mp4"}"
        }

        @JvmStatic
        fun retryPreviousUploads(context: Context) {
            val preferenceManager = SharedPreferencesManager.getInstance()
            val assets = preferenceManager.getUploadManagerRemainingAssets(TAG)
            retryUploads(context, assets)
        }

        @JvmStatic
        fun retryUploads(context: Context, assets: List<ScheduleAsset>?) {
            if (assets == null) return

            val instagramAssets = arrayListOf<ScheduleAsset>()
            val pinterestAssets = arrayListOf<ScheduleAsset>()
            assets.forEach { asset ->
                if (asset.tag.isBlank() || asset.contentType.isNullOrBlank()) {
                    GoogleAnalyticsManager.sendNonFatalException(
                        "Invalid asset removed from upload queue",
                        NonFatalThrowable()
                    )
                    return@forEach
                }

                when {
                    // An asset with a Pinterest account id is checked against its pin; every other
                    // asset goes through the schedule-tag check.
                    asset.pinterestAccountId.isNotNullOrEmpty() -> pinterestAssets.add(asset)
                    else -> instagramAssets.add(asset)
                }
            }

            handleUnpatchedInstagramAssets(context, instagramAssets)

            handleUnpatchedPinterestAssets(context, pinterestAssets)
        }

        /**
         * Shared across all service instances and readable without binding. It starts with an
         * empty list so that the value reads below are never null before the first upload.
         */
        private val assetTagsRemaining = BehaviorSubject.create<List<String>>().apply { onNext(listOf()) }

        @JvmStatic
        fun isStillUploading(schedule: Schedule): Boolean {
            val tags = assetTagsRemaining.value.toSet()
            val scheduleTags = schedule.assets.map { asset -> asset.tag }.toSet()
            return scheduleTags.intersect(tags).isNotEmpty()
        }

        @JvmStatic
        fun isAssetInQueue(asset: ScheduleAsset): Boolean {
            val tags = assetTagsRemaining.value
            return tags.contains(asset.tag)
        }

        private fun handleUnpatchedInstagramAssets(context: Context, assetsToCheck: ArrayList<ScheduleAsset>) {
            // The server returns the tags still unpatched. Assets missing from that list are
            // announced as patched, with their transfer key, and removed. The rest are enqueued.
            // If the request fails, every asset is enqueued.
            ApiRouter.getUnpatchedScheduleTags()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { remainingTags ->
                                assetsToCheck.removeIf { asset ->
                                    val uploadRequired = remainingTags.contains(asset.tag)
                                    // Send broadcast to proceed flow if upload not required
                                    if (uploadRequired.not()) {
                                        // The broadcast carries the transfer key as the cloudinary
                                        // id, matching the key an upload would have produced.
                                        sendBroadcastUpdate(context, ACTION_ON_ASSET_PATCHED, asset, getTransferKey(asset))
                                    }
                                    !uploadRequired
                                }

                                // The list now holds only the tags the server still reports as
                                // unpatched; if none are left, enqueueAssetUploads returns at its
                                // empty check.
                                enqueueAssetUploads(context, assetsToCheck)
                            },
                            {
                                enqueueAssetUploads(context, assetsToCheck)
                            }
                    )
        }

        /**
         * Sends one pin fetch per asset, each resolved independently.
         */
        private fun handleUnpatchedPinterestAssets(context: Context, assetsToCheck: ArrayList<ScheduleAsset>) {
            assetsToCheck.forEach { asset ->
                PinterestManager.getInstance()
                    .fetchPin(asset.pinterestAccountId, asset.pinterestPinId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { remotePin ->
                            // Re-upload when the remote pin has an image url
                            if (remotePin.imageUrl != null) {
                                // When the fetched pin has no image url, nothing is enqueued for
                                // that asset.
                                enqueueAssetUploads(context, arrayListOf(asset))
                            }
                        },
                        {
                            // A failed fetch falls back to re-uploading that asset.
                            enqueueAssetUploads(context, arrayListOf(asset))
                        }
                    )
            }
        }

        /**
         * Shared by the companion and the instance wrapper, so broadcasts from both paths have the
         * same shape.
         */
        private fun sendBroadcastUpdate(
            context: Context,
            action: String,
            asset: ScheduleAsset,
            cloudinaryId: String? = null
        ) {
            // Casting to Parcelable selects the Parcelable overload of putExtra for the asset
            // extra.
            val intent = Intent()
                .setAction(INTENT_FILTER_UPLOAD_MANAGER)
                .putExtra(EXTRA_UPLOAD_MANAGER_ACTION, action)
                .putExtra(EXTRA_SCHEDULE_ASSET, asset as Parcelable)
                .apply {
                    // Setting the package limits delivery to receivers inside this app.
                    `package` = context.packageName
                    // The cloudinary id extra is added only when given, so receivers must allow
                    // for it being absent.
                    if (cloudinaryId != null) {
                        putExtra(EXTRA_CLOUDINARY_ID, cloudinaryId)
                    }
                }

            context.sendBroadcast(intent)
        }
    }

    /**
     * Each new instance starts out of the foreground, so the first doForegroundUpload call
     * promotes it and builds the S3 client.
     */
    override fun onCreate() {
        super.onCreate()
        isForeGroundService = false
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * The return value comes from the base Service, which for current targets is START_STICKY; the
     * system may then restart the service with a null intent, which falls into the else branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the first start id of a run becomes the notification id; later start commands keep
        // it.
        notificationId = notificationId ?: startId
        lastStartId = startId

        when (intent?.action) {
            // An empty list either stops an idle service or completes the foreground promotion
            // that the startForegroundService request requires.
            FOREGROUND_SERVICE -> doForegroundUpload(arrayListOf())
            START_SERVICE -> {
                LogInstrumentation.d(TAG, "Service started")
            }
            else -> {
                // A null or unknown intent, as after a sticky restart with an empty queue, just
                // stops the service if there is nothing to do.
                stopServiceIfDone()
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    internal fun doForegroundUpload(scheduleAssets: ArrayList<ScheduleAsset>) {
        // With nothing new and nothing queued, the service stops instead of entering the
        // foreground.
        if (scheduleAssets.isEmpty() && assetUploads.isEmpty()) {
            stopServiceIfDone()
            return
        }

        val newAssets = arrayListOf<AssetUpload>()
        // A new asset whose tag already matches a queued entry is skipped, so an upload already in
        // flight is not started twice.
        assetLoop@ for (newAsset in scheduleAssets) {
            for (existingAsset in assetUploads) {
                if (existingAsset.asset.tag == newAsset.tag) {
                    continue@assetLoop
                }
            }

            val assetUpload = AssetUpload(newAsset)
            newAssets.add(assetUpload)
        }

        assetUploads.addAll(newAssets)
        // Publishes the updated tag list so that isStillUploading and isAssetInQueue see the new
        // entries.
        assetTagsRemaining.onNext(assetUploads.map { it.asset.tag })

        // Only the first batch of a foreground run builds the S3 client; later batches reuse
        // transferUtility.
        if (isForeGroundService.not()) {
            startForeground()
            // Configure AWS S3
            try {
                // The system property "planner.backend" points Cognito and S3 at another server.
                val backend: String? = System.getProperty("planner.backend")
                val cognito = AmazonCognitoIdentityClient(AnonymousAWSCredentials(), ClientConfiguration())
                cognito.setRegion(Region.getRegion(settings.identityRegion))
                // With no backend property set, the endpoint from the region applies.
                backend?.let { cognito.endpoint = it }
                val credentialsProvider = CognitoCachingCredentialsProvider(
                    this, null, settings.identityPool, null, null, cognito, null
                )
                val s3Client = AmazonS3Client(credentialsProvider, Region.getRegion(settings.region))
                backend?.let {
                    s3Client.endpoint = it
                    // Path-style access puts the bucket in the URL path, which a custom endpoint
                    // may require in place of a bucket subdomain.
                    s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
                }
                TransferNetworkLossHandler.getInstance(this)
                transferUtility = TransferUtility.builder()
                    .s3Client(s3Client)
                    .context(this)
                    .build()

                handleUploads(newAssets)
            } catch (e: Exception) {
                SharedPreferencesManager.getInstance().clearCognitoCache(this)
                LogInstrumentation.e(TAG, e.localizedMessage ?: "")
                GoogleAnalyticsManager.sendNonFatalException(e.localizedMessage ?: "", NonFatalThrowable())
                stopService()
            }
        } else {
            handleUploads(newAssets)
        }
    }

    /**
     * The notification id falls back to 1 when no start command has set one; Android Q and later
     * take the data-sync foreground type.
     */
    private fun startForeground() {
        isForeGroundService = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notificationId ?: 1, getNotification(0, 0, true), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            startForeground(notificationId ?: 1, getNotification(0, 0, true))
        }
        // The inactivity timer starts together with the foreground state and is restarted by every
        // transfer event.
        startTimeoutTimer()
    }

    /**
     * Restarts rather than extends the countdown, so the five minutes count from the latest
     * transfer event.
     */
    internal fun startTimeoutTimer() {
        stopTimeoutTimer()
        val startTime = System.currentTimeMillis()
        serviceTimeoutTimer = object : CountDownTimer(TIMEOUT_MILLIS, TIMEOUT_INTERVAL_MILLIS) {
            override fun onTick(millisUntilFinished: Long) {
                val elapsedTimeMillis = System.currentTimeMillis() - startTime
                when {
                    // Ticks from 30 seconds onward check whether the queue has drained; an earlier
                    // tick does nothing.
                    elapsedTimeMillis >= TIMEOUT_INTERVAL_MILLIS -> stopServiceIfDone()
                }
            }

            override fun onFinish() {
                // Runs only if nothing restarts the timer for five minutes, and stops the service
                // even with uploads still queued, saving them first.
                stopService()
            }
        }.start()
    }

    private fun stopTimeoutTimer() {
        serviceTimeoutTimer?.cancel()
        serviceTimeoutTimer = null
    }

    /**
     * One coroutine per entry, so several uploads run side by side.
     */
    private fun handleUploads(assetUploads: ArrayList<AssetUpload>) {
        assetUploads.forEach { assetUpload ->
            uploadManagerScope.launch { uploadToS3(assetUpload) }
        }
    }

    internal suspend fun uploadToS3(assetUpload: AssetUpload) {
        val asset = assetUpload.asset
        val loader = AssetManager.getInstance().getLoader(asset)

        // Without a base loader that has the original file on disk, nothing can be uploaded, so
        // the entry is dropped and not retried.
        if (loader !is AssetBaseLoader || !loader.hasLocalOriginalFile(asset)) {
            Logger.d(TAG, "Failed to load original file")
            GoogleAnalyticsManager.sendNonFatalException(
                "Missing local file for S3 upload",
                NonFatalThrowable()
            )
            assetUploads.remove(assetUpload)
            assetTagsRemaining.onNext(assetUploads.map { it.asset.tag })
            stopServiceIfDone()
            return
        }

        // Once exhausted, the asset gets a failure broadcast and leaves the queue.
        if (asset.uploadRetryCount > MAX_UPLOAD_RETRIES) {
            GoogleAnalyticsManager.sendNonFatalException(
                "Reached Max retry for S3 upload",
                NonFatalThrowable()
            )
            sendBroadcastUpdate(ACTION_ON_UPLOAD_FAILED, asset)
            assetUploads.remove(assetUpload)
            assetTagsRemaining.onNext(assetUploads.map { it.asset.tag })
            stopServiceIfDone()
            return
        }

        // Delay upload for failure retry
        if (asset.uploadRetryCount > 0) {
            // A retry waits two seconds by suspending the coroutine, which does not block the main
            // thread.
            delay(2000L)
        }
        // Incremented before the upload, so the count also covers the attempt now starting.
        asset.uploadRetryCount++

        val originalFile = loader.originalFile
        Logger.d(TAG, "originalFile--> ${originalFile.path}")
        val metadata = ObjectMetadata().apply {
            cacheControl = S3_CACHE_CONTROL
            // The GIF check comes first, so an asset that is both GIF and image is sent as
            // image/gif.
            contentType = when {
                asset.isGif -> "image/gif"
                asset.isImage -> "image/png"
                else -> "video/mp4"
            }
        }

        // Transfers the requested file.
        transferUtility.upload(
            settings.s3Bucket, /*S3 bucket name */
            getTransferKey(asset), /*S3 key name */
            originalFile,
            metadata,
            CannedAccessControlList.PublicRead
        ).apply {
            // Each attempt gets a fresh listener, so the retry guard below applies per transfer
            // and not per asset.
            setTransferListener(object : TransferListener {
                override fun onStateChanged(id: Int, state: TransferState?) {
                    // Every state change counts as activity and restarts the inactivity timer.
                    startTimeoutTimer()
                    when (state) {
                        TransferState.CANCELED -> Logger.w(TAG, "Upload canceled...")
                        TransferState.COMPLETED -> {
                            Logger.i(TAG, "Successfully uploaded...")
                            // Send patch request to server
                            patchCloudinaryId(assetUpload, getTransferKey(asset))
                        }
                        TransferState.FAILED -> {
                            Logger.e(TAG, "Upload failed...")
                            GoogleAnalyticsManager.sendNonFatalException(
                                "S3 upload failed state",
                                NonFatalThrowable()
                            )
                            // A transfer may report both a FAILED state and onError; the guard in
                            // retryUploadOnFailure lets only one of them start a retry.
                            retryUploadOnFailure()
                        }
                        TransferState.WAITING_FOR_NETWORK -> {
                            Logger.i(TAG, "Waiting for network")
                            // Saves the queue while the transfer waits for network, so a stop in
                            // the meantime can be resumed later.
                            saveRemainingAssets()
                        }
                        else -> {
                            Logger.i(TAG, "Uploading to S3...")
                            // Any other state, such as in progress, triggers the one-time
                            // uploading broadcast.
                            sendOnUploadingBroadcast(asset)
                        }
                    }
                    stopServiceIfDone()
                }

                override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                    // Stores bytes for the notification, which adds these values up across all
                    // queued entries.
                    assetUpload.currentProgress = bytesCurrent
                    assetUpload.max = bytesTotal
                    updateNotification()
                    startTimeoutTimer()
                    sendOnUploadingBroadcast(asset)
                }

                override fun onError(id: Int, ex: java.lang.Exception?) {
                    Logger.e(TAG, "Upload failed with exception", ex)
                    GoogleAnalyticsManager.sendNonFatalException(
                        "S3 Exception : ${ex?.message}",
                        NonFatalThrowable()
                    )
                    retryUploadOnFailure()
                }

                private var retryStarted = false

                // Starts a new uploadToS3 run, which applies the retry limit and the two-second
                // delay.
                private fun retryUploadOnFailure() {
                    if (retryStarted) return
                    retryStarted = true
                    uploadManagerScope.launch {
                        uploadToS3(assetUpload)
                    }
                }
            })
        }

        // The entry is still queued at this point, so this mostly republishes the current tags.
        stopServiceIfDone()
    }

    /**
     * Sends the uploaded key either to the Pinterest pin or to the backend, depending on the asset
     * type.
     */
    internal fun patchCloudinaryId(assetUpload: AssetUpload, cloudinaryId: String) {
        val asset = assetUpload.asset
        if (asset.isPinterest) {
            val pinUpdateObserver = PinterestManager.getInstance()
                .updatePin(
                    asset.pinterestAccountId,
                    PinUpdateInput.Interop.readyAssetForUpdate(
                        asset,
                        cloudinaryId,
                        asset.tag,
                        asset.pinterestModifiedAt
                    )
                )

            subscribeForCloudinaryIdPatchResult(pinUpdateObserver, this, assetUpload, cloudinaryId)
        } else {
            val cloudinaryPatchObserver = ApiRouter.patchCloudinaryId(asset, cloudinaryId)
            subscribeForCloudinaryIdPatchResult(cloudinaryPatchObserver, this, assetUpload, cloudinaryId)
        }

        // Notify listeners that the upload completed
        sendBroadcastUpdate(ACTION_ON_UPLOAD_COMPLETE, asset)

        // Patch reel
        patchIfReel(asset)
    }

    /**
     * Routes both outcomes back to the instance on the main thread, where the queue is changed.
     */
    private fun subscribeForCloudinaryIdPatchResult(
        observable: Observable<*>,
        uploadManager: UploadManager,
        assetUpload: AssetUpload,
        cloudinaryId: String
    ) {
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    uploadManager.handlePatchSuccess(assetUpload, cloudinaryId)
                },
                { throwable ->
                    uploadManager.handlePatchFailure(assetUpload, throwable)
                }
            )
    }

    // TODO [reel] : find a better solution
    private fun patchIfReel(asset: ScheduleAsset) {
        // Only a ReelScheduleAsset on a reel schedule that has a cover is patched.
        if (asset !is ReelScheduleAsset) return
        if (asset.schedule.isReel.not()) return

        val schedule = asset.schedule
        schedule.reelsCover?.let { cover ->
            cover.cloudinaryId = getTransferKey(asset)

            // The reel assets are reduced to the cover alone, with the cover now pointing at the
            // uploaded key.
            schedule.reelsAssets.clear()
            schedule.reelsAssets.add(cover)

            // Both outcomes of this patch are ignored, so a failure here leaves the queue and the
            // broadcasts unchanged.
            RestManager.api().patchScheduleForReelCoverPhoto(
                schedule.id,
                getReelPatchData(schedule)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { }
                )
        }
    }

    /**
     * The only path that marks an asset as no longer needing upload. After it, the asset leaves
     * the queue and ACTION_ON_ASSET_PATCHED carries the key to listeners.
     */
    internal fun handlePatchSuccess(assetUpload: AssetUpload, cloudinaryId: String) {
        // Remove asset from queue
        assetUpload.asset.setNeedsUpload(false)
        assetUploads.remove(assetUpload)
        assetTagsRemaining.onNext(assetUploads.map { it.asset.tag })
        sendBroadcastUpdate(ACTION_ON_ASSET_PATCHED, assetUpload.asset, cloudinaryId)
        Logger.i(TAG, "Successfully updated cloudinaryId: ${assetUpload.asset.id} : ${assetUpload.asset.tag}")
        stopServiceIfDone()
    }

    private fun handlePatchFailure(assetUpload: AssetUpload, throwable: Throwable) {
        // A 404 drops the entry. A reel asset returns quietly, while any other asset is still
        // logged and reported below.
        if (throwable is HttpException && throwable.code() == 404) {
            assetUploads.remove(assetUpload)
            assetTagsRemaining.onNext(assetUploads.map { it.asset.tag })
            if (assetUpload.asset is ReelScheduleAsset) {
                // TODO : handle missing reel assets
                stopServiceIfDone()
                return
            }
        }

        // Apart from a 404, the entry stays queued, so the service keeps running until the timeout
        // stops it and saveRemainingAssets persists the entry.
        Logger.e(TAG, "Failed to update cloudinaryId: ${assetUpload.asset.id} : ${assetUpload.asset.tag}\n$throwable")
        GoogleAnalyticsManager.sendNonFatalException(
            "Failed to patch cloudinary - ${assetUpload.asset.tag} | ${throwable.localizedMessage}",
            NonFatalThrowable()
        )
        stopServiceIfDone()
    }

    internal fun sendOnUploadingBroadcast(asset: ScheduleAsset) {
        // The flag makes this broadcast fire at most once per service instance, however many
        // progress events arrive.
        if (onUploadingBroadcastSent.not()) {
            onUploadingBroadcastSent = true
            sendBroadcastUpdate(ACTION_ON_UPLOADING, asset)
        }
    }

    private fun sendBroadcastUpdate(action: String, asset: ScheduleAsset, cloudinaryId: String? = null) {
        Companion.sendBroadcastUpdate(this, action, asset, cloudinaryId)
    }

    private fun getNotification(currentProgress: Int, max: Int, isIndeterminate: Boolean): Notification {
        // The progress bar is given as max, then current value, then whether it is indeterminate.
        val builder = Notification.Builder(this, "uploads")
            .setContentTitle(getString(R.string.app_name_all_caps))
            .setContentText(getString(R.string.uploading))
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setLargeIcon(BitmapFactoryInstrumentation.decodeResource(resources, R.mipmap.ic_launcher_round))
            .setProgress(max, currentProgress, isIndeterminate)
        return builder.build()
    }

    internal fun updateNotification() {
        // Nothing is shown without a notification id, as after prepForDestroy has cleared it.
        val id = notificationId ?: return
        val notificationManager: NotificationManager? = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        if (assetUploads.isEmpty()) {
            stopServiceIfDone()
        }
        // Progress adds up across all uploads: entries at 3 of 10 and 5 of 20 bytes show 8 of 30.
        var currentProgress = 0L
        assetUploads.forEach { item ->
            currentProgress += item.currentProgress
        }

        var max = 0L
        assetUploads.forEach { item ->
            max += item.max
        }
        // The bar is indeterminate until at least one transfer has reported its total size.
        notificationManager?.notify(id, getNotification(currentProgress.toInt(), max.toInt(), max < 1))
    }

    internal fun saveRemainingAssets() {
        // Retry counts are reset first, so resumed uploads get their full retry budget again.
        assetUploads.forEach { it.asset.uploadRetryCount = 0 }
        val preferenceManager = SharedPreferencesManager.getInstance()
        // Saves only the assets, stored under the TAG key that retryPreviousUploads reads.
        preferenceManager.saveUploadManagerRemainingAssets(TAG, assetUploads.map { assetUpload -> assetUpload.asset })
    }

    internal fun stopServiceIfDone() {
        // Republishes the tags on every call, so observers stay in step even when the service
        // keeps running.
        assetTagsRemaining.onNext(assetUploads.map { it.asset.tag })
        if (assetUploads.isEmpty()) {
            stopService()
        }
    }

    /**
     * The queue must be saved before prepForDestroy clears it; a fully drained queue saves an
     * empty list.
     */
    internal fun stopService() {
        val id = notificationId
        saveRemainingAssets()
        stopForeground(true)
        prepForDestroy()
        // stopSelf with a start id stops the service only if no newer start request has come in
        // since.
        stopSelf(lastStartId ?: id ?: 1)
    }

    /**
     * Resets the state that a foreground run builds up, so a reused instance starts over in
     * doForegroundUpload.
     */
    private fun prepForDestroy() {
        stopTimeoutTimer()
        assetUploads.clear()
        assetTagsRemaining.onNext(listOf())
        notificationId = null
        isForeGroundService = false
    }

    /**
     * Cancelling the scope also ends any retry coroutine that is still waiting.
     */
    override fun onDestroy() {
        super.onDestroy()
        prepForDestroy()
        uploadManagerScope.cancel()
    }

    /**
     * Pairs an asset with its schedule so that patchIfReel can update the schedule's reel cover
     * after the upload.
     */
    class ReelScheduleAsset(val schedule: Schedule, private val scheduleAsset: ScheduleAsset) : ScheduleAsset(
        scheduleAsset.makeParcel()
    ) {
        /**
         * Writes the schedule, then the wrapped asset; createFromParcel must read them in that
         * same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(schedule, flags)
            parcel.writeParcelable(scheduleAsset, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ReelScheduleAsset?> = object : Parcelable.Creator<ReelScheduleAsset?> {
                // Both reads are forced non-null, so a parcel missing either object throws instead
                // of returning null.
                override fun createFromParcel(parcel: Parcel): ReelScheduleAsset? {
                    return ReelScheduleAsset(
                        parcel.readParcelable<Schedule>(ReelScheduleAsset::class.java.classLoader)!!,
                        parcel.readParcelable<ScheduleAsset>(ReelScheduleAsset::class.java.classLoader)!!
                    )
                }

                // Required by Parcelable.Creator for building arrays of this type.
                override fun newArray(size: Int): Array<ReelScheduleAsset?> = arrayOfNulls(size)
            }
        }
    }
}
