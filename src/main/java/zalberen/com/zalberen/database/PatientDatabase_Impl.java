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

import w3.a0_2;
import w3.i_2;
import w3.p_2;

/**
 * Concrete database for six tables. Each DAO is created lazily, and at most one instance of each
 * is created per database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatientDatabase_Impl extends PatientDatabase {
  // Volatile so the unlocked null check in the accessor sees a fully constructed DAO that another
  // thread published inside the synchronized block.
  private volatile ConfigDAO _configDAO;

  private volatile CityDao _cityDao;

  private volatile StateDao _stateDao;

  private volatile CountryDao _countryDao;

  private volatile LabReportDao _labReportDao;

  private volatile GuestUserDao _guestUserDao;

  // Double-checked creation. The first read skips the lock once the DAO exists, and the second
  // check inside the lock stops two threads that both saw null from each building one.
  @Override
  public GuestUserDao guestUserDao() {
    if (_guestUserDao != null) {
      return _guestUserDao;
    }
    synchronized (this) {
      if (_guestUserDao == null) {
        _guestUserDao = new GuestUserDao_Impl(this);
      }
      return _guestUserDao;
    }
  }

  @Override
  public b4.d_2 createOpenHelper(i_2 config) {
    final a0_2 _callback = new a0_2(config, new a0_2.a_2(8) {
      @Override
      public void createAllTables(final b4.c_2 _db) {
        // Every CREATE uses IF NOT EXISTS, so rerunning this on a file that already has the tables
        // is harmless. The primary key here spans all three columns, so only a row repeating type,
        // configValue and configLabel together collides.
        _db.o("CREATE TABLE IF NOT EXISTS `ConfigEntity` (`type` TEXT NOT NULL, `configValue` TEXT NOT NULL, `configLabel` TEXT NOT NULL, PRIMARY KEY(`type`, `configValue`, `configLabel`))");
        _db.o("CREATE TABLE IF NOT EXISTS `CountryEntity` (`countryCode` TEXT NOT NULL, `countryName` TEXT NOT NULL, `countryFlagLink` TEXT NOT NULL, PRIMARY KEY(`countryCode`))");
        _db.o("CREATE TABLE IF NOT EXISTS `StateEntity` (`stateId` INTEGER NOT NULL, `stateName` TEXT NOT NULL, PRIMARY KEY(`stateId`))");
        // Keyed on (stateId, cityId), so one cityId may appear under several states. dataAreaId is
        // the only column here that may hold NULL.
        _db.o("CREATE TABLE IF NOT EXISTS `CityEntity` (`stateId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `stateName` TEXT NOT NULL, `cityName` TEXT NOT NULL, `active` INTEGER NOT NULL, `pinCodeEnabled` INTEGER NOT NULL, `cityNameAlias` TEXT NOT NULL, `dataAreaId` TEXT, `groupedCityConfigId` INTEGER NOT NULL, PRIMARY KEY(`stateId`, `cityId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `ReportDataItem` (`labNo` TEXT NOT NULL, `device` TEXT, `creationTime` TEXT, `emailURL` TEXT, PRIMARY KEY(`labNo`))");
        // Only itemId, isHcAvailable and isSelectedForCompare are NOT NULL. Any other column may
        // be NULL, and onValidateSchema expects exactly that.
        _db.o("CREATE TABLE IF NOT EXISTS `TestItem` (`instructions` TEXT, `instantResults` TEXT, `xHaveParameters` INTEGER, `documents` TEXT, `itemType` INTEGER, `radiology` INTEGER, `highAgeLimit` INTEGER, `displayOrder` INTEGER, `fromDays` INTEGER, `msp` INTEGER, `nspPrice` TEXT, `cityName` TEXT, `xHaveRecommendations` INTEGER, `price` TEXT, `xDocumentsRequired` INTEGER, `xHaveSupplementTests` INTEGER, `labDepartment` TEXT, `refGuideNew` TEXT, `parametersAnalyte` TEXT, `itemId` TEXT NOT NULL, `sexAgeAction` INTEGER, `vettest` INTEGER, `sex` INTEGER, `lspPrice` TEXT, `lowAgeLimit` INTEGER, `mspMinPrice` TEXT, `itemName` TEXT, `testCategory` INTEGER, `xIsPackage` INTEGER, `hcChargeFactor` INTEGER, `testDateMandatory` INTEGER, `xSupplementaryCount` INTEGER, `priceType` TEXT, `isDcpPanel` INTEGER, `mspMaxPrice` TEXT, `supplementaryTests` TEXT, `toDays` INTEGER, `tbTest` INTEGER, `parameters` TEXT, `wellnessItemId` TEXT, `specialHcCharge` TEXT, `lmpDate` TEXT, `fixedPrice` INTEGER, `testPhleboType` TEXT, `superPanelTestCodes` TEXT, `categoryName` TEXT, `iconName` TEXT, `categoryCount` INTEGER, `isHcAvailable` INTEGER NOT NULL, `hcValidateAge` INTEGER, `isWellnessReport` INTEGER, `isSelectedForCompare` INTEGER NOT NULL, `isEarnedTest` INTEGER, `isBurnedTest` INTEGER, `isAddedInCart` INTEGER, `isWellnessTest` INTEGER, `validationMsg` TEXT, `aboutTest` TEXT, `whyTest` TEXT, `whenTest` TEXT, PRIMARY KEY(`itemId`))");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row that is overwritten on each
        // run. The same hash literal is passed to the callback constructor below, so change both
        // together when the schema changes.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a32cf746b0fb8f559871f813ced9e8ab')");
      }

      @Override
      public void dropAllTables(final b4.c_2 _db) {
        // Drops the same six tables createAllTables makes. room_master_table is not dropped here.
        _db.o("DROP TABLE IF EXISTS `ConfigEntity`");
        _db.o("DROP TABLE IF EXISTS `CountryEntity`");
        _db.o("DROP TABLE IF EXISTS `StateEntity`");
        _db.o("DROP TABLE IF EXISTS `CityEntity`");
        _db.o("DROP TABLE IF EXISTS `ReportDataItem`");
        _db.o("DROP TABLE IF EXISTS `TestItem`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that each callback is non-null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onCreate(final b4.c_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that each callback is non-null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(final b4.c_2 _db) {
        // mDatabase is stored before the invalidation tracker is set up and before callbacks run,
        // so both can already use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final b4.c_2 _db) {
        y3.c_2.a(_db);
      }

      @Override
      public void onPostMigrate(final b4.c_2 _db) {
      }

      // Builds the expected shape of each table and compares it with what the file holds. It
      // returns on the first table that differs, so only that mismatch is reported. Any change to
      // a CREATE statement above needs the same change here, or validation fails.
      @Override
      public a0_2.b_2 onValidateSchema(final b4.c_2 _db) {
        // The capacity equals the column count: 3 here, 9 for CityEntity, 60 for TestItem.
        final HashMap<String, y3.d_2.a_2> _columnsConfigEntity = new HashMap<String, y3.d_2.a_2>(3);
        // Reading these entries against the CREATE statement, the third argument follows NOT NULL.
        // The fourth is the column's position in the primary key, with 0 meaning not in the key.
        // For example, type, configValue and configLabel are 1, 2 and 3, matching PRIMARY
        // KEY(`type`, `configValue`, `configLabel`).
        _columnsConfigEntity.put("type", new y3.d_2.a_2("type", "TEXT", true, 1, null, 1));
        _columnsConfigEntity.put("configValue", new y3.d_2.a_2("configValue", "TEXT", true, 2, null, 1));
        _columnsConfigEntity.put("configLabel", new y3.d_2.a_2("configLabel", "TEXT", true, 3, null, 1));
        final HashSet _foreignKeysConfigEntity = new HashSet(0);
        final HashSet _indicesConfigEntity = new HashSet(0);
        final y3.d_2 _infoConfigEntity = new y3.d_2("ConfigEntity", _columnsConfigEntity, _foreignKeysConfigEntity, _indicesConfigEntity);
        final y3.d_2 _existingConfigEntity = y3.d_2.a(_db, "ConfigEntity");
        if (! _infoConfigEntity.equals(_existingConfigEntity)) {
          // The message names the entity class and prints expected and found side by side, which
          // is what shows up when a schema drifts.
          return new a0_2.b_2(false, "ConfigEntity(zalberen.com.zalberen.database.ConfigEntity).\n"
                  + " Expected:\n" + _infoConfigEntity + "\n"
                  + " Found:\n" + _existingConfigEntity);
        }
        final HashMap<String, y3.d_2.a_2> _columnsCountryEntity = new HashMap<String, y3.d_2.a_2>(3);
        _columnsCountryEntity.put("countryCode", new y3.d_2.a_2("countryCode", "TEXT", true, 1, null, 1));
        _columnsCountryEntity.put("countryName", new y3.d_2.a_2("countryName", "TEXT", true, 0, null, 1));
        _columnsCountryEntity.put("countryFlagLink", new y3.d_2.a_2("countryFlagLink", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysCountryEntity = new HashSet(0);
        final HashSet _indicesCountryEntity = new HashSet(0);
        final y3.d_2 _infoCountryEntity = new y3.d_2("CountryEntity", _columnsCountryEntity, _foreignKeysCountryEntity, _indicesCountryEntity);
        final y3.d_2 _existingCountryEntity = y3.d_2.a(_db, "CountryEntity");
        if (! _infoCountryEntity.equals(_existingCountryEntity)) {
          return new a0_2.b_2(false, "CountryEntity(zalberen.com.zalberen.database.master.CountryEntity).\n"
                  + " Expected:\n" + _infoCountryEntity + "\n"
                  + " Found:\n" + _existingCountryEntity);
        }
        final HashMap<String, y3.d_2.a_2> _columnsStateEntity = new HashMap<String, y3.d_2.a_2>(2);
        _columnsStateEntity.put("stateId", new y3.d_2.a_2("stateId", "INTEGER", true, 1, null, 1));
        _columnsStateEntity.put("stateName", new y3.d_2.a_2("stateName", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysStateEntity = new HashSet(0);
        final HashSet _indicesStateEntity = new HashSet(0);
        final y3.d_2 _infoStateEntity = new y3.d_2("StateEntity", _columnsStateEntity, _foreignKeysStateEntity, _indicesStateEntity);
        final y3.d_2 _existingStateEntity = y3.d_2.a(_db, "StateEntity");
        if (! _infoStateEntity.equals(_existingStateEntity)) {
          return new a0_2.b_2(false, "StateEntity(zalberen.com.zalberen.database.master.StateEntity).\n"
                  + " Expected:\n" + _infoStateEntity + "\n"
                  + " Found:\n" + _existingStateEntity);
        }
        final HashMap<String, y3.d_2.a_2> _columnsCityEntity = new HashMap<String, y3.d_2.a_2>(9);
        // stateId is 1 and cityId is 2, matching PRIMARY KEY(`stateId`, `cityId`).
        _columnsCityEntity.put("stateId", new y3.d_2.a_2("stateId", "INTEGER", true, 1, null, 1));
        _columnsCityEntity.put("cityId", new y3.d_2.a_2("cityId", "INTEGER", true, 2, null, 1));
        _columnsCityEntity.put("stateName", new y3.d_2.a_2("stateName", "TEXT", true, 0, null, 1));
        _columnsCityEntity.put("cityName", new y3.d_2.a_2("cityName", "TEXT", true, 0, null, 1));
        _columnsCityEntity.put("active", new y3.d_2.a_2("active", "INTEGER", true, 0, null, 1));
        _columnsCityEntity.put("pinCodeEnabled", new y3.d_2.a_2("pinCodeEnabled", "INTEGER", true, 0, null, 1));
        _columnsCityEntity.put("cityNameAlias", new y3.d_2.a_2("cityNameAlias", "TEXT", true, 0, null, 1));
        _columnsCityEntity.put("dataAreaId", new y3.d_2.a_2("dataAreaId", "TEXT", false, 0, null, 1));
        _columnsCityEntity.put("groupedCityConfigId", new y3.d_2.a_2("groupedCityConfigId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCityEntity = new HashSet(0);
        final HashSet _indicesCityEntity = new HashSet(0);
        final y3.d_2 _infoCityEntity = new y3.d_2("CityEntity", _columnsCityEntity, _foreignKeysCityEntity, _indicesCityEntity);
        final y3.d_2 _existingCityEntity = y3.d_2.a(_db, "CityEntity");
        if (! _infoCityEntity.equals(_existingCityEntity)) {
          return new a0_2.b_2(false, "CityEntity(zalberen.com.zalberen.database.master.CityEntity).\n"
                  + " Expected:\n" + _infoCityEntity + "\n"
                  + " Found:\n" + _existingCityEntity);
        }
        final HashMap<String, y3.d_2.a_2> _columnsReportDataItem = new HashMap<String, y3.d_2.a_2>(4);
        _columnsReportDataItem.put("labNo", new y3.d_2.a_2("labNo", "TEXT", true, 1, null, 1));
        _columnsReportDataItem.put("device", new y3.d_2.a_2("device", "TEXT", false, 0, null, 1));
        _columnsReportDataItem.put("creationTime", new y3.d_2.a_2("creationTime", "TEXT", false, 0, null, 1));
        _columnsReportDataItem.put("emailURL", new y3.d_2.a_2("emailURL", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysReportDataItem = new HashSet(0);
        final HashSet _indicesReportDataItem = new HashSet(0);
        final y3.d_2 _infoReportDataItem = new y3.d_2("ReportDataItem", _columnsReportDataItem, _foreignKeysReportDataItem, _indicesReportDataItem);
        final y3.d_2 _existingReportDataItem = y3.d_2.a(_db, "ReportDataItem");
        if (! _infoReportDataItem.equals(_existingReportDataItem)) {
          return new a0_2.b_2(false, "ReportDataItem(zalberen.com.zalberen.network.response.report.labReport.ReportDataItem).\n"
                  + " Expected:\n" + _infoReportDataItem + "\n"
                  + " Found:\n" + _existingReportDataItem);
        }
        final HashMap<String, y3.d_2.a_2> _columnsTestItem = new HashMap<String, y3.d_2.a_2>(60);
        _columnsTestItem.put("instructions", new y3.d_2.a_2("instructions", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("instantResults", new y3.d_2.a_2("instantResults", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("xHaveParameters", new y3.d_2.a_2("xHaveParameters", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("documents", new y3.d_2.a_2("documents", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("itemType", new y3.d_2.a_2("itemType", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("radiology", new y3.d_2.a_2("radiology", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("highAgeLimit", new y3.d_2.a_2("highAgeLimit", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("displayOrder", new y3.d_2.a_2("displayOrder", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("fromDays", new y3.d_2.a_2("fromDays", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("msp", new y3.d_2.a_2("msp", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("nspPrice", new y3.d_2.a_2("nspPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("cityName", new y3.d_2.a_2("cityName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("xHaveRecommendations", new y3.d_2.a_2("xHaveRecommendations", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("price", new y3.d_2.a_2("price", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("xDocumentsRequired", new y3.d_2.a_2("xDocumentsRequired", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("xHaveSupplementTests", new y3.d_2.a_2("xHaveSupplementTests", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("labDepartment", new y3.d_2.a_2("labDepartment", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("refGuideNew", new y3.d_2.a_2("refGuideNew", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("parametersAnalyte", new y3.d_2.a_2("parametersAnalyte", "TEXT", false, 0, null, 1));
        // itemId is the only key column, so it alone has position 1.
        _columnsTestItem.put("itemId", new y3.d_2.a_2("itemId", "TEXT", true, 1, null, 1));
        _columnsTestItem.put("sexAgeAction", new y3.d_2.a_2("sexAgeAction", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("vettest", new y3.d_2.a_2("vettest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("sex", new y3.d_2.a_2("sex", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("lspPrice", new y3.d_2.a_2("lspPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("lowAgeLimit", new y3.d_2.a_2("lowAgeLimit", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("mspMinPrice", new y3.d_2.a_2("mspMinPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("itemName", new y3.d_2.a_2("itemName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("testCategory", new y3.d_2.a_2("testCategory", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("xIsPackage", new y3.d_2.a_2("xIsPackage", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("hcChargeFactor", new y3.d_2.a_2("hcChargeFactor", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("testDateMandatory", new y3.d_2.a_2("testDateMandatory", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("xSupplementaryCount", new y3.d_2.a_2("xSupplementaryCount", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("priceType", new y3.d_2.a_2("priceType", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("isDcpPanel", new y3.d_2.a_2("isDcpPanel", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("mspMaxPrice", new y3.d_2.a_2("mspMaxPrice", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("supplementaryTests", new y3.d_2.a_2("supplementaryTests", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("toDays", new y3.d_2.a_2("toDays", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("tbTest", new y3.d_2.a_2("tbTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("parameters", new y3.d_2.a_2("parameters", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("wellnessItemId", new y3.d_2.a_2("wellnessItemId", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("specialHcCharge", new y3.d_2.a_2("specialHcCharge", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("lmpDate", new y3.d_2.a_2("lmpDate", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("fixedPrice", new y3.d_2.a_2("fixedPrice", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("testPhleboType", new y3.d_2.a_2("testPhleboType", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("superPanelTestCodes", new y3.d_2.a_2("superPanelTestCodes", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("categoryName", new y3.d_2.a_2("categoryName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("iconName", new y3.d_2.a_2("iconName", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("categoryCount", new y3.d_2.a_2("categoryCount", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isHcAvailable", new y3.d_2.a_2("isHcAvailable", "INTEGER", true, 0, null, 1));
        _columnsTestItem.put("hcValidateAge", new y3.d_2.a_2("hcValidateAge", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isWellnessReport", new y3.d_2.a_2("isWellnessReport", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isSelectedForCompare", new y3.d_2.a_2("isSelectedForCompare", "INTEGER", true, 0, null, 1));
        _columnsTestItem.put("isEarnedTest", new y3.d_2.a_2("isEarnedTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isBurnedTest", new y3.d_2.a_2("isBurnedTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isAddedInCart", new y3.d_2.a_2("isAddedInCart", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("isWellnessTest", new y3.d_2.a_2("isWellnessTest", "INTEGER", false, 0, null, 1));
        _columnsTestItem.put("validationMsg", new y3.d_2.a_2("validationMsg", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("aboutTest", new y3.d_2.a_2("aboutTest", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("whyTest", new y3.d_2.a_2("whyTest", "TEXT", false, 0, null, 1));
        _columnsTestItem.put("whenTest", new y3.d_2.a_2("whenTest", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTestItem = new HashSet(0);
        final HashSet _indicesTestItem = new HashSet(0);
        final y3.d_2 _infoTestItem = new y3.d_2("TestItem", _columnsTestItem, _foreignKeysTestItem, _indicesTestItem);
        final y3.d_2 _existingTestItem = y3.d_2.a(_db, "TestItem");
        if (! _infoTestItem.equals(_existingTestItem)) {
          return new a0_2.b_2(false, "TestItem(zalberen.com.zalberen.network.response.tests.TestItem).\n"
                  + " Expected:\n" + _infoTestItem + "\n"
                  + " Found:\n" + _existingTestItem);
        }
        // Reached only when all six tables match. A valid result carries no message.
        return new a0_2.b_2(true, null);
      }
    }, "a32cf746b0fb8f559871f813ced9e8ab", "d5cb07e6dfb0b9db5b310740e03e5737");
    final Context _context = config.b;
    final String _name = config.c;
    // Fails before any helper is built, so a missing context surfaces here rather than when the
    // database file is opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b4.d_2.b_2 _sqliteConfig = new b4.d_2.b_2(_context, _name, _callback, false);
    final b4.d_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public p_2 createInvalidationTracker() {
    // There are no shadow tables and no views, so both maps stay empty. The table names listed
    // must cover every table created above, so a new table needs adding here as well.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new p_2(this, _shadowTablesMap, _viewTables, "ConfigEntity","CountryEntity","StateEntity","CityEntity","ReportDataItem","TestItem");
  }

  // Empties all six tables but keeps them and room_master_table.
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since this deletes, checkpoints and may VACUUM.
    super.assertNotMainThread();
    final b4.c_2 _db = super.getOpenHelper().W();
    try {
      // All deletes share one transaction, so either every table is emptied or, if a delete
      // throws, none are.
      super.beginTransaction();
      _db.o("DELETE FROM `ConfigEntity`");
      _db.o("DELETE FROM `CountryEntity`");
      _db.o("DELETE FROM `StateEntity`");
      _db.o("DELETE FROM `CityEntity`");
      _db.o("DELETE FROM `ReportDataItem`");
      _db.o("DELETE FROM `TestItem`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete failed, so the transaction is always closed before the cleanup
      // steps below.
      super.endTransaction();
      // Only the side effect of the checkpoint matters. The returned cursor is closed at once so
      // it is not left open.
      _db.X("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM comes after endTransaction because SQLite refuses VACUUM inside a transaction. It
      // runs only when r0() returns false.
      if (!_db.r0()) {
        _db.o("VACUUM");
      }
    }
  }

  // Maps each of the six DAO interfaces to the converters its implementation asks for. A new DAO
  // needs an entry here too.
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

  // No auto-migration specs are declared, so this set is always empty.
  @Override
  public Set<Class<? extends x3.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends x3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends x3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<x3.b_2> getAutoMigrations(
      final Map<Class<? extends x3.a_2>, x3.a_2> autoMigrationSpecs) {
    // Arrays.asList over an empty array gives a fixed-size list, so callers cannot add to it.
    final List<x3.b_2> _autoMigrations = Arrays.asList(new x3.b_2[0]);
    return _autoMigrations;
  }

  // Same double-checked creation as guestUserDao.
  @Override
  public ConfigDAO configDAO() {
    if (_configDAO != null) {
      return _configDAO;
    }
    synchronized (this) {
      if (_configDAO == null) {
        _configDAO = new ConfigDAO_Impl(this);
      }
      return _configDAO;
    }
  }

  // Same double-checked creation as guestUserDao.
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

  // Same double-checked creation as guestUserDao.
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

  // Same double-checked creation as guestUserDao.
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

  // Same double-checked creation as guestUserDao.
  @Override
  public LabReportDao labReportDao() {
    if (_labReportDao != null) {
      return _labReportDao;
    }
    synchronized (this) {
      if (_labReportDao == null) {
        _labReportDao = new LabReportDao_Impl(this);
      }
      return _labReportDao;
    }
  }

}
