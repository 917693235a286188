/*
 * Pairs a set of identity attributes with a mutable provided flag, false by default.
 */
package com.talsalio.segment.identity

open class IdentityCategory(var attributes: IdentityCategoryImpl, var provided: Boolean = false)
