/*
 * Stores and reads per-visitor variation assignments in the allocations table through Room. The
 * constructor builds one reusable insert adapter and one reusable delete statement. Each public
 * method borrows one of these or a pooled query, binds arguments by position, and gives it back
 * when done. Writes run inside a transaction that commits only if setTransactionSuccessful is
 * reached before endTransaction, so an exception rolls the write back. Reads map at most the first
 * matching row into an AllocationData, or return null when nothing matches.
 */
package com.bridador.flagship.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class AllocationDao_Impl implements AllocationDao {
  /**
   * Database whose transactions and connection every method uses; the adapter and statement built
   * in the constructor are tied to it as well.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<AllocationData> __insertionAdapterOfAllocationData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllAllocations;

  public AllocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that clashes with an existing key replace it instead of
    // failing; the three placeholders follow the column order visitorId, variationGroupId,
    // variationId.
    this.__insertionAdapterOfAllocationData = new EntityInsertionAdapter<AllocationData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `allocations` (`visitorId`,`variationGroupId`,`variationId`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllocationData value) {
        // Null fields become SQL NULL through bindNull; indexes 1 to 3 must stay in step with the
        // placeholder order in createQuery.
        if (value.getVisitorId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVisitorId());
        }
        if (value.getVariationGroupId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVariationGroupId());
        }
        if (value.getVariationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVariationId());
        }
      }
    };
    // Compiled once and reused by deleteAllAllocations through acquire and release; it removes
    // every allocation of one visitor across all variation groups.
    this.__preparedStmtOfDeleteAllAllocations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From allocations WHERE visitorId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertAllocation(final AllocationData allocation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row, or -1 if the insert did not take place.
      final long _result = __insertionAdapterOfAllocationData.insertAndReturnId(allocation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs even after an exception, and without the success mark the transaction is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAllocations(final String visitorId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAllocations.acquire();
    int _argIndex = 1;
    // A null visitorId binds NULL, and since visitorId = NULL is never true in SQL, the delete
    // then removes no rows.
    if (visitorId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, visitorId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the next call can reuse the same compiled
      // statement.
      __preparedStmtOfDeleteAllAllocations.release(_stmt);
    }
  }

  @Override
  public AllocationData getAllocation(final String visitorId, final String variationGroupId) {
    final String _sql = "Select * FROM allocations WHERE visitorId = ? AND variationGroupId = ?";
    // Borrows a pooled query sized for two arguments, which the finally block returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As with the delete, a null argument binds NULL and the equality test then matches nothing,
    // so the method returns null.
    if (visitorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, visitorId);
    }
    _argIndex = 2;
    if (variationGroupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variationGroupId);
    }
    __db.assertNotSuspendingTransaction();
    // Only the first row is read, so if several rows share the visitor and group the rest are
    // ignored; no row at all gives null.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on the column order of
      // SELECT *; a missing column throws.
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
      final int _cursorIndexOfVariationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationGroupId");
      final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
      final AllocationData _result;
      if(_cursor.moveToFirst()) {
        final String _tmpVisitorId;
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _tmpVisitorId = null;
        } else {
          _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
        }
        final String _tmpVariationGroupId;
        if (_cursor.isNull(_cursorIndexOfVariationGroupId)) {
          _tmpVariationGroupId = null;
        } else {
          _tmpVariationGroupId = _cursor.getString(_cursorIndexOfVariationGroupId);
        }
        final String _tmpVariationId;
        if (_cursor.isNull(_cursorIndexOfVariationId)) {
          _tmpVariationId = null;
        } else {
          _tmpVariationId = _cursor.getString(_cursorIndexOfVariationId);
        }
        _result = new AllocationData(_tmpVisitorId,_tmpVariationGroupId,_tmpVariationId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps straight to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
