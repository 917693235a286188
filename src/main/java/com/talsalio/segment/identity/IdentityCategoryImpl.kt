/*
 * Base for identity attribute sets: update, generate and copy all return the receiver here, and
 * isEmpty only checks whether an argument was passed.
 */
package com.talsalio.segment.identity

open class IdentityCategoryImpl {
	open fun update(props: IdentityCategoryImpl = generate()): IdentityCategoryImpl {
		return copy(props)
	}

	open fun generate() = this

	open fun copy(other: IdentityCategoryImpl? = null): IdentityCategoryImpl = this

	open fun isEmpty(other: IdentityCategoryImpl? = null) = other == null
}
