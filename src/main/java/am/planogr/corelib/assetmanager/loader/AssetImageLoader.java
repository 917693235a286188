/*
 * Turns images from a web URL, a content URI or a file into Bitmaps and hands each one to the
 * caller's LoadCallbacks, either wrapped as an EditorAsset of type "image" or as a Failure when
 * the input is null or nothing could be decoded. Each public load method checks for null and
 * forwards to a private dispatcher. The dispatcher either runs a synchronous worker inside an
 * AsyncTaskWithFailure or calls it on the current thread. The workers read only the image bounds
 * first, pick a power-of-two sample size, decode, optionally rotate by EXIF data and then shrink
 * to a requested maximum size.
 */
package am.planogr.corelib.assetmanager.loader;

import am.planogr.corelib.GeneralConstants;
import am.planogr.corelib.assetmanager.EditorAsset;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.task.AsyncTaskWithFailure;
import am.planogr.corelib.utils.Logger;
import am.planogr.corelib.utils.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * getContext() from AssetBaseLoader supplies the ContentResolver for URI streams and the context
 * for EXIF rotation.
 */
public class AssetImageLoader extends AssetBaseLoader {

    private static final String TAG = "AssetImageLoader";
    /**
     * Marker meaning "no size limit": a worker given this value samples against
     * GeneralConstants.MAX_IMAGE_MEMSIZE instead of a side length and skips
     * Utils.downsizeBitmapToMaxSize.
     */
    public static int DEFAULT_MAX_SIZE = -1;

    public AssetImageLoader(ScheduleAsset asset, Context context) {
        super(asset, context);
    }

    /* INTERFACE  */

