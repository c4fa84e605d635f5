/*
 * Room row for the country table, keyed by countryCode. The name and flag link are required
 * non-null strings.
 */
package zalberen.com.zalberen.database.master

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class CountryEntity(

        @PrimaryKey
        @ColumnInfo(name = "countryCode")
        var countryCode: String,

        @ColumnInfo(name = "countryName")
        var countryName: String,

        @ColumnInfo(name = "countryFlagLink")
        var countryFlagLink: String
)
