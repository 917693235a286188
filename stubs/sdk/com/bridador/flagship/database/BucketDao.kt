// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the Room DAO of the bucketing file
// (the committed BucketDao_Impl implements it).
package com.bridador.flagship.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BucketDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBucket(bucket: BucketData): Long

    @Query("Update bucket SET bucket = :bucket, lastModified = :lastModified WHERE bid = 0")
    fun updateBucket(bucket: String, lastModified: String): Int

    @Query("Delete From bucket WHERE bid = 0")
    fun deleteBucket()

    @Query("Select * FROM bucket WHERE bid = 0")
    fun getBucket(): BucketData?

    @Query("SELECT COUNT(bucket) FROM bucket")
    fun countBucket(): Int
}
