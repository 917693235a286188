/*
 * Response data read by WorkspacesResponse; the list itself is non-nullable, though the
 * surrounding data may be absent.
 */
package am.planogr.corelib.model

data class WorkspacesResult(val workspaces: List<Workspace>)
