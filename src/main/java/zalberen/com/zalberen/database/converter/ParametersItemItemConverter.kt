package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.ParametersItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ParametersItemItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<ParametersItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<ParametersItem> {
        // Only a null column is turned into an empty list; an empty string is still handed to
        // gson.fromJson.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<ParametersItem>>() {}.type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
