// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the Room DAO of the pending hits.
package com.bridador.flagship.database

import androidx.room.Dao
import androidx.room.Insert

@Dao
interface HitDao {
    @Insert
    fun insertHit(hit: HitData): Long
}
