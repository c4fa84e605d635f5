/*
 * Room data-access code for ReportDataItem rows, following the same adapter, shared-statement and
 * acquire-bind-release pattern as the ConfigEntity code. Inserts are suspending and run through
 * CoroutinesRoom, getLinkedReports exposes the whole table as LiveData that reruns on each change,
 * and count and clear block the calling thread.
 */
package zalberen.com.zalberen.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

public final class LabReportDao_Impl implements LabReportDao {
  private final RoomDatabase __db;

  /**
   * Built once; bind fills labNo, device, creationTime and emailURL into positions 1 to 4, using
   * bindNull for null fields.
   */
  private final EntityInsertionAdapter<ReportDataItem> __insertionAdapterOfReportDataItem;

  /**
   * Shared DELETE statement acquired and released around each clear call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public LabReportDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportDataItem = new EntityInsertionAdapter<ReportDataItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a uniqueness conflict into replacing the stored row instead of an
        // error.
        return "INSERT OR REPLACE INTO `ReportDataItem` (`labNo`,`device`,`creationTime`,`emailURL`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final ReportDataItem value) {
        if (value.getLabNo() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLabNo());
        }
        if (value.getDevice() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDevice());
        }
        if (value.getCreationTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getCreationTime());
        }
        if (value.getEmailURL() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getEmailURL());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportDataItem";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ReportDataItem labReport,
      final Continuation<? super Long> continuation) {
    // The insert runs through CoroutinesRoom.execute inside its own transaction. The Long result is the
    // id from insertAndReturnId.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
          // finally rolls the insert back.
          final Long _result = __insertionAdapterOfReportDataItem.insertAndReturnId(labReport);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<ReportDataItem>> getLinkedReports() {
    final String _sql = "SELECT * FROM ReportDataItem";
    // No arguments: the query reads every row, so the statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns call whenever ReportDataItem is invalidated, so the statement stays
    // acquired across runs and is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[] {"ReportDataItem"}, new Callable<List<ReportDataItem>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ReportDataItem> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Looking up columns by name makes a missing column throw before any row is read.
          final int _cursorIndexOfLabNo = CursorUtil.getColumnIndexOrThrow(_cursor, "labNo");
          final int _cursorIndexOfDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "device");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfEmailURL = CursorUtil.getColumnIndexOrThrow(_cursor, "emailURL");
          // Sized from the cursor; an empty table yields an empty list, not null.
          final List<ReportDataItem> _result = new ArrayList<ReportDataItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReportDataItem _item;
            // Rows are built with the no-argument constructor and filled through setters, each
            // column mapped to null when it holds SQL NULL.
            _item = new ReportDataItem();
            final String _tmpLabNo;
            if (_cursor.isNull(_cursorIndexOfLabNo)) {
              _tmpLabNo = null;
            } else {
              _tmpLabNo = _cursor.getString(_cursorIndexOfLabNo);
            }
            _item.setLabNo(_tmpLabNo);
            final String _tmpDevice;
            if (_cursor.isNull(_cursorIndexOfDevice)) {
              _tmpDevice = null;
            } else {
              _tmpDevice = _cursor.getString(_cursorIndexOfDevice);
            }
            _item.setDevice(_tmpDevice);
            final String _tmpCreationTime;
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmpCreationTime = null;
            } else {
              _tmpCreationTime = _cursor.getString(_cursorIndexOfCreationTime);
            }
            _item.setCreationTime(_tmpCreationTime);
            final String _tmpEmailURL;
            if (_cursor.isNull(_cursorIndexOfEmailURL)) {
              _tmpEmailURL = null;
            } else {
              _tmpEmailURL = _cursor.getString(_cursorIndexOfEmailURL);
            }
            _item.setEmailURL(_tmpEmailURL);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM ReportDataItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking call, so it asserts it is not inside a suspending transaction first.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // COUNT(*) always yields one row; the 0 branch is only a fallback.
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
   * Deletes every row in one transaction and returns how many were removed, 0 on an empty table.
   */
  @Override
  public int clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction so the shared statement can be reused even if the
      // delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Every column is read and bound as a string, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
