/*
 * Stores and reads city rows in a Room database. Writes (a replacing insert and a delete of the
 * whole table) each run in their own transaction on the shared RoomDatabase. Reads each take a
 * pooled RoomSQLiteQuery, bind their arguments, look up the column indexes by name, and build each
 * CityEntity from a cursor row through its nine-argument constructor. Every read closes the cursor
 * and releases the statement in a finally block, so an exception while mapping a row does not leak
 * either one. Single-row lookups return null when nothing matches, and list lookups return an
 * empty list.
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

/**
 * Implements CityDao against the one RoomDatabase handed to the constructor. The insert adapter
 * and the clear statement are created once here and reused by every call.
 */
public final class CityDao_Impl implements CityDao {
  /**
   * Database that every method asserts on, opens transactions on and queries through.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose statement uses INSERT OR REPLACE. A row that conflicts with an existing
   * key or unique constraint overwrites the old row instead of making insert() throw.
   */
  private final EntityInsertionAdapter<CityEntity> __insertionAdapterOfCityEntity;

  /**
   * Shared DELETE statement. clear() must release it after each use so that later calls can reuse
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCityEntity = new EntityInsertionAdapter<CityEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 9 used in bind() below. Adding,
        // removing or reordering a column means changing both places together.
        return "INSERT OR REPLACE INTO `CityEntity` (`stateId`,`cityId`,`stateName`,`cityName`,`active`,`pinCodeEnabled`,`cityNameAlias`,`dataAreaId`,`groupedCityConfigId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CityEntity value) {
        // Numeric fields are bound with bindLong and have no null branch. Each String field below
        // checks for null and binds SQL NULL instead, because bindString is not given a null
        // value.
        stmt.bindLong(1, value.getStateId());
        stmt.bindLong(2, value.getCityId());
        if (value.getStateName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStateName());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCityName());
        }
        // active and pinCodeEnabled are stored as whole numbers, exactly as the getters return
        // them; nothing maps them to booleans here.
        stmt.bindLong(5, value.getActive());
        stmt.bindLong(6, value.getPinCodeEnabled());
        if (value.getCityNameAlias() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCityNameAlias());
        }
        if (value.getDataAreaId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDataAreaId());
        }
        // The last placeholder, 9, must stay in step with the column list in createQuery().
        stmt.bindLong(9, value.getGroupedCityConfigId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The DELETE has no WHERE clause, so each clear() removes every city row.
        final String _query = "DELETE FROM CityEntity";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every field here goes through bindLong or bindString, so no type
   * converters are involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final CityEntity city) {
    // Fails fast if a suspending transaction is active, so that this blocking write does not slip
    // outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. With REPLACE, a conflicting row is deleted first and
      // the new row's id is returned.
      final long _result = __insertionAdapterOfCityEntity.insertAndReturnId(city);
      // Marked successful only once the insert has returned without throwing. endTransaction in
      // finally then commits, or rolls back if an exception skipped this line.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released after it ends. Both
    // happen in finally, so the shared slot is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The result is the number of rows deleted; an empty table gives 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Both names must match exactly, because this is SQL equality rather than LIKE. A null argument
   * binds NULL, and since stateName = NULL is never true, passing null for either name returns
   * null.
   */
  @Override
  public CityEntity getCity(final String stateName, final String cityName) {
    final String _sql = "SELECT * FROM CityEntity WHERE stateName = ? AND cityName = ?";
    // Takes a pooled query sized for two arguments. It is handed back by release() in finally, and
    // keeping it after that is not allowed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The null branch is needed because bindString is not given null; the value becomes SQL NULL
    // instead.
    if (stateName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stateName);
    }
    _argIndex = 2;
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion on the calling thread.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indexes are looked up by name instead of being assumed, so the mapping does not depend on
      // the order of columns in SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      final CityEntity _result;
      // Only the first row is used. If several rows match, the rest are ignored and which one
      // comes first is not fixed, because there is no ORDER BY. With no rows the method returns
      // null.
      if (_cursor.moveToFirst()) {
        final int _tmpStateId;
        // Int columns are read without a null check, so a NULL stored there comes back as 0.
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        // For String columns, isNull is checked first so that SQL NULL becomes a Java null rather
        // than whatever getString would produce.
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        // The constructor arguments follow the same order as the columns in the insert: stateId,
        // cityId, stateName, cityName, active, pinCodeEnabled, cityNameAlias, dataAreaId,
        // groupedCityConfigId.
        _result = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both run in finally, so they happen
      // on success, on a null result and on any exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CityEntity getCity(final String cityName) {
    final String _sql = "SELECT * FROM CityEntity WHERE cityName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cityName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityName);
    }
    // The same assertion the other reads make, applied before the blocking query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      final CityEntity _result;
      // With no match this gives null; otherwise the first row is mapped exactly as in the
      // two-name lookup above.
      if (_cursor.moveToFirst()) {
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        _result = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs in finally, as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CityEntity> getCitiesList() {
    // LOWER makes the sort ignore case, so "agra", "Bhopal" and "chennai" come out in that order
    // instead of with the capitalised name first. Rows with a NULL cityName sort ahead of all
    // named rows.
    final String _sql = "SELECT * FROM CityEntity ORDER By LOWER(cityName) ASC";
    // Zero arguments: the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      // getCount pre-sizes the list. An empty table gives an empty list, never null.
      final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, in
      // the query's order.
      while(_cursor.moveToNext()) {
        final CityEntity _item;
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        _item = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
        // Rows are appended in cursor order, so the list keeps the case-insensitive sort.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CityEntity> getCityList(final int stateId) {
    // There is no ORDER BY, so the order of the list is whatever SQLite returns and should not be
    // relied on.
    final String _sql = "SELECT * FROM CityEntity where stateId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int stateId widens to long for binding; a stateId with no cities gives an empty list.
    _statement.bindLong(_argIndex, stateId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      // Pre-sized from the row count, as in the full list.
      final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityEntity _item;
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        _item = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CityEntity> getQueryCityList(final String search) {
    final String _sql = "SELECT * FROM CityEntity where cityName LIKE ? OR cityNameAlias LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same search value fills both placeholders, one for cityName and one for cityNameAlias,
    // so either column can produce the match.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    _argIndex = 2;
    // The second binding must mirror the first, including the null case, or the two columns would
    // be tested against different values.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      // A row whose name and alias both match is still returned only once, because OR tests each
      // row a single time.
      final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityEntity _item;
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        _item = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CityEntity> getClusterCityList(final int id) {
    // The != 0 condition excludes rows whose group id is 0, so getClusterCityList(0) always
    // returns an empty list. Any other id returns every city sharing that group id.
    final String _sql = "SELECT * FROM CityEntity WHERE groupedCityConfigId = ? AND groupedCityConfigId != 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a long. A negative or unused id simply matches no rows.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      // The list is empty, never null, when no city belongs to the group.
      final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CityEntity _item;
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        _item = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CityEntity getCity(final int id) {
    final String _sql = "SELECT * FROM CityEntity where cityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long for binding.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPinCodeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "pinCodeEnabled");
      final int _cursorIndexOfCityNameAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "cityNameAlias");
      final int _cursorIndexOfDataAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "dataAreaId");
      final int _cursorIndexOfGroupedCityConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupedCityConfigId");
      final CityEntity _result;
      // The single-row branch reads exactly as in the name lookups, so any change to the column
      // mapping must be repeated in every read method.
      if (_cursor.moveToFirst()) {
        final int _tmpStateId;
        _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
        final int _tmpCityId;
        _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
        final String _tmpStateName;
        if (_cursor.isNull(_cursorIndexOfStateName)) {
          _tmpStateName = null;
        } else {
          _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
        }
        final String _tmpCityName;
        if (_cursor.isNull(_cursorIndexOfCityName)) {
          _tmpCityName = null;
        } else {
          _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        }
        final int _tmpActive;
        _tmpActive = _cursor.getInt(_cursorIndexOfActive);
        final int _tmpPinCodeEnabled;
        _tmpPinCodeEnabled = _cursor.getInt(_cursorIndexOfPinCodeEnabled);
        final String _tmpCityNameAlias;
        if (_cursor.isNull(_cursorIndexOfCityNameAlias)) {
          _tmpCityNameAlias = null;
        } else {
          _tmpCityNameAlias = _cursor.getString(_cursorIndexOfCityNameAlias);
        }
        final String _tmpDataAreaId;
        if (_cursor.isNull(_cursorIndexOfDataAreaId)) {
          _tmpDataAreaId = null;
        } else {
          _tmpDataAreaId = _cursor.getString(_cursorIndexOfDataAreaId);
        }
        final int _tmpGroupedCityConfigId;
        _tmpGroupedCityConfigId = _cursor.getInt(_cursorIndexOfGroupedCityConfigId);
        // The argument order must match the constructor and stay in step with the other read
        // methods.
        _result = new CityEntity(_tmpStateId,_tmpCityId,_tmpStateName,_tmpCityName,_tmpActive,_tmpPinCodeEnabled,_tmpCityNameAlias,_tmpDataAreaId,_tmpGroupedCityConfigId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs in finally, as in the other reads.
      _cursor.close();
      _statement.release();
    }
  }
}
