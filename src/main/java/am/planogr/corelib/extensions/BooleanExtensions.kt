/*
 * Maps a nullable Boolean to 1 for true and to 0 for false or null.
 */
package am.planogr.corelib.extensions

val Boolean?.int: Int
    get() {
        return if (this == true) 1 else 0
    }
