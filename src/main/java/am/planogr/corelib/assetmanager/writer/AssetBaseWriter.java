/*
 * Writes an asset's thumbnail to disk as a JPEG, leaving generateThumbnail to each subclass and
 * taking the target from getThumbnailFile. saveThumbnail hands the bitmap to an
 * AsyncTaskWithFailure, whose background step calls saveThumbnailSynchronous and whose onFinished
 * or onFailure turns the outcome into a WriteCallbacks call. The synchronous method can also be
 * called directly and returns true only when compression, flush and close all succeed.
 */
package am.planogr.corelib.assetmanager.writer;

import am.planogr.corelib.assetmanager.filemgmt.AssetBaseFileMgmt;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.task.AsyncTaskWithFailure;
import am.planogr.corelib.utils.NonFatalThrowable;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *  Class that handles the write of a common original asset: an Image (photo) or a video file.
 */
public abstract class AssetBaseWriter extends AssetBaseFileMgmt implements PGAssetWriter
{
	public static final String TAG = "AssetBaseWriter";

	/**
	 * 32 * 1024 = 32768 bytes; subclasses use it to size their buffered output streams.
	 */
	public static final int DEFAULT_BUFFER_SIZE = 32 * 1024;// 32k

	public AssetBaseWriter(ScheduleAsset scheduleAsset, Context context)
	{
		super(scheduleAsset, context);
	}

	@Override
	public void saveThumbnail(Bitmap image, final WriteCallbacks callbacks)
	{
		new AsyncTaskWithFailure<Boolean>(TAG, new AsyncTaskWithFailure.AsyncExecCallbacks<Boolean>()
		{
			@Override
			public void onFinished(Boolean result)
			{
				// A null result is reported the same way as false, as an UNKNOWN failure with no
				// cause.
				if (result == null)
				{
					if (callbacks != null)
					{
						callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
					}
				}
				else if (result)
				{
					if (callbacks != null)
					{
						callbacks.onSaveComplete();
					}
				}
				else
				{
					if (callbacks != null)
					{
						callbacks.onSaveFailure(new Failure(Failure.FailType.UNKNOWN, null));
					}
				}
			}

			@Override
			public void onFailure(Failure reason)
			{
				if (callbacks != null)
				{
					callbacks.onSaveFailure(reason);
				}
			}

			@Override
			public Boolean executeInBackground(Object... params)
			{
				// The bitmap passed to execute below arrives here as the first parameter.
				Bitmap image = (Bitmap) params[0];
				return saveThumbnailSynchronous(image);
			}
		}).execute(image);
	}

	@Override
	public boolean saveThumbnailSynchronous(Bitmap image)
	{
		boolean result = false;

		// A null result from the subclass means there is no bitmap to write, so nothing is written
		// and false is returned.
		Bitmap outputBmp = generateThumbnail(image);
		if (outputBmp == null)
		{
			result = false;
			GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed due to empty Thumbnail Bitmap", new NonFatalThrowable());
		}
		else
		{
			File outFile = getThumbnailFile();

			OutputStream out = null;
			try
			{
				out = new BufferedOutputStream(new FileOutputStream(outFile));
				// Quality 100 is the highest JPEG setting, and compress returns false if encoding
				// fails.
				result = outputBmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
				out.flush();
			}
			catch (IOException e)
			{
				// Only IOException is caught here, so any other exception from compress or flush
				// leaves this method.
				result = false;
				GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed Thumbnail write: " + e.getMessage(), new NonFatalThrowable());
			}
			finally
			{
				if (out != null)
				{
					try
					{
						out.close();
					}
					catch (Exception ignored)
					{
						// a file that could not be closed is not considered written
						result = false;
					}
				}
			}
		}
		return result;
	}
}
