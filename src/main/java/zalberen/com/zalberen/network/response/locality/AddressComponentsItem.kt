package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

data class AddressComponentsItem(

        @field:JsonName("types")
        val types: List<String>? = null,

        @field:JsonName("short_name")
        val shortName: String? = null,

        @field:JsonName("long_name")
        val longName: String? = null
) {

    /**
     * Keeps the generated data-class field order, and null lists or names print as "null".
     */
    override fun toString() =
            "AddressComponentsItem(" +
                    "types=" + types +
                    ", shortName=" + shortName +
                    ", longName=" + longName +
                    ")"
}
