package am.planogr.planogram.utils.extensions

import android.widget.ImageView

/**
 * Static helpers for attaching an [OnImageLoadCallback] to an [ImageView]
 * and notifying it about the result of an image load.
 */
class AdapterImageLoaderExtensions {
    companion object {
        /**
         * Returns the same view, or null for a null view. Passing a null callback clears it.
         */
        @JvmStatic
        fun setImageLoadCallback(imageView: ImageView?, cb: OnImageLoadCallback?): ImageView? =
            imageView?.apply { onImageLoadCallback = cb }

        /**
         * A null view or an unset callback returns null and calls nothing.
         */
        @JvmStatic
        fun notifyOnImageLoad(imageView: ImageView?): Unit? =
            imageView?.onImageLoadCallback?.onSuccess()

        @JvmStatic
        fun notifyError(imageView: ImageView?): Unit? =
            imageView?.onImageLoadCallback?.onError()
    }
}
