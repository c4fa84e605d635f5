package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.DocumentsItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DocumentsItemItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<DocumentsItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<DocumentsItem> {
        // Only null short-circuits: a null column reads back as an empty list, but an empty string
        // still goes to gson.fromJson.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<DocumentsItem>>() {}.type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
