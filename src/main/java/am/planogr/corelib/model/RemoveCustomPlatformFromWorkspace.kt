/*
 * Holds the nullable Boolean that RemoveCustomPlatformFromWorkspaceResponse unwraps as its result.
 */
package am.planogr.corelib.model

data class RemoveCustomPlatformFromWorkspace(
        val removeCustomPlatformFromWorkspace: Boolean?
)
