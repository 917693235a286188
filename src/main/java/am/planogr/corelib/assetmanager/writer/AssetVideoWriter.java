/*
 * Saves a video asset by copying the edited video file from the ScheduleAsset byte for byte to the
 * original output file, and makes thumbnails by shrinking a bitmap to
 * GeneralConstants.THUMBNAIL_MAX_SIZE. saveOriginal runs saveOriginalSynchronous on an
 * AsyncTaskWithFailure and passes the outcome to WriteCallbacks. The video is not re-encoded, so
 * its bytes land unchanged under the "mp4" extension.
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *  Class that handles the write of an Video-Type asset: a Video file.
 */
public class AssetVideoWriter extends AssetBaseWriter
{
	public AssetVideoWriter(ScheduleAsset scheduleAsset, Context context)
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
		// MP4 only
		return "mp4";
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
				// Ignores params and always copies the asset held by this writer.
				return saveOriginalSynchronous();
			}
		}).execute(getScheduleAsset());
	}

	@Override
	public boolean saveOriginalSynchronous()
	{
		boolean result = false;

		ScheduleAsset scheduleAsset = getScheduleAsset();
		File video = scheduleAsset.getEditedVideo();
		// A missing edited file, or an asset not flagged as a video, fails without creating or
		// touching the output file.
		if (video == null || !scheduleAsset.isVideo())
		{
			GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed due to empty Bitmap", new NonFatalThrowable());
			result = false;
		}
		else
		{
			File outFile = getOriginalFile();

			InputStream in = null;
			OutputStream out = null;
			try
			{
				in = new FileInputStream(video);
				// Wrapped in a 32768-byte buffer, so the small chunks below are grouped before
				// they reach the file.
				out = new BufferedOutputStream(new FileOutputStream(outFile), DEFAULT_BUFFER_SIZE);

				// Chunks are at most 5120 bytes: a 12000-byte video is read as 5120, 5120 and 1760
				// bytes, then read returns -1.
				byte[] buf = new byte[5120];
				int len;
				while ((len = in.read(buf)) != -1)
				{
					// Writes only the len bytes just read, so the final short chunk does not carry
					// stale bytes from the previous pass.
					out.write(buf, 0, len);
				}
				out.flush();
				// Set only after read returns -1 and the final flush succeeds, meaning the whole source was copied.
				result = true;
			}
			catch (Exception e)
			{
				result = false;
				// Any Exception during open, read, write or flush is caught and reported, leaving
				// result false.
				GoogleAnalyticsManager.sendNonFatalException("AssetWriter:Failed Video write: " + e.getMessage(), new NonFatalThrowable());
			}
			finally
			{
				// The output is closed before the input, and each close has its own try, so a
				// failure closing one still lets the other close.
				if (out != null)
				{
					try
					{
						// Errors while closing are ignored, and the result set by the
						// copy stands.
						out.close();
					}
					catch (Exception ignored)
					{

					}
				}
				if (in != null)
				{
					try
					{
						in.close();
					}
					catch (Exception ignored)
					{

					}
				}
			}
		}
		// True means the whole source was read and flushed to the output file.
		return result;
	}
}
