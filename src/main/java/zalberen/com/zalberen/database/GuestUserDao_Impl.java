/*
 * The suspend calls insert, removeTest, count and delete hand their work to
 * CoroutinesRoom.execute, which runs it off the caller's coroutine and resumes it with the result;
 * clear does the same work on the calling thread. One insertion adapter and two shared delete
 * statements are built once in the constructor and reused, and each use acquires a statement and
 * releases it afterwards. getAddedTests returns a Flow that reads every row again whenever a write
 * changes the TestItem table, so inserts, removals and clears are followed by a fresh cart list.
 * Reads turn each row back into a TestItem by column name through the same converters the insert
 * uses.
 */
package zalberen.com.zalberen.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import zalberen.com.zalberen.database.converter.DocumentsItemItemConverter;
import zalberen.com.zalberen.database.converter.InstantResultsItemItemConverter;
import zalberen.com.zalberen.database.converter.InstructionsItemConverter;
import zalberen.com.zalberen.database.converter.ParametersAnalyteItemItemConverter;
import zalberen.com.zalberen.database.converter.ParametersItemItemConverter;
import zalberen.com.zalberen.database.converter.RefGuideNewItemItemConverter;
import zalberen.com.zalberen.database.converter.SuperPanelTestItemItemConverter;
import zalberen.com.zalberen.database.converter.SupplementaryTestsItemItemConverter;
import zalberen.com.zalberen.network.response.tests.TestFaqs;
import zalberen.com.zalberen.network.response.tests.TestItem;

/**
 * Query code for the guest cart. The rows live in the `TestItem` table that PatientDatabase_Impl
 * creates (keyed on itemId); list columns are stored as JSON through the converters below, and the
 * three FAQ columns hold the embedded TestFaqs.
 */
public final class GuestUserDao_Impl implements GuestUserDao {
  /**
   * Database every statement runs on; the shared statements and the insertion adapter are bound to
   * it, and its transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Each converter turns one list property into the single string stored in its column
   * (listToString) and back (stringToList). The same instance serves both insert and read, so both
   * sides use one format.
   */
  private final DocumentsItemItemConverter __documentsItemItemConverter = new DocumentsItemItemConverter();

  private final InstantResultsItemItemConverter __instantResultsItemItemConverter = new InstantResultsItemItemConverter();

  private final InstructionsItemConverter __instructionsItemConverter = new InstructionsItemConverter();

  private final ParametersAnalyteItemItemConverter __parametersAnalyteItemItemConverter = new ParametersAnalyteItemItemConverter();

  private final ParametersItemItemConverter __parametersItemItemConverter = new ParametersItemItemConverter();

  private final RefGuideNewItemItemConverter __refGuideNewItemItemConverter = new RefGuideNewItemItemConverter();

  private final SuperPanelTestItemItemConverter __superPanelTestItemItemConverter = new SuperPanelTestItemItemConverter();

  private final SupplementaryTestsItemItemConverter __supplementaryTestsItemItemConverter = new SupplementaryTestsItemItemConverter();

  /**
   * Holds the INSERT statement below and binds one TestItem into it per row; both insert overloads
   * reuse it.
   */
  private final EntityInsertionAdapter<TestItem> __insertionAdapterOfTestItem;

