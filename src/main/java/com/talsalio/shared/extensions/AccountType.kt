/*
 * Adds Boolean checks for whether an AccountType equals instagram or pinterest.
 */
package com.talsalio.shared.extensions

import com.talsalio.shared.data.AccountType

fun AccountType.isInstagram(): Boolean = this == AccountType.instagram

fun AccountType.isPinterest(): Boolean = this == AccountType.pinterest
