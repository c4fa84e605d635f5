package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.SuperPanelTestItem
import qd.i_2
import xd.a_2

class SuperPanelTestItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<SuperPanelTestItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<SuperPanelTestItem> {
        // Null maps to an empty list, so callers never see null for a null column; other text goes
        // to c.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : a_2<List<SuperPanelTestItem>>() {}.type
        return gson.c(data, itemType)
    }
}
