// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): its Room database (the committed
// Database_Impl implements it).
package com.bridador.flagship.database

import androidx.room.RoomDatabase

/**
 * The SDK's local store: hits waiting to be sent, the visitor's modifications, and the bucketing
 * allocations and file. Database_Impl implements it.
 */
@androidx.room.Database(
    entities = [HitData::class, ModificationData::class, AllocationData::class, BucketData::class],
    version = 7
)
abstract class Database : RoomDatabase() {
    abstract fun hitDao(): HitDao
    abstract fun modificationDao(): ModificationDao
    abstract fun allocationDao(): AllocationDao
    abstract fun bucketDao(): BucketDao
}
