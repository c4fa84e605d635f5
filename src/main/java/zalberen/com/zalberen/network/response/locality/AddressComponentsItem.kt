/*
 * Gson model of one address component, holding its long and short names and a list of type tags,
 * all nullable.
 */
package zalberen.com.zalberen.network.response.locality

import com.google.gson.annotations.SerializedName

data class AddressComponentsItem(

        @field:SerializedName("types")
        val types: List<String>? = null,

        @field:SerializedName("short_name")
        val shortName: String? = null,

        @field:SerializedName("long_name")
        val longName: String? = null
) {

    /**
     * Prints types, then short name, then long name; the types list uses List.toString, which
     * gives a form like [a, b].
     */
    override fun toString() =
            "AddressComponentsItem(" +
                    "types=" + types +
                    ", shortName=" + shortName +
                    ", longName=" + longName +
                    ")"
}
