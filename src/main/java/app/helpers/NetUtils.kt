/*
 * Helpers for network code: they turn an OkHttp request body into a key-sorted string, wrap file
 * names as JSON, and check for an active connection.
 */
package app.helpers

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.RequestBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.ArrayList

object NetUtils {
    val decryptedText by lazy { AesDecryptor.decryptAes("1tupnURjW8iNJG8mjcljDpHMXpzdDEtKy0QVYKVQnGEFbCo1YmyXBj6TkAFEFfJx", "YOUR_DECRYPTION_KEY") }

    /**
     * Returns an empty string for a null body or when writing the body fails. A JSON object body
     * has its keys sorted, including the nested attributes object, and any other body is returned
     * as raw text.
     */
    fun requestBodyToString(body: RequestBody?): String {
        if (body == null) return ""
        val buffer = Buffer()
        return try {
            body.writeTo(buffer)
            try {
                // readUtf8 consumes the buffer, so the parse reads from a copy of it.
                val bodyObj = JSONObject(buffer.clone().readUtf8())
                val attributes = bodyObj.optJSONObject("attributes")
                // Putting null removes the key, so an attributes value that is missing or is not
                // an object is dropped.
                bodyObj.put("attributes", attributes?.sortJsonKeys())
                bodyObj.sortJsonKeys().toUnescapedJsonString()
            } catch (e: JSONException) {
                // Body is not a JSON object
                buffer.readUtf8().toString()
            }
        } catch (e: IOException) {
            ""
        }
    }

    /**
     * One name gives {"file":"a.jpg"}, two give {"file":["a.jpg","b.jpg"]}, and an empty list
     * gives an empty string.
     */
    fun filesToJson(fileNames: ArrayList<String>): String {
        if (fileNames.isEmpty()) return ""

        val fileArray = JSONObject()

        if (fileNames.size == 1) {
            fileArray.put("file", fileNames[0])
        } else {
            val array = JSONArray()
            fileNames.forEach { array.put(it) }
            fileArray.put("file", array)
        }

        return fileArray.toUnescapedJsonString()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no default network, which counts as unavailable.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
