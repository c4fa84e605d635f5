package zalberen.com.zalberen.network.response.locality

import app.meta.JsonName

data class Bounds(

        @field:JsonName("southwest")
        val southwest: Southwest? = null,

        @field:JsonName("northeast")
        val northeast: Northeast? = null
) {

    /**
     * Each corner prints through its own toString, and a missing corner prints "null".
     */
    override fun toString() =
            "Bounds(" +
                    "southwest=" + southwest +
                    ", northeast=" + northeast +
                    ")"
}
