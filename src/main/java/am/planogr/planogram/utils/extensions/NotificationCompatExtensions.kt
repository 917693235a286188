/*
 * Static entry points let Java callers attach a big-picture style to a notification builder from a
 * BaseNotification, a Firebase RemoteMessage or an image Uri. Each one calls the builder's own
 * applyBigPicture with the same arguments and wraps the Runnable in a Kotlin lambda. Any work done
 * after the picture is applied belongs in that callback.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.BaseNotification
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage

class NotificationCompatExtensions {
    companion object {
        @JvmStatic
        fun applyBigPicture(
            builder: NotificationCompat.Builder,
            notification: BaseNotification,
            alert: String,
            callback: Runnable
        ) {
            // The Runnable runs only when the builder call invokes this lambda.
            builder.applyBigPicture(notification, alert) {
                callback.run()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun applyBigPicture(
            builder: NotificationCompat.Builder,
            remoteMessage: RemoteMessage,
            alert: String,
            callback: Runnable
        ) {
            builder.applyBigPicture(remoteMessage, alert) {
                callback.run()
            }
        }

        @JvmStatic
        fun applyBigPicture(
            builder: NotificationCompat.Builder,
            imageUrl: Uri?,
            alert: String,
            callback: Runnable
        ) {
            builder.applyBigPicture(imageUrl, alert) {
                callback.run()
            }
        }
    }
}
