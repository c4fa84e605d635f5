/*
 * Defines the Room database patient-db at schema version 8 for config, city, state, country, test
 * cart and lab report rows, and shares one instance through getInstance. Callers take DAOs from
 * that instance, and the listed converters let Room store field types that have no column form.
 */
package zalberen.com.zalberen.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import zalberen.com.zalberen.database.converter.DocumentsItemItemConverter
import zalberen.com.zalberen.database.converter.InstantResultsItemItemConverter
import zalberen.com.zalberen.database.converter.InstructionsItemConverter
import zalberen.com.zalberen.database.converter.ParametersAnalyteItemItemConverter
import zalberen.com.zalberen.database.converter.ParametersItemItemConverter
import zalberen.com.zalberen.database.converter.RefGuideNewItemItemConverter
import zalberen.com.zalberen.database.converter.SuperPanelTestItemItemConverter
import zalberen.com.zalberen.database.converter.SupplementaryTestsItemItemConverter
import zalberen.com.zalberen.database.master.CityDao
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.database.master.CountryDao
import zalberen.com.zalberen.database.master.CountryEntity
import zalberen.com.zalberen.database.master.StateDao
import zalberen.com.zalberen.database.master.StateEntity
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import zalberen.com.zalberen.network.response.tests.TestItem

/**
 * Changing an entity here means raising version, since Room checks the stored schema against these
 * entities on open.
 */
@Database(entities = arrayOf(ConfigEntity::class,CityEntity::class,StateEntity::class,CountryEntity::class,TestItem::class,ReportDataItem::class), version = 8, exportSchema = true)
@TypeConverters(
    InstructionsItemConverter::class, InstantResultsItemItemConverter::class, DocumentsItemItemConverter::class,
    RefGuideNewItemItemConverter::class, ParametersAnalyteItemItemConverter::class,
    SupplementaryTestsItemItemConverter::class, ParametersItemItemConverter::class, SuperPanelTestItemItemConverter::class
)
abstract class PatientDatabase : RoomDatabase() {
    abstract fun configDAO():ConfigDAO
    abstract fun cityDAO():CityDao
    abstract fun stateDAO():StateDao
    abstract fun countryDAO():CountryDao
    abstract fun guestUserDao() : GuestUserDao
    abstract fun labReportDao() : LabReportDao

    companion object{
        /**
         * Volatile makes a write from one thread visible to others that read INSTANCE without
         * holding the lock.
         */
        @Volatile
        private var INSTANCE : PatientDatabase? = null

        fun getInstance(context: Context):PatientDatabase{
            // The outer check skips locking once built; the inner one, under the lock, stops two
            // racing threads from each building a database.
            if (INSTANCE == null){
                synchronized(PatientDatabase::class){
                    // applicationContext keeps the singleton from holding an Activity; blocking
                    // DAO calls may run on the main thread, upgrades from 7 use MIGRATION_7_8, and
                    // any other missing path recreates the tables empty.
                    if (INSTANCE == null) INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        PatientDatabase::class.java, "patient-db"
                    )
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .addMigrations(MIGRATION_7_8)
                        .build()
                }
            }
            return INSTANCE!!
        }

       /**
        * Existing cities get 0, which satisfies NOT NULL; Room then checks the table against
        * CityEntity, so that column's type and nullability must match.
        */
       private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE CityEntity ADD COLUMN groupedCityConfigId INTEGER NOT NULL DEFAULT 0")
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {

            }
        }
    }

}
