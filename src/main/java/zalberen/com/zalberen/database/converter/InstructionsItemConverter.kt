package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.InstructionsItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class InstructionsItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<InstructionsItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<InstructionsItem> {
        // A null column becomes an empty list, so readers never get null from here; non-null text
        // always goes to gson.fromJson.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<InstructionsItem>>() {}.type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
