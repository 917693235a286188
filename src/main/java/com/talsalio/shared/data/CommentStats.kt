/*
 * Comment and post counts start at zero; lastUpdated defaults to null.
 */
package com.talsalio.shared.data

import java.util.Date

data class CommentStats(
    val comments: Long = 0,
    val posts: Long = 0,
    val lastUpdated: Date? = null
)
