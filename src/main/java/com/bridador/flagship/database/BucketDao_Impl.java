/*
 * Keeps a single bucket record in the bucket table through Room, addressed by the fixed key bid =
 * 0 in the update, delete and select queries. The constructor builds a reusable upsert adapter and
 * two reusable statements. insertBucket writes a whole row, updateBucket changes only the bucket
 * text and lastModified of the keyed row, deleteBucket removes it, getBucket reads it back, and
 * countBucket reports how many rows hold a non-null bucket. Each write runs in its own transaction
 * that commits only when setTransactionSuccessful is reached, and every borrowed statement or
 * query is released in a finally block.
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

public final class BucketDao_Impl implements BucketDao {
  /**
   * Database shared by all methods and by the adapter and statements created in the constructor.
   */
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<BucketData> __insertionAdapterOfBucketData;

  public final SharedSQLiteStatement __preparedStmtOfDeleteBucket;

  public final SharedSQLiteStatement __preparedStmtOfUpdateBucket;

  public BucketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE lets insertBucket overwrite an existing row on a key clash; the
    // placeholders follow bid, bucket, timestamp, lastModified.
    this.__insertionAdapterOfBucketData = new EntityInsertionAdapter<BucketData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bucket` (`bid`,`bucket`,`timestamp`,`lastModified`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BucketData value) {
        if (value.getBid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBid());
        }
        if (value.getBucket() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBucket());
        }
        // timestamp is a primitive long, so unlike the three string columns it is always bound as
        // a number and never as NULL.
        stmt.bindLong(3, value.getTimestamp());
        if (value.getLastModified() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLastModified());
        }
      }
    };
    // This statement takes no arguments, so acquire needs no binding; it only matches rows whose
    // bid equals 0.
    this.__preparedStmtOfDeleteBucket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete From bucket WHERE bid = 0";
        return _query;
      }
    };
    // Its two placeholders, bucket then lastModified, are bound by updateBucket in that order.
    this.__preparedStmtOfUpdateBucket = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update bucket SET bucket = ?, lastModified = ? WHERE bid = 0";
        return _query;
      }
    };
  }

  @Override
  public long insertBucket(final BucketData bucket) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Row id of the written row, or -1 if SQLite reports that the insert failed.
      final long _result = __insertionAdapterOfBucketData.insertAndReturnId(bucket);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateBucket(final String bucket, final String lastModified) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBucket.acquire();
    int _argIndex = 1;
    // A null bucket or lastModified is stored as SQL NULL rather than skipped.
    if (bucket == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bucket);
    }
    _argIndex = 2;
    if (lastModified == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastModified);
    }
    __db.beginTransaction();
    try {
      // Number of rows changed. It is 0 when no bid 0 row exists, because an update never creates
      // a row; insertBucket has to write the row first for this call to change anything.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned to the shared slot only after the transaction has ended.
      __preparedStmtOfUpdateBucket.release(_stmt);
    }
  }

  @Override
  public void deleteBucket() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, so the shared statement runs exactly as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBucket.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBucket.release(_stmt);
    }
  }

  @Override
  public BucketData getBucket() {
    final String _sql = "Select * FROM bucket WHERE bid = 0";
    // Zero bind arguments, because the key is written into the SQL text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBid = CursorUtil.getColumnIndexOrThrow(_cursor, "bid");
      final int _cursorIndexOfBucket = CursorUtil.getColumnIndexOrThrow(_cursor, "bucket");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final BucketData _result;
      // Only the first row is mapped; an empty table, or one with no bid 0 row, yields null.
      if(_cursor.moveToFirst()) {
        final String _tmpBid;
        if (_cursor.isNull(_cursorIndexOfBid)) {
          _tmpBid = null;
        } else {
          _tmpBid = _cursor.getString(_cursorIndexOfBid);
        }
        final String _tmpBucket;
        if (_cursor.isNull(_cursorIndexOfBucket)) {
          _tmpBucket = null;
        } else {
          _tmpBucket = _cursor.getString(_cursorIndexOfBucket);
        }
        final long _tmpTimestamp;
        // There is no null check here: timestamp is read directly as a long, matching the
        // primitive in BucketData.
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final String _tmpLastModified;
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _tmpLastModified = null;
        } else {
          _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
        }
        _result = new BucketData(_tmpBid,_tmpBucket,_tmpTimestamp,_tmpLastModified);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countBucket() {
    // COUNT(bucket) skips rows whose bucket column is NULL, so a row written with a null bucket is
    // not counted; the query spans the whole table, not just bid 0.
    final String _sql = "SELECT COUNT(bucket) FROM bucket";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate without GROUP BY always returns exactly one row, so the else branch is only a
      // fallback that returns 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed because every column maps to a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
