/*
 * Holds one boolean, updateProfile, with data class value equality.
 */
package am.planogr.corelib.model

data class Data(
        val updateProfile: Boolean)
