/*
 * Room queries over the country table: insert, list all rows, filter by a LIKE pattern on
 * countryName, and clear.
 */
package zalberen.com.zalberen.database.master

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface CountryDao {
    /**
     * With no conflict strategy, inserting a repeated countryCode aborts.
     */
    @Insert
    fun insert(country: CountryEntity): Long

    @Query(value = "SELECT * from country")
    fun getCountryList(): List<CountryEntity>?

    @Query(value = "SELECT * from country where countryName LIKE :filter")
    fun getFilteredCountryList(filter: String): List<CountryEntity>?

    @Query(value = "DELETE from country")
    fun clear(): Int
}
