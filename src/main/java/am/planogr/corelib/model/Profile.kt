/*
 * Holds a profile's category and experience strings, either of which may be null.
 */
package am.planogr.corelib.model

data class Profile(val category: String?, val experience: String?)