    @Override
    public void loadFromUrl(String url, final AssetLoader.LoadCallbacks callbacks) {
        // Downloads and decodes the whole image at full resolution, with no sampling and no
        // rotation. A null url fails at once on the calling thread; otherwise both result and
        // failure arrive later through the task's callbacks.
        if (url == null) {
            if (callbacks != null) callbacks.onLoadFailure(new Failure(Failure.FailType.NULL_VALUE, null));
            return;
        }

        AsyncTaskWithFailure<Bitmap> asyncTask = new AsyncTaskWithFailure(TAG,
                new AsyncTaskWithFailure.AsyncExecCallbacks<Bitmap>() {

                    @Override
                    public Bitmap executeInBackground(Object[] params) {

                        // The task is built with the raw AsyncTaskWithFailure type, so the url
                        // arrives as a plain Object and must be cast back.
                        String url = (String) params[0];
                        Bitmap mIcon = null;

                        try {

                            // An exception while opening, reading or decoding is logged and leaves
                            // mIcon null, and decodeStream itself returns null for undecodable
                            // data; in both cases onFinished reports an UNKNOWN failure.
                            InputStream in = new URL(url).openStream();
                            mIcon = BitmapFactoryInstrumentation.decodeStream(in);
                            in.close();

                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                            e.printStackTrace();
                        }

                        return mIcon;
                    }

                    @Override
                    public void onFinished(Bitmap result) {

                        if (result != null) {

                            EditorAsset<Bitmap> asset = new EditorAsset<Bitmap>(result, "image");

                            if (callbacks != null) callbacks.onLoadComplete(asset);

                        } else {

                            if (callbacks != null) callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
                        }
                    }

                    @Override
                    public void onFailure(Failure failure) {

                        if (callbacks != null) callbacks.onLoadFailure(failure);
                    }
                });
        // Runs on the shared thread pool, so several downloads can proceed at once, while the URI
        // and file paths below call execute(), which by default uses the platform's serial
        // executor.
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * Always requests EXIF orientation correction. async chooses background or calling-thread
     * loading, and imageMaxSize is a side length in pixels, or DEFAULT_MAX_SIZE for no limit.
     */
    @Override
    public void loadFromUri(Uri uri, Boolean async, int imageMaxSize, final AssetLoader.LoadCallbacks callbacks) {
        if (uri == null) {
            if (callbacks != null)
                callbacks.onLoadFailure(new Failure(Failure.FailType.NULL_VALUE, null));
            return;
        }

        this.loadFromURIWithNormalizedRotation(uri, async, true, imageMaxSize, callbacks);
    }

    /**
     * region is in the stored image's pixel coordinates, as BitmapRegionDecoder expects, and is
     * cut before any rotation, so it does not follow the EXIF-corrected orientation.
     */
    @Override
    public void loadFromUriWithRegion(Uri uri, Boolean async, Rect region, final AssetLoader.LoadCallbacks callbacks) {
        if (uri == null) {
            if (callbacks != null)
                callbacks.onLoadFailure(new Failure(Failure.FailType.NULL_VALUE, null));

            return;
        }

        this.loadRegionFromURIWithNormalizedRotation(uri, async, region, true, callbacks);
    }

    /**
     * Loads on the calling thread with orientation correction and no size limit, so the callbacks
     * have already fired when this method returns.
     */
    @Override
    public void loadFromFile(File file, final AssetLoader.LoadCallbacks callbacks) {
        if (file == null) {
            if (callbacks != null) callbacks.onLoadFailure(new Failure(Failure.FailType.NULL_VALUE, null));
            return;
        }

        this.loadFromFilePathWithNormalizedRotation(file.getAbsolutePath(), true, false, DEFAULT_MAX_SIZE, callbacks);

    }

    /**
     * Reports "png" whatever format the source image had.
     */
    @Override
    public String getOriginalFileExtension() {
        return "png";
    }

   /* UTILS */

    public BitmapFactory.Options bitmapOptionsFromImageFile(String filePath){

        // With inJustDecodeBounds set, decodeFile fills only outWidth, outHeight and related
        // fields and allocates no pixels; the returned options still carry that flag, so the file
        // worker decodes with a fresh Options.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(filePath, options);

        return options;
    }

    /**
     * Reads bounds from a URI the same way, consuming a stream that cannot be rewound, which is
     * why callers open a second stream for the real decode. If opening the stream fails, width and
     * height stay 0, and calculateInSampleSize then returns 1.
     */
    public BitmapFactory.Options bitmapOptionsFromImageUri(Uri uri){

        BitmapFactory.Options options = new BitmapFactory.Options();
        InputStream inputStream = null;
        try {

            inputStream = getContext().getContentResolver().openInputStream(uri);
            options.inJustDecodeBounds = true;

            BitmapFactoryInstrumentation.decodeStream(inputStream, null, options);

        } catch (Exception e){
            Logger.e(TAG, e.getMessage(), e);

        } finally {
            if (inputStream!=null) try {
                inputStream.close();

            } catch (IOException e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }

        return options;
    }

    /**
     * Shared dispatcher for region loads. With async the work runs in an AsyncTaskWithFailure and
     * results come through onFinished; otherwise it runs right here. In both branches a null
     * bitmap becomes an UNKNOWN failure, and null callbacks simply drop the result.
     */
    private void loadRegionFromURIWithNormalizedRotation(final Uri uri, boolean async, final Rect region, final Boolean correctOrientation, final AssetLoader.LoadCallbacks callbacks) {
        if (async) {

            // do in background
            AsyncTaskWithFailure<Bitmap> asyncTask = new AsyncTaskWithFailure(TAG,
                    new AsyncTaskWithFailure.AsyncExecCallbacks<Bitmap>() {

                        @Override
                        public Bitmap executeInBackground(Object[] params) {

                            Uri uri = (Uri) params[0];
                            return loadRegionFromUriWithNormalizedRotationSynchronous(uri, region, correctOrientation);
                        }

                        @Override
                        public void onFinished(Bitmap result) {

                            if (result != null) {

                                EditorAsset<Bitmap> asset = new EditorAsset<>(result, "image");

                                if (callbacks != null) {
                                    callbacks.onLoadComplete(asset);
                                }


                            } else {
                                if (callbacks != null)
                                    callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
                            }

                        }

                        @Override
                        public void onFailure(Failure failure) {

                            if (callbacks != null)
                                callbacks.onLoadFailure(failure);

                        }
                    }
            );
            // Only the URI travels as a task parameter and is read back from params[0]; region and
            // correctOrientation reach the worker as captured finals.
            asyncTask.execute(uri);

        } else {
            // do in foreground
            Bitmap result = loadRegionFromUriWithNormalizedRotationSynchronous(uri, region, correctOrientation);

            if (result != null) {

                EditorAsset<Bitmap> asset = new EditorAsset<>(result, "image");

                if (callbacks != null) {
                    callbacks.onLoadComplete(asset);
                }


            } else {
                if (callbacks != null)
                    callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
            }

        }
    }

    /**
     * Same background-or-foreground split as the region dispatcher, for whole-image URI loads
     * limited by imageMaxSize.
     */
    private void loadFromURIWithNormalizedRotation(final Uri uri, boolean async, final Boolean correctOrientation, final int imageMaxSize, final AssetLoader.LoadCallbacks callbacks) {
        if (async) {

            // do in background
            AsyncTaskWithFailure<Bitmap> asyncTask = new AsyncTaskWithFailure(TAG,
                    new AsyncTaskWithFailure.AsyncExecCallbacks<Bitmap>() {

                        @Override
                        public Bitmap executeInBackground(Object[] params) {

                            Uri uri = (Uri) params[0];
                            return loadFromUriWithNormalizedRotationSynchronous(uri, correctOrientation, imageMaxSize);
                        }

                        @Override
                        public void onFinished(Bitmap result) {

                            if (result != null) {

                                EditorAsset<Bitmap> asset = new EditorAsset<>(result, "image");

                                if (callbacks != null) {
                                    callbacks.onLoadComplete(asset);
                                }


                            } else {
                                if (callbacks != null)
                                    callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
                            }

                        }

                        @Override
                        public void onFailure(Failure failure) {

                            if (callbacks != null)
                                callbacks.onLoadFailure(failure);

                        }
                    }
            );
            asyncTask.execute(uri);

        } else {
            // do in foreground
            Bitmap result = loadFromUriWithNormalizedRotationSynchronous(uri, correctOrientation, imageMaxSize);

            if (result != null) {

                EditorAsset<Bitmap> asset = new EditorAsset<>(result, "image");

                if (callbacks != null) {
                    callbacks.onLoadComplete(asset);
                }


            } else {
                if (callbacks != null)
                    callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
            }

        }
    }

    /**
     * Same split for file paths: path goes in as the task parameter, while correctOrientation and
     * imageMaxSize are captured.
     */
    private void loadFromFilePathWithNormalizedRotation(final String filePath, boolean async, final Boolean correctOrientation, final int imageMaxSize, final AssetLoader.LoadCallbacks callbacks) {
        if (async) {

            // do in background
            AsyncTaskWithFailure<Bitmap> asyncTask = new AsyncTaskWithFailure(TAG,
                    new AsyncTaskWithFailure.AsyncExecCallbacks<Bitmap>() {

                        @Override
                        public Bitmap executeInBackground(Object[] params) {

                            String path = (String) params[0];
                            return loadFromFilePathWithNormalizedRotationSynchronous(path, correctOrientation, imageMaxSize);
                        }

                        @Override
                        public void onFinished(Bitmap result) {

                            if (result != null) {

                                EditorAsset<Bitmap> asset = new EditorAsset<>(result, "image");

                                if (callbacks != null) {
                                    callbacks.onLoadComplete(asset);
                                }


                            } else {
                                if (callbacks != null)
                                    callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
                            }

                        }

                        @Override
                        public void onFailure(Failure failure) {

                            if (callbacks != null)
                                callbacks.onLoadFailure(failure);

                        }
                    }
            );
            asyncTask.execute(filePath);

        } else {
            // do in foreground
            Bitmap result = loadFromFilePathWithNormalizedRotationSynchronous(filePath, correctOrientation, imageMaxSize);

            if (result != null) {

                EditorAsset<Bitmap> asset = new EditorAsset<>(result, "image");

                if (callbacks != null) {
                    callbacks.onLoadComplete(asset);
                }

            } else {
                if (callbacks != null)
                    callbacks.onLoadFailure(new Failure(Failure.FailType.UNKNOWN, null));
            }

        }
    }

    /**
     * Decodes only region from the URI. The sample size comes from the whole image's bounds under
     * the memory budget, not from the region's size, so even a small region of a huge image is
     * subsampled and returned at that reduced scale. If a step throws, whatever bitmap was decoded
     * so far, possibly null, is returned.
     */
    private Bitmap loadRegionFromUriWithNormalizedRotationSynchronous(Uri uri,  Rect region,  Boolean correctOrientation){

        Bitmap bitmap = null;
        InputStream inputStream = null;
        BitmapRegionDecoder decoder = null;

        try {

            BitmapFactory.Options options = this.bitmapOptionsFromImageUri(uri);
            inputStream = getContext().getContentResolver().openInputStream(uri);
            decoder = BitmapRegionDecoder.newInstance(inputStream, false);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, DEFAULT_MAX_SIZE);
            bitmap = decoder.decodeRegion(region, decodeOptions);

            inputStream.close();

            if (correctOrientation) {

                // The EXIF rotation needs a real file path; when the URI cannot be resolved to
                // one, the region is returned unrotated.
                String filePath = ExifUtils.getRealPathFromURI(getContext(), uri);

                if (filePath != null) {
                    bitmap = ExifUtils.rotateImageIfNeeded(bitmap, getContext(), filePath);
                }
            }
        } catch (Exception e){
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        } finally {

            // recycle frees the decoder's native memory whether or not decoding succeeded.
            if (decoder != null) decoder.recycle();

            if (inputStream!=null) try {
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return  bitmap;
    }

    /**
     * Whole-image URI decode: bounds pass, sampling, full decode, optional rotation, then a shrink
     * when a limit was given. Sampling only divides by powers of two, so the decode can still
     * exceed imageMaxSize. For example, 4000x3000 with a limit of 500 samples by 4 to 1000x750,
     * which is why the Utils.downsizeBitmapToMaxSize step follows.
     */
    private Bitmap loadFromUriWithNormalizedRotationSynchronous(Uri uri, Boolean correctOrientation, int imageMaxSize){

        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {

            BitmapFactory.Options options = bitmapOptionsFromImageUri(uri);
            inputStream = getContext().getContentResolver().openInputStream(uri);
            options.inSampleSize = calculateInSampleSize(options, imageMaxSize);
            // The options came from the bounds pass with inJustDecodeBounds still true; without
            // this reset decodeStream would return no pixels.
            options.inJustDecodeBounds = false;
            // The Rect is only an out-parameter for padding, which is never read afterwards.
            bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream, new Rect(0, 0, 0, 0), options);

            if (correctOrientation) {

                String filePath = ExifUtils.getRealPathFromURI(getContext(), uri);
                if (filePath != null) {bitmap = ExifUtils.rotateImageIfNeeded(bitmap, getContext(), filePath);}
            }

            if (imageMaxSize != DEFAULT_MAX_SIZE){
                bitmap = Utils.downsizeBitmapToMaxSize(bitmap, imageMaxSize);
            }


        } catch (Exception e){
            Logger.e(TAG, e.getMessage());
            e.printStackTrace();

        } finally {

            if (inputStream!=null) try {
                inputStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }
    
    /**
     * File-path counterpart: opening the file by path twice needs no stream handling, and rotation
     * depends only on correctOrientation because the path is already known.
     */
    private Bitmap loadFromFilePathWithNormalizedRotationSynchronous(String path, Boolean correctOrientation, int imageMaxSize){

        Bitmap bitmap = null;
        try {

            BitmapFactory.Options options = this.bitmapOptionsFromImageFile(path);
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inSampleSize = calculateInSampleSize(options, imageMaxSize);
            bitmap = BitmapFactoryInstrumentation.decodeFile(path, decodeOptions);

            if (correctOrientation) {
                bitmap =  ExifUtils.rotateImageIfNeeded(bitmap, getContext(), path);
            }

            if (imageMaxSize != DEFAULT_MAX_SIZE){
                bitmap = Utils.downsizeBitmapToMaxSize(bitmap, imageMaxSize);
            }

        } catch (Exception e){

            Logger.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return  bitmap;
    }

    /**
     * Picks a power-of-two inSampleSize. With DEFAULT_MAX_SIZE it doubles until the estimated
     * decoded size in MB is at most GeneralConstants.MAX_IMAGE_MEMSIZE. For example, a 4000x3000
     * ARGB_8888 image estimates about 45.8 MB at 1, 11.4 MB at 2 and 2.9 MB at 4. Otherwise it
     * doubles while half the shorter side, divided by the sample, exceeds reqSize, which keeps the
     * sampled shorter side at least reqSize.
     */
    private int calculateInSampleSize( BitmapFactory.Options options, int reqSize) {

        // returned when the calculation fails
        int inSampleSize = 2;

        // An exception inside, such as the NullPointerException from switching on a null
        // inPreferredConfig, skips to returning the fallback of 2.
        try {

            // Calculate inSampleSize
            int sampleSize = 1;
            if (reqSize == DEFAULT_MAX_SIZE) {

                while (this.calculateBitmapSize(options, sampleSize) > GeneralConstants.MAX_IMAGE_MEMSIZE) {
                    sampleSize *= 2;
                }
                return sampleSize;

            } else {

                // Shorter side of the image
                int min = Math.min(options.outHeight, options.outWidth);
                // An image whose shorter side is already at most reqSize keeps a sample size of 1.
                if (min > reqSize) {

                    int halfSize = min / 2;

                    // For 4000x3000 and reqSize 500: min is 3000 and halfSize 1500. 1500 > 500
                    // gives 2, 750 > 500 gives 4, and 375 stops the loop, so the result is 4 and a
                    // 1000x750 decode.
                    while ((halfSize / sampleSize) > reqSize) {
                        sampleSize *= 2;
                    }
                }
            }
            inSampleSize = sampleSize;
        } catch (Exception ex ){


        }

        return inSampleSize;
    }

    /**
     * Estimates the decoded size in MB of 1048576 bytes at a sample size. Pixels are computed left
     * to right as (outHeight / s * outWidth) / s with integer division, then multiplied by the
     * bytes per pixel of inPreferredConfig.
     */
    private float calculateBitmapSize( BitmapFactory.Options options,  int inSampleSize){

        int pixels = options.outHeight / inSampleSize * options.outWidth / inSampleSize;
        int size;
        // Options created in this class keep the platform default of ARGB_8888, so the estimate
        // uses 4 bytes; any config not listed counts as 0 bytes, which stops the doubling loop at
        // 1.
        Bitmap.Config configuration = options.inPreferredConfig;
        switch (configuration) {
            case ALPHA_8: size = 1; break;
            case RGB_565: size = 2; break;
            case ARGB_4444: size = 2; break;
            case ARGB_8888: size = 4; break;
            default: size = 0; break;
        }
        float sizeInMB = (float) pixels * size / 1048576;
        return sizeInMB;
    }
}
