/*
 * Holds one connected platform account of a workspace, parcelable so it can be passed between
 * Android components. isTokenExpired picks either the refresh-token or the access-token expiry
 * string based on the account's platform type, parses it with toLocalDate and compares it with the
 * current time. IgType maps case-insensitive tags onto a fixed set of account kinds.
 */
package am.planogr.corelib.model

import am.planogr.corelib.extensions.toLocalDate
import android.os.Parcelable
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

@Parcelize
data class WorkspacePlatformAccount(
    val id: Int = -1,
    val type: String?,
    val accountProfile: String?,
    val isToggledAccount: Boolean = false,
    val username: String?,
    val pic: String?,
    val isActive: Boolean = false,
    val authState: Boolean = false,
    val tokenExpirationDate: String? = null,
    val refreshExpirationDate: String? = null
) : Parcelable {
    companion object {
        enum class IgType(val tag: String) {
            BUSINESS("BUSINESS"),
            PERSONAL("PERSONAL"),
            CREATOR("CREATOR"),
            CREATOR_PAGE("CREATOR_PAGE"),
            IG_BUSINESS("IG_BUSINESS"),
            IG_CREATOR("IG_CREATOR");

            companion object {
                fun getByTag(tag: String?): IgType? {
                    // Only the input is uppercased, so "creator" matches CREATOR. A null tag makes
                    // the comparison against null, which never matches, so the result is null.
                    return values().firstOrNull { it.tag == tag?.uppercase() }
                }
            }
        }
    }

    fun isTokenExpired(): Boolean {
        // For these platforms the refresh token's expiry decides whether the account is expired
        val expirationDate = when (fromName(type)) {
            AccountType.tiktok, AccountType.youtube, AccountType.linkedin, AccountType.pinterest, AccountType.amazon -> refreshExpirationDate
            else -> tokenExpirationDate
        }
        // A missing expiry string counts as not expired, so the method returns false instead of
        // failing.
        return expirationDate?.let { it.toLocalDate() }?.isBefore(LocalDateTime.now()) ?: false
    }
}
