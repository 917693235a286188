package com.talsalio.stats.identity

/**
 * a class that defines an identity, used by the client to choose what will be used
 */
open class IdentityCategory(var attributes: IdentityCategoryImpl?, var provided: Boolean = false)
