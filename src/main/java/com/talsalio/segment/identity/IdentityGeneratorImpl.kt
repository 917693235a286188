/*
 * Module-internal contract holding an identity id, with overloads to update, generate maps from
 * and reset identity categories, either for given categories or without arguments.
 */
package com.talsalio.segment.identity

internal abstract class IdentityGeneratorImpl {
	abstract var id: String

	abstract fun updateIdentity()

	abstract fun updateIdentity(key: IdentityCategory)

	abstract fun updateIdentity(attributes: IdentityCategoryImpl, provided: Boolean)

	abstract fun generate(key: IdentityCategory): Map<String, Any>

	abstract fun generate(vararg key: IdentityCategory): Map<String, Any>

	abstract fun reset()

	abstract fun reset(key: IdentityCategory)
}
