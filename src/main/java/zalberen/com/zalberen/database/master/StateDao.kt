/*
 * Room access to StateList: insert, count, clear, lookup by id or exact name, LIKE search capped
 * at 40, and lists sorted by stateName.
 */
package zalberen.com.zalberen.database.master

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface StateDao {
    @Insert
    fun insert(state: StateEntity): Long

    /**
     * Leaves out rows named 'Mumbai Cluster' and 'Pune Cluster'. The per-country overload below
     * does not exclude them.
     */
    @Query(value = "SELECT * from StateList where stateName !='Mumbai Cluster' and stateName !='Pune Cluster' ORDER BY stateName")
    fun getStateList(): List<StateEntity>?

    @Query(value = "SELECT * from StateList where countryId =:countryId ORDER BY stateName")
    fun getStateList(countryId: Int): List<StateEntity>?

    @Query(value = "SELECT * from StateList where stateId =:stateId")
    fun getState(stateId: Int): StateEntity

    /**
     * The return type is nullable, so a name with no matching row gives null.
     */
    @Query(value = "SELECT * from StateList where stateName =:stateName")
    fun getState(stateName: String): StateEntity?

    @Query(value = "SELECT * from StateList where stateName like :query ORDER BY stateName limit 40")
    fun getQueryStateList(query: String): List<StateEntity>?

    @Query(value = "SELECT count(*) from StateList")
    fun count(): Int

    @Query(value = "DELETE from StateList")
    fun clear(): Int
}
