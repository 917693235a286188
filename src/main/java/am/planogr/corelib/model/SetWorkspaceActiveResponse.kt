/*
 * Unwraps the workspace returned by a set-active call; hasData is true when that workspace is
 * present.
 */
package am.planogr.corelib.model

class SetWorkspaceActiveResponse : GraphResult<SetWorkspaceActiveResult, Workspace>() {

    override fun result(): Workspace? = data?.setWorkspaceActive

    override fun hasData(): Boolean {
        return data?.setWorkspaceActive != null
    }
}
