// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): a visitor's flag value as its
// database stores it.
package com.bridador.flagship.database

import androidx.room.Entity

/**
 * One flag value of a visitor; [value] holds the JSON of {"key": value}.
 */
@Entity(tableName = "modifications", primaryKeys = ["key", "visitorId"])
data class ModificationData(
    val key: String,
    val visitorId: String,
    val campaignId: String,
    val variationGroupId: String,
    val variationId: String,
    val value: String,
    val variationReference: Boolean
)
