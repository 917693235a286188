package am.planogr.corelib.model

import android.app.NotificationManager

/**
 * A notification channel the app creates: its id, shown name and description, and how loudly it
 * notifies.
 */
data class PGChannelInfo @JvmOverloads constructor(
    val id: String,
    val name: String,
    val description: String,
    val importance: Importance = Importance.IMPORTANCE_DEFAULT
) {
    enum class Importance(val systemImportanceInt: Int) {
        IMPORTANCE_MIN(NotificationManager.IMPORTANCE_MIN),
        IMPORTANCE_LOW(NotificationManager.IMPORTANCE_LOW),
        IMPORTANCE_DEFAULT(NotificationManager.IMPORTANCE_DEFAULT),
        IMPORTANCE_HIGH(NotificationManager.IMPORTANCE_HIGH)
    }
}
