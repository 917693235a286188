// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): the Room DAO of a visitor's flag
// values.
package com.bridador.flagship.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface ModificationDao {
    @Query("Select * FROM modifications WHERE visitorId = :visitorId")
    fun getAllModifications(visitorId: String): List<ModificationData>
}
