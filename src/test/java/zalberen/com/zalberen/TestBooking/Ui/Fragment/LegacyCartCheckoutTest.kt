/*
 * Runs the cart and checkout flow of BookATestActivity in Robolectric at 360x640 dp, against the
 * server cart of a session id kept in PreferenceUtil. Before each test a fresh session is filled
 * with T001 and T005 through RequestController, and the cart is opened at ₹ 800/-. Tests then
 * drive the discount, corporate, login, glucose and duplicate panels, the patient form, saved
 * addresses and booking. The helpers build on each other: patientForm, then fillForm, then
 * preview, then book. waitFor polls the main looper between steps, and host holds the activity
 * under test.
 */
package zalberen.com.zalberen.TestBooking.Ui.Fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import base.controller.IScreen
import base.util.PreferenceUtil
import java.time.Duration
import java.time.LocalDate
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONObject
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.LabLocations.Ui.Model.TestListModel
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity
import zalberen.com.zalberen.TestBooking.Ui.Activity.ThankUActivty
import zalberen.com.zalberen.TestBooking.Ui.Controler.RequestController
import zalberen.com.zalberen.TestBooking.Ui.Models.AddToCartRequestModel
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/**
 * Jobs: the cart and discount code, then patient details, address and the order, on the legacy booking
 * screens; the backend stand-in answers. The server cart of a fresh session holds CBC (350) and Thyroid Profile (450).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class LegacyCartCheckoutTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by openCart and replaced again in the title test. text and the other lookups read
     * whichever activity it holds at call time.
     */
    private lateinit var host: BookATestActivity

    /**
     * Polls probe until it is non-null or the wall-clock limit passes, running 200 ms of
     * main-looper work each round. It returns null on timeout, so a missed wait surfaces at the
     * next assertion or !!.
     */
    private fun <T> waitFor(limitMillis: Long = 20_000, probe: () -> T?): T? {
        val end = System.currentTimeMillis() + limitMillis
        var v = probe()
        while (v == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            v = probe()
        }
        return v
    }

    private fun text(id: Int) = host.findViewById<TextView>(id).text.toString()

    /**
     * Adds each id in turn to the server cart of the current session, waiting for the callback
     * before the next. Success and error both end the wait, so a failed add shows only later, as a
     * wrong total.
     */
    private fun addToServerCart(vararg ids: String) {
        for (id in ids) {
            var done = false
            val model = AddToCartRequestModel().apply { setSession(PreferenceUtil.getString(app, "session")); setCid("1"); setPid(id); setIp("127.0.0.1") }
            RequestController().addToCart(model, object : IScreen {
                override fun handleResponse(data: String, type: String) { done = true }
                override fun handleErrorMessage(`object`: Any?) { done = true }
            }, "/addTocart")
            waitFor { done.takeIf { it } }
        }
    }

    /**
     * Opens the cart mode and waits for the total text to match; a mismatch is not asserted here.
     */
    private fun openCart(total: String) {
        val intent = Intent(app, BookATestActivity::class.java).putExtra("cart_detail", app.getString(R.string.cart_detail))
        host = Robolectric.buildActivity(BookATestActivity::class.java, intent).setup().get()
        waitFor { text(R.id.tv_totalcost).takeIf { it == total } }
    }

    @Before
    fun fillTheServerCartAndOpenIt() {
        LegacyDrive.startFacebookSdk() // as the process start does on a device; the address list and test details read it
        // A random session gives each test an empty server cart, so totals come only from the
        // items added below.
        PreferenceUtil.setString(app, "session", "test-" + UUID.randomUUID())
        PreferenceUtil.setLocation(app, "New Delhi")
        // CBC at 350 plus Thyroid Profile at 450 gives the ₹ 800/- the cart must show.
        addToServerCart("T001", "T005")
        openCart("₹ 800/-")
    }


    @Test
    fun cartShowsServerTotalsAndTakesADiscountCode() {
        assertEquals(2, host.findViewById<LinearLayout>(R.id.lt_cartListParent).childCount)
        assertEquals("₹ 800/-", text(R.id.tv_subTotal))
        host.findViewById<EditText>(R.id.et_discountcode).setText("HEALTH10")
        host.findViewById<View>(R.id.tv_applydiscount).performClick()
        // HEALTH10 takes 80 off 800, that is 10%, to reach ₹ 720/-. The code and its flag are then
        // stored in preferences.
        waitFor { text(R.id.tv_subTotal).takeIf { it == "₹ 720/-" } }
        assertEquals("₹ 720/-", text(R.id.tv_subTotal))
        assertTrue(PreferenceUtil.getCheckDiscount(host))
        assertEquals("HEALTH10", PreferenceUtil.getDiscountCode(host))
    }

    @Test
    fun unknownDiscountCodeShowsTheAlert() {
        host.findViewById<EditText>(R.id.et_discountcode).setText("NOSUCHCODE")
        host.findViewById<View>(R.id.tv_applydiscount).performClick()
        waitFor { host.findViewById<View>(R.id.tv_discount_alert).visibility.takeIf { it == View.VISIBLE } }
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.tv_discount_alert).visibility)
        // A refused code leaves the flag false and the subtotal at 800.
        assertFalse(PreferenceUtil.getCheckDiscount(host))
        assertEquals("₹ 800/-", text(R.id.tv_subTotal))
    }

    @Test
    fun corporateCustomerGoesOnToCorporateBooking() {
        val proceed = host.findViewById<View>(R.id.tv_proceed)
        assertFalse(proceed.isShown) // the corporate panel opens only when the box is ticked
        host.findViewById<CheckBox>(R.id.check_corporatecustomer).isChecked = true
        assertTrue(proceed.isShown)
        assertEquals("Proceed with Corporate booking", text(R.id.tv_proceed))
        host.findViewById<View>(R.id.tv_proceed).performClick()
        // Waits until the corporate fragment exists and its view is made before its arguments are
        // read.
        val companies = waitFor { host.supportFragmentManager.findFragmentByTag("corporate_fragment")?.takeIf { it.view != null } }
        assertTrue(companies!!.requireArguments().getStringArrayList("companies")!!.isNotEmpty())
    }

    @Test
    fun checkoutWhenLoggedOutAsksForLogin() {
        // Login status is never set in this test, so Checkout must send the user to LoginActivity.
        host.findViewById<View>(R.id.tv_checkout).performClick()
        val next = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, next?.component?.className)
        assertEquals("booking_preview", next!!.getStringExtra("cart_detail"))
    }

    private fun patientForm(): PatientDetailFragment {
        // Marks the user signed in, then taps Checkout and waits for the patient form. The !! in
        // patientDetails fails the test if the form never appears.
        PreferenceUtil.setLoginStatus(app, true)
        tap(host.findViewById(R.id.tv_checkout))
        return patientDetails()
    }

    private fun patientDetails() = waitFor { host.supportFragmentManager.fragments.filterIsInstance<PatientDetailFragment>().firstOrNull() }!!

    /** A new server cart of [ids] opened at [total]; Checkout, as a signed-in user, until the panel [id] shows. */
    private fun checkoutShows(id: Int, total: String, vararg ids: String): View {
        // A new session, so the server cart holds only the ids added below.
        PreferenceUtil.setString(app, "session", "test-" + UUID.randomUUID())
        addToServerCart(*ids)
        openCart(total)
        PreferenceUtil.setLoginStatus(app, true)
        tap(host.findViewById(R.id.tv_checkout))
        // The panel must become shown, not merely exist.
        return waitFor { host.findViewById<View>(id).takeIf { it.isShown } }!!
    }

    @Test
    fun glucoseAlertAddsTheGlucoseTestOrIsDeclinedAndCheckoutMovesOn() {
        // Both answers to the glucose alert: HbA1c alone costs 550, adding Glucose Fasting at 120
        // makes 670, and declining keeps 550. Each pass starts its own session and cart, and
        // checkout must then reach the patient form.
        for ((button, total) in listOf(R.id.tv_addgluocse to "₹ 670/-", R.id.tv_removeglucose to "₹ 550/-")) {
            val alert = checkoutShows(R.id.lv_glucosealert, "₹ 550/-", "T003") // HbA1c alone
            assertEquals(listOf("HbA1c is read together with Glucose Fasting. Add Glucose Fasting (₹ 120) to your cart?", "No, thanks", "Add glucose test"), LegacyDrive.texts(alert))
            tap(host.findViewById(button))
            waitFor { alert.takeUnless { it.isShown } }
            assertEquals(total, text(R.id.tv_totalcost))
            patientForm()
        }
    }

    @Test
    fun duplicatePanelGoesOnOrShowsTheDuplicatesAndOptimisesTheCart() {
        // Full Body Checkup at 2499 plus CBC at 350 opens the cart at 2849, with CBC already
        // inside the package.
        val panel = checkoutShows(R.id.lv_duplicatetest, "₹ 2849/-", "PKG001", "T001")
        assertEquals(listOf("Complete Blood Count (CBC) is already included in Full Body Checkup", "View details", "Remove duplicate", "Continue"), LegacyDrive.texts(panel))
        // Closing the panel lets checkout go on to the patient form.
        tap(host.findViewById(R.id.tv_close))
        patientDetails()
        // Back returns to the cart, and Checkout brings the panel up again so that View details
        // can be tapped.
        host.onBackPressed()
        tap(host.findViewById(R.id.tv_checkout))
        tap(waitFor { host.findViewById<View>(R.id.tv_testcalculations).takeIf { it.isShown } }!!)
        val page = waitFor { host.supportFragmentManager.findFragmentByTag("duplicate_tests")?.view }!!
        // The expected texts are the package's parameters, then the duplicate test with its
        // parameter, then the cart cost and the 350 saving the duplicate accounts for.
        assertEquals(listOf("Full Body Checkup", "Haemoglobin", "Glucose Fasting", "Total Cholesterol", "TSH", "Complete Blood Count (CBC)", "Haemoglobin",
            "Cost of your cart=₹ 2849", "Your saving = ₹ 350"), listOf(R.id.layout_parenttest, R.id.tv_initcost, R.id.tv_savings).flatMap { LegacyDrive.texts(page.findViewById(it)) })
        host.onBackPressed()
        // Remove duplicate drops CBC, so 2849 minus 350 leaves 2499, one cart row, and the panel
        // hidden.
        tap(host.findViewById(R.id.tv_remove_test))
        waitFor { text(R.id.tv_totalcost).takeIf { it == "₹ 2499/-" } }
        assertEquals(1 to false, host.findViewById<LinearLayout>(R.id.lt_cartListParent).childCount to panel.isShown)
    }

    @Test
    fun titleAndCitySpinnerFollowTheScreenOnTop() {
        // Lambdas, so each read uses the host current at that moment, including the activity built
        // later in this test.
        val title = { host.findViewById<Toolbar>(R.id.toolbar).title.toString() }
        val spinner = { host.findViewById<View>(R.id.spin_city).visibility }
        assertEquals(View.GONE, spinner())
        patientForm()
        assertEquals(app.getString(R.string.checkoutdetail) to View.GONE, title() to spinner())
        host.onBackPressed()
        assertEquals(app.getString(R.string.mycart), title())
        // A second activity opened in test-detail mode. Its cart icon switches to the cart inside
        // the same activity, and back must return to the Book a test title with the city spinner
        // shown.
        val model = TestListModel().apply { setTID("T001"); setCityid("1") }
        host = Robolectric.buildActivity(BookATestActivity::class.java, Intent(app, BookATestActivity::class.java)
            .putExtra("cart_detail", "TEST_DETAIL").putExtra("test_detail_model", model)).setup().get()
        waitFor { text(R.id.tv_testName).takeIf { it.isNotEmpty() } }
        host.findViewById<View>(R.id.cv_cart).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.mycart) to View.GONE, title() to spinner())
        host.onBackPressed()
        assertEquals(app.getString(R.string.book_a_test1) to View.VISIBLE, title() to spinner())
    }

    private fun submitAndToast(form: PatientDetailFragment): String? {
        // Cleared first, so a null result means this click raised no toast.
        ShadowToast.reset()
        form.requireView().findViewById<View>(R.id.btn_parent).performClick()
        return ShadowToast.getTextOfLatestToast()
    }

    /** Fills the form as a user would: typed fields, gender, both date pickers, and a locality from the picker. */
    private fun fillForm(form: PatientDetailFragment) {
        val v = form.requireView()
        v.findViewById<EditText>(R.id.edt_firstName).setText("Ravi")
        v.findViewById<EditText>(R.id.edt_lastName).setText("Kumar")
        v.findViewById<View>(R.id.layout_male).performClick()
        // Months are 0-based in setDate, so 0 is January. The 1–12 month from java.time is shifted
        // down by one below.
        form.setDate(1990, 0, 15, v.findViewById(R.id.tv_dob))
        val day = LocalDate.now().plusDays(1)
        form.setDate(day.year, day.monthValue - 1, day.dayOfMonth, v.findViewById(R.id.tv_preferDate))
        v.findViewById<EditText>(R.id.edt_mobile).setText("9876543210")
        v.findViewById<EditText>(R.id.edt_email).setText("ravi@example.com")
        // Clicked before the house and society fields are typed.
        v.findViewById<View>(R.id.tv_addaddress).performClick()
        v.findViewById<EditText>(R.id.edt_houseNo).setText("12")
        v.findViewById<EditText>(R.id.edt_socity).setText("Green Park")
        waitFor { form.arrayList.takeIf { it.isNotEmpty() } } // the locality list arrives after the form opens
        v.findViewById<View>(R.id.tv_locality).performClick()
        // Waits for the locality picker fragment and a non-empty list.
        val list = waitFor { host.supportFragmentManager.fragments.filterIsInstance<LocalityFragment>().firstOrNull()?.view?.findViewById<ListView>(R.id.listview_locality)?.takeIf { it.adapter.count > 0 } }!!
        // A row view is built from the adapter for position 0, since the list may have no laid-out
        // children yet. The idle step then delivers the choice to the form.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun preview(): BookingPreviewFragment {
        val form = patientForm()
        fillForm(form)
        // The form must show the first locality the picker offered.
        assertEquals("Connaught Place", form.requireView().findViewById<TextView>(R.id.tv_locality).text.toString())
        val submit = form.requireView().findViewById<View>(R.id.btn_parent)
        assertTrue(submit.isShown && submit.height > 0) // the Proceed bar holds its words, so it can be tapped
        submit.performClick()
        return waitFor { host.supportFragmentManager.fragments.filterIsInstance<BookingPreviewFragment>().firstOrNull()?.takeIf { it.view != null } }!!
    }


    /** Picks tomorrow's first free slot and the payment mode, then books. */
    private fun book(p: BookingPreviewFragment, payment: Int) {
        val v = p.requireView()
        val day = LocalDate.now().plusDays(1)
        p.setDate(day.year, day.monthValue - 1, day.dayOfMonth, v.findViewById(R.id.tv_scheduledate))
        // Slots load after the date is set, so the test waits for the first one to appear.
        val slots = waitFor { v.findViewById<LinearLayout>(R.id.ll_slotdetails).takeIf { it.childCount > 0 } }!!
        slots.getChildAt(0).performClick()
        // payment is the id of the radio button to check.
        v.findViewById<RadioButton>(payment).isChecked = true
        v.findViewById<View>(R.id.btn_bookTest).performClick()
    }

    @Test
    fun aSavedAddressOfTheCityFillsTheForm() {
        LegacyDrive.logIn()
        // A house number unique to this run picks out this booking's address among those saved
        // earlier.
        val house = "H" + System.nanoTime()
        val api = "https://www.labservice.example/api/publish/"
        val session = "saved-" + System.nanoTime()
        // The cart and order are posted straight to the service on a separate session, so the
        // address is saved for the signed-in user without touching the cart host shows.
        LegacyDrive.post(api + "addTocart", JSONObject().put("pid", "T002").put("session", session).put("cid", "1"))
        LegacyDrive.post(api + "MakeNewOrderReadV1", JSONObject().put("session", session).put("mobile", "9000000001").put("FName", "Rahul").put("LName", "Sharma")
            .put("gender", "male").put("city", "New Delhi").put("state", "delhi").put("HNo", house).put("Society", "Green Park").put("Locality", "Saket")
            .put("PreferredDate", LocalDate.now().plusDays(1).toString()).put("PreferredSlot", "09:00"))
        val form = patientForm()
        form.requireView().findViewById<View>(R.id.tv_existingAddr).performClick()
        val list = waitFor { host.supportFragmentManager.findFragmentByTag("patient_address_list")?.view?.findViewById<RecyclerView>(R.id.recycler_test_list)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }!!
        // Scrolls to the end, then searches the laid-out rows for the unique house number.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val row = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { LegacyDrive.texts(it).contains(house) } }!!
        assertTrue(LegacyDrive.texts(row).contains("New Delhi, delhi, 110017")) // the PIN of the locality the booking named
        // Choosing the address copies its house number and locality into the form.
        row.findViewById<View>(R.id.tv_bookAddr).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(house, form.requireView().findViewById<EditText>(R.id.edt_houseNo).text.toString())
        assertEquals("Saket", form.requireView().findViewById<TextView>(R.id.tv_locality).text.toString())
    }

    @Test
    fun deletingTheCitysLastAddressLeavesTheEmptyListText() {
        LegacyDrive.logIn()
        // A unique city name means that city's saved-address list holds only the one address
        // created here. The location preference is switched to that city before checkout.
        val city = "Town" + System.nanoTime()
        val api = "https://www.labservice.example/api/publish/"
        LegacyDrive.post(api + "addTocart", JSONObject().put("pid", "T002").put("session", city).put("cid", "1"))
        LegacyDrive.post(api + "MakeNewOrderReadV1", JSONObject().put("session", city).put("mobile", "9000000001").put("FName", "Rahul").put("city", city).put("HNo", "1"))
        PreferenceUtil.setLocation(app, city)
        val form = patientForm()
        // Clicks the saved-address link and waits for the list fragment's view; it is used twice.
        val open = { form.requireView().findViewById<View>(R.id.tv_existingAddr).performClick(); waitFor { host.supportFragmentManager.findFragmentByTag("patient_address_list")?.view } }
        val list = open()!!
        val rows = waitFor { list.findViewById<RecyclerView>(R.id.recycler_test_list).takeIf { it.childCount == 1 } }!!
        assertEquals(View.GONE, list.findViewById<View>(R.id.tv_noItems).visibility)
        rows.getChildAt(0).findViewById<View>(R.id.btn_deleteAddr).performClick()
        // The delete is complete once the adapter is empty.
        waitFor { rows.adapter!!.itemCount.takeIf { it == 0 } }
        host.onBackPressed()
        // Reopening the list after back must show the empty-list text instead of rows.
        val again = open()!!.findViewById<TextView>(R.id.tv_noItems)
        assertEquals("No saved addresses", waitFor { again.takeIf { it.isShown } }?.text.toString())
    }

    @Test
    fun orderIsPlacedAndPaidOnCollection() {
        val p = preview()
        val v = p.requireView()
        assertEquals("Ravi Kumar", v.findViewById<TextView>(R.id.tv_name).text.toString())
        // Two rows, one for each item put in the cart before the test.
        assertEquals(2, v.findViewById<LinearLayout>(R.id.lt_testDetailParent).childCount)
        book(p, R.id.rd_cashPayment)
        // Booking with cash on collection must start the thank-you screen.
        val next = waitFor { shadowOf(host).nextStartedActivity }
        assertEquals(ThankUActivty::class.java.name, next?.component?.className)
        assertTrue(next!!.getStringExtra("invoice_number")!!.startsWith("INV"))
    }

    @Test
    fun aPatientWhoTurnedTenLastWeekIsBookedWithTheirAge() {
        val form = patientForm()
        fillForm(form)
        // A birth date ten years and a week back replaces the one fillForm set. The expected age
        // is the year difference, so a birth year ten below the current one gives "10".
        val dob = LocalDate.now().minusYears(10).minusDays(7)
        form.setDate(dob.year, dob.monthValue - 1, dob.dayOfMonth, form.requireView().findViewById(R.id.tv_dob))
        assertEquals(null, submitAndToast(form)) // no "at least 10 years" refusal
        assertNotNull(waitFor { host.supportFragmentManager.fragments.filterIsInstance<BookingPreviewFragment>().firstOrNull() })
        assertEquals("${LocalDate.now().year - dob.year}", form.patientDetailRequestModel.age)
    }

    @Test
    fun onlinePaymentThatIsNotMadeLeavesTheOrderOpen() {
        val p = preview()
        book(p, R.id.rd_onlinePayment)
        // Waits up to 10 s for any toast. With no payment made, no activity may start and the cart
        // screen must stay open.
        waitFor(10_000) { ShadowToast.getTextOfLatestToast() }
        assertNotNull(ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(host).nextStartedActivity)
        assertFalse(host.isFinishing)
    }
}
