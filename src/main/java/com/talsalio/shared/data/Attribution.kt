/*
 * Holds an author, empty by default, and an optional portfolio URL.
 */
package com.talsalio.shared.data

data class Attribution(
    val author: String = "",
    val portfolioUrl: String? = null
)
