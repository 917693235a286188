/*
 * Wraps that reply; hasData is true only when the account is present, and result() returns it.
 */
package am.planogr.corelib.model

class AddCustomPlatformToWorkspaceResponse : GraphResult<AddCustomPlatformToWorkspace, WorkspacePlatformAccount>() {
    override fun hasData() = data?.addCustomPlatformToWorkspace != null
    override fun result() = data?.addCustomPlatformToWorkspace
}
