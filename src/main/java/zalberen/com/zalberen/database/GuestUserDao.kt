/*
 * Keeps a cart of TestItem rows in the GuestTestCart table: inserts skip rows whose key already
 * exists, getAddedTests emits the whole cart again after each change, and removals report how many
 * rows went.
 */
package zalberen.com.zalberen.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import zalberen.com.zalberen.network.response.tests.TestItem

@Dao
interface GuestUserDao {
    /**
     * IGNORE skips any item whose key is already stored and keeps inserting the rest, without
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(tests: List<TestItem>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(test : TestItem)

    /**
     * Returns 0 when no cart row has this testId.
     */
    @Query("DELETE From GuestTestCart where testId=:testId")
    suspend fun removeTest(testId : String): Int

    @Query("Select * From GuestTestCart")
    fun getAddedTests(): Flow<List<TestItem>>

    @Query("Select count(*) From GuestTestCart")
    suspend fun count(): Int

    /**
     * Same SQL as clear, but suspends instead of blocking the calling thread.
     */
    @Query("delete From GuestTestCart")
    suspend fun delete(): Int

    @Query("delete From GuestTestCart")
    fun clear() : Int
}
