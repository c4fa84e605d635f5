/*
 * Lets Room persist a list of SupplementaryTestsItem as one JSON string, written by listToString
 * and parsed back into the list by stringToList.
 */
package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.SupplementaryTestsItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SupplementaryTestsItemItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<SupplementaryTestsItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<SupplementaryTestsItem> {
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<SupplementaryTestsItem>>() {}.type
        // Text that is not valid JSON is not caught here, so the JsonSyntaxException from Gson
        // reaches the Room read that asked for this column.
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
