package zalberen.com.zalberen.models

import app.meta.JsonName

data class Button1(
    @JsonName("action")
    val action: String? = null,
    @JsonName("text")
    val text: String? = null,
    @JsonName("type")
    val type: String? = null
)
