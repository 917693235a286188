/*
 * Exposes the workspaces list of the response data as the result, and reports data as present only
 * when that list is non-null.
 */
package am.planogr.corelib.model

class WorkspacesResponse : GraphResult<WorkspacesResult, List<Workspace>>() {
    override fun result(): List<Workspace>? = data?.workspaces
    override fun hasData(): Boolean = data?.workspaces != null
}
