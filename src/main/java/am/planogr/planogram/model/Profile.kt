/*
 * Selectable account entry built only through fromResponse, which copies a SocialAccount's type,
 * id, formatted username and picture. Both when branches build it the same way, and a null type or
 * id throws NullPointerException.
 */
package am.planogr.planogram.model

import am.planogr.corelib.model.InstagramUser
import am.planogr.corelib.model.SocialAccount
import com.talsalio.shared.data.AccountType

class Profile
private constructor(
    val type: AccountType,
    val id: String,
    val name: String,
    val avatar: String?
) : AccountSelectionUIModel() {

    override fun toString() =
        "[type = ${type.name} | id = $id | name = $name | avatar = $avatar]"

    companion object Factory {
        fun fromResponse(account: SocialAccount) = when (account) {
            is InstagramUser -> with(account) {
                Profile(type!!, id!!, formattedUsername, pic)
            }
            else -> with(account) {
                Profile(type!!, id!!, formattedUsername, pic)
            }
        }
    }
}
