/*
 * Gson payload holding a url and a timestamp. The timestamp stays an unparsed string, and its
 * property name differs from its JSON key.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class VersionCheckData (

    @SerializedName("url")
    val url: String? = null,

    @SerializedName("config_updated_date_time")
    val configUpdateDateTime: String? = null
)
