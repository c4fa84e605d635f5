package zalberen.com.zalberen.database

import androidx.room.Entity

/**
 * Rows are looked up by type together with configValue.
 */
@Entity
data class ConfigEntity(
    val type : String,
    val configValue : String,
    val configLabel : String
)
