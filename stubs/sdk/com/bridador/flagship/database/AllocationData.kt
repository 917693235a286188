// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): a bucketing allocation as its
// database stores it.
package com.bridador.flagship.database

import androidx.room.Entity

/**
 * The variation a visitor was given in a variation group.
 */
@Entity(tableName = "allocations", primaryKeys = ["visitorId", "variationGroupId"])
data class AllocationData(
    val visitorId: String,
    val variationGroupId: String,
    val variationId: String
)
