package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import qd.i_2
import xd.a_2

class ParametersAnalyteItemItemConverter {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<ParametersAnalyteItem>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<ParametersAnalyteItem> {
        if (data == null) {
            return emptyList()
        }
        // The anonymous subclass keeps List<ParametersAnalyteItem> as its generic supertype, so
        // the element type survives erasure at runtime.
        val itemType: Type = object : a_2<List<ParametersAnalyteItem>>() {}.type
        return gson.c(data, itemType)
    }
}
