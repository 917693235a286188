package am.planogr.planogram.notification

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

import java.util.UUID

/**
 * Stands in, in the host, for Google Play services' push registration, which a phone has and Robolectric lacks (the
 * served FirebaseMessaging asks Play services for the token and never hears back): this install gets one push token.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(TOKEN)

    companion object {
        /** The token of this app install (each test is a new install). */
        val TOKEN: String = UUID.randomUUID().toString().replace("-", "")
    }
}
