package am.planogr.planogram.manager;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.manager.SharedPreferencesManager;
import am.planogr.corelib.model.AwsSettings;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.PinUpdateInput;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.retrofit.ScheduleDeserializer;
import am.planogr.corelib.task.AsyncTaskWithFailure;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.planogram.TalsalioApplication;
import am.planogr.planogram.utils.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles uploading assets to S3. Keeps track of assets waiting upload, and patches them cloudinary
 * id back into schedule data.
 */
@Deprecated
public class UploadManagerLegacy {

    private static final String TAG = UploadManagerLegacy.class.getSimpleName();

    private static UploadManagerLegacy instance;
    private static final String CACHE_FILE = "uploadManager_cacheFile";
    private static final int MAX_UPLOAD_RETRIES = 10;

    private static final String PREF_REMAINING_ASSETS = "remainingAssets";

    private List<ScheduleAsset> assetsToUpload = new ArrayList<>();
    private List<OnUploadCountChangeListener> listeners = new ArrayList<>();
    private AwsSettings settings;
    private SharedPreferences assetCache;

    /**
     * Amazon Client. The transfer utility provides a simple API for uploading and downloading content
     */
    private TransferUtility mTransferUtility;

    /**
     * Error codes
     */
    private final int ERROR_FILE_MISSING = 10;
    private final int ERROR_MAX_RETRIES = 11;
    /**
     * The error codes only need to be distinct, since they are compared nowhere but in
     * handleError.
     */
    private final int ERROR_GENERIC = 12;

    public interface OnUploadCountChangeListener {
        void onCountChanged(int count);
        void onAssetPatched(ScheduleAsset asset, String cloudinaryId);
        void onUploading(ScheduleAsset asset);
        void onUploadFailed(ScheduleAsset asset);
    }

    public interface OnUploadFinish {
        void onAssetUploadFinish();
    }

    public static UploadManagerLegacy getInstance() {
        if (instance == null) {
            // The constructor reads the AWS settings from RestManager, so they must be available
            // on first use.
            instance = new UploadManagerLegacy(TalsalioApplication.getAppContext());
        }

        return instance;
    }

    private UploadManagerLegacy(Context context) {
        settings = RestManager.settings().awsSettings();

        // Initialize the Amazon Cognito credentials provider
        // This will catch all exceptions when initializing S3
        try {
            CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
                    context, settings.getIdentityPool(), settings.getIdentityRegion()
            );

            AmazonS3Client s3 = new AmazonS3Client(credentialsProvider);

            // Initialize the TransferUtility
            // TransferNetworkLossHandler is a singleton and needs a Context to be provided the first time
            // it is called.
            TransferNetworkLossHandler.getInstance(context);
            mTransferUtility = TransferUtility.builder().s3Client(s3).context(context).build();

        }

        // Clear the cached Cognito data in case it caused the failure.
        catch (Exception ex) {
            SharedPreferencesManager.getInstance().clearCognitoCache(context);
            Log.e(TAG, "Failed to initialize S3 transfer utility", ex);
        }

