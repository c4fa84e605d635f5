package zalberen.com.zalberen.database.master;

import android.database.Cursor;

import b4.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import w3.f0_2;
import w3.z_2;
import w3.b0_2;
import w3.k_2;

import y3.b_2;

/**
 * Reads and writes the CountryEntity table. All three columns are Strings, and any of them may be
 * stored or read as null.
 */
public final class CountryDao_Impl implements CountryDao {
  private final z_2 __db;

  private final k_2<CountryEntity> __insertionAdapterOfCountryEntity;

  private final f0_2 __preparedStmtOfClear;

  public CountryDao_Impl(z_2 __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that clashes on a primary or unique key instead of
    // rejecting it. Placeholder positions 1 to 3 follow the createQuery column list.
    this.__insertionAdapterOfCountryEntity = new k_2<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CountryEntity` (`countryCode`,`countryName`,`countryFlagLink`) VALUES (?,?,?)";
      }

      @Override
      public void bind(g_2 stmt, CountryEntity value) {
        if (value.getCountryCode() == null) {
          stmt.l0(1);
        } else {
          stmt.p(1, value.getCountryCode());
        }
        if (value.getCountryName() == null) {
          stmt.l0(2);
        } else {
          stmt.p(2, value.getCountryName());
        }
        if (value.getCountryFlagLink() == null) {
          stmt.l0(3);
        } else {
          stmt.p(3, value.getCountryFlagLink());
        }
      }
    };
    this.__preparedStmtOfClear = new f0_2(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CountryEntity";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insert(final CountryEntity country) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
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
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement is returned even if the delete throws.
    final g_2 _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.r();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<CountryEntity> getCountryList() {
    final String _sql = "SELECT * FROM CountryEntity";
    final b0_2 _statement = b0_2.g(0, _sql);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfCountryCode = b_2.a(_cursor, "countryCode");
      final int _cursorIndexOfCountryName = b_2.a(_cursor, "countryName");
      final int _cursorIndexOfCountryFlagLink = b_2.a(_cursor, "countryFlagLink");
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
        // Constructor arguments follow the insert's column order: code, name, flag link.
        _item = new CountryEntity(_tmpCountryCode,_tmpCountryName,_tmpCountryFlagLink);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public List<CountryEntity> getFilteredCountryList(final String query) {
    final String _sql = "SELECT * FROM CountryEntity WHERE countryName LIKE ?";
    final b0_2 _statement = b0_2.g(1, _sql);
    int _argIndex = 1;
    if (query == null) {
      _statement.l0(_argIndex);
    } else {
      _statement.p(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfCountryCode = b_2.a(_cursor, "countryCode");
      final int _cursorIndexOfCountryName = b_2.a(_cursor, "countryName");
      final int _cursorIndexOfCountryFlagLink = b_2.a(_cursor, "countryFlagLink");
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
      _statement.h();
    }
  }
}
