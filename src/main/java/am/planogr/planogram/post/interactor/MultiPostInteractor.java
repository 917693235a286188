/*
 * Carries out the post screen's data work: loading schedules and accounts, marking schedules as
 * posted, downloading each asset's original file, exporting originals to shareable Uris and
 * deleting local copies afterwards. Calls that can be slow run on the io scheduler and are
 * observed on the main thread. Downloads and exports run one asset after another inside a single
 * stream. The usual order is download, then export, then cleanup once sharing is done, because
 * export reads the original files that the download writes.
 */
package am.planogr.planogram.post.interactor;

import am.planogr.corelib.api.ApiRouter;
import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.filemgmt.AssetFileMgmtHelpers;
import am.planogr.corelib.assetmanager.loader.AssetBaseLoader;
import am.planogr.corelib.assetmanager.loader.AssetImageLoader;
import am.planogr.corelib.assetmanager.loader.AssetVideoLoader;
import am.planogr.corelib.assetmanager.writer.AssetImageWriter;
import am.planogr.corelib.manager.GatewayManager;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.manager.Response;
import am.planogr.corelib.manager.RestManager;
import am.planogr.corelib.model.InstagramUser;
import am.planogr.corelib.model.NotificationUpdate;
import am.planogr.corelib.model.PlatformSchedule;
import am.planogr.corelib.model.PlatformScheduleInput;
import am.planogr.corelib.model.Schedule;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.utils.Logger;
import am.planogr.planogram.manager.UploadManager;
import am.planogr.planogram.notification.NotificationManager;
import am.planogr.planogram.post.MultiPostMvp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class MultiPostInteractor implements MultiPostMvp.Interactor {

    private static final String TAG = "MultiPostInteractor";
    /**
     * Used to build asset loaders and writers, to make shareable Uris and to send media-scanner
     * broadcasts.
     */
    private Context context;

    public MultiPostInteractor(Context context) {
        this.context = context;
    }

    @Override
    public void sendNotificationOpenedEvent(String notificationType, int notificationId) {
        // A negative id means no notification opened this screen, so neither the analytics event
        // nor the status update is sent.
        if (notificationId < 0) {
            return;
        }
        GoogleAnalyticsManager.sendEvent("notification", "postScreenOpened", NotificationManager.getNotificationAnalyticsLabel(notificationType, notificationId));
        List<NotificationUpdate> updates = new ArrayList<>();
        updates.add(new NotificationUpdate(notificationId, 4));
        NotificationManager.getInstance().updateNotificationStatuses(updates);
    }

    @Override
    public void refreshApi(String tag) {
        RestManager.getInstance().refreshApi(tag);
    }

    @Override
    public Observable<Schedule> getSchedule(String scheduleId) {
        return ApiRouter.getSchedule(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Schedule> markScheduleAsPosted(Schedule schedule) {
        return ApiRouter.markSchedulePosted(schedule)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void markPlatformScheduleAsPosted(Schedule schedule, Response<PlatformSchedule> listener) {
        // Integer.valueOf throws NumberFormatException when the schedule id is not numeric, and
        // this happens before any gateway request is made.
        PlatformSchedule platformSchedule = new PlatformSchedule(Integer.valueOf(schedule.getId()), true);
        GatewayManager.getInstance().updatePlatformSchedule(new PlatformScheduleInput(platformSchedule), listener);
    }

    @Override
    public Observable<InstagramUser> getInstagramUser(String id) {
        return ApiRouter.getAccount(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(user -> (InstagramUser) user);
    }

    @Override
    public Observable<Boolean> downloadAllAssets(List<ScheduleAsset> assets) {
        // Each asset maps to a success flag in turn, toList gathers the flags, and the final map
        // ANDs them together. For example, three assets giving true, false and true emit false. An
        // empty list emits true, and an asset that is neither an image nor a video counts as
        // false.
        return Observable.just(assets)
                .flatMapIterable(scheduleAssets -> scheduleAssets)
                .map(asset -> {
                    Logger.d(TAG, "Started download for tag : " + asset.getTag());
                    if (asset.isImage()) {
                        AssetImageLoader imageLoader = new AssetImageLoader(asset, context);
                        // An original that is already stored locally counts as success and is not
                        // downloaded again.
                        if (imageLoader.hasLocalOriginalFile(asset)) {
                            return true;
                        }
                        try {
                            // Picasso's get() blocks until the image loads, which is acceptable
                            // here because the stream subscribes on the io scheduler. The bitmap
                            // is attached to the asset before the writer is built from it.
                            Bitmap bitmap = Picasso.get().load(asset.getOriginalUrl()).get();
                            asset.setEditedImage(bitmap);
                            AssetImageWriter imageWriter = new AssetImageWriter(asset, context);
                            boolean saved = imageWriter.saveOriginalSynchronous();
                            if (saved) {
                                Logger.d(TAG, "Downloaded image file for tag : " + asset.getTag());
                            }
                            return saved;
                        } catch (IOException exception) {
                            // An image failure ends the whole stream with an error, whereas a
                            // failed video download only produces false.
                            throw Exceptions.propagate(exception);
                        }
                    } else if (asset.isVideo()) {
                        AssetVideoLoader videoLoader = new AssetVideoLoader(asset, context);
                        if (videoLoader.hasLocalOriginalFile(asset)) {
                            return true;
                        }
                        File destinationFile = downloadVideoSynchronously(asset, videoLoader);
                        if (destinationFile != null) {
                            Logger.d(TAG, "Downloaded video file for tag : " + asset.getTag());
                            return true;
                        }
                    }
                    return false;
                })
                .toList()
                .map(booleans -> {
                    for (boolean result : booleans) {
                        if (!result) {
                            return false;
                        }
                    }
                    return true;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Uri>> exportAllFiles(List<ScheduleAsset> assets) {
        // The list is copied before it is reversed, so the caller's list stays as it was. For
        // example, A, B, C are exported as C, B, A.
        List<ScheduleAsset> reversed = new ArrayList<>(assets);
        Collections.reverse(reversed);
        // On Android Q and later, AssetFileMgmtHelpers.exportAsync handles the export. Older
        // versions copy each original to a public file, ask the media scanner to index it and then
        // turn it into a shareable Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AssetFileMgmtHelpers.exportAsync(reversed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        } else {
            return Observable.just(reversed)
                    .map(this::createFilesFromAssets)
                    .flatMapIterable(files -> files)
                    .map(file -> AssetFileMgmtHelpers.shareableUri(file, context))
                    .toList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }

    @Override
    public void cleanupLocalFiles(List<ScheduleAsset> assets) {
        for (ScheduleAsset asset : assets) {
            if (UploadManager.isAssetInQueue(asset)) {
                continue;
            }
            if (asset.isImage()) {
                AssetManager.getInstance().removeOriginalImage(asset, null);
            } else if (asset.isVideo()) {
                AssetManager.getInstance().removeOriginalVideo(asset, null);
            }
        }
    }

    /**
     * Streams the video URL into the loader's original file in 5 KB chunks. It returns that file
     * on success and null on any exception. The finally block closes whatever streams were opened,
     * including on the error path.
     */
    private File downloadVideoSynchronously(ScheduleAsset asset, AssetVideoLoader videoLoader) {
        File destinationFile = videoLoader.getOriginalFile();
        String url = asset.getVideoUrl();
        BufferedInputStream bufferedIS = null;
        FileOutputStream fos = null;
        try {
            URL downloadUrl = new URL(url);
            URLConnection urlConnection = URLConnectionInstrumentation.openConnection(downloadUrl.openConnection());

            bufferedIS = new BufferedInputStream(urlConnection.getInputStream(), 5 * 1024);
            fos = new FileOutputStream(destinationFile);

            byte[] buffer = new byte[5 * 1024];
            int length;
            while ((length = bufferedIS.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
            fos.close();
            bufferedIS.close();
            return destinationFile;
        } catch (Exception e) {
            // Deletes the partly written file so that a failed download leaves no truncated video
            // behind.
            destinationFile.delete();
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            try { if (fos != null) fos.close(); } catch (IOException ignored) { }
            try { if (bufferedIS != null) bufferedIS.close(); } catch (IOException ignored) { }
        }
        return null;
    }

    private List<File> createFilesFromAssets(List<ScheduleAsset> assets) {
        List<File> files = new ArrayList<>();
        // A media-scan broadcast follows each copy, then a one-second sleep, so three assets take
        // at least three seconds. Any failure stops the loop and propagates as a stream error, and
        // files copied so far are not returned.
        for (int i = 0; i < assets.size(); i++) {
            ScheduleAsset asset = assets.get(i);
            File file;
            try {
                file = exportAsset(asset);
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(file));
                context.sendBroadcast(scanIntent);
                Thread.sleep(1000);
            } catch (Exception e) {
                throw Exceptions.propagate(e);
            }

            files.add(file);
        }
        return files;
    }

    private File exportAsset(ScheduleAsset asset) throws Exception {
        AssetBaseLoader resourceLoader = (AssetBaseLoader) AssetManager.getInstance().getLoader(asset);
        File sourceFile = resourceLoader.getOriginalFile();
        File copiedFile = resourceLoader.getPublicOriginalFile();

        try (FileChannel src = new FileInputStream(sourceFile).getChannel();
             FileChannel dst = new FileOutputStream(copiedFile).getChannel()) {
            // transferTo may move fewer bytes than asked, so the loop advances the source position
            // and reduces the remaining size until it reaches zero. For example, 10 MB might go as
            // 8 MB and then 2 MB. An empty source skips the loop but still creates an empty
            // destination file.
            for (long size = src.size(); size > 0; ) {
                long count = src.transferTo(src.position(), size, dst);
                src.position(src.position() + count);
                size -= count;
            }
        }
        Logger.d(TAG, "Exported " + (asset.isImage() ? "image" : "video") + " file for asset tag : " + asset.getTag());
        return copiedFile;
    }
}
