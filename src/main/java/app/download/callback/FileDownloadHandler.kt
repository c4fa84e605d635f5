/*
 * Downloads a URL through ApiRepository2 and routes the result: a 200 response with a body is
 * handed to FileSaver on a new IO coroutine, and every failure becomes an Exception sent to the
 * target's callback. Error messages come from the server's error body when present, otherwise from
 * string resources chosen by whether the network is available.
 */
package app.download.callback

import app.api.ApiRepository2
import app.helpers.NetUtils
import app.network.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import zalberen.com.zalberen.R
import retrofit2.Response

class FileDownloadHandler(private val target: DownloadTarget, private val url: String) {
    suspend fun handle() {
        val result = ApiRepository2.downloadFile(url, 1245)
        when (result) {
            is Result2.Success<*> -> {
                val response: Response<ResponseBody?>? =
                    result.responseData as? Response<ResponseBody?>
                // The file is saved only for HTTP 200 with a body present. Any other success
                // response reports the generic error to the callback.
                if (response?.code() == 200 && response.body() is ResponseBody) {
                    val body = response.body() as ResponseBody
                    // The save runs in its own scope, so handle returns before the file is written
                    // and the save is not cancelled with the caller; FileSaver reports success or
                    // failure itself.
                    CoroutineScope(Dispatchers.IO).launch {
                        FileSaver(target, body).save()
                    }
                } else {
                    target.getCallback()?.onError(Exception(target.getService().getString(R.string.something_went_wrong)))
                }
            }

            is Result2.Error -> {
                val errorBody = result.errorBody
                if (errorBody != null) {
                    target.getCallback()?.onError(Exception(errorBody.message))
                } else if (errorBody == null) {
                    // With no error body, a missing connection gets the connectivity message and
                    // anything else the generic one.
                    if (!NetUtils.isNetworkAvailable(target.getService())) {
                        target.getCallback()?.onError(Exception(target.getService().getString(R.string.internet_connectivity_err)))
                    } else {
                        target.getCallback()?.onError(Exception(target.getService().getString(R.string.something_went_wrong)))
                    }
                } else {
                    target.getCallback()?.onError(Exception(target.getService().getString(R.string.something_went_wrong)))
                }
            }

            else -> {

            }
        }
    }
}
