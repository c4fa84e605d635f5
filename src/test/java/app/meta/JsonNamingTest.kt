/*
 * Checks that Gson maps the address models to the server's snake_case field names in both
 * directions, and that the formatted address is built from the parsed parts; both tests parse one
 * shared JSON sample.
 */
package app.meta

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import zalberen.com.zalberen.network.request.address.AddressAttributes
import zalberen.com.zalberen.network.response.address.Address

/** Gson reads and writes the app's models under the server's field names that SerializedName gives. */
class JsonNamingTest {
    /**
     * Pincode and city_id are JSON numbers, and the latitude sits under req_lat rather than under
     * its own field name.
     */
    private val json = """{"h_no":"12","street":"MG Road","address":"12, MG Road, Green Society, Pune 411001",
        "city":"Pune","state":"MH","pincode":411001,"city_id":7,"req_lat":"18.52","longitude":"73.85"}"""

    @Test
    fun modelsUseTheServersNamesBothWays() {
        val address = Gson().fromJson(json, Address::class.java)
        assertEquals("12", address.hNo)
        assertEquals(7, address.cityId)
        assertEquals("18.52", address.latitude) // read under its alternate name
        assertEquals("73.85", address.longitude)
        val out = Gson().toJson(AddressAttributes(patientId = "p1", address = address))
        // The output is passed as the failure message, so a failed check shows the JSON produced.
        assertTrue(out, out.contains("\"patient_id\":\"p1\"") && out.contains("\"h_no\":\"12\"") && !out.contains("hNo"))
    }

    @Test
    fun formattedAddressDropsTheSeparatePartsAndAppendsCityStatePincode() {
        val address = Gson().fromJson(json, Address::class.java)
        // Of the address text only "Green Society" remains here, and city, state and pincode
        // follow it.
        assertEquals("Green Society, Pune, MH, 411001", address.getFormattedAddress())
    }
}
