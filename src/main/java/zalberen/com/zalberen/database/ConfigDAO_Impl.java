/*
 * Room data-access code for the ConfigEntity table. The constructor builds one insert-or-replace
 * adapter and one shared DELETE statement that insert and clear reuse; each query method instead
 * acquires its own RoomSQLiteQuery, binds arguments by position, maps columns by name through
 * CursorUtil and releases the statement when done. Blocking methods assert they are not in a
 * suspending transaction, getConfigForLabel returns LiveData that reruns on table changes, and
 * getConfigListForType runs through CoroutinesRoom for coroutine callers.
 */
package zalberen.com.zalberen.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

/**
 * Query code for ConfigEntity rows. Null arguments are bound as SQL NULL. Since "type = NULL" is
 * never true in SQL, a null type or value matches no rows.
 */
public final class ConfigDAO_Impl implements ConfigDAO {
  /**
   * Every statement, query and transaction in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert; bind fills positions 1 to 3 with type, configValue and
   * configLabel.
   */
  private final EntityInsertionAdapter<ConfigEntity> __insertionAdapterOfConfigEntity;

  /**
   * Shared DELETE statement; clear acquires it and must release it afterwards so later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public ConfigDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConfigEntity = new EntityInsertionAdapter<ConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: when a row breaks a uniqueness constraint, SQLite deletes the conflicting
        // row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `ConfigEntity` (`type`,`configValue`,`configLabel`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ConfigEntity value) {
        // bindString rejects null, so each nullable field goes through bindNull instead.
        if (value.getType() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getType());
        }
        if (value.getConfigValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getConfigValue());
        }
        if (value.getConfigLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getConfigLabel());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ConfigEntity";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ConfigEntity config) {
    // Blocking call: it asserts the caller is not inside a suspending transaction before opening
    // its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId returns the rowid of the newly inserted row.
      final long _result = __insertionAdapterOfConfigEntity.insertAndReturnId(config);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran, so an exception from the
      // adapter rolls the insert back.
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<ConfigEntity> getConfigForLabel(final String type, final String configValue) {
    final String _sql = "SELECT * FROM ConfigEntity where type = ? AND configValue = ?";
    // The argument count 2 must match the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (configValue == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configValue);
    }
    // The returned LiveData reruns call whenever the ConfigEntity table is invalidated, so the
    // statement is kept across runs and released only in finalize, not in call.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ConfigEntity"}, new Callable<ConfigEntity>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public ConfigEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Columns are looked up by name, so a result missing any of the three columns throws
          // here instead of building a partial row.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
          final int _cursorIndexOfConfigLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "configLabel");
          final ConfigEntity _result;
          // Only the first matching row is read; with no match the LiveData value is null.
          if(_cursor.moveToFirst()) {
            final String _tmpType;
            // Each column is checked with isNull first so SQL NULL maps to a Java null.
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpConfigValue;
            if (_cursor.isNull(_cursorIndexOfConfigValue)) {
              _tmpConfigValue = null;
            } else {
              _tmpConfigValue = _cursor.getString(_cursorIndexOfConfigValue);
            }
            final String _tmpConfigLabel;
            if (_cursor.isNull(_cursorIndexOfConfigLabel)) {
              _tmpConfigLabel = null;
            } else {
              _tmpConfigLabel = _cursor.getString(_cursorIndexOfConfigLabel);
            }
            _result = new ConfigEntity(_tmpType,_tmpConfigValue,_tmpConfigLabel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking single-row lookup with configValue bound as an integer.
   */
  @Override
  public ConfigEntity getConfigForType(final String type, final int value) {
    final String _sql = "SELECT * FROM ConfigEntity where type = ? AND configValue = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // The int is bound as a long; this overload differs from the String one only in this binding.
    _statement.bindLong(_argIndex, value);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
      final int _cursorIndexOfConfigLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "configLabel");
      final ConfigEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpConfigValue;
        if (_cursor.isNull(_cursorIndexOfConfigValue)) {
          _tmpConfigValue = null;
        } else {
          _tmpConfigValue = _cursor.getString(_cursorIndexOfConfigValue);
        }
        final String _tmpConfigLabel;
        if (_cursor.isNull(_cursorIndexOfConfigLabel)) {
          _tmpConfigLabel = null;
        } else {
          _tmpConfigLabel = _cursor.getString(_cursorIndexOfConfigLabel);
        }
        _result = new ConfigEntity(_tmpType,_tmpConfigValue,_tmpConfigLabel);
      } else {
        _result = null;
      }
      // Returns null when no row matches; matches after the first are ignored.
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, and both happen even if mapping
      // throws.
      _statement.release();
    }
  }

  /**
   * Same lookup as the int overload, but with configValue bound as text or NULL.
   */
  @Override
  public ConfigEntity getConfigForType(final String type, final String value) {
    final String _sql = "SELECT * FROM ConfigEntity where type = ? AND configValue = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 2;
    if (value == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, value);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
      final int _cursorIndexOfConfigLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "configLabel");
      final ConfigEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpConfigValue;
        if (_cursor.isNull(_cursorIndexOfConfigValue)) {
          _tmpConfigValue = null;
        } else {
          _tmpConfigValue = _cursor.getString(_cursorIndexOfConfigValue);
        }
        final String _tmpConfigLabel;
        if (_cursor.isNull(_cursorIndexOfConfigLabel)) {
          _tmpConfigLabel = null;
        } else {
          _tmpConfigLabel = _cursor.getString(_cursorIndexOfConfigLabel);
        }
        _result = new ConfigEntity(_tmpType,_tmpConfigValue,_tmpConfigLabel);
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
  public Object getConfigListForType(final String type,
      final Continuation<? super List<ConfigEntity>> continuation) {
    // Selects all rows of one type; configValue plays no part here.
    final String _sql = "SELECT * FROM ConfigEntity where type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // The cancellation signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // false means the query runs without a transaction; the returned Object is the
    // suspend-function result, so callers use this method from a coroutine.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ConfigEntity>>() {
      @Override
      public List<ConfigEntity> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfConfigValue = CursorUtil.getColumnIndexOrThrow(_cursor, "configValue");
          final int _cursorIndexOfConfigLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "configLabel");
          // Sized from the row count; a type with no rows gives an empty list, not null.
          final List<ConfigEntity> _result = new ArrayList<ConfigEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ConfigEntity _item;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpConfigValue;
            if (_cursor.isNull(_cursorIndexOfConfigValue)) {
              _tmpConfigValue = null;
            } else {
              _tmpConfigValue = _cursor.getString(_cursorIndexOfConfigValue);
            }
            final String _tmpConfigLabel;
            if (_cursor.isNull(_cursorIndexOfConfigLabel)) {
              _tmpConfigLabel = null;
            } else {
              _tmpConfigLabel = _cursor.getString(_cursorIndexOfConfigLabel);
            }
            _item = new ConfigEntity(_tmpType,_tmpConfigValue,_tmpConfigLabel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released inside call, since this statement serves one execution, unlike the LiveData
          // query above.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM ConfigEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      // COUNT(*) returns one row even on an empty table, so the else branch is only a fallback.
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
   * Deletes every row inside a transaction; the shared statement is acquired before the
   * transaction begins.
   */
  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 for an already empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, and in finally, so the shared statement is given back even
      // when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * No type converters are listed, since every column is read as a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
