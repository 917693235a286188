// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the Room DAO of the bucketing
// allocations (the committed AllocationDao_Impl implements it).
package com.bridador.flagship.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AllocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllocation(allocation: AllocationData): Long

    @Query("Delete From allocations WHERE visitorId = :visitorId")
    fun deleteAllAllocations(visitorId: String)

    @Query("Select * FROM allocations WHERE visitorId = :visitorId AND variationGroupId = :variationGroupId")
    fun getAllocation(visitorId: String, variationGroupId: String): AllocationData?
}
