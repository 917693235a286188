// Stand-in for the Flagship feature-flag SDK (com.bridador.flagship, not served): Room's implementation of
// ModificationDao, in the shape of the committed DAO implementations.
package com.bridador.flagship.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ModificationDao_Impl implements ModificationDao {
  public final RoomDatabase __db;

  public ModificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ModificationData> getAllModifications(final String visitorId) {
    final String _sql = "Select * FROM modifications WHERE visitorId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (visitorId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, visitorId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfVisitorId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfVariationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationGroupId");
      final int _cursorIndexOfVariationId = CursorUtil.getColumnIndexOrThrow(_cursor, "variationId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfVariationReference = CursorUtil.getColumnIndexOrThrow(_cursor, "variationReference");
      final List<ModificationData> _result = new ArrayList<ModificationData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ModificationData _item;
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpVisitorId;
        if (_cursor.isNull(_cursorIndexOfVisitorId)) {
          _tmpVisitorId = null;
        } else {
          _tmpVisitorId = _cursor.getString(_cursorIndexOfVisitorId);
        }
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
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
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final boolean _tmpVariationReference;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVariationReference);
        _tmpVariationReference = _tmp != 0;
        _item = new ModificationData(_tmpKey,_tmpVisitorId,_tmpCampaignId,_tmpVariationGroupId,_tmpVariationId,_tmpValue,_tmpVariationReference);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
