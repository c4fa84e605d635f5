package zalberen.com.zalberen.ui.activities

import app.helpers.CommonUtils
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import zalberen.com.zalberen.models.ReviewOrderItem
import retrofit2.Response
import java.io.IOException
import java.util.Comparator

class ReviewMyOrderActivity {

    suspend fun processPaymentResult(result: Result2<*>) {
        try {
            // Only request code 2040 with a raw ResponseBody is handled; other results do nothing.
            if ((result as Result2.Success<*>).requestCode == 2040 && (result.responseData as Response<*>).body() is ResponseBody) {
                val responseString =
                    ((result.responseData as Response<*>).body() as ResponseBody).string()
                val responseJson = JSONObject(responseString)
                if (responseJson.has("data")) {
                    val dataObj = responseJson.getJSONObject("data")
                    if (dataObj.has("sdk_payload")) {
                        val payload = dataObj.getJSONObject("sdk_payload")
                        // getString throws JSONException when order_id is absent; the catch below
                        // absorbs it.
                        pendingOrderId = dataObj.getString("order_id")
                        withContext(Dispatchers.Main) {
                            // Disabling the button and dimming it to 0.7 alpha blocks repeated
                            // taps while the payload is processed.
                            binding.btnProceedToPay.apply {
                                isClickable = false
                                isEnabled = false
                                alpha = 0.7f
                            }
                            // Re-enable the pay button after two seconds
                            CommonUtils.runWithDelay(2000L) {
                                binding.btnProceedToPay.apply {
                                    isClickable = true
                                    isEnabled = true
                                    alpha = 1F
                                }
                            }
                            hyperServiceHolder?.process(payload)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // JSON and read errors are swallowed, and the user sees nothing.
            e.message
        } catch (e: IOException) {
            e.message
        }
    }

    class OrderComparator<T> : Comparator<ReviewOrderItem> {
        override fun compare(o1: ReviewOrderItem, o2: ReviewOrderItem): Int {
            // Sorts ascending by order, with compareValues placing nulls first.
            return compareValues(o1.order, o2.order)
        }
    }

    object NoOpIntCallback : (Int) -> Unit {
        override fun invoke(p1: Int) {}
    }
}
