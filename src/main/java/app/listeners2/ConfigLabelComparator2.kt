package app.listeners2

import zalberen.com.zalberen.database.ConfigEntity

class ConfigLabelComparator2 : Comparator<ConfigEntity> {
    override fun compare(
        object1: ConfigEntity,
        object2: ConfigEntity
    ): Int {
        // Labels are compared by their first character; compareValues sorts an empty label (null) first.
        val s1 = object1.configLabel.firstOrNull()
        val s2 = object2.configLabel.firstOrNull()
        return compareValues(s1, s2)
    }

}
