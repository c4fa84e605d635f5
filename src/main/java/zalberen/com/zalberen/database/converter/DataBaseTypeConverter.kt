package zalberen.com.zalberen.database.converter

import androidx.room.TypeConverter
import java.lang.reflect.Type
import qd.i_2
import xd.a_2

class DataBaseTypeConverter<T> {
    var gson = i_2()

    @TypeConverter
    fun listToString(list: List<T>?): String {
        val temp = gson.h(list)
        return temp
    }

    @TypeConverter
    fun stringToList(data: String?): List<T> {
        if (data == null) {
            return emptyList()
        }
        // T is erased at runtime, so this anonymous subclass records the type variable T, not a
        // concrete element class.
        val itemType: Type = object : a_2<List<T?>?>() {}.type
        return gson.c(data, itemType)
    }
}
