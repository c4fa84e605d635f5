package zalberen.com.zalberen.network.response

import app.meta.JsonName

/**
 * Every field has a default, so an empty instance has no rows and an empty status.
 */
data class DistanceMatrixResponse(
    @JsonName("destination_addresses")
    var destinationAddresses: List<String> = listOf(),
    @JsonName("origin_addresses")
    var originAddresses: List<String> = listOf(),
    @JsonName("rows")
    var rows: List<Row> = listOf(),
    @JsonName("status")
    var status: String = ""
) {
    data class Row(
        @JsonName("elements")
        var elements: List<Element> = listOf()
    ) {
        /**
         * Each element carries its own status, separate from the top-level one.
         */
        data class Element(
            @JsonName("distance")
            var distance: Distance = Distance(),
            @JsonName("duration")
            var duration: Duration = Duration(),
            @JsonName("status")
            var status: String = ""
        ) {
            data class Distance(
                @JsonName("text")
                var text: String = "",
                @JsonName("value")
                var value: Int = 0
            )

            data class Duration(
                @JsonName("text")
                var text: String = "",
                @JsonName("value")
                var value: Int = 0
            )
        }
    }
}

/**
 * Status value to compare against before relying on rows or elements.
 */
const val DISTANCE_MATRIX_STATUS_OK = "OK"
