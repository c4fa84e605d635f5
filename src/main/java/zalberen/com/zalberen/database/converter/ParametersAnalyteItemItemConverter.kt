/*
 * Turns a list of ParametersAnalyteItem into a JSON string for a Room column and back, with one
 * Gson instance shared by both methods.
 */
package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ParametersAnalyteItemItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<ParametersAnalyteItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<ParametersAnalyteItem> {
        if (data == null) {
            return emptyList()
        }
        // The anonymous TypeToken subclass keeps List<ParametersAnalyteItem> visible at runtime,
        // so Gson builds ParametersAnalyteItem objects instead of generic maps.
        val itemType: Type = object : TypeToken<List<ParametersAnalyteItem>>() {}.type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
