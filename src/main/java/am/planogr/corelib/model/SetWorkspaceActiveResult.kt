/*
 * Response body carrying the activated workspace under the setWorkspaceActive field.
 */
package am.planogr.corelib.model

data class SetWorkspaceActiveResult(val setWorkspaceActive: Workspace)
