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
