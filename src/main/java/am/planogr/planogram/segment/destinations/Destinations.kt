/*
 * Key strings that identify analytics destinations; FirebaseDestination's default key repeats
 * FIREBASE_DESTINATION's text as a literal.
 */
package am.planogr.planogram.segment.destinations

object Destinations {
    /**
     * This is TalsalioDestination's default key.
     */
    const val SUNGMENT_DESTINATION = "backend_destination"
    const val FIREBASE_DESTINATION = "firebase_destination"
    const val SEGMENT_DESTINATION = "segment_destination"
}
