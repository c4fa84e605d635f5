/*
 * Stores and reads StateEntity rows (an int id and a nullable name) through Room on the given
 * RoomDatabase. The insert and clear methods run their write inside a transaction on __db. The
 * count and lookup methods bind arguments to a pooled RoomSQLiteQuery, map each cursor row to a
 * new StateEntity, then close the cursor and release the query in finally blocks. The insert
 * adapter and the delete statement are built once in the constructor and reused on every call.
 * Each method blocks the calling thread and first asserts it is not inside a suspending
 * transaction.
 */
package zalberen.com.zalberen.database.master;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

public final class StateDao_Impl implements StateDao {

    private final RoomDatabase __db;

    /**
     * Builds and binds the upsert statement used by insert; it is created once and shared across
     * calls.
     */
    private final EntityInsertionAdapter<StateEntity> __insertionAdapterOfStateEntity;

    /**
     * Reusable DELETE statement, acquired and released around each clear call.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public StateDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfStateEntity = new EntityInsertionAdapter<StateEntity>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique key, such as an existing
                // stateId, is removed and replaced instead of making the insert fail.
                return "INSERT OR REPLACE INTO `StateEntity` (`stateId`,`stateName`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StateEntity entity) {
                statement.bindLong(1, entity.getStateId());
                // A null name is bound as SQL NULL, because bindString does not accept null.
                if (entity.getStateName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getStateName());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM StateEntity";
                return query;
            }
        };
    }

    @Override
    public long insert(final StateEntity state) {
        // Fails fast if called from within a suspending (coroutine) transaction, since this call
        // blocks the thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the SQLite row id of the written row. setTransactionSuccessful is reached
            // only if this does not throw, so a failed insert is rolled back by endTransaction.
            long _result = __insertionAdapterOfStateEntity.insertAndReturnId(state);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int clear() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after endTransaction
        // in finally, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when the table was already empty.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public int count() {
        final String _sql = "SELECT COUNT(*) FROM StateEntity";
        // Pooled query with zero bind arguments; release in finally returns it to the pool, so it
        // must not be used afterwards.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _result;
            // COUNT(*) always yields one row, so the 0 fallback only covers an empty cursor.
            if (_cursor.moveToFirst()) {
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

    @Override
    public List<StateEntity> getStateList(final int stateId) {
        final String _sql = "SELECT * FROM StateEntity where stateId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long because SQLite binds integers as 64-bit values.
        _statement.bindLong(_argIndex, stateId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            // Throws IllegalArgumentException if the column is missing from the result set.
            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
            // The list is presized to the row count, and an unknown id gives an empty list, never
            // null.
            final List<StateEntity> _result = new ArrayList<StateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StateEntity _item;
                final int _tmpStateId;
                _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _item = new StateEntity(_tmpStateId,_tmpStateName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StateEntity> getStateList() {
        // Two cluster names are excluded by name. Because != against NULL evaluates to NULL in
        // SQL, rows with a null stateName are dropped too. Results are sorted by name ascending.
        final String _sql = "SELECT * FROM StateEntity where stateName != 'Mumbai Cluster' and stateName != 'Pune Cluster' ORDER BY stateName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
            final List<StateEntity> _result = new ArrayList<StateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StateEntity _item;
                final int _tmpStateId;
                _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _item = new StateEntity(_tmpStateId,_tmpStateName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<StateEntity> getQueryStateList(final String query) {
        // The caller supplies any wildcards: "Ka%" matches names starting with Ka, while "Ka"
        // alone matches only that exact name, ignoring ASCII case as SQLite LIKE does.
        final String _sql = "SELECT * FROM StateEntity where stateName LIKE ? ORDER BY stateName";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (query == null) {
            // LIKE NULL matches no row, so a null query returns an empty list.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
            final List<StateEntity> _result = new ArrayList<StateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StateEntity _item;
                final int _tmpStateId;
                _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _item = new StateEntity(_tmpStateId,_tmpStateName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public StateEntity getState(final int stateId) {
        final String _sql = "SELECT * FROM StateEntity where stateId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, stateId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
            final StateEntity _result;
            // Only the first row is read, and no match returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpStateId;
                _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _result = new StateEntity(_tmpStateId,_tmpStateName);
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
    public StateEntity getState(final String stateName) {
        // There is no ORDER BY, so if names repeat, which matching row is returned is not fixed.
        final String _sql = "SELECT * FROM StateEntity WHERE stateName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (stateName == null) {
            // stateName = NULL is never true in SQL, so a null name always returns null.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, stateName);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfStateId = CursorUtil.getColumnIndexOrThrow(_cursor, "stateId");
            final int _cursorIndexOfStateName = CursorUtil.getColumnIndexOrThrow(_cursor, "stateName");
            final StateEntity _result;
            if (_cursor.moveToFirst()) {
                final int _tmpStateId;
                _tmpStateId = _cursor.getInt(_cursorIndexOfStateId);
                final String _tmpStateName;
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null;
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName);
                }
                _result = new StateEntity(_tmpStateId,_tmpStateName);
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
     * No type converters are needed because both columns map to built-in types.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
