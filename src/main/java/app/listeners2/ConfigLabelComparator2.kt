package app.listeners2

import ai.s_2
import zalberen.com.zalberen.database.ConfigEntity

class ConfigLabelComparator2 : Comparator<ConfigEntity> {
    override fun compare(
        object1: ConfigEntity,
        object2: ConfigEntity
    ): Int {
        // Labels are compared after mapping through s_2.W. compareValues sorts null results first.
        val s1 = s_2.W(object1.configLabel)
        val s2 = s_2.W(object2.configLabel)
        return compareValues(s1, s2)
    }

}
