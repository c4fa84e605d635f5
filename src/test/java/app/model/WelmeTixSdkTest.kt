package app.model

import android.app.Application
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelmeTixSdkTest {
    /** Until the SDK is ready, tracked events are queued in its preferences to be sent later. */
    @Test
    fun eventsBeforeTheSdkIsReadyAreQueued() {
        val context = RuntimeEnvironment.getApplication()
        val sdk = WelmeTixSdk.getInstance(context)
        sdk.trackEvent("cart_add", "10", "app", JSONObject().put("test", "CBC"))
        sdk.trackEvent("install", "0", "app", JSONObject().put("source", "store"))
        sdk.trackEvent("", "0", "app", JSONObject()) // no name: nothing is queued

        val queued = JSONArray(context.getSharedPreferences("WelmeTix", 0).getString("nvPendingUserEventData", null))
        assertEquals(2, queued.length())
        val event = queued.getJSONObject(0)
        assertEquals("cart_add", event.getString("eventName"))
        assertEquals("nv_event", event.getString("apiType"))
        assertEquals("CBC", event.getJSONObject("attributes").getString("test"))
        assertEquals("10", event.getString("ltv"))
        // install and update keep only their name and type
        assertEquals("install", queued.getJSONObject(1).getString("eventName"))
        assertFalse(queued.getJSONObject(1).has("attributes"))
    }
}
