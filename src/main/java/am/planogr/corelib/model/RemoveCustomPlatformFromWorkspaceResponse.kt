/*
 * Unwraps the Boolean removal flag from data. result() gives null when data or the flag is absent,
 * and hasData() is true only when the flag is non-null.
 */
package am.planogr.corelib.model

open class RemoveCustomPlatformFromWorkspaceResponse : GraphResult<RemoveCustomPlatformFromWorkspace, Boolean>(){
    override fun result(): Boolean? {
        return data?.removeCustomPlatformFromWorkspace
    }

    override fun hasData(): Boolean {
        return data?.removeCustomPlatformFromWorkspace != null
    }

}
