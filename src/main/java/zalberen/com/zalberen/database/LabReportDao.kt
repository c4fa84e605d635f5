/*
 * Caches ReportDataItem rows: insert overwrites a row with the same primary key, getLinkedReports
 * observes every row, and count and clear act on the whole table.
 */
package zalberen.com.zalberen.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem

@Dao
interface LabReportDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(labReport : ReportDataItem) : Long

    /**
     * The LiveData delivers the full list again whenever the table changes.
     */
    @Query("select * From reportdataitem")
    fun getLinkedReports() : LiveData<List<ReportDataItem>>

    @Query("select count(*) From reportdataitem")
    fun count() : Int

    @Query("delete From reportdataitem")
    fun clear() : Int
}
