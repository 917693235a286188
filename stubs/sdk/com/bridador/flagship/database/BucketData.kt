// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the bucketing file as its database
// stores it.
package com.bridador.flagship.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The bucketing file, stored under bid 0.
 */
@Entity(tableName = "bucket")
data class BucketData(
    @PrimaryKey val bid: String,
    val bucket: String,
    val timestamp: Long,
    val lastModified: String
)
