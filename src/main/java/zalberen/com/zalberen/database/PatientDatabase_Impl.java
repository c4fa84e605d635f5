/*
 * Builds the Room database for patient data on SQLite: six tables for config entries, countries,
 * states, cities, lab reports and test items. The open helper's delegate creates those tables,
 * drops them, stamps the schema identity and checks that an upgraded file matches the expected
 * column layout. Six DAO objects are each made on first request and then shared. They all run
 * against this database, whose open handle and invalidation tracker are set up in onOpen.
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package zalberen.com.zalberen.database;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import zalberen.com.zalberen.database.master.CityDao;
import zalberen.com.zalberen.database.master.CityDao_Impl;
import zalberen.com.zalberen.database.master.CountryDao;
import zalberen.com.zalberen.database.master.CountryDao_Impl;
import zalberen.com.zalberen.database.master.StateDao;
import zalberen.com.zalberen.database.master.StateDao_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * "unchecked" covers the raw HashSet instances built for foreign keys and indices in
 * onValidateSchema.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatientDatabase_Impl extends PatientDatabase {
  // Each DAO field is null until its accessor first runs. The field is volatile, so the unlocked
  // read in the accessor sees either null or a fully built instance, never a partly built one.
  private volatile ConfigDAO _configDAO;

  private volatile CityDao _cityDao;

  private volatile StateDao _stateDao;

  private volatile CountryDao _countryDao;

  private volatile LabReportDao _labReportDao;

  private volatile GuestUserDao _guestUserDao;

  // Returns one shared GuestUserDao for this database.
  @Override
  public GuestUserDao guestUserDao() {
    // This fast path takes no lock once the instance exists, which is the usual case after the
    // first call.
    if (_guestUserDao != null) {
      return _guestUserDao;
    }
    // The null check is repeated under the lock. Without it, two threads that both saw null at the
    // first check would each build a GuestUserDao_Impl, and one of them would be replaced.
    synchronized (this) {
      if (_guestUserDao == null) {
        _guestUserDao = new GuestUserDao_Impl(this);
      }
      return _guestUserDao;
    }
  }

  // Wraps a Room delegate in a RoomOpenHelper and hands it to the configured SQLite helper
  // factory. Room then calls back into the delegate to create, validate or rebuild the schema when
  // the file is opened.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 8. The first string passed after the delegate is
    // the same identity string that createAllTables writes into room_master_table, so the two must
    // be changed together.
    final RoomOpenHelper _callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // ConfigEntity has no single key: a row is identified only by the full triple of type,
        // configValue and configLabel. Two rows that differ only in configLabel can therefore both
        // be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`type` TEXT NOT NULL, `configValue` TEXT NOT NULL, `configLabel` TEXT NOT NULL, PRIMARY KEY(`type`, `configValue`, `configLabel`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEntity` (`countryCode` TEXT NOT NULL, `countryName` TEXT NOT NULL, `countryFlagLink` TEXT NOT NULL, PRIMARY KEY(`countryCode`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StateEntity` (`stateId` INTEGER NOT NULL, `stateName` TEXT NOT NULL, PRIMARY KEY(`stateId`))");
        // City rows are keyed by the pair (stateId, cityId), so the same cityId may appear under
        // different states. dataAreaId is the only column here that allows NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CityEntity` (`stateId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `stateName` TEXT NOT NULL, `cityName` TEXT NOT NULL, `active` INTEGER NOT NULL, `pinCodeEnabled` INTEGER NOT NULL, `cityNameAlias` TEXT NOT NULL, `dataAreaId` TEXT, `groupedCityConfigId` INTEGER NOT NULL, PRIMARY KEY(`stateId`, `cityId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ReportDataItem` (`labNo` TEXT NOT NULL, `device` TEXT, `creationTime` TEXT, `emailURL` TEXT, PRIMARY KEY(`labNo`))");
        // Only itemId, isHcAvailable and isSelectedForCompare are NOT NULL. Every other column
        // accepts NULL, so DAO mappings must handle missing values for them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TestItem` (`instructions` TEXT, `instantResults` TEXT, `xHaveParameters` INTEGER, `documents` TEXT, `itemType` INTEGER, `radiology` INTEGER, `highAgeLimit` INTEGER, `displayOrder` INTEGER, `fromDays` INTEGER, `msp` INTEGER, `nspPrice` TEXT, `cityName` TEXT, `xHaveRecommendations` INTEGER, `price` TEXT, `xDocumentsRequired` INTEGER, `xHaveSupplementTests` INTEGER, `labDepartment` TEXT, `refGuideNew` TEXT, `parametersAnalyte` TEXT, `itemId` TEXT NOT NULL, `sexAgeAction` INTEGER, `vettest` INTEGER, `sex` INTEGER, `lspPrice` TEXT, `lowAgeLimit` INTEGER, `mspMinPrice` TEXT, `itemName` TEXT, `testCategory` INTEGER, `xIsPackage` INTEGER, `hcChargeFactor` INTEGER, `testDateMandatory` INTEGER, `xSupplementaryCount` INTEGER, `priceType` TEXT, `isDcpPanel` INTEGER, `mspMaxPrice` TEXT, `supplementaryTests` TEXT, `toDays` INTEGER, `tbTest` INTEGER, `parameters` TEXT, `wellnessItemId` TEXT, `specialHcCharge` TEXT, `lmpDate` TEXT, `fixedPrice` INTEGER, `testPhleboType` TEXT, `superPanelTestCodes` TEXT, `categoryName` TEXT, `iconName` TEXT, `categoryCount` INTEGER, `isHcAvailable` INTEGER NOT NULL, `hcValidateAge` INTEGER, `isWellnessReport` INTEGER, `isSelectedForCompare` INTEGER NOT NULL, `isEarnedTest` INTEGER, `isBurnedTest` INTEGER, `isAddedInCart` INTEGER, `isWellnessTest` INTEGER, `validationMsg` TEXT, `aboutTest` TEXT, `whyTest` TEXT, `whenTest` TEXT, PRIMARY KEY(`itemId`))");
        // room_master_table holds the schema identity that Room reads on later opens to tell
        // whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps at most one identity row: a repeated run
        // overwrites the row instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a32cf746b0fb8f559871f813ced9e8ab')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ConfigEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CountryEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `StateEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `CityEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ReportDataItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TestItem`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that each callback is non-null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that each callback is non-null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before a migration runs, so migration steps do not fire
        // them while changing tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsConfigEntity = new HashMap<String, TableInfo.Column>(3);
        // In each TableInfo.Column, the fourth argument is the column's 1-based place in the
        // primary key, or 0 if the column is not part of the key. Here type is 1, configValue is 2
        // and configLabel is 3, which mirrors PRIMARY KEY(type, configValue, configLabel).
        _columnsConfigEntity.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsConfigEntity.put("configValue", new TableInfo.Column("configValue", "TEXT", true, 2, null, 1));
        _columnsConfigEntity.put("configLabel", new TableInfo.Column("configLabel", "TEXT", true, 3, null, 1));
        // This schema declares no foreign keys or indices, so these sets stay empty. A file that
        // has an extra index on this table would therefore not equal the expected TableInfo.
        final HashSet _foreignKeysConfigEntity = new HashSet(0);
        final HashSet _indicesConfigEntity = new HashSet(0);
        final TableInfo _infoConfigEntity = new TableInfo("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        // TableInfo.read takes the table's actual columns, keys and indices from the open file.
        // The result is then compared as a whole with the expected layout.
        final TableInfo _existingConfigEntity = TableInfo.read(_db, "ConfigEntity");
        if (! _infoConfigEntity.equals(_existingConfigEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ConfigEntity(zalberen.com.zalberen.database.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, 1));
        // countryName and countryFlagLink have key position 0 because countryCode alone is the
        // primary key.
        _columnsCountryEntity.put("countryName", new TableInfo.Column("countryName", "TEXT", true, 0, null, 1));
        _columnsCountryEntity.put("countryFlagLink", new TableInfo.Column("countryFlagLink", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCountryEntity = new HashSet(0);
        final HashSet _indicesCountryEntity = new HashSet(0);
        final TableInfo _infoCountryEntity = new TableInfo("CountryEntity", _columnsCountryEntity, _foreignKeysCountryEntity, _indicesCountryEntity);
        final TableInfo _existingCountryEntity = TableInfo.read(_db, "CountryEntity");
        if (! _infoCountryEntity.equals(_existingCountryEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CountryEntity(zalberen.com.zalberen.database.master.CountryEntity).\n"
                  + " Expected:\n" + _infoCountryEntity + "\n"
                  + " Found:\n" + _existingCountryEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsStateEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsStateEntity.put("stateId", new TableInfo.Column("stateId", "INTEGER", true, 1, null, 1));
        _columnsStateEntity.put("stateName", new TableInfo.Column("stateName", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysStateEntity = new HashSet(0);
        final HashSet _indicesStateEntity = new HashSet(0);
        final TableInfo _infoStateEntity = new TableInfo("StateEntity", _columnsStateEntity, _foreignKeysStateEntity, _indicesStateEntity);
        final TableInfo _existingStateEntity = TableInfo.read(_db, "StateEntity");
        if (! _infoStateEntity.equals(_existingStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StateEntity(zalberen.com.zalberen.database.master.StateEntity).\n"
                  + " Expected:\n" + _infoStateEntity + "\n"
                  + " Found:\n" + _existingStateEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsCityEntity = new HashMap<String, TableInfo.Column>(9);
        // stateId is key position 1 and cityId is position 2, the same order as PRIMARY
        // KEY(stateId, cityId). Swapping the positions would make validation fail on files created
        // by createAllTables.
        _columnsCityEntity.put("stateId", new TableInfo.Column("stateId", "INTEGER", true, 1, null, 1));
        _columnsCityEntity.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 2, null, 1));
        _columnsCityEntity.put("stateName", new TableInfo.Column("stateName", "TEXT", true, 0, null, 1));
        _columnsCityEntity.put("cityName", new TableInfo.Column("cityName", "TEXT", true, 0, null, 1));
        _columnsCityEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsCityEntity.put("pinCodeEnabled", new TableInfo.Column("pinCodeEnabled", "INTEGER", true, 0, null, 1));
        _columnsCityEntity.put("cityNameAlias", new TableInfo.Column("cityNameAlias", "TEXT", true, 0, null, 1));
        // The third argument is notNull. It is false only for dataAreaId, which matches the one
        // nullable column in the CREATE statement.
        _columnsCityEntity.put("dataAreaId", new TableInfo.Column("dataAreaId", "TEXT", false, 0, null, 1));
        _columnsCityEntity.put("groupedCityConfigId", new TableInfo.Column("groupedCityConfigId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCityEntity = new HashSet(0);
        final HashSet _indicesCityEntity = new HashSet(0);
        final TableInfo _infoCityEntity = new TableInfo("CityEntity", _columnsCityEntity, _foreignKeysCityEntity, _indicesCityEntity);
        final TableInfo _existingCityEntity = TableInfo.read(_db, "CityEntity");
        if (! _infoCityEntity.equals(_existingCityEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "CityEntity(zalberen.com.zalberen.database.master.CityEntity).\n"
                  + " Expected:\n" + _infoCityEntity + "\n"
                  + " Found:\n" + _existingCityEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsReportDataItem = new HashMap<String, TableInfo.Column>(4);
        // labNo is the only required column. device, creationTime and emailURL are nullable both
        // here and in the table definition.
        _columnsReportDataItem.put("labNo", new TableInfo.Column("labNo", "TEXT", true, 1, null, 1));
        _columnsReportDataItem.put("device", new TableInfo.Column("device", "TEXT", false, 0, null, 1));
        _columnsReportDataItem.put("creationTime", new TableInfo.Column("creationTime", "TEXT", false, 0, null, 1));
        _columnsReportDataItem.put("emailURL", new TableInfo.Column("emailURL", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysReportDataItem = new HashSet(0);
        final HashSet _indicesReportDataItem = new HashSet(0);
        final TableInfo _infoReportDataItem = new TableInfo("ReportDataItem", _columnsReportDataItem, _foreignKeysReportDataItem, _indicesReportDataItem);
        final TableInfo _existingReportDataItem = TableInfo.read(_db, "ReportDataItem");
        if (! _infoReportDataItem.equals(_existingReportDataItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ReportDataItem(zalberen.com.zalberen.network.response.report.labReport.ReportDataItem).\n"
                  + " Expected:\n" + _infoReportDataItem + "\n"
                  + " Found:\n" + _existingReportDataItem);
        }
        // The initial capacity of 60 equals the number of TestItem columns. If columns are added
        // or removed, they must change here, in createAllTables and in the entity mapping
        // together, or validation will report a mismatch.
        final HashMap<String, TableInfo.Column> _columnsTestItem = new HashMap<String, TableInfo.Column>(60);
        _columnsTestItem.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("instantResults", new TableInfo.Column("instantResults", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("xHaveParameters", new TableInfo.Column("xHaveParameters", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("documents", new TableInfo.Column("documents", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("itemType", new TableInfo.Column("itemType", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("radiology", new TableInfo.Column("radiology", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("highAgeLimit", new TableInfo.Column("highAgeLimit", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("displayOrder", new TableInfo.Column("displayOrder", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("fromDays", new TableInfo.Column("fromDays", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("msp", new TableInfo.Column("msp", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("nspPrice", new TableInfo.Column("nspPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("xHaveRecommendations", new TableInfo.Column("xHaveRecommendations", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("xDocumentsRequired", new TableInfo.Column("xDocumentsRequired", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("xHaveSupplementTests", new TableInfo.Column("xHaveSupplementTests", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("labDepartment", new TableInfo.Column("labDepartment", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("refGuideNew", new TableInfo.Column("refGuideNew", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("parametersAnalyte", new TableInfo.Column("parametersAnalyte", "TEXT", false, 0, null, 1));
        // itemId is the only key column (position 1) and is NOT NULL. The remaining columns use
        // position 0.
        _columnsTestItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, 1));
        _columnsTestItem.put("sexAgeAction", new TableInfo.Column("sexAgeAction", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("vettest", new TableInfo.Column("vettest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("lspPrice", new TableInfo.Column("lspPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("lowAgeLimit", new TableInfo.Column("lowAgeLimit", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("mspMinPrice", new TableInfo.Column("mspMinPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("testCategory", new TableInfo.Column("testCategory", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("xIsPackage", new TableInfo.Column("xIsPackage", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("hcChargeFactor", new TableInfo.Column("hcChargeFactor", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("testDateMandatory", new TableInfo.Column("testDateMandatory", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("xSupplementaryCount", new TableInfo.Column("xSupplementaryCount", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("priceType", new TableInfo.Column("priceType", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("isDcpPanel", new TableInfo.Column("isDcpPanel", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("mspMaxPrice", new TableInfo.Column("mspMaxPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("supplementaryTests", new TableInfo.Column("supplementaryTests", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("toDays", new TableInfo.Column("toDays", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("tbTest", new TableInfo.Column("tbTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("parameters", new TableInfo.Column("parameters", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("wellnessItemId", new TableInfo.Column("wellnessItemId", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("specialHcCharge", new TableInfo.Column("specialHcCharge", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("lmpDate", new TableInfo.Column("lmpDate", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("fixedPrice", new TableInfo.Column("fixedPrice", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("testPhleboType", new TableInfo.Column("testPhleboType", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("superPanelTestCodes", new TableInfo.Column("superPanelTestCodes", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("iconName", new TableInfo.Column("iconName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("categoryCount", new TableInfo.Column("categoryCount", "INTEGER", false, 0, null, 1));
        // isHcAvailable and isSelectedForCompare are the only non-key TestItem columns checked as
        // NOT NULL, matching the CREATE statement.
        _columnsTestItem.put("isHcAvailable", new TableInfo.Column("isHcAvailable", "INTEGER", true, 0, null, 1));
        _columnsTestItem.put("hcValidateAge", new TableInfo.Column("hcValidateAge", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isWellnessReport", new TableInfo.Column("isWellnessReport", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isSelectedForCompare", new TableInfo.Column("isSelectedForCompare", "INTEGER", true, 0, null, 1));
        _columnsTestItem.put("isEarnedTest", new TableInfo.Column("isEarnedTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isBurnedTest", new TableInfo.Column("isBurnedTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isAddedInCart", new TableInfo.Column("isAddedInCart", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isWellnessTest", new TableInfo.Column("isWellnessTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("validationMsg", new TableInfo.Column("validationMsg", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("aboutTest", new TableInfo.Column("aboutTest", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("whyTest", new TableInfo.Column("whyTest", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("whenTest", new TableInfo.Column("whenTest", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTestItem = new HashSet(0);
        final HashSet _indicesTestItem = new HashSet(0);
        final TableInfo _infoTestItem = new TableInfo("TestItem", _columnsTestItem, _foreignKeysTestItem, _indicesTestItem);
        final TableInfo _existingTestItem = TableInfo.read(_db, "TestItem");
        if (! _infoTestItem.equals(_existingTestItem)) {
          return new RoomOpenHelper.ValidationResult(false, "TestItem(zalberen.com.zalberen.network.response.tests.TestItem).\n"
                  + " Expected:\n" + _infoTestItem + "\n"
                  + " Found:\n" + _existingTestItem);
        }
        // Reached only after all six tables match. The null message is used only on this success
        // path.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a32cf746b0fb8f559871f813ced9e8ab", "d5cb07e6dfb0b9db5b310740e03e5737");
    final Context _context = config.context;
    final String _name = config.name;
    // A null context cannot produce an open helper, so this fails early with a clear message
    // instead of a later failure inside the factory.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The RoomOpenHelper built above is passed in as the SQLite callback. This is how the
    // delegate's create, migrate and validate steps get called when the factory's helper opens the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _callback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ConfigEntity","CountryEntity","StateEntity","CityEntity","ReportDataItem","TestItem");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six DELETE statements run in one transaction. If any of them throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch, so the
      // tables are never left partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ConfigEntity`");
      _db.execSQL("DELETE FROM `CountryEntity`");
      _db.execSQL("DELETE FROM `StateEntity`");
      _db.execSQL("DELETE FROM `CityEntity`");
      _db.execSQL("DELETE FROM `ReportDataItem`");
      _db.execSQL("DELETE FROM `TestItem`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block always ends the transaction and then runs a FULL write-ahead-log
      // checkpoint, even if a DELETE failed. This copies logged pages back into the main file
      // before the VACUUM step.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM comes after endTransaction because SQLite refuses VACUUM inside a transaction. It
      // runs only when no transaction is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConfigDAO.class, ConfigDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CityDao.class, CityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StateDao.class, StateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CountryDao.class, CountryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LabReportDao.class, LabReportDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GuestUserDao.class, GuestUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public ConfigDAO configDAO() {
    if (_configDAO != null) {
      return _configDAO;
    }
    // The lock is on this database object, the same lock the other DAO accessors use. So only one
    // DAO is ever being created at a time, and creation happens once per field.
    synchronized (this) {
      if (_configDAO == null) {
        _configDAO = new ConfigDAO_Impl(this);
      }
      return _configDAO;
    }
  }

  @Override
  public CityDao cityDAO() {
    if (_cityDao != null) {
      return _cityDao;
    }
    synchronized (this) {
      if (_cityDao == null) {
        _cityDao = new CityDao_Impl(this);
      }
      return _cityDao;
    }
  }

  @Override
  public StateDao stateDAO() {
    if (_stateDao != null) {
      return _stateDao;
    }
    synchronized (this) {
      if (_stateDao == null) {
        _stateDao = new StateDao_Impl(this);
      }
      return _stateDao;
    }
  }

  @Override
  public CountryDao countryDAO() {
    if (_countryDao != null) {
      return _countryDao;
    }
    synchronized (this) {
      if (_countryDao == null) {
        _countryDao = new CountryDao_Impl(this);
      }
      return _countryDao;
    }
  }

  @Override
  public LabReportDao labReportDao() {
    if (_labReportDao != null) {
      return _labReportDao;
    }
    synchronized (this) {
      if (_labReportDao == null) {
        // Built only while the lock is held and only if the field is still null. Because the field
        // is volatile, the finished instance is visible to the unlocked check at the top of this
        // method.
        _labReportDao = new LabReportDao_Impl(this);
      }
      return _labReportDao;
    }
  }

}
