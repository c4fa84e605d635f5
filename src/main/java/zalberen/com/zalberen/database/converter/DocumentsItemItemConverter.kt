package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import qd.i_2
import xd.a_2

class DocumentsItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<DocumentsItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<DocumentsItem> {
        // Only null short-circuits: a null column reads back as an empty list, but an empty string
        // still goes to c.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : a_2<List<DocumentsItem>>() {}.type
        return gson.c(data, itemType)
    }
}
