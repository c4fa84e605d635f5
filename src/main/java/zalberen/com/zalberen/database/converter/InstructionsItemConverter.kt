package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.InstructionsItem
import qd.i_2
import xd.a_2

class InstructionsItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<InstructionsItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<InstructionsItem> {
        // A null column becomes an empty list, so readers never get null from here; non-null text
        // always goes to c.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : a_2<List<InstructionsItem>>() {}.type
        return gson.c(data, itemType)
    }
}
