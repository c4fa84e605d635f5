/*
 * Room entity for one CityList row, keyed by cityId, with a default for every column. addCity
 * reduces a row to a CityItem for callers that need only the id and name.
 */
package zalberen.com.zalberen.database.master

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import zalberen.com.zalberen.models.CityItem

@Entity(tableName = "CityList")
data class CityEntity(

        @ColumnInfo(name = "stateId")
        val stateId: Int = -1,

        @PrimaryKey
        @ColumnInfo(name = "cityId")
        val cityId: Int = -1,

        @ColumnInfo(name = "stateName")
        val stateName: String = "",

        @ColumnInfo(name = "cityName")
        val cityName: String = "",

        @ColumnInfo(name = "active")
        val active: Int = -1,

        @ColumnInfo(name = "pinCodeEnabled")
        val pinCodeEnabled: Int = 0,

        @ColumnInfo(name = "cityNameAlias")
        val cityNameAlias: String = "",

        @ColumnInfo(name = "dataAreaId")
        val dataAreaId: String? = null,

        @ColumnInfo(name = "groupedCityConfigId")
        val groupedCityConfigId: Int = 0

) {
        /**
         * Only cityId and cityName are copied, so state, alias and grouping columns are dropped.
         */
        fun addCity(): CityItem {
                return CityItem(cityId, cityName)
        }
}
