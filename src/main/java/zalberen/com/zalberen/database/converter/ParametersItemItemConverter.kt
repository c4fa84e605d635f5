package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.ParametersItem
import qd.i_2
import xd.a_2

class ParametersItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<ParametersItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<ParametersItem> {
        // Only a null column is turned into an empty list; an empty string is still handed to c.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : a_2<List<ParametersItem>>() {}.type
        return gson.c(data, itemType)
    }
}
