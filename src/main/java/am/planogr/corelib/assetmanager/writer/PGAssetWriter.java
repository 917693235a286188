package am.planogr.corelib.assetmanager.writer;

import am.planogr.corelib.model.Failure;

import android.graphics.Bitmap;

/**
 * This interface provides a unified interface for all board asset types. We have support for the following types: still Images, and videos.
 */
public interface PGAssetWriter
{
	/**
	 * In the shown writers, each save calls at most one of these methods, and neither is called
	 * when the callbacks object is null.
	 */
	interface WriteCallbacks
	{
		void onSaveComplete();

		/**
		 * When a write simply returns false, the reason has type UNKNOWN and a null detail.
		 */
		void onSaveFailure(Failure reason);
	}

	/**
	 * <p>
	 * Saves the original asset as set by the consumer to the proper output file.
	 * </p>
	 * <p>
	 * This call is asynchronous and the result is deposited via the supplied callbacks.
	 * </p>
	 */
	void saveOriginal(WriteCallbacks callbacks);

	/**
	 * <p>
	 * Saves the original asset as set by the consumer to the proper output file.
	 * </p>
	 * <p>
	 * This call is synchronous and the result is returned.
	 * </p>
	 */
	boolean saveOriginalSynchronous();

	/**
	 * <p>
	 * Saves the supplied {@code thumbnail} to the proper output file, as a JPEG.
	 * </p>
	 * <p>
	 * This call is <b>asynchronous</b> and the result is deposited via the supplied callbacks.
	 * </p>
	 */
	void saveThumbnail(Bitmap thumbnail, WriteCallbacks callbacks);

	/**
	 * <p>
	 * Saves the supplied {@code thumbnail} to the proper output file, as a JPEG.
	 * </p>
	 * <p>
	 * This call is synchronous.
	 * </p>
	 */
	boolean saveThumbnailSynchronous(Bitmap thumbnail);

	/**
	 * <p>
	 * From the supplied {@code image} generates a thumbnail image that is suitable for file storage
	 * </p>
	 */
	Bitmap generateThumbnail(Bitmap image);
}
