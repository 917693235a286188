// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): Room's implementation of HitDao, in
// the shape of the committed DAO implementations.
package com.bridador.flagship.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class HitDao_Impl implements HitDao {
  /**
   * These fields are public in this stub, while the DAO classes Room generates keep the database
   * and insertion adapter private.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<HitData> __insertionAdapterOfHitData;

  public HitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHitData = new EntityInsertionAdapter<HitData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `hits` (`id`,`clientId`,`visitorId`,`anonymousId`,`timestamp`,`type`,`content`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HitData value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClientId());
        }
        if (value.getVisitorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVisitorId());
        }
        if (value.getAnonymousId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnonymousId());
        }
        stmt.bindLong(5, value.getTimestamp());
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getStatus());
      }
    };
  }

  @Override
  public long insertHit(final HitData hit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfHitData.insertAndReturnId(hit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
