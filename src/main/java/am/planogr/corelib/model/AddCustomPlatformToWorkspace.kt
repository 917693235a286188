/*
 * Data payload carrying the WorkspacePlatformAccount returned for an added custom platform.
 */
package am.planogr.corelib.model

data class AddCustomPlatformToWorkspace (val addCustomPlatformToWorkspace: WorkspacePlatformAccount)
