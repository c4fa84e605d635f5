/*
 * Room queries over ConfigEntity rows, read by type alone or by type plus configValue, with
 * whole-table clear and count; only getConfigListForType suspends, while the rest block the
 * calling thread.
 */
package zalberen.com.zalberen.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ConfigDAO {
    /**
     * REPLACE removes a row with the same type, configValue and configLabel before writing; the
     * returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(config: ConfigEntity): Long

    /**
     * Returns how many rows were deleted, 0 on an empty table.
     */
    @Query("delete from ConfigEntity")
    fun clear():Int

    @Query("select * from ConfigEntity where type = :type")
    suspend fun getConfigListForType(type:String) : List<ConfigEntity>

    @Query("select * from ConfigEntity where configValue = :id and type = :type")
    fun getConfigForType(type:String,id:Int) : ConfigEntity

    @Query("select * from ConfigEntity where configValue = :configValue and type = :type")
    fun getConfigForType(type: String,configValue:String): ConfigEntity

    @Query("select configLabel from ConfigEntity where configValue = :configValue and type = :type")
    fun getConfigForLabel(type: String, configValue: String): LiveData<ConfigEntity>

    @Query("select count(ID) from ConfigEntity")
    fun count() : Int

}
