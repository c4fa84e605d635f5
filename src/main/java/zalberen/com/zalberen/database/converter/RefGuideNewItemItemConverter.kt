/*
 * Converts a list of RefGuideNewItem to and from JSON text through Gson, so Room can keep the
 * whole list in a single column.
 */
package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.RefGuideNewItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class RefGuideNewItemItemConverter {
    /**
     * Both methods read this public mutable instance, so replacing it changes writing and reading
     * together and keeps them in step.
     */
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<RefGuideNewItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<RefGuideNewItem> {
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<RefGuideNewItem>>() {}.type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