  /**
   * Deletes the one cart row with a given itemId. The statement is shared so it is reused across
   * calls, which is why each acquire must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveTest;

  /**
   * Empties the whole table; both delete and clear use it through clearTable.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public GuestUserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // EntityInsertionAdapter acquires the statement whose SQL createQuery returns, calls bind for
    // an item and executes it, repeating once per test when given a list.
    this.__insertionAdapterOfTestItem = new EntityInsertionAdapter<TestItem>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps the stored row when a test with the same itemId is already in the cart.
        return "INSERT OR IGNORE INTO `TestItem` (`instructions`,`instantResults`,`xHaveParameters`,`documents`,`itemType`,`radiology`,`highAgeLimit`,`displayOrder`,`fromDays`,`msp`,`nspPrice`,`cityName`,`xHaveRecommendations`,`price`,`xDocumentsRequired`,`xHaveSupplementTests`,`labDepartment`,`refGuideNew`,`parametersAnalyte`,`itemId`,`sexAgeAction`,`vettest`,`sex`,`lspPrice`,`lowAgeLimit`,`mspMinPrice`,`itemName`,`testCategory`,`xIsPackage`,`hcChargeFactor`,`testDateMandatory`,`xSupplementaryCount`,`priceType`,`isDcpPanel`,`mspMaxPrice`,`supplementaryTests`,`toDays`,`tbTest`,`parameters`,`wellnessItemId`,`specialHcCharge`,`lmpDate`,`fixedPrice`,`testPhleboType`,`superPanelTestCodes`,`categoryName`,`iconName`,`categoryCount`,`isHcAvailable`,`hcValidateAge`,`isWellnessReport`,`isSelectedForCompare`,`isEarnedTest`,`isBurnedTest`,`isAddedInCart`,`isWellnessTest`,`validationMsg`,`aboutTest`,`whyTest`,`whenTest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 60 placeholders in the order of the column list above: the index in each bind
      // call must be that column's position. Adding, removing or moving a column therefore means
      // changing the query and every later index together. For example, itemId is the 20th column
      // and is bound at 20.
      @Override
      public void bind(final SupportSQLiteStatement statement, final TestItem value) {
        // List columns are bound with no null branch, unlike the nullable scalar columns, so
        // whatever listToString returns for this item goes in as is.
        final String _tmpInstructions = __instructionsItemConverter.listToString(value.getInstructions());
        statement.bindString(1, _tmpInstructions);
        final String _tmpInstantResults = __instantResultsItemItemConverter.listToString(value.getInstantResults());
        statement.bindString(2, _tmpInstantResults);
        // For nullable Integer fields, null becomes SQL NULL and any other value is unboxed and
        // stored as an integer; the isNull check on read keeps null and 0 apart.
        if (value.getXHaveParameters() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getXHaveParameters());
        }
        final String _tmpDocuments = __documentsItemItemConverter.listToString(value.getDocuments());
        statement.bindString(4, _tmpDocuments);
        if (value.getItemType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getItemType());
        }
        if (value.getRadiology() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getRadiology());
        }
        if (value.getHighAgeLimit() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, value.getHighAgeLimit());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getDisplayOrder());
        }
        if (value.getFromDays() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getFromDays());
        }
        if (value.getMsp() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getMsp());
        }
        // Price fields such as nspPrice are bound as text, as the model hands them over, so no
        // parsing or rounding happens here.
        if (value.getNspPrice() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getNspPrice());
        }
        if (value.getCityName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getCityName());
        }
        if (value.getXHaveRecommendations() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getXHaveRecommendations());
        }
        if (value.getPrice() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getPrice());
        }
        if (value.getXDocumentsRequired() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getXDocumentsRequired());
        }
        if (value.getXHaveSupplementTests() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, value.getXHaveSupplementTests());
        }
        if (value.getLabDepartment() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getLabDepartment());
        }
        final String _tmpRefGuideNew = __refGuideNewItemItemConverter.listToString(value.getRefGuideNew());
        statement.bindString(18, _tmpRefGuideNew);
        final String _tmpParametersAnalyte = __parametersAnalyteItemItemConverter.listToString(value.getParametersAnalyte());
        statement.bindString(19, _tmpParametersAnalyte);
        // itemId is the key the cart is matched on, both by INSERT OR IGNORE and by removeTest. It
        // is bound without a null branch, so every item put in the cart needs an id.
        statement.bindString(20, value.getItemId());
        if (value.getSexAgeAction() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.getSexAgeAction());
        }
        if (value.getVettest() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, value.getVettest());
        }
        if (value.getSex() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, value.getSex());
        }
        if (value.getLspPrice() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, value.getLspPrice());
        }
        if (value.getLowAgeLimit() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, value.getLowAgeLimit());
        }
        if (value.getMspMinPrice() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, value.getMspMinPrice());
        }
        if (value.getItemName() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, value.getItemName());
        }
        if (value.getTestCategory() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, value.getTestCategory());
        }
        if (value.getXIsPackage() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, value.getXIsPackage());
        }
        if (value.getHcChargeFactor() == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, value.getHcChargeFactor());
        }
        if (value.getTestDateMandatory() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, value.getTestDateMandatory());
        }
        if (value.getXSupplementaryCount() == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, value.getXSupplementaryCount());
        }
        if (value.getPriceType() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, value.getPriceType());
        }
        // Boxed Boolean fields have three states in the column: 1 for true, 0 for false and NULL
        // when unset. The read turns any nonzero value back into true.
        if (value.isDcpPanel() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, value.isDcpPanel() ? 1 : 0);
        }
        if (value.getMspMaxPrice() == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, value.getMspMaxPrice());
        }
        final String _tmpSupplementaryTests = __supplementaryTestsItemItemConverter.listToString(value.getSupplementaryTests());
        statement.bindString(36, _tmpSupplementaryTests);
        if (value.getToDays() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, value.getToDays());
        }
        if (value.getTbTest() == null) {
          statement.bindNull(38);
        } else {
          statement.bindLong(38, value.getTbTest());
        }
        final String _tmpParameters = __parametersItemItemConverter.listToString(value.getParameters());
        statement.bindString(39, _tmpParameters);
        if (value.getWellnessItemId() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, value.getWellnessItemId());
        }
        if (value.getSpecialHcCharge() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, value.getSpecialHcCharge());
        }
        if (value.getLmpDate() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, value.getLmpDate());
        }
        if (value.getFixedPrice() == null) {
          statement.bindNull(43);
        } else {
          statement.bindLong(43, value.getFixedPrice());
        }
        if (value.getTestPhleboType() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, value.getTestPhleboType());
        }
        final String _tmpSuperPanelTestCodes = __superPanelTestItemItemConverter.listToString(value.getSuperPanelTestCodes());
        statement.bindString(45, _tmpSuperPanelTestCodes);
        if (value.getCategoryName() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, value.getCategoryName());
        }
        if (value.getIconName() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, value.getIconName());
        }
        if (value.getCategoryCount() == null) {
          statement.bindNull(48);
        } else {
          statement.bindLong(48, value.getCategoryCount());
        }
        // isHcAvailable has no null branch: it is always stored as 1 or 0, and the read below
        // takes it without an isNull check.
        statement.bindLong(49, value.isHcAvailable() ? 1 : 0);
        if (value.getHcValidateAge() == null) {
          statement.bindNull(50);
        } else {
          statement.bindLong(50, value.getHcValidateAge());
        }
        if (value.isWellnessReport() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, value.isWellnessReport() ? 1 : 0);
        }
        // Like isHcAvailable, this column is always written as 1 or 0.
        statement.bindLong(52, value.isSelectedForCompare() ? 1 : 0);
        if (value.isEarnedTest() == null) {
          statement.bindNull(53);
        } else {
          statement.bindLong(53, value.isEarnedTest() ? 1 : 0);
        }
        if (value.isBurnedTest() == null) {
          statement.bindNull(54);
        } else {
          statement.bindLong(54, value.isBurnedTest() ? 1 : 0);
        }
        if (value.isAddedInCart() == null) {
          statement.bindNull(55);
        } else {
          statement.bindLong(55, value.isAddedInCart() ? 1 : 0);
        }
        if (value.isWellnessTest() == null) {
          statement.bindNull(56);
        } else {
          statement.bindLong(56, value.isWellnessTest() ? 1 : 0);
        }
        if (value.getValidationMsg() == null) {
          statement.bindNull(57);
        } else {
          statement.bindString(57, value.getValidationMsg());
        }
        // The three FAQ texts are stored flat in aboutTest, whyTest and whenTest. With no TestFaqs
        // object all three become NULL, and a present object with a missing text leaves just that
        // column NULL.
        final TestFaqs _tmpTestFaq = value.getTestFaq();
        if (_tmpTestFaq == null || _tmpTestFaq.getAboutTest() == null) {
          statement.bindNull(58);
        } else {
          statement.bindString(58, _tmpTestFaq.getAboutTest());
        }
        if (_tmpTestFaq == null || _tmpTestFaq.getWhyTest() == null) {
          statement.bindNull(59);
        } else {
          statement.bindString(59, _tmpTestFaq.getWhyTest());
        }
        if (_tmpTestFaq == null || _tmpTestFaq.getWhenTest() == null) {
          statement.bindNull(60);
        } else {
          statement.bindString(60, _tmpTestFaq.getWhenTest());
        }
      }
    };
    // Its single placeholder takes the itemId in removeTest.
    this.__preparedStmtOfRemoveTest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TestItem` WHERE itemId = ?";
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TestItem`";
      }
    };
  }

  /**
   * Adds every test of the list in one transaction, so the rows become visible together. If a bind
   * throws, endTransaction runs without setTransactionSuccessful and none of them are kept. A test
   * whose itemId is already stored is skipped, not replaced: a list of 3 with one already in the
   * cart adds 2 rows.
   */
  @Override
  public Object insert(final List<TestItem> tests, final Continuation<? super Unit> continuation) {
    // Passing true makes CoroutinesRoom run the callable on its transaction dispatcher, off the
    // caller's thread; the suspend call resumes once it ends.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestItem.insert(tests);
          // Marking success before endTransaction is what makes the insert commit; without it the
          // finally block rolls the work back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same as the list insert for one test; an itemId already stored leaves the cart unchanged.
   */
  @Override
  public Object insert(final TestItem test, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTestItem.insert(test);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the cart row whose itemId equals testId and resumes with the number of rows removed: 1
   * when the test was in the cart, 0 when it was not.
   */
  @Override
  public Object removeTest(final String testId, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTest.acquire();
        // A null id is bound as NULL. In SQL, itemId = NULL is never true, so that deletes nothing
        // and returns 0.
        if (testId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, testId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete reports how many rows the DELETE removed.
          final Integer _result = _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in the finally, so the shared statement goes back
          // whether the delete succeeded or threw.
          __preparedStmtOfRemoveTest.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Not a suspend call: it only builds the query and the flow, and the read runs when the flow is
   * collected and again after each change to the table. Rows come in whatever order SQLite
   * returns, since the query has no ORDER BY.
   */
  @Override
  public Flow<List<TestItem>> getAddedTests() {
    // The query has no placeholders, hence 0 arguments; the same statement object serves every run
    // of the flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `TestItem`", 0);
    // The flow re-runs the query whenever the TestItem table changes.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TestItem"}, new Callable<List<TestItem>>() {
      @Override
      public List<TestItem> call() throws Exception {
        // A null cancellation signal means a read that has started runs to its end even if the
        // collector goes away.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // Column positions are looked up by name once per run, not per row.
          // getColumnIndexOrThrow fails the read if the table lacks a column, so the table and
          // these names must stay in step.
          final int _cursorIndexOfInstructions = CursorUtil.getColumnIndexOrThrow(_cursor, "instructions");
          final int _cursorIndexOfInstantResults = CursorUtil.getColumnIndexOrThrow(_cursor, "instantResults");
          final int _cursorIndexOfXHaveParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "xHaveParameters");
          final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
          final int _cursorIndexOfRadiology = CursorUtil.getColumnIndexOrThrow(_cursor, "radiology");
          final int _cursorIndexOfHighAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "highAgeLimit");
          final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
          final int _cursorIndexOfFromDays = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDays");
          final int _cursorIndexOfMsp = CursorUtil.getColumnIndexOrThrow(_cursor, "msp");
          final int _cursorIndexOfNspPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "nspPrice");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfXHaveRecommendations = CursorUtil.getColumnIndexOrThrow(_cursor, "xHaveRecommendations");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfXDocumentsRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "xDocumentsRequired");
          final int _cursorIndexOfXHaveSupplementTests = CursorUtil.getColumnIndexOrThrow(_cursor, "xHaveSupplementTests");
          final int _cursorIndexOfLabDepartment = CursorUtil.getColumnIndexOrThrow(_cursor, "labDepartment");
          final int _cursorIndexOfRefGuideNew = CursorUtil.getColumnIndexOrThrow(_cursor, "refGuideNew");
          final int _cursorIndexOfParametersAnalyte = CursorUtil.getColumnIndexOrThrow(_cursor, "parametersAnalyte");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfSexAgeAction = CursorUtil.getColumnIndexOrThrow(_cursor, "sexAgeAction");
          final int _cursorIndexOfVettest = CursorUtil.getColumnIndexOrThrow(_cursor, "vettest");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfLspPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "lspPrice");
          final int _cursorIndexOfLowAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "lowAgeLimit");
          final int _cursorIndexOfMspMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mspMinPrice");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfTestCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "testCategory");
          final int _cursorIndexOfXIsPackage = CursorUtil.getColumnIndexOrThrow(_cursor, "xIsPackage");
          final int _cursorIndexOfHcChargeFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "hcChargeFactor");
          final int _cursorIndexOfTestDateMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "testDateMandatory");
          final int _cursorIndexOfXSupplementaryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "xSupplementaryCount");
          final int _cursorIndexOfPriceType = CursorUtil.getColumnIndexOrThrow(_cursor, "priceType");
          final int _cursorIndexOfIsDcpPanel = CursorUtil.getColumnIndexOrThrow(_cursor, "isDcpPanel");
          final int _cursorIndexOfMspMaxPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "mspMaxPrice");
          final int _cursorIndexOfSupplementaryTests = CursorUtil.getColumnIndexOrThrow(_cursor, "supplementaryTests");
          final int _cursorIndexOfToDays = CursorUtil.getColumnIndexOrThrow(_cursor, "toDays");
          final int _cursorIndexOfTbTest = CursorUtil.getColumnIndexOrThrow(_cursor, "tbTest");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfWellnessItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "wellnessItemId");
          final int _cursorIndexOfSpecialHcCharge = CursorUtil.getColumnIndexOrThrow(_cursor, "specialHcCharge");
          final int _cursorIndexOfLmpDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lmpDate");
          final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
          final int _cursorIndexOfTestPhleboType = CursorUtil.getColumnIndexOrThrow(_cursor, "testPhleboType");
          final int _cursorIndexOfSuperPanelTestCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "superPanelTestCodes");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfIconName = CursorUtil.getColumnIndexOrThrow(_cursor, "iconName");
          final int _cursorIndexOfCategoryCount = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryCount");
          final int _cursorIndexOfIsHcAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isHcAvailable");
          final int _cursorIndexOfHcValidateAge = CursorUtil.getColumnIndexOrThrow(_cursor, "hcValidateAge");
          final int _cursorIndexOfIsWellnessReport = CursorUtil.getColumnIndexOrThrow(_cursor, "isWellnessReport");
          final int _cursorIndexOfIsSelectedForCompare = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedForCompare");
          final int _cursorIndexOfIsEarnedTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isEarnedTest");
          final int _cursorIndexOfIsBurnedTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isBurnedTest");
          final int _cursorIndexOfIsAddedInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "isAddedInCart");
          final int _cursorIndexOfIsWellnessTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isWellnessTest");
          final int _cursorIndexOfValidationMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "validationMsg");
          final int _cursorIndexOfAboutTest = CursorUtil.getColumnIndexOrThrow(_cursor, "aboutTest");
          final int _cursorIndexOfWhyTest = CursorUtil.getColumnIndexOrThrow(_cursor, "whyTest");
          final int _cursorIndexOfWhenTest = CursorUtil.getColumnIndexOrThrow(_cursor, "whenTest");
          // Sized to the row count so the list need not grow; an empty cart gives an empty list,
          // not null.
          final List<TestItem> _result = new ArrayList<TestItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TestItem _item = new TestItem();
            // A NULL list column hands null to stringToList, so that converter decides what a
            // missing list becomes.
            _item.setInstructions(__instructionsItemConverter.stringToList(_cursor.isNull(_cursorIndexOfInstructions) ? null : _cursor.getString(_cursorIndexOfInstructions)));
            _item.setInstantResults(__instantResultsItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfInstantResults) ? null : _cursor.getString(_cursorIndexOfInstantResults)));
            // isNull is checked before getInt so that an unset Integer field comes back as null
            // instead of a number.
            _item.setXHaveParameters(_cursor.isNull(_cursorIndexOfXHaveParameters) ? null : _cursor.getInt(_cursorIndexOfXHaveParameters));
            _item.setDocuments(__documentsItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfDocuments) ? null : _cursor.getString(_cursorIndexOfDocuments)));
            _item.setItemType(_cursor.isNull(_cursorIndexOfItemType) ? null : _cursor.getInt(_cursorIndexOfItemType));
            _item.setRadiology(_cursor.isNull(_cursorIndexOfRadiology) ? null : _cursor.getInt(_cursorIndexOfRadiology));
            _item.setHighAgeLimit(_cursor.isNull(_cursorIndexOfHighAgeLimit) ? null : _cursor.getInt(_cursorIndexOfHighAgeLimit));
            _item.setDisplayOrder(_cursor.isNull(_cursorIndexOfDisplayOrder) ? null : _cursor.getInt(_cursorIndexOfDisplayOrder));
            _item.setFromDays(_cursor.isNull(_cursorIndexOfFromDays) ? null : _cursor.getInt(_cursorIndexOfFromDays));
            _item.setMsp(_cursor.isNull(_cursorIndexOfMsp) ? null : _cursor.getInt(_cursorIndexOfMsp));
            _item.setNspPrice(_cursor.isNull(_cursorIndexOfNspPrice) ? null : _cursor.getString(_cursorIndexOfNspPrice));
            _item.setCityName(_cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
            _item.setXHaveRecommendations(_cursor.isNull(_cursorIndexOfXHaveRecommendations) ? null : _cursor.getInt(_cursorIndexOfXHaveRecommendations));
            _item.setPrice(_cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice));
            _item.setXDocumentsRequired(_cursor.isNull(_cursorIndexOfXDocumentsRequired) ? null : _cursor.getInt(_cursorIndexOfXDocumentsRequired));
            _item.setXHaveSupplementTests(_cursor.isNull(_cursorIndexOfXHaveSupplementTests) ? null : _cursor.getInt(_cursorIndexOfXHaveSupplementTests));
            _item.setLabDepartment(_cursor.isNull(_cursorIndexOfLabDepartment) ? null : _cursor.getString(_cursorIndexOfLabDepartment));
            _item.setRefGuideNew(__refGuideNewItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfRefGuideNew) ? null : _cursor.getString(_cursorIndexOfRefGuideNew)));
            _item.setParametersAnalyte(__parametersAnalyteItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfParametersAnalyte) ? null : _cursor.getString(_cursorIndexOfParametersAnalyte)));
            // itemId is read without an isNull check, matching the insert, which always binds it
            // as a string.
            _item.setItemId(_cursor.getString(_cursorIndexOfItemId));
            _item.setSexAgeAction(_cursor.isNull(_cursorIndexOfSexAgeAction) ? null : _cursor.getInt(_cursorIndexOfSexAgeAction));
            _item.setVettest(_cursor.isNull(_cursorIndexOfVettest) ? null : _cursor.getInt(_cursorIndexOfVettest));
            _item.setSex(_cursor.isNull(_cursorIndexOfSex) ? null : _cursor.getInt(_cursorIndexOfSex));
            _item.setLspPrice(_cursor.isNull(_cursorIndexOfLspPrice) ? null : _cursor.getString(_cursorIndexOfLspPrice));
            _item.setLowAgeLimit(_cursor.isNull(_cursorIndexOfLowAgeLimit) ? null : _cursor.getInt(_cursorIndexOfLowAgeLimit));
            _item.setMspMinPrice(_cursor.isNull(_cursorIndexOfMspMinPrice) ? null : _cursor.getString(_cursorIndexOfMspMinPrice));
            _item.setItemName(_cursor.isNull(_cursorIndexOfItemName) ? null : _cursor.getString(_cursorIndexOfItemName));
            _item.setTestCategory(_cursor.isNull(_cursorIndexOfTestCategory) ? null : _cursor.getInt(_cursorIndexOfTestCategory));
            _item.setXIsPackage(_cursor.isNull(_cursorIndexOfXIsPackage) ? null : _cursor.getInt(_cursorIndexOfXIsPackage));
            _item.setHcChargeFactor(_cursor.isNull(_cursorIndexOfHcChargeFactor) ? null : _cursor.getInt(_cursorIndexOfHcChargeFactor));
            _item.setTestDateMandatory(_cursor.isNull(_cursorIndexOfTestDateMandatory) ? null : _cursor.getInt(_cursorIndexOfTestDateMandatory));
            _item.setXSupplementaryCount(_cursor.isNull(_cursorIndexOfXSupplementaryCount) ? null : _cursor.getInt(_cursorIndexOfXSupplementaryCount));
            _item.setPriceType(_cursor.isNull(_cursorIndexOfPriceType) ? null : _cursor.getString(_cursorIndexOfPriceType));
            // Nonzero means true, zero means false and NULL stays null; a stored 1, for example,
            // gives true.
            _item.setDcpPanel(_cursor.isNull(_cursorIndexOfIsDcpPanel) ? null : _cursor.getInt(_cursorIndexOfIsDcpPanel) != 0);
            _item.setMspMaxPrice(_cursor.isNull(_cursorIndexOfMspMaxPrice) ? null : _cursor.getString(_cursorIndexOfMspMaxPrice));
            _item.setSupplementaryTests(__supplementaryTestsItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfSupplementaryTests) ? null : _cursor.getString(_cursorIndexOfSupplementaryTests)));
            _item.setToDays(_cursor.isNull(_cursorIndexOfToDays) ? null : _cursor.getInt(_cursorIndexOfToDays));
            _item.setTbTest(_cursor.isNull(_cursorIndexOfTbTest) ? null : _cursor.getInt(_cursorIndexOfTbTest));
            _item.setParameters(__parametersItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfParameters) ? null : _cursor.getString(_cursorIndexOfParameters)));
            _item.setWellnessItemId(_cursor.isNull(_cursorIndexOfWellnessItemId) ? null : _cursor.getString(_cursorIndexOfWellnessItemId));
            _item.setSpecialHcCharge(_cursor.isNull(_cursorIndexOfSpecialHcCharge) ? null : _cursor.getString(_cursorIndexOfSpecialHcCharge));
            _item.setLmpDate(_cursor.isNull(_cursorIndexOfLmpDate) ? null : _cursor.getString(_cursorIndexOfLmpDate));
            _item.setFixedPrice(_cursor.isNull(_cursorIndexOfFixedPrice) ? null : _cursor.getInt(_cursorIndexOfFixedPrice));
            _item.setTestPhleboType(_cursor.isNull(_cursorIndexOfTestPhleboType) ? null : _cursor.getString(_cursorIndexOfTestPhleboType));
            _item.setSuperPanelTestCodes(__superPanelTestItemItemConverter.stringToList(_cursor.isNull(_cursorIndexOfSuperPanelTestCodes) ? null : _cursor.getString(_cursorIndexOfSuperPanelTestCodes)));
            _item.setCategoryName(_cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName));
            _item.setIconName(_cursor.isNull(_cursorIndexOfIconName) ? null : _cursor.getString(_cursorIndexOfIconName));
            _item.setCategoryCount(_cursor.isNull(_cursorIndexOfCategoryCount) ? null : _cursor.getInt(_cursorIndexOfCategoryCount));
            // Read without isNull, since this column and isSelectedForCompare are always written
            // as 1 or 0.
            _item.setHcAvailable(_cursor.getInt(_cursorIndexOfIsHcAvailable) != 0);
            _item.setHcValidateAge(_cursor.isNull(_cursorIndexOfHcValidateAge) ? null : _cursor.getInt(_cursorIndexOfHcValidateAge));
            _item.setWellnessReport(_cursor.isNull(_cursorIndexOfIsWellnessReport) ? null : _cursor.getInt(_cursorIndexOfIsWellnessReport) != 0);
            _item.setSelectedForCompare(_cursor.getInt(_cursorIndexOfIsSelectedForCompare) != 0);
            _item.setEarnedTest(_cursor.isNull(_cursorIndexOfIsEarnedTest) ? null : _cursor.getInt(_cursorIndexOfIsEarnedTest) != 0);
            _item.setBurnedTest(_cursor.isNull(_cursorIndexOfIsBurnedTest) ? null : _cursor.getInt(_cursorIndexOfIsBurnedTest) != 0);
            _item.setAddedInCart(_cursor.isNull(_cursorIndexOfIsAddedInCart) ? null : _cursor.getInt(_cursorIndexOfIsAddedInCart) != 0);
            _item.setWellnessTest(_cursor.isNull(_cursorIndexOfIsWellnessTest) ? null : _cursor.getInt(_cursorIndexOfIsWellnessTest) != 0);
            _item.setValidationMsg(_cursor.isNull(_cursorIndexOfValidationMsg) ? null : _cursor.getString(_cursorIndexOfValidationMsg));
            // Like Room's @Embedded, the FAQ stays null when all three of its columns are null.
            if (!(_cursor.isNull(_cursorIndexOfAboutTest) && _cursor.isNull(_cursorIndexOfWhyTest) && _cursor.isNull(_cursorIndexOfWhenTest))) {
              // Once any of the three texts is set, the FAQ is built from all three, passing along
              // whatever getString gives for the columns that are NULL.
              _item.setTestFaq(new TestFaqs(_cursor.getString(_cursorIndexOfAboutTest), _cursor.getString(_cursorIndexOfWhyTest), _cursor.getString(_cursorIndexOfWhenTest)));
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a converter throws.
          _cursor.close();
        }
      }

      // The statement stays acquired for as long as the flow may re-run the query, so it is given
      // back only when this callable is garbage collected, not after one read.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Resumes with the number of tests in the cart: 2 after two distinct tests are inserted, or 0
   * when it is empty.
   */
  @Override
  public Object count(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `TestItem`", 0);
    // Passing false runs the read without a transaction, and the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // COUNT(*) yields one row even for an empty table; the moveToFirst check still falls
          // back to 0 if no row comes back.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // This statement is used once, so unlike the flow's it is released right after the read.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspend form of clearing the cart: it runs clearTable through CoroutinesRoom in transaction
   * mode and resumes with the number of rows removed.
   */
  @Override
  public Object delete(final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        return clearTable();
      }
    }, continuation);
  }

  /**
   * Blocking form: it clears the cart on the calling thread and returns the number of rows
   * removed.
   */
  @Override
  public int clear() {
    // Room throws here if this blocking call is made from a coroutine context inherited from a
    // suspending transaction, where it would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    return clearTable();
  }

  /**
   * Deletes every row in one transaction and returns how many went: 3 for a cart of three tests,
   * then 0 on a second call. Both delete and clear share it.
   */
  private int clearTable() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, on success or failure, so the shared delete statement
      // can be acquired again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // The converters are plain classes built here, so none has to be provided to the builder.
    return Collections.emptyList();
  }
}
