/*
 * Parcelable group of account-set ids and a workspace; pinterestId has no default, so every caller
 * must pass it.
 */
package am.planogr.corelib.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SocialSet(
    val id: String? = null,
    val instagramAccountId: String? = null,
    val pinterestId: String?,
    val workspace: Workspace? = null,
    val isWorkspaceEmpty: Boolean = false
) : Parcelable
