/*
 * Stores and reads country rows in a Room database. It offers a replacing insert, a delete of the
 * whole table, a full list, and a list filtered by a LIKE pattern on countryName. Writes run
 * inside a transaction on the shared RoomDatabase. Reads take a pooled query, map each cursor row
 * into a CountryEntity with three String fields, and release the cursor and statement in finally.
 */
package zalberen.com.zalberen.database.master;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;

public final class CountryDao_Impl implements CountryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * The insert adapter and the clear statement are built once, bound to the given database, and
   * reused by every call.
   */
  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // All three columns are strings. A row that conflicts on a key or unique constraint is
        // replaced instead of causing an error.
        return "INSERT OR REPLACE INTO `CountryEntity` (`countryCode`,`countryName`,`countryFlagLink`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // Each field may be null and is then stored as SQL NULL, because bindString is not given
        // null.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCountryName());
        }
        if (value.getCountryFlagLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryFlagLink());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every country row, since there is no WHERE clause.
        final String _query = "DELETE FROM CountryEntity";
        return _query;
      }
    };
  }

  /**
   * Empty because every field here is bound as a string, so no converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final CountryEntity country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row. Success is marked only after the
      // insert returns, so a failure rolls back.
      final long _result = __insertionAdapterOfCountryEntity.insertAndReturnId(country);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, after endTransaction, even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows removed; an empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<CountryEntity> getCountryList() {
    // There is no ORDER BY, so the order of the list is whatever SQLite returns. An empty table
    // gives an empty list.
    final String _sql = "SELECT * FROM CountryEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryFlagLink = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagLink");
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryEntity _item;
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpCountryFlagLink;
        if (_cursor.isNull(_cursorIndexOfCountryFlagLink)) {
          _tmpCountryFlagLink = null;
        } else {
          _tmpCountryFlagLink = _cursor.getString(_cursorIndexOfCountryFlagLink);
        }
        _item = new CountryEntity(_tmpCountryCode,_tmpCountryName,_tmpCountryFlagLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CountryEntity> getFilteredCountryList(final String query) {
    // query goes to LIKE as given, so the caller adds wildcards. For example, "%land%" matches any
    // name containing "land", ignoring ASCII case. A null query matches no rows.
    final String _sql = "SELECT * FROM CountryEntity WHERE countryName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryFlagLink = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlagLink");
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryEntity _item;
        final String _tmpCountryCode;
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final String _tmpCountryName;
        if (_cursor.isNull(_cursorIndexOfCountryName)) {
          _tmpCountryName = null;
        } else {
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        }
        final String _tmpCountryFlagLink;
        if (_cursor.isNull(_cursorIndexOfCountryFlagLink)) {
          _tmpCountryFlagLink = null;
        } else {
          _tmpCountryFlagLink = _cursor.getString(_cursorIndexOfCountryFlagLink);
        }
        _item = new CountryEntity(_tmpCountryCode,_tmpCountryName,_tmpCountryFlagLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
