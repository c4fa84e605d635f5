/*
 * Gson model of a distance matrix reply: address lists, then rows that nest elements, each element
 * holding a distance, a duration and its own status string. Every property has a default, so
 * Kotlin emits a no-arg constructor and keys missing from the JSON keep empty lists, empty strings
 * or zero.
 */
package zalberen.com.zalberen.network.response

import com.google.gson.annotations.SerializedName

data class DistanceMatrixResponse(
    @SerializedName("destination_addresses")
    var destinationAddresses: List<String> = listOf(),
    @SerializedName("origin_addresses")
    var originAddresses: List<String> = listOf(),
    @SerializedName("rows")
    var rows: List<Row> = listOf(),
    @SerializedName("status")
    var status: String = ""
) {
    data class Row(
        @SerializedName("elements")
        var elements: List<Element> = listOf()
    ) {
        /**
         * Distance and duration each pair display text with an integer value, so callers can show
         * one and compute with the other.
         */
        data class Element(
            @SerializedName("distance")
            var distance: Distance = Distance(),
            @SerializedName("duration")
            var duration: Duration = Duration(),
            @SerializedName("status")
            var status: String = ""
        ) {
            data class Distance(
                @SerializedName("text")
                var text: String = "",
                @SerializedName("value")
                var value: Int = 0
            )

            data class Duration(
                @SerializedName("text")
                var text: String = "",
                @SerializedName("value")
                var value: Int = 0
            )
        }
    }
}

/**
 * Status text that the top-level status or an element status holds on success; both are plain
 * strings, so match them exactly.
 */
const val DISTANCE_MATRIX_STATUS_OK = "OK"
