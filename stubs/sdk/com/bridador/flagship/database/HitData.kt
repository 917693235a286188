// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): a hit as its database stores it.
package com.bridador.flagship.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A hit as stored until it is sent; [content] is the hit's JSON and [status] 0 while pending.
 */
@Entity(tableName = "hits")
data class HitData(
    @PrimaryKey(autoGenerate = true) val id: Long?,
    val clientId: String,
    val visitorId: String,
    val anonymousId: String?,
    val timestamp: Long,
    val type: String?,
    val content: String,
    val status: Int
)
