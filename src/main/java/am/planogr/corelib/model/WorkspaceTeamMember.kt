/*
 * Parcelable workspace team member whose id defaults to -1 when none is given.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WorkspaceTeamMember(
    val id: Int = -1,
    val name: String,
    val email: String
) : Parcelable
