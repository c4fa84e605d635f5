package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import qd.i_2
import xd.a_2

class SupplementaryTestsItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<SupplementaryTestsItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<SupplementaryTestsItem> {
        if (data == null) {
            return emptyList()
        }
        // The anonymous subclass records List<SupplementaryTestsItem> in its generic supertype,
        // keeping the element type past erasure at runtime.
        val itemType: Type = object : a_2<List<SupplementaryTestsItem>>() {}.type
        return gson.c(data, itemType)
    }
}
