/*
 * Three overloads enrich a notification builder by blocking the calling thread with runBlocking
 * while an image URL is downloaded and decoded on Dispatchers.IO. Each overload sets the decoded
 * bitmap as the large icon, picks a style and then calls callback, so the builder is ready by the
 * time callback runs. They differ only in where the URL comes from: a scheduled post's display
 * asset, a Firebase message's notification image, or a plain Uri. An IOException while reading is
 * caught and leaves the bitmap null.
 */
package am.planogr.planogram.utils.extensions

import am.planogr.corelib.model.BaseNotification
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun NotificationCompat.Builder.applyBigPicture(notification: BaseNotification, alert: String, callback: () -> Unit) {
    runBlocking {
        withContext(Dispatchers.IO) {
            val bitmap = withContext(Dispatchers.IO) {
                val url = URL(notification.preparePostSchedule().displayAsset.originalUrl)
                try {
                    url.openStream().use { stream -> BitmapFactoryInstrumentation.decodeStream(stream) }
                } catch (e: IOException) {
                    null
                }
            }

            this@applyBigPicture.setLargeIcon(bitmap)

            // Posts on the autopost_error channel always get the picture with caption and
            // username, whatever the alert length; other alerts switch to expanded text only above
            // 38 characters, e.g. 39 characters gets BigTextStyle while 38 keeps the default.
            if (notification.channel.id == "autopost_error") {
                this@applyBigPicture.setStyle(NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .setSummaryText(notification.preparePostSchedule().caption)
                        .setBigContentTitle(notification.igUsername)
                )
            } else if (alert.length > 38)
                this@applyBigPicture.setStyle(NotificationCompat.BigTextStyle()
                        .bigText(alert)
                )

            // In this overload callback runs inside the IO context, while the other two call it on
            // the runBlocking thread.
            callback()
        }
    }
}

@Throws(InterruptedException::class)
fun NotificationCompat.Builder.applyBigPicture(remoteMessage: RemoteMessage, alert: String, callback: () -> Unit) {
    runBlocking {
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            // With no notification payload or no image URL the download is skipped and bitmap
            // stays null.
            remoteMessage.notification?.imageUrl?.let {
                val url = URL(it.toString())
                try {
                    url.openStream().use { stream -> BitmapFactoryInstrumentation.decodeStream(stream) }
                } catch (e: IOException) {
                    null
                }
            }
        }

        this@applyBigPicture.setLargeIcon(bitmap)

         if (alert.length > 38)
            this@applyBigPicture.setStyle(NotificationCompat.BigTextStyle()
                    .bigText(alert)
            )

        callback()
    }
}

fun NotificationCompat.Builder.applyBigPicture(imageUrl: Uri?, alert: String, callback: () -> Unit) {
    runBlocking {
        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
            imageUrl?.let {
                try {
                    URL(it.toString()).openStream().use { stream -> BitmapFactoryInstrumentation.decodeStream(stream) }
                } catch (e: IOException) {
                    null
                }
            }
        }

        this@applyBigPicture.setLargeIcon(bitmap)

        if (alert.length > 38)
            this@applyBigPicture.setStyle(NotificationCompat.BigTextStyle()
                    .bigText(alert))

        callback()
    }
}
