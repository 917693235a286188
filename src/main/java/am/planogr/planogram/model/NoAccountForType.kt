/*
 * Represents an account type with no account; toString names that type.
 */
package am.planogr.planogram.model

import com.talsalio.shared.data.AccountType

data class NoAccountForType(val type: AccountType) : AccountSelectionUIModel() {

    override fun toString() =
        "[type = ${type.name}; no account found for this type!]"
}
