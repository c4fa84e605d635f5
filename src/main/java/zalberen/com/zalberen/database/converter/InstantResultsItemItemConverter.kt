/*
 * Stores a list of InstantResultsItem in one Room text column as Gson JSON; Room calls
 * listToString when writing and stringToList when reading.
 */
package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.InstantResultsItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class InstantResultsItemItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<InstantResultsItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<InstantResultsItem> {
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<InstantResultsItem>>() {}.type
        // A null list was saved as the text null, which fromJson reads back as null, so the elvis
        // turns it into an empty list.
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
