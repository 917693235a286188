/*
 * Response data that WorkspaceResponse reads; its saveWorkspace field may be null.
 */
package am.planogr.corelib.model

data class WorkspaceResult(val saveWorkspace: Workspace?)
