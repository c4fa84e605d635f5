package logging

import android.util.Log
import okhttp3.Response

/**
 * Logs a failed or unauthorised response (method, URL, code and message) without reading its body,
 * so the caller can still use it.
 */
object ResponseLogger {
    private const val TAG = "ResponseLogger"

    fun log(response: Response) {
        Log.w(TAG, "${response.request.method} ${response.request.url} -> ${response.code} ${response.message}")
    }
}
