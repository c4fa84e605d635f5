/*
 * Room access to the CityList table. Inserts overwrite on key conflict, and reads return cities
 * sorted by name, filtered by the active flag, state, cluster id, exact name or id. clear removes
 * every row.
 */
package zalberen.com.zalberen.database.master

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CityDao {

    /**
     * REPLACE means inserting an existing cityId overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(city: CityEntity): Long

    @Query(value = "SELECT * from CityList where active=1 order by cityName")
    fun getCitiesList(): List<CityEntity>

    @Query(value = "SELECT * from CityList where stateId=:stateId order by cityName")
    fun getCityList(stateId: Int): List<CityEntity>?

    @Query(value = "SELECT * from CityList where groupedCityConfigId=:clusterId and groupedCityConfigId != 0 order by cityName")
    fun getClusterCityList(clusterId: Int): List<CityEntity>?

    @Query(value = "SELECT * from CityList where cityName=:cityName")
    fun getCity(cityName: String): CityEntity

    @Query(value = "SELECT * from CityList where cityName=:cityName and stateName=:stateName")
    fun getCity(cityName: String, stateName: String): CityEntity

    @Query(value = "SELECT * from CityList where cityId =:cityId")
    fun getCity(cityId: Int): CityEntity

    /**
     * The caller must supply any % wildcards in query. Only active rows are returned, sorted by
     * city then state and capped at 40.
     */
    @Query(value = "SELECT * from CityList where cityName like :query and active=1 order by cityName, stateName limit 40")
    fun getQueryCityList(query: String): List<CityEntity>

    /**
     * Returns the number of rows deleted.
     */
    @Query(value = "DELETE from CityList")
    fun clear(): Int
}
