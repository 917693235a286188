package am.planogr.planogram.impl

/**
 * A host screen that fragments ask to sign the user out.
 */
interface LogOutListener {
    fun fullLogout()
}
