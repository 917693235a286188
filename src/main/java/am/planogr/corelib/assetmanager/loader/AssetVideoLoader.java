/*
 * Turns a video source into an EditorAsset tagged "video" and reports the result through
 * LoadCallbacks. A URL is streamed into the base loader's original file on a background task, with
 * optional progress reports. A File is handed straight through a background task, so its callback
 * arrives asynchronously, while a Uri is wrapped synchronously. The URL and File paths share one
 * pattern: the background step returns a File or null, and onFinished turns null into an UNKNOWN
 * failure. A null url or file is reported at once as NULL_VALUE, and no task is started.
 */
package am.planogr.corelib.assetmanager.loader;

import am.planogr.corelib.assetmanager.AssetManager;
import am.planogr.corelib.assetmanager.EditorAsset;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.task.AsyncTaskWithFailure;
import am.planogr.corelib.utils.Logger;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Executor;

public class AssetVideoLoader extends AssetBaseLoader {
    private static final String TAG = AssetVideoLoader.class.getSimpleName();

    /**
     * Connect timeout in milliseconds; a server that does not accept within 5 s makes
     * getInputStream throw, which ends in the cleanup branch.
     */
    private final int TIMEOUT_CONNECTION = 5000;
    /**
     * Read timeout in milliseconds; it applies to each blocking read rather than to the whole
     * download, so a long but steady transfer can still finish.
     */
    private final int TIMEOUT_SOCKET = 30000;

    public static int DEFAULT_MAX_SIZE = -1;

    public AssetVideoLoader(ScheduleAsset schedAsset, Context context) {
        super(schedAsset, context);
    }

