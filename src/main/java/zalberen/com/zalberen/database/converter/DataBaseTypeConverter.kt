package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DataBaseTypeConverter<T>(private val itemClass: Class<T>) {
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
        // T is erased at runtime, so the element class given at construction makes the list type
        // concrete.
        val itemType: Type = TypeToken.getParameterized(List::class.java, itemClass).type
        return gson.fromJson(data, itemType) ?: emptyList()
    }
}
