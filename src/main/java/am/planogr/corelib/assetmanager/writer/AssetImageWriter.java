/*
 * Saves a still-image asset: the edited bitmap from the ScheduleAsset becomes the original file,
 * and thumbnails are made by shrinking a bitmap to GeneralConstants.THUMBNAIL_MAX_SIZE.
 * saveOriginal runs saveOriginalSynchronous on an AsyncTaskWithFailure and reports through
 * WriteCallbacks. The ScheduleAsset given to execute is not read in the background step, which
 * fetches the asset again through getScheduleAsset.
 */
package am.planogr.corelib.assetmanager.writer;

import am.planogr.corelib.GeneralConstants;
import am.planogr.corelib.manager.GoogleAnalyticsManager;
import am.planogr.corelib.model.Failure;
import am.planogr.corelib.model.ScheduleAsset;
import am.planogr.corelib.task.AsyncTaskWithFailure;
import am.planogr.corelib.utils.NonFatalThrowable;
import am.planogr.corelib.utils.Utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 *  Class that handles the write of an Image-Type asset: an Image (photo) file.
 */
public class AssetImageWriter extends AssetBaseWriter
{
	public AssetImageWriter(ScheduleAsset scheduleAsset, Context context)
	{
		super(scheduleAsset, context);
	}

	@Override
	public Bitmap generateThumbnail(Bitmap image)
	{
		// A null input yields null, which makes saveThumbnailSynchronous return false.
		return (image == null) ? null : Utils.downsizeBitmapToMaxSize(image, GeneralConstants.THUMBNAIL_MAX_SIZE);
	}

	@Override
	public String getOriginalFileExtension()
	{
		return "png";
	}

	@Override
	public void saveOriginal(final WriteCallbacks callbacks)
	{
		new AsyncTaskWithFailure<Boolean>(TAG, new AsyncTaskWithFailure.AsyncExecCallbacks<Boolean>()
		{
			@Override
			public void onFinished(Boolean result)
			{
				if (result)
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
				// Ignores params and always writes the asset held by this writer.
				return saveOriginalSynchronous();
			}
		}).execute(getScheduleAsset());
	}

	@Override
	public boolean saveOriginalSynchronous()
	{
		boolean result = false;

		ScheduleAsset scheduleAsset = getScheduleAsset();
		Bitmap image = scheduleAsset.getEditedImage();
		// Both checks must pass: an edited bitmap on an asset that is not flagged as an image is
		// still rejected, with the same analytics report as a missing bitmap.
		if (image == null || !scheduleAsset.isImage())
		{
			GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed due to empty Bitmap", new NonFatalThrowable());
			result = false;
		}
		else
		{
			// The output path comes from getOriginalFile, which is expected to reflect the "png"
			// extension given above.
			File outFile = getOriginalFile();

			OutputStream out = null;
			try
			{
				out = new BufferedOutputStream(new FileOutputStream(outFile));
				// PNG, matching the original file extension. A false return from compress, or a
				// failed close, makes the save fail.
				result = image.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
			}
			catch (Exception e)
			{
				// Any Exception is caught here, so a failed write returns false instead of
				// throwing.
				result = false;
				GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed Image write: " + e.getMessage(), new NonFatalThrowable());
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
