package app.network

import zalberen.com.zalberen.network.response.ErrorResponse

sealed class Result2<out T> {
    data class Loading<out T>(val data: Any? = null) : Result2<T>() {
        /** The request code a Loading carries as its data, if it carries one. */
        val requestCode: Int? get() = data as? Int
    }
    /**
     * requestCode defaults to -1 when none is given; responseData may be null.
     */
    data class Success<out T>(val responseData: T? = null, val requestCode: Int = -1) : Result2<T>()
    data class Error<out T>(
        val msg: String,
        val requestCode: Int?,
        val errorBody: ErrorResponse?,
    ) : Result2<T>()

    data class Loaded<out T>(val data: T? = null) : Result2<T>()

    companion object {
        fun loading(data: Any?) = Loading<Nothing>(data)
    }
}
