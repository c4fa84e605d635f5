package zalberen.com.zalberen.database

import androidx.room.Entity

/**
 * Rows are looked up by type together with configValue. The key spans all three columns, as the
 * table PatientDatabase_Impl creates.
 */
@Entity(primaryKeys = ["type", "configValue", "configLabel"])
data class ConfigEntity(
    val type : String,
    val configValue : String,
    val configLabel : String
)
