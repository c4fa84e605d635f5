package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.InstantResultsItem
import qd.i_2
import xd.a_2

class InstantResultsItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<InstantResultsItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<InstantResultsItem> {
        if (data == null) {
            return emptyList()
        }
        // The anonymous subclass keeps List<InstantResultsItem> in its generic supertype, which
        // plain erasure would lose at runtime.
        val itemType: Type = object : a_2<List<InstantResultsItem>>() {}.type
        return gson.c(data, itemType)
    }
}