        assetCache = context.getSharedPreferences(CACHE_FILE, Context.MODE_PRIVATE);
    }

    public List<ScheduleAsset> getAssetsToUpload() {
        return assetsToUpload;
    }

    /**
     * Retries all requested assets upload.
     *
     * @param assetsToRetry List of assets that are scheduled for publishing, but still need uploads.
     */
    public void retryUploads(List<ScheduleAsset> assetsToRetry) {
        List<ScheduleAsset> unpatchedInstagramAssets = new ArrayList<>();
        List<ScheduleAsset> unpatchedPinterestAssets = new ArrayList<>();

        // We need to verify the assets actually need uploads. We need to do a request to the server to
        // confirm they haven't been patched already and sort them by instagram / pinterest.
        if (assetsToRetry != null) {
            for (ScheduleAsset asset : assetsToRetry) {
               // Sanity check. Should never hit this
                if (AppUtils.isEmpty(asset.getTag()) || AppUtils.isEmpty(asset.getContentType())) {
                    GoogleAnalyticsManager.sendNonFatalException(
                            "Invalid asset removed from upload queue", new NonFatalThrowable()
                    );
                }

                else if (asset.getPinterestAccountId() != null) {
                    unpatchedPinterestAssets.add(asset);
                } else {
                    unpatchedInstagramAssets.add(asset);
                }
            }
        }

        // With a null or empty input both handlers still run. The Instagram one still requests the
        // tag list and then enqueues nothing.
        handleUnpatchedInstagramAssets(unpatchedInstagramAssets);
        handleUnpatchedPinterestAssets(unpatchedPinterestAssets);
    }

    public void retryUploads() {
        // The "[]" default makes a missing entry load as an empty list.
        String json = assetCache.getString(PREF_REMAINING_ASSETS, "[]");
        Logger.d(TAG, "Loading assets that remain for upload. \n" + json);
        GsonBuilder gson = new GsonBuilder();
        gson.serializeNulls();

        List<ScheduleAsset> unpatchedAssets = gson.create().fromJson(json, new TypeToken<ArrayList<ScheduleAsset>>(){}.getType());
        retryUploads(unpatchedAssets);
    }

    /**
     * Checks if assets is already patched and had a cloudinary id added. If it has, remove it from
     * the retry.
     *
     * @param assets Assets to check if patched
     */
    private void handleUnpatchedInstagramAssets(List<ScheduleAsset> assets) {
        ApiRouter.getUnpatchedScheduleTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tags -> {
                    List<ScheduleAsset> filteredList = new ArrayList<>();

                    // Make sure the stored tag still need an update
                    for (ScheduleAsset asset : assets) {
                        // Only tags the server still reports as unpatched are re-uploaded. If the
                        // request fails, these assets are kept queued for a later retry.
                        if (tags.contains(asset.getTag())) {
                            filteredList.add(asset);
                            Logger.d(TAG, "Adding asset with tag " + asset.getTag()
                                    + " to valid assets.");
                        }
                    }

                    // Reupload the tags that are unpatched
                    enqueueAssetUploads(filteredList);
                }, error -> {
                    // Failed to fetch unpatched tags. Keep the assets so they are saved for a later retry.
                    assetsToUpload.addAll(assets);
                });
    }

    /**
     * Checks if assets is already patched and had a cloudinary id added. If it has, remove it from
     * the retry.
     *
     * @param assets Assets to check if patched
     */
    private void handleUnpatchedPinterestAssets(List<ScheduleAsset> assets) {
        // One pin request is made per asset. An asset is re-enqueued only when its pin has no
        // image URL, and a failed request keeps it queued for a later retry.
        for (ScheduleAsset asset : assets) {
            PinterestManager.getInstance()
                    .fetchPin(asset.getPinterestAccountId(), asset.getPinterestPinId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            // Check if image exists, if it does, we are good
                            pin -> {
                                if (pin.getImageUrl() == null) { // If no cloudinary id, retry upload
                                    enqueueAssetUpload(asset);
                                }
                            },
                            error -> {
                                // Failed to fetch Pinterest pin. Keep the asset for a later retry.
                                assetsToUpload.add(asset);
                            }
                    );
        }
    }

    /**
     * Writes the current assets being uploaded to SharedPrefs so that they can be reloaded when
     * opened later.
     *
     * Why save assets when they are being removed on success? This cache file is to recover from
     * a user leaving the app midway through an upload. When they leave this is the only time this
     * gets called. So if it is in the list of assets to upload and the user leaves, we have no
     * choice but to pretend they haven't started uploading.
     */
    public void saveOnExit() {
        // gson with a custom deserializer for local dates
        GsonBuilder gson = new GsonBuilder();
        gson.registerTypeAdapter(Schedule.class, new ScheduleDeserializer());
        gson.serializeNulls();

        // Reset retry count for all assets remaining on cache
        for (ScheduleAsset asset : assetsToUpload) {
            // Resetting to 0 gives a reloaded asset the full eleven attempts again on the next
            // retryUploads.
            asset.setUploadRetryCount(0);
        }

        String json = gson.create().toJson(assetsToUpload);
        Logger.d(TAG, "Saving assets that remain for upload. \n" + json);
        // commit writes synchronously, so the queue is on disk before the method returns, while
        // the app is being left.
        assetCache.edit().putString(PREF_REMAINING_ASSETS, json).commit();
    }

    public boolean isStillUploading(Schedule schedule) {
        if (getAssetsToUpload() == null) {
            return false;
        }

        // Check to see if any of the schedule assets are being uploaded
        for (ScheduleAsset asset : schedule.getAssets()) {
            if (getAssetsToUpload().contains(asset)) {
                return true;
            }
        }

        return false;
    }

    public int getRemainingCount() {
        return assetsToUpload.size();
    }

    public void registerForUpdates(OnUploadCountChangeListener listener) {
        // Registering the same listener twice makes it receive every event twice.
        listeners.add(listener);
    }

    public void unregisterForUpdates(OnUploadCountChangeListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    private void notifyListeners() {
        // Listeners must not register or unregister from inside a callback, since the list is
        // iterated directly.
        for (OnUploadCountChangeListener listener : listeners) {
            listener.onCountChanged(assetsToUpload.size());
        }
    }

    private void notifyAssetPatched(ScheduleAsset asset, String cloudinaryId) {
        for (OnUploadCountChangeListener listener : listeners) {
            listener.onAssetPatched(asset, cloudinaryId);
        }
    }

    private void notifyUploadInProgress(ScheduleAsset asset) {
        for (OnUploadCountChangeListener listener : listeners) {
            listener.onUploading(asset);
        }
    }

    private void notifyUploadFailure(ScheduleAsset asset) {
        for (OnUploadCountChangeListener listener : listeners) {
            listener.onUploadFailed(asset);
        }
    }

    /**
     * This is usually called by an editor as soon it is saved. Non-blocking.
     * @param asset Asset to upload to udpate
     */
    public void enqueueAssetUpload(ScheduleAsset asset) {
        if (asset == null) {
            return;
        }

        // The dev setting skips exactly one enqueue call and then switches itself off. The skipped
        // asset is never added, so saveOnExit does not keep it.
        if (SharedPreferencesManager.getInstance().isEditorUploadsDisabled()) {
            Logger.d(TAG, "Uploads disabled by dev setting. " +
                    "Retry the upload from schedule details.");
            // Reset dev settings so we don't have to keep going to the dev menu later.
            SharedPreferencesManager.getInstance().setEditorUploadsDisabled(false);
            return;
        }

        // The asset is added before the upload starts, so isAssetInQueue and isStillUploading
        // report it at once. Enqueueing the same asset twice adds it twice.
        assetsToUpload.add(asset);

        handleSingleUpload(asset);
    }

    /**
     * This is usually called when a schedule is saved from editing the schedule in the list page
     * view. Non-blocking.
     */
    public void enqueueAssetUploads(List<ScheduleAsset> assets, OnUploadFinish callback) {
        // An empty list returns before the dev setting is read, so the flag stays on for the next
        // non-empty call.
        if (assets.isEmpty()) {
            return;
        }

        if (SharedPreferencesManager.getInstance().isEditorUploadsDisabled()) {
            Logger.d(TAG, "Uploads disabled by dev setting. " +
                    "Retry the upload from schedule details.");
            // Reset dev settings so we don't have to keep going to the dev menu later.
            SharedPreferencesManager.getInstance().setEditorUploadsDisabled(false);
            return;
        }

        // Duplicates are kept, and the assets count as queued before any upload begins.
        assetsToUpload.addAll(assets);

        handleMultiUpload(assets, callback);
    }

    public void enqueueAssetUploads(List<ScheduleAsset> assets) {
        enqueueAssetUploads(assets, null);
    }

    private void handleSingleUpload(ScheduleAsset asset) {
        // The background task's result and failure are ignored. The outcome reaches callers only
        // through the registered listeners.
        new AsyncTaskWithFailure<>(TAG, new AsyncTaskWithFailure.AsyncExecCallbacks<ScheduleAsset>() {
                    @Override
                    public ScheduleAsset executeInBackground(Object... params) {
                        uploadToS3(asset);
                        return asset;
                    }

                    @Override
                    public void onFinished(ScheduleAsset data) {
                    }

                    @Override
                    public void onFailure(Failure failure) {

                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Handles uploading files one by one. It only notifies back when finished with all uploads
     */
    private void handleMultiUpload(List<ScheduleAsset> assets, OnUploadFinish onUploadFinish) {
        // Uploads start one after another on a single background task. uploadToS3 only starts each
        // transfer, so onFinished runs once all have been started, and their results arrive later
        // through the transfer listeners.
        new AsyncTaskWithFailure<>(TAG, new AsyncTaskWithFailure.AsyncExecCallbacks<List<ScheduleAsset>>() {
            @Override
            public List<ScheduleAsset> executeInBackground(Object... params) {
                for (int i = 0; i < assets.size(); i++) {
                    uploadToS3(assets.get(i));
                }

                return assets;
            }

            @Override
            public void onFinished(List<ScheduleAsset> data) {
                // The callback is optional, and the one-argument overload passes null.
                if (onUploadFinish != null) {
                    onUploadFinish.onAssetUploadFinish();
                }
            }

            @Override
            public void onFailure(Failure failure) {

            }
        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Handles the upload process starting with the upload of the file and eventually patching
     * the cloudinary id.
     * @param asset Asset to upload
     */
    private void uploadToS3(final ScheduleAsset asset) {
        int retryCount = asset.getUploadRetryCount();

        // Each attempt stores an incremented count before uploading, so a fresh asset (count 0)
        // gets attempts at counts 0 through 10, eleven in all. The twelfth call sees 11 > 10 and
        // gives up.
        if (retryCount > MAX_UPLOAD_RETRIES) {
            handleError(ERROR_MAX_RETRIES, asset);
            return;
        }

        // Give a few seconds between retries
        if (asset.getUploadRetryCount() > 0) {
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                Logger.e(TAG, "Timeout for asset: " + asset.getId(), e);
            }
        }

        // The count is kept on the asset itself, so it carries across the recursive retries from
        // handleError and is what saveOnExit later resets.
        asset.setUploadRetryCount(++retryCount);

        AssetBaseLoader loader = (AssetBaseLoader) AssetManager.getInstance().getLoader(asset);
        if (loader != null && loader.hasLocalOriginalFile(asset)) {
            File originalFile = loader.getOriginalFile();

            Logger.d(TAG, "origFile-->" + originalFile.getPath());

            // Upload original file
            ObjectMetadata myObjectMetadata = new ObjectMetadata();
            // 2592000 seconds is 30 days.
            myObjectMetadata.setCacheControl("public,max-age=2592000");
            myObjectMetadata.setContentType(getContentType(asset));

            TransferObserver observer = mTransferUtility.upload(
                    settings.getS3Bucket(),
                    getTransferKey(asset),
                    originalFile,
                    myObjectMetadata,
                    CannedAccessControlList.PublicRead
            );

            observer.setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    switch(state) {
                        case COMPLETED:
                            Logger.i(TAG, "Successfully uploaded...");
                            // The S3 key doubles as the cloudinary id sent to the server, so
                            // getTransferKey must return the same value here as when the upload
                            // started.
                            patchCloudinaryId(asset, getTransferKey(asset));
                            break;

                        case FAILED:
                            // Something may have gone wrong with Amazon and the transfer (ex. Network resets)
                            Logger.e(TAG, "Upload failed...");
                            GoogleAnalyticsManager.sendNonFatalException(
                                    "S3 upload failed state", new NonFatalThrowable()
                            );
                            handleError(ERROR_GENERIC, asset);
                            break;

                        // A canceled transfer is neither retried nor removed, so the asset stays
                        // queued.
                        case CANCELED:
                            Logger.w(TAG, "Upload canceled...");
                            break;

                        // Every other state (waiting, in progress, paused and so on) lands here,
                        // so listeners may get onUploading several times for one asset.
                        default:
                            // Inform listeners we have started uploading for this asset
                            Logger.i(TAG, "Uploading to S3 ...");
                            notifyUploadInProgress(asset);
                            break;
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    Logger.e(TAG, "Upload failed with exception", ex);
                    GoogleAnalyticsManager.sendNonFatalException(
                            "S3 Exception : " + ex.getMessage(), new NonFatalThrowable()
                    );
                    handleError(ERROR_GENERIC, asset);
                }
            });

        } else {
            Logger.d(TAG, "Failed to load original file");
            handleError(ERROR_FILE_MISSING, asset);
        }
    }

    public String getTransferKey(ScheduleAsset asset) {
        // For tag "abc" an image gives "abc.png" and anything else "abc.mp4". The extension
        // follows isImage only, while the content type also checks isGif.
        return asset.getTag() + "." + (asset.isImage() ? "png" : "mp4");
    }

    /**
     * Assume that the type is video (mp4) unless explicitly an image
     */
    private String getContentType(ScheduleAsset asset) {
        // isGif is tested first, so an asset that is both a GIF and an image is sent as image/gif.
        return asset.isGif() ? "image/gif" : (asset.isImage() ? "image/png" : "video/mp4");

    }

    private void handleError(int errorCode, ScheduleAsset asset) {
        // A missing file is reported, but the asset stays in assetsToUpload with no retry, so
        // saveOnExit will persist it.
        if (errorCode == ERROR_FILE_MISSING) {
            // Something is wrong. Send to GA for tracking
            GoogleAnalyticsManager.sendNonFatalException(
                    "Missing local file for S3 upload", new NonFatalThrowable()
            );
        }

        else if (errorCode == ERROR_MAX_RETRIES) {
            GoogleAnalyticsManager.sendNonFatalException(
                    "Reached Max retry for S3 upload", new NonFatalThrowable()
            );
            notifyUploadFailure(asset);
            assetsToUpload.remove(asset);
        } else {
            // ERROR_GENERIC retries at once by recursion. The only bound is the retry count
            // checked at the top of uploadToS3.
            uploadToS3(asset);
        }
    }

    public boolean isAssetInQueue(ScheduleAsset asset) {
        return assetsToUpload.contains(asset);
    }

    /**
     * Adds the cloudinary tag to line up with the stored image on S3
     */
    private void patchCloudinaryId(final ScheduleAsset scheduleAsset, String cloudinaryId) {
        // Patching routes on isPinterest(), while retryUploads routes on a non-null Pinterest
        // account id.
        if (scheduleAsset.isPinterest()) {
            PinterestManager.getInstance()
                    .updatePin(
                            scheduleAsset.getPinterestAccountId(),
                            PinUpdateInput.readyAssetForUpdate(
                                    scheduleAsset,
                                    cloudinaryId,
                                    scheduleAsset.getTag(),
                                    scheduleAsset.getPinterestModifiedAt()
                            )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            schedulePinterestUpdate -> {
                                handlePatchSuccess(scheduleAsset, cloudinaryId);
                            },
                            failure -> {
                                handlePatchFailure(failure, scheduleAsset);
                            }
                    );
        } else {
            ApiRouter.patchCloudinaryId(scheduleAsset, cloudinaryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            schedule -> handlePatchSuccess(schedule, cloudinaryId),
                            failure -> handlePatchFailure(failure, scheduleAsset)
                    );
        }
    }

    private void handlePatchSuccess(ScheduleAsset updatedAsset, String cloudinaryId) {
        updatedAsset.setNeedsUpload(false);
        // List.remove drops only the first equal entry, so an asset enqueued twice is still listed
        // once after one success.
        assetsToUpload.remove(updatedAsset);

        // Listeners see the new count before onAssetPatched for the same asset.
        notifyListeners();
        notifyAssetPatched(updatedAsset, cloudinaryId);

        Logger.i(TAG, "Successfully updated cloudinaryId: "
                + updatedAsset.getId() + " : " + updatedAsset.getTag());
    }

    private void handlePatchFailure(Throwable error, ScheduleAsset scheduleAsset) {
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            // Only a 404 removes the asset. Any other failure leaves it queued with no retry here,
            // and it is picked up again only through saveOnExit and retryUploads.
            if (httpException.code() == 404) {
                // Tag not found on the server. Remove this tag so it doesn't keep retrying.
                assetsToUpload.remove(scheduleAsset);
            }
        }

        Logger.e(TAG, "Failed to update cloudinaryId: "
                + scheduleAsset.getId() + " : " + scheduleAsset.getTag()
                + "\n" + error.toString());

        GoogleAnalyticsManager.sendNonFatalException(
                "Failed to patch cloudinary - " + scheduleAsset.getTag()
                        + " | " + error.getLocalizedMessage(),
                new NonFatalThrowable()
        );
    }
}
