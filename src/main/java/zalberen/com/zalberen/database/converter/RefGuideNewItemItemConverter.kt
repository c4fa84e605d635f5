package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.RefGuideNewItem
import qd.i_2
import xd.a_2

class RefGuideNewItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<RefGuideNewItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<RefGuideNewItem> {
        if (data == null) {
            return emptyList()
        }
        // Subclassing anonymously preserves List<RefGuideNewItem> in the generic supertype, which
        // erasure would otherwise drop.
        val itemType: Type = object : a_2<List<RefGuideNewItem>>() {}.type
        return gson.c(data, itemType)
    }
}
