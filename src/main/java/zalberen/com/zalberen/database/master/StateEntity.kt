/*
 * Room row for StateList: a stateId primary key with its stateName, both mutable and non-null.
 */
package zalberen.com.zalberen.database.master

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "StateList")
data class StateEntity(

        @PrimaryKey
        @ColumnInfo(name = "stateId")
        var stateId: Int,

        @ColumnInfo(name = "stateName")
        var stateName: String
)
