/*
 * Converts exceptions from network calls into Result2.Error values carrying a message, the
 * caller's request code and, for HTTP failures, the parsed error body. toErrorResult picks a
 * status code by exception type, and the companion's errorMessage maps that code to fixed text or
 * falls back to the exception's localized message or a generic text.
 */
package app.network

import com.google.gson.Gson
import zalberen.com.zalberen.network.response.ErrorResponse
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

class ErrorHandler {
    fun toErrorResult(requestCode: Int, exception: Exception): Result2.Error<Nothing> {
        // A coroutine's cancellation is no failure of the call: it propagates to the caller.
        if (exception is CancellationException) throw exception
        // The stack trace is printed for every exception turned into a result.
        exception.printStackTrace()
        // Connect and unknown-host failures share code 1 and timeouts use code 0; anything else
        // passes Int.MAX_VALUE, which matches no case, so its text comes from the exception.
        return when (exception) {
            is HttpException -> Result2.Error(
                errorMessage(
                    exception.code(),
                    exception
                ), requestCode, try {
                    // The error body is read as UTF-8 and parsed; any exception while reading or
                    // parsing yields the fallback ErrorResponse below.
                    Gson().fromJson(
                        exception.response()?.errorBody()?.byteStream()?.readBytes()?.toString(Charsets.UTF_8),
                        ErrorResponse::class.java
                    )
                } catch (e: Exception) {
                    ErrorResponse(499, "")
                }
            )
            is ConnectException -> Result2.Error(
                errorMessage(
                    1
                ), requestCode, null
            )
            is UnknownHostException -> Result2.Error(
                errorMessage(
                    1
                ), requestCode, null
            )
            is SocketTimeoutException -> Result2.Error(
                errorMessage(0),
                requestCode, null
            )
            else -> Result2.Error(
                errorMessage(Int.MAX_VALUE, exception),
                requestCode, null
            )
        }
    }

    companion object {
        fun errorMessage(statusCode: Int, exception: Exception? = null): String {
            // For example, an HttpException with code 418 matches no case and returns its
            // localizedMessage, or the generic text if that is null.
            return when (statusCode) {
                0 -> "Request Timed out. Please try again"
                1 -> ""
                500 -> "Internal server error"
                502 -> "Bad Gateway"
                503 -> "Service Temporarily Unavailable"
                404 -> "Not found"
                401 -> "Authorization is required"
                else -> (exception?.localizedMessage
                    ?: "Something went wrong. Please try again")
            }
        }

    }
}
