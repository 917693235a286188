/*
 * Four singleton account kinds, each holding a drawable resource id. getAccountType checks an
 * InstagramUser for creator, then personal, then business, and falls back to Dummmy, which uses
 * Personal's icon.
 */
package am.planogr.planogram.authentication.conversion.view

import am.planogr.corelib.model.InstagramUser
import am.planogr.planogram.R

sealed class AccountType(val resourceId: Int) {
    object Business : AccountType(R.drawable.ic_business_auth)

    object Creator : AccountType(R.drawable.ic_creator)

    object Personal : AccountType(R.drawable.ic_personal_auth)

    object Dummmy : AccountType(R.drawable.ic_personal_auth)

    companion object {
        fun getAccountType(instagramUser: InstagramUser): AccountType {
            // The order of the checks decides ties: a user who is a creator maps to Creator even
            // when the later checks would also match.
            return if (instagramUser.isCreator()) Creator
            else if (instagramUser.isPersonal()) Personal
            else if (instagramUser.isBusiness) Business
            else Dummmy
        }
    }

}
