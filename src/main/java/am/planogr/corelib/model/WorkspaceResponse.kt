/*
 * Exposes the saveWorkspace field of the response data as the result, and reports data as present
 * only when that field is non-null.
 */
package am.planogr.corelib.model

class WorkspaceResponse : GraphResult<WorkspaceResult, Workspace>() {
    override fun result(): Workspace? = data?.saveWorkspace
    override fun hasData(): Boolean = data?.saveWorkspace != null
}