    @Override
    public void loadFromUrl(final String url, final AssetLoader.LoadCallbacks callbacks)
    {
        loadFromUrl(url, callbacks, null);
    }
    /**
     * A null url fails synchronously, before any task exists; after that, every callback comes
     * from the task, and both callback arguments may be null.
     */
    public void loadFromUrl(final String url, final AssetLoader.LoadCallbacks callbacks, final AssetManager.VideoProgressCallbacks videoProgressCallbacks)
    {
        if(url == null) {
            if(callbacks != null) {
                callbacks.onLoadFailure(new Failure(Failure.FailType.NULL_VALUE, null));
            }
        } else {
            AsyncTaskWithFailure videoDownloadTask = new AsyncTaskWithFailure<>(TAG, new AsyncTaskWithFailure.AsyncExecCallbacks<File>() {
                // The target file is taken once, when this callbacks object is built on the
                // calling thread, and the background step and both completion methods share this
                // field.
                File videoFile = getOriginalFile();

                @Override
                public File executeInBackground(Object... params) {
                    String url = (String)params[0];

                    URLConnection connection = null;
                    InputStream input = null;
                    BufferedInputStream bufInput = null;
                    FileOutputStream outputStream = null;
                    try {
                        URL u = new URL(url);

                        final long startTime = System.currentTimeMillis();
                        Logger.i(TAG, "video download beginning: " + url);

                        // Timeouts are set before getInputStream, which is where the connection is
                        // actually made.
                        connection = URLConnectionInstrumentation.openConnection(u.openConnection());
                        connection.setConnectTimeout(TIMEOUT_CONNECTION);
                        connection.setReadTimeout(TIMEOUT_SOCKET);
                        input = connection.getInputStream();
                        // The buffer and the copy array are both 10 KB, so each pass of the loop
                        // writes at most 10,240 bytes.
                        bufInput = new BufferedInputStream(input, 10 * 1024);
                        outputStream = new FileOutputStream(videoFile);

                        int totalRead = 0;
                        byte data[] = new byte[10 * 1024];
                        int bytesread = 0;
                        while ((bytesread = bufInput.read(data)) != -1)
                        {
                            outputStream.write(data, 0, bytesread);
                            totalRead += bytesread;

                            // getContentLength returns -1 when the server sends no length, so
                            // listeners must not assume a positive total; a 25,000-byte body read
                            // in full chunks reports 10,240, 20,480 and then 25,000.
                            if(videoProgressCallbacks != null) {
                                videoProgressCallbacks.onProgress(totalRead, connection.getContentLength());
                            }
                        }

                        // Closing the buffered stream also closes the connection stream it wraps.
                        outputStream.flush();
                        outputStream.close();
                        bufInput.close();

                        final long measureTime = System.currentTimeMillis() - startTime;
                        Logger.d(TAG, "download completed in " + measureTime + " millisec to " + videoFile.getAbsolutePath());

                    } catch (Exception e) {
                        // Any failure, such as a bad URL, a timeout or a disk error, lands here;
                        // each stream is closed separately and the partial file is deleted, so no
                        // truncated video is left at the target path.
                        closeQuietly(outputStream);
                        closeQuietly(bufInput);
                        closeQuietly(input);
                        if (connection instanceof HttpURLConnection) {
                            ((HttpURLConnection) connection).disconnect();
                        }
                        videoFile.delete();

                        LogInstrumentation.e(TAG, e.getMessage());
                        e.printStackTrace();
                        // A null file is the failure signal: it is returned as the task result,
                        // and onFinished reports it as an UNKNOWN failure.
                        videoFile = null;

                        Logger.d(TAG, "Failed to download video for url " + url);
                    }
                    return videoFile;
                }

                @Override
                public void onFinished(File videoFile) {
                    if (videoFile != null) {
                        EditorAsset editorAsset = new EditorAsset(videoFile, "video");

                        if (callbacks != null) {
                            callbacks.onLoadComplete(editorAsset);
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
                        }
                    }
                }

                @Override
                public void onFailure(Failure failure) {
                    // A failure raised by the task wrapper itself also removes whatever was
                    // already written to the target file.
                    videoFile.delete();
                    if(callbacks != null) {
                        callbacks.onLoadFailure(failure);
                    }
                }
            });
            // The thread pool lets several loads run in parallel instead of one at a time on
            // AsyncTask's default serial executor; the instanceof branch only picks whether the
            // launch goes through the instrumentation wrapper.
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            Object[] params = {url};
            if (!(videoDownloadTask instanceof AsyncTask)) {
                videoDownloadTask.executeOnExecutor(executor, params);
            } else {
                AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) videoDownloadTask, executor, params);
            }
        }
    }

    /**
     * Wraps the local file behind the given android uri as a video asset.
     *
     * @param uri
     * @param fitToScreenSize : ignored for videos
     * @param maxSize : ignored for videos
     * @param callbacks
     */
    @Override
    public void loadFromUri(Uri uri, Boolean fitToScreenSize, int maxSize, final AssetLoader.LoadCallbacks callbacks)
    {
        // Only the path part of the uri is used, and the callback fires before this method
        // returns, with no check that the file exists.
        File file = new File(uri.getPath());
        callbacks.onLoadComplete(new EditorAsset(file, "video"));
    }

    @Override
    public void loadFromFile(File file, LoadCallbacks callbacks) {
        if(file == null) {
            if(callbacks != null) {
                callbacks.onLoadFailure(new Failure(Failure.FailType.NULL_VALUE, null));
            }
        } else {
            AsyncTaskWithFailure videoDownloadTask = new AsyncTaskWithFailure<>(TAG, new AsyncTaskWithFailure.AsyncExecCallbacks<File>() {
                @Override
                public File executeInBackground(Object... params) {
                    // No I/O happens here; the task hands the given file back, so completion is
                    // reported through the task rather than inside loadFromFile.
                    return (File)params[0];
                }

                @Override
                public void onFinished(File videoFile) {
                    if (videoFile != null) {
                        EditorAsset editorAsset = new EditorAsset(videoFile, "video");

                        if (callbacks != null) {
                            callbacks.onLoadComplete(editorAsset);
                        }
                    } else {
                        if (callbacks != null) {
                            callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
                        }
                    }
                }

                @Override
                public void onFailure(Failure failure) {
                    if(callbacks != null) {
                        callbacks.onLoadFailure(failure);
                    }
                }
            });
            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
            Object[] params = {file};
            if (!(videoDownloadTask instanceof AsyncTask)) {
                videoDownloadTask.executeOnExecutor(executor, params);
            } else {
                AsyncTaskInstrumentation.executeOnExecutor((AsyncTask) videoDownloadTask, executor, params);
            }
        }
    }

    /**
     * Loading a region is not supported for videos; does nothing.
     *
     * @param uri
     * @param fitToScreenSize
     * @param region
     * @param callbacks
     */
    @Override
    public void loadFromUriWithRegion(Uri uri, Boolean fitToScreenSize, Rect region, LoadCallbacks callbacks) {
    }

    @Override
    public String getOriginalFileExtension() {
        return "mp4";
    }

    /**
     * Swallows IOException so that one failing close does not stop the cleanup of the remaining
     * streams.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


}
