/*
 * Two Robolectric tests open BookRadiologyTest for one centre's details, passing cart_detail, the
 * centre id and the city as extras. The first test checks the detail fragment's address and hours.
 * It then logs in, stores a fresh session, adds a test to that session's cart by a direct post,
 * and goes through cart, checkout, patient form and booking preview, twice with different patient
 * data. The second test taps a test's add icon, then moves the app to a second session whose cart
 * holds another centre's test, and expects the server's message as a toast with the screen still
 * open. Both tests look fragments up with lambdas and poll them with until, because the fragments
 * appear only after setup.
 */
package zalberen.com.zalberen.Radiology

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.util.PreferenceUtil
import java.time.LocalDate
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.R
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest
import zalberen.com.zalberen.Radiology.Fragment.PatientDetailFragment
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.TestBooking.Ui.Fragment.BookingPreviewFragment
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel

/** A radiology centre found by search opens its details (address, hours, phone). */
@RunWith(RobolectricTestRunner::class)
class RadiologyCentreTest {
    /**
     * The test goes from the centre's details through the cart and patient form to two booking
     * previews, one for a male and one for a female patient.
     */
    @Test
    fun centreFromSearchShowsItsDetails() {
        // The city is stored before the activity is built, so it is present when setup runs.
        PreferenceUtil.setSelectedCity(RuntimeEnvironment.getApplication(), BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        val intent = Intent(RuntimeEnvironment.getApplication(), BookRadiologyTest::class.java)
            .putExtra("cart_detail", "radiology_centerdetail").putExtra("centerId", "RC1").putExtra("city", "New Delhi")
        val screen = Robolectric.buildActivity(BookRadiologyTest::class.java, intent).setup().get()
        // detail is a lambda rather than a value, so each call searches for the fragment again;
        // until polls it until the fragment has a view.
        val detail = { screen.supportFragmentManager.findFragmentByTag("radiology_centerdetail")?.view }
        assertTrue("centre details never shown", until { detail() != null })
        assertEquals("12 Block A, Connaught Place, New Delhi", detail()!!.findViewById<TextView>(R.id.tv_centeraddress).text.toString())
        assertEquals("08:00 AM - 08:00 PM", detail()!!.findViewById<TextView>(R.id.tv_centertime).text.toString())

        // Checkout of the centre's cart: the patient form (gender included) books the order and shows its preview.
        LegacyDrive.logIn()
        // A session string made unique with nanoTime keeps this run's cart apart from others; the
        // post below reads the same preference, so the app and the post share one cart.
        PreferenceUtil.setString(screen, "session", "rad-" + System.nanoTime())
        // The test is put in the cart by a direct request rather than through the screen, so the
        // cart list has a row to show when the cart opens.
        LegacyDrive.post("https://www.zalberen.example/api/publish/addToradiologycart", JSONObject().put("session", PreferenceUtil.getString(screen, "session")).put("testId", "R001").put("centerId", "RC1"))
        val cartBar = detail()!!.findViewById<View>(R.id.cv_cart)
        // The size is checked before the click because performClick works even on a view that was
        // never laid out; a zero size means the bar is not really showing.
        assertTrue("cart bar has no size", cartBar.width > 0 && cartBar.height > 0)
        cartBar.performClick()
        val cart = { screen.supportFragmentManager.findFragmentByTag("radiology_cartview")?.view }
        // The count falls back to 0 while the cart fragment or its list is missing, so the poll
        // never throws.
        assertTrue("cart never listed", until { (cart()?.findViewById<LinearLayout>(R.id.lt_cartListParent)?.childCount ?: 0) > 0 })
        cart()!!.findViewById<View>(R.id.tv_checkout).performClick()
        // The patient form is found by its type rather than by a tag, and only once its view
        // exists.
        val form = { screen.supportFragmentManager.fragments.filterIsInstance<PatientDetailFragment>().firstOrNull()?.takeIf { it.view != null } }
        assertTrue("patient form never shown", until { form() != null })
        val v = form()!!.requireView()
        v.findViewById<EditText>(R.id.edt_firstName).setText("Ravi")
        v.findViewById<EditText>(R.id.edt_lastName).setText("Kumar")
        v.findViewById<View>(R.id.layout_male).performClick()
        // setDate takes a zero-based month, so 0 here is the first month; the preview below shows
        // the date as year, month and day with the month one higher.
        form()!!.setDate(1990, 0, 15, v.findViewById(R.id.tv_dob))
        val day = LocalDate.now().plusDays(1)
        // The preferred date is always the day after the test runs, so it is never in the past;
        // monthValue - 1 turns LocalDate's 1 to 12 into the 0 to 11 that setDate takes.
        form()!!.setDate(day.year, day.monthValue - 1, day.dayOfMonth, v.findViewById(R.id.tv_preferDate))
        // Submitting the filled form must bring a BookingPreviewFragment, which preview looks up
        // by type.
        v.findViewById<View>(R.id.btn_parent).performClick()
        val preview = { screen.supportFragmentManager.fragments.filterIsInstance<BookingPreviewFragment>().firstOrNull()?.view }
        assertTrue("booking never reached", until { preview() != null })
        assertEquals("Ravi Kumar", preview()!!.findViewById<TextView>(R.id.tv_name).text.toString())
        assertEquals("Male", preview()!!.findViewById<TextView>(R.id.tv_gender).text.toString())
        assertEquals("1990-01-15", preview()!!.findViewById<TextView>(R.id.tv_date).text.toString())
        // A new female patient: the form sends gender "2" and the date of birth as MM/dd/yyyy (05/03/1992).
        val meera = "Meera" + System.nanoTime()
        // The second booking reuses the form view v from the first booking, so only the first
        // name, gender and date of birth change, and the last name and preferred date carry over.
        v.findViewById<EditText>(R.id.edt_firstName).setText(meera)
        v.findViewById<View>(R.id.layout_female).performClick()
        // Month index 4 must appear as 05 in this preview, one above the index that setDate was
        // given.
        form()!!.setDate(1992, 4, 3, v.findViewById(R.id.tv_dob))
        v.findViewById<View>(R.id.btn_parent).performClick()
        // her takes the last preview and accepts it only when its name starts with the unique
        // first name, so the first booking's preview cannot end the wait.
        val her = { screen.supportFragmentManager.fragments.filterIsInstance<BookingPreviewFragment>().lastOrNull()?.view?.takeIf { it.findViewById<TextView>(R.id.tv_name).text.startsWith(meera) } }
        assertTrue("female booking never reached", until { her() != null })
        assertEquals("Female", her()!!.findViewById<TextView>(R.id.tv_gender).text.toString())
        assertEquals("1992-05-03", her()!!.findViewById<TextView>(R.id.tv_date).text.toString())
    }

    /**
     * The server refuses to add a test while the cart holds another centre's test; the app must
     * show the server's message and keep the list and screen open.
     */
    @Test
    fun addingATestWhileTheCartHoldsAnotherCentresShowsTheServersMessage() {
        PreferenceUtil.setSelectedCity(RuntimeEnvironment.getApplication(), BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        LegacyDrive.logIn()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, BookRadiologyTest::class.java)
            .putExtra("cart_detail", "radiology_centerdetail").putExtra("centerId", "RC1").putExtra("city", "New Delhi")
        val screen = Robolectric.buildActivity(BookRadiologyTest::class.java, intent).setup().get()
        val detail = { screen.supportFragmentManager.findFragmentByTag("radiology_centerdetail")?.view }
        assertTrue("centre details never shown", until { detail() != null })
        // The size is checked on the card ll_searchtests, while the click goes to tv_searchtests.
        val card = detail()!!.findViewById<View>(R.id.ll_searchtests)
        assertTrue("Search tests card has no size", card.width > 0 && card.height > 0)
        detail()!!.findViewById<View>(R.id.tv_searchtests).performClick()
        val list = { screen.supportFragmentManager.findFragmentByTag("Radiology TestList")?.view?.findViewById<RecyclerView>(R.id.recycler_tests_list) }
        // The wait ends once the test list has at least one row, and the add icon below is taken
        // from that first row.
        assertTrue("tests never listed", until { (list()?.childCount ?: 0) > 0 })

        // The server checks the centre (CheckRadiologyTestInCenter) before the add and turns a cart of another centre away
        // there, so the RC2 test is in the cart the add is sent for: the session the app holds once the check has gone out.
        PreferenceUtil.setString(screen, "session", "rad-" + System.nanoTime())
        val add = list()!!.getChildAt(0).findViewById<View>(R.id.iv_addtest)
        // A zero-sized add icon would mean the row was never laid out, and performClick would
        // still fire on it.
        assertTrue("add icon has no size", add.width > 0 && add.height > 0)
        add.performClick()
        // The order matters: click add, then post another centre's test, RC2, into a new session,
        // then switch the app's stored session to it.
        val other = "rad-" + System.nanoTime()
        LegacyDrive.post("https://www.zalberen.example/api/publish/addToradiologycart", JSONObject().put("session", other).put("testId", "R003").put("centerId", "RC2"))
        PreferenceUtil.setString(screen, "session", other)
        // message reads the text of the latest toast's custom view, or null while no toast with
        // that view exists.
        val message = { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.custom_toasttext)?.text?.toString() }
        assertTrue("server's cart message never shown", until { message() == "Remove them to add this test" })
        // After the message, the test list fragment must still have its view and the activity must
        // not be finishing.
        assertNotNull("test list closed", screen.supportFragmentManager.findFragmentByTag("Radiology TestList")?.view)
        assertTrue("screen closed", !screen.isFinishing)
    }
}
