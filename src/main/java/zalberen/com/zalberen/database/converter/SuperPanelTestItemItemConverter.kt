package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import zalberen.com.zalberen.network.response.tests.SuperPanelTestItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SuperPanelTestItemItemConverter {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<SuperPanelTestItem>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<SuperPanelTestItem> {
        // Null maps to an empty list, so callers never see null for a null column; other text goes
        // to gson.fromJson.
        if (data == null) {
            return emptyList()
        }
        val itemType: Type = object : TypeToken<List<SuperPanelTestItem>>() {}.type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
