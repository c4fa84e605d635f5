package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * The update time stays a raw string; nothing here parses it.
 */
data class VersionCheckData (

    @JsonName("url")
    val url: String? = null,

    @JsonName("config_updated_date_time")
    val configUpdateDateTime: String? = null
)
