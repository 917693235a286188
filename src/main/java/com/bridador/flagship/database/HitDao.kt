package com.bridador.flagship.database

import androidx.room.Dao
import androidx.room.Insert

@Dao
interface HitDao {
    @Insert
    fun insertHit(hit: HitData): Long
}
