/*
 * Pairs a fixed display label with optional text for the debug menu; each subtype sets the label.
 */
package am.planogr.planogram.notification.settings.view.debug

sealed class DebugText(val label: String, open val text: String?) {
    data class FirebaseToken(override val text: String?) : DebugText("Firebase Token", text)
    data class FirebaseInstallation(override val text: String?) : DebugText("Firebase Installation ID", text)
}
