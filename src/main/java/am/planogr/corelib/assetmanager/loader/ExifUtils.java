/*
 * Corrects bitmap orientation using EXIF data in the file or the orientation column of the Android
 * media store. For a file path, getImageOrientation reads EXIF first and asks the media store only
 * when that yields no usable code, and rotateImageIfNeeded then applies the result. For a content
 * uri, rotateImageFromURIIfNeeded reads the media store degrees directly. The rotations go through
 * rotateBitmap, and the transverse case goes through flipBitmap.
 */
package am.planogr.corelib.assetmanager.loader;

import am.planogr.corelib.utils.FileUtils;
import am.planogr.corelib.utils.Logger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.File;
import java.io.IOException;

public class ExifUtils {

    public static String TAG = ExifUtils.class.getSimpleName();

    /**
     * A missing row, a missing value or any exception leaves -1, and the input bitmap is then
     * returned unchanged.
     */
    public static Bitmap rotateImageFromURIIfNeeded(Bitmap bitmap, Context context, Uri file) {
        int exifOrientation = -1;
        try{
            String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
            Cursor cur = context.getContentResolver().query(file, orientationColumn, null, null, null);
            if (cur != null) {
                try {
                    if (cur.moveToFirst()) {
                        exifOrientation = cur.getInt(0);
                    }
                } finally {
                    cur.close();
                }
            }

            // The MediaStore column holds degrees, not EXIF codes.
            switch (exifOrientation) {
                case 180:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case 90:
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case 270:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Decodes the file itself when bitmap is null, and returns a new bitmap only when a rotation
     * or flip applies.
     */
    public static Bitmap rotateImageIfNeeded(Bitmap bitmap, Context context, String file) {
        int exifOrientation = -1;
        // stays null when the orientation lookup or decoding fails
        Bitmap rotated = null;
        try
        {
            exifOrientation = getImageOrientation(context, file);

            if(bitmap == null)
                bitmap = BitmapFactoryInstrumentation.decodeFile(file, new BitmapFactory.Options());

            rotated = bitmap;
            // Codes outside the four cases, such as ORIENTATION_NORMAL or -1, leave rotated equal
            // to the unrotated bitmap.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotated = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotated = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotated = rotateBitmap(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    rotated = flipBitmap(bitmap);
                    break;
            }
        } catch(Exception ex)
        {
            ex.printStackTrace();
        }
        return rotated;
    }

    /**
     * ORIENTATION_NORMAL is 1, so a file whose EXIF tag is normal or missing never reaches the
     * media store; only -1, from an unreadable file or an unmapped code, triggers the fallback.
     */
    public static int getImageOrientation(Context context, String filePath) {
        int exifOrientation = getOrientationFromExif(filePath);
        if (exifOrientation <= 0) {
            exifOrientation = getOrientationFromMediaStore(context, filePath);
        }
        return exifOrientation;
    }

    private static int getOrientationFromExif(String filepath) {
        int orientation = -1;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            // A missing tag reads as ORIENTATION_NORMAL; any other code, such as undefined, flip
            // or transpose, leaves -1.
            int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    orientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    orientation = ExifInterface.ORIENTATION_TRANSVERSE;
                    break;
            }
        } catch (IOException e) {
            Logger.d(TAG, "Unable to get image exif orientation");
        }
        return orientation;
    }

    private static int getOrientationFromMediaStore(Context context, String imgPath) {
        // This lookup may insert a new media store row for the file.
        Uri imgUri = getImageContentUri(context, imgPath);
        if(imgUri == null)
            return -1;

        int orientation = -1;
        String[] orientationColumn = {MediaStore.Images.Media.ORIENTATION};
        Cursor cur = context.getContentResolver().query(imgUri, orientationColumn, null, null, null);
        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    // The column holds degrees; callers expect EXIF codes.
                    switch (cur.getInt(0)) {
                        case 90: orientation = ExifInterface.ORIENTATION_ROTATE_90; break;
                        case 180: orientation = ExifInterface.ORIENTATION_ROTATE_180; break;
                        case 270: orientation = ExifInterface.ORIENTATION_ROTATE_270; break;
                        // Any other degree value, including 0, maps to ORIENTATION_NORMAL; an
                        // empty result leaves -1.
                        default: orientation = ExifInterface.ORIENTATION_NORMAL;
                    }
                }
            } finally {
                cur.close();
            }
        }
        return orientation;
    }

    private static Uri getImageContentUri(Context context, String imagePath) {
        Uri uri = null;
        try {
            String[] projection = { MediaStore.Images.Media._ID };
            // Matches the row whose DATA column equals the exact path, which is passed as a bound
            // argument.
            String mediaStorePath = MediaStore.Images.Media.DATA + "=? ";
            String[] selectionArgs = new String[] { imagePath };
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, mediaStorePath, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(0);
                cursor.close();
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer.toString(id));
            } else {
                if (cursor != null) cursor.close();
                // With no matching row, an existing file is registered by its path and the uri of
                // the new row is returned; a missing file or an exception yields null.
                File imageFile = new File(imagePath);
                if (imageFile.exists()) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, imagePath);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees the output swaps width and height, so 400x300 becomes 300x400.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static String getRealPathFromURI(Context context, Uri contentURI) {
        return FileUtils.getPath(context, contentURI);
    }

    public static Bitmap flipBitmap(Bitmap source)
    {
        Matrix matrix = new Matrix();
        // The mirror is applied before the 90-degree turn because post operations apply in order;
        // as with rotateBitmap, the output dimensions swap.
        matrix.postScale(-1, 1);
        matrix.postRotate(90);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
