package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DataBaseTypeConverter<T> {
    var gson = Gson()

    @TypeConverter
    fun listToString(list: List<T>?): String {
        return gson.toJson(list)
    }

    @TypeConverter
    fun stringToList(data: String?): List<T> {
        if (data == null) {
            return emptyList()
        }
        // T is erased at runtime, so this anonymous subclass records the type variable T, not a
        // concrete element class.
        val itemType: Type = object : TypeToken<List<T?>?>() {}.type
        return gson.fromJson(data, itemType)
    }
}
