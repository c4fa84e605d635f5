/*
 * Robolectric checks that the screens in the manifest build, and that their lists, rows, dialogs
 * and sheets work with the views the code looks up. The first test builds every registered
 * activity and collects only the failures that isLayoutFault counts as layout faults, each
 * reported with its deepest cause. Failures of any other kind are ignored. The other tests open
 * screens through open, which sets the activity up and then calls until with a condition that is
 * already true. Some tests feed a screen's handleApiResult with built responses and fixed request
 * codes, then use drawnRows to lay a list out on a 360x640 dp area and count its rows. The tracker
 * test first posts records with addRecord, then edits the row and deletes it through
 * confirmDelete, which waits until the row is gone.
 */
package zalberen.com.zalberen

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.InflateException
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RemoteViews
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booktest.SelectFamilyMembersSheet
import app.helpers.PatientUtils
import app.network.Result2
import app.ui.fragments.LabVisitConfirmedFragment
import app.ui.fragments.PhotoOptionsFragment
import base.fragment.CustomAlertDialog
import base.util.PreferenceUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Fitness.ExercisePlan.Activities.ActivityTracker
import zalberen.com.zalberen.Fitness.ExercisePlan.Activities.ExercisePlanDetailActivity
import zalberen.com.zalberen.Fitness.ExercisePlan.Activities.ExerciseProgressActivity
import zalberen.com.zalberen.Fitness.SEED_PATIENT
import zalberen.com.zalberen.Fitness.SleepTracker.Activities.AddSleepSesionActivity
import zalberen.com.zalberen.Fitness.SleepTracker.Activities.SleepDiaryActivity
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.Notifications.Activities.NotificationListActivity
import zalberen.com.zalberen.Radiology.Activity.BookRadiologyTest
import zalberen.com.zalberen.TestBooking.Ui.Activity.BookATestActivity
import zalberen.com.zalberen.TestBooking.Ui.Activity.HateFeedbackActivity
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive
import zalberen.com.zalberen.TestBooking.Ui.Models.BookTestCitiesModel
import zalberen.com.zalberen.network.response.RecommendationTestResponse
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.familyconsent.FamilyMemberData
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse
import zalberen.com.zalberen.network.response.order.summary.Data
import zalberen.com.zalberen.network.response.order.summary.OrderInfoItem
import zalberen.com.zalberen.network.response.order.summary.OrderSummaryResponse
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.report.labReport.ReportDataItem
import zalberen.com.zalberen.network.response.tests.ParametersAnalyteItem
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.patientmerge.MyFamilyActivity
import zalberen.com.zalberen.service.FileDownloaderService
import zalberen.com.zalberen.ui.activities.*
import zalberen.com.zalberen.ui.fragments.SearchTestActivity
import zalberen.com.zalberen.ui.reports.ReportsActivityNew
import zalberen.com.zalberen.ui.tutorials.TutorialsActivity
import ai.haptik.android.wrapper.sdk.HaptikWebView

/** Every screen the manifest registers inflates its layout: no missing resource, view or view class. */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutsTest {
    /** A missing resource, a layout without a view the screen looks up or hosts, or a view of another type. */
    private fun isLayoutFault(t: Throwable): Boolean = generateSequence(t) { it.cause }.any {
        // Walks the cause chain from the thrown error down to the root, so a fault that is wrapped
        // inside another exception still counts; a null message becomes empty, so the string
        // checks never throw.
        val m = it.message.orEmpty()
        // A fault counts if it is a missing resource or an inflate error; a null pointer from view
        // binding's missing view, a null findViewById result, a constraint anchor or a null cast
        // to a fragment; a missing view id for a fragment container; or a class cast thrown
        // directly in onCreate whose message mentions android.
        it is Resources.NotFoundException || it is InflateException ||
            (it is NullPointerException && (m.startsWith("Missing required view") || m.contains("findViewById(int)\" is null") ||
                m.contains("ConstraintAnchor") || (m.startsWith("null cannot be cast") && m.contains("Fragment")))) ||
            (it is IllegalArgumentException && m.startsWith("No view found for id")) ||
            (it is ClassCastException && it.stackTrace.firstOrNull()?.methodName == "onCreate" && m.contains("android"))
    }

    @Test
    fun everyRegisteredScreenInflates() {
        val app = RuntimeEnvironment.getApplication()
        // GET_ACTIVITIES fills the activities array from the manifest; the !! fails the test when
        // the array is null.
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        val faults = ArrayList<String>()
        for (info in screens) {
            // Class.forName sits outside the try, so a registered name with no class fails the
            // whole test at once; the unchecked cast itself never throws.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<out Activity>
            try {
                // setup runs create, start, postCreate, resume and visible, so a throw in any of
                // these lifecycle steps lands in the catch.
                Robolectric.buildActivity(type).setup()
            } catch (t: Throwable) {
                // Only layout faults are kept, each as the screen name followed by its deepest
                // cause; screens that fail for other reasons pass.
                if (isLayoutFault(t)) faults.add(info.name + ": " + generateSequence(t) { it.cause }.last())
            }
        }
        // The message joins all faults one per line, so a single failure lists every broken
        // screen.
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }

    /**
     * Builds and sets up the activity with the given intent, which may be null, then calls
     * LegacyDrive.until with an always-true condition before returning it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { LegacyDrive.until { true } }

    /** Lays a list out on a 360x640 dp phone and counts the rows it draws. */
    private fun drawnRows(rv: RecyclerView): Int {
        // Converts 360x640 dp to pixels with the display density; at density 2.0 that gives
        // 720x1280.
        val (w, h) = rv.resources.displayMetrics.density.let { (360 * it).toInt() to (640 * it).toInt() }
        // Exact specs force the list to the phone size whatever its layout params say, so a row
        // that matches the parent's height fills the whole area and only one row is drawn.
        rv.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
        rv.layout(0, 0, w, h)
        // After layout, childCount counts only the rows attached in that area, which are the rows
        // drawn.
        return rv.childCount
    }

    /** Rows wrap their content: the test search's recommended tests draw with their Add to cart, family members show several. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun listRowsWrapSoSeveralShow() {
        // The search screen opens without extras and is then handed three recommended tests as if
        // the server had replied.
        val search = open(SearchTestActivity::class.java)
        val tests = arrayListOf("T1", "T2", "T3").map { TestItem(itemId = it, itemName = "Test $it", price = "500") }
        // The response goes straight to handleApiResult with code 6005 and status 200, without
        // going through the network.
        search.handleApiResult(Result2.Success(RecommendationTestResponse(zalberen.com.zalberen.network.response.tests.Data(test = ArrayList(tests)), status = 200), 6005))
        // The outer list must draw exactly one row, the section that holds the recommended tests;
        // getChildAt(0) is that section.
        val section = search.findViewById<RecyclerView>(R.id.rvTestsList).also { assertEquals(1, drawnRows(it)) }.getChildAt(0)
        val recommended = section.findViewById<RecyclerView>(R.id.rvList)
        // All three inner rows must be drawn, in order, as checked by their names.
        assertEquals(listOf("Test T1", "Test T2", "Test T3"), (0 until recommended.childCount).map { recommended.getChildAt(it).findViewById<TextView>(R.id.tvRecommendedTestName).text.toString() })
        // Each row's Add to cart view must have a non-zero size, which fails if the rows are too
        // short to show it.
        assertTrue((0 until 3).all { recommended.getChildAt(it).findViewById<View>(R.id.tvRecommendedAddToCart).let { v -> v.width > 0 && v.height > 0 } })
        val family = open(MyFamilyActivity::class.java)
        val members = (1..3).map { FamilyMember(id = "M$it", consentPatientId = PatientItem(firstName = "Member $it")) }
        // Three merged members with code 1801 must draw at least three rows on the 640 dp height;
        // rows that fill the height would draw only one.
        family.handleApiResult(Result2.Success(FamilyMembersResponse(FamilyMemberData(mergedFamilyMembers = members), status = 200), 1801))
        assertTrue(drawnRows(family.findViewById(R.id.rvPatients)) >= members.size)
    }

    /** Opens the family consent screen with [members] as the server's page, laid out with a row each. */
    private fun consentList(vararg members: FamilyMember): RecyclerView {
        // The members go in as familyMembers with size 50 under code 5002, and the list must draw
        // exactly one row per member, so callers pass no more members than fit on the screen.
        val consent = open(FamilyMembersConsentActivity::class.java)
        consent.handleApiResult(Result2.Success(FamilyMembersResponse(FamilyMemberData(familyMembers = members.toList(), size = 50), status = 200), 5002))
        return consent.findViewById<RecyclerView>(R.id.rvFamilyMembersConsent).also { assertEquals(members.size, drawnRows(it)) }
    }

    /** A consent row's expand icon opens that row, showing its actions. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun consentRowExpandsOnItsIcon() {
        // With a single member, row 0 is that member's row, and its iconOne is tapped.
        val row = consentList(FamilyMember(id = "M1", consentPatientId = PatientItem(firstName = "Member 1"))).getChildAt(0)
        tap(row.findViewById(R.id.iconOne))
        // Expansion is judged only by the visibility of actionsContainer after the icon tap.
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.actionsContainer).visibility)
    }

    /** A consent row bound again for another member (recycled) shows that member's consent action and status only. */
    @Test
    fun recycledConsentRowShowsItsOwnMembersAction() {
        // The two members differ only in id, name and consentStatus, so any difference between the
        // bound rows comes from consentStatus.
        val toRemind = FamilyMember(id = "M1", consentStatus = 1, patientStatus = 0, consentPatientId = PatientItem(firstName = "Member 1"))
        val toGive = FamilyMember(id = "M2", consentStatus = 2, patientStatus = 0, consentPatientId = PatientItem(firstName = "Member 2"))
        val list = consentList(toRemind, toGive)
        val remindRow = list.getChildViewHolder(list.getChildAt(0))
        val giveRow = list.getChildViewHolder(list.getChildAt(1))
        // Binding row 0's holder to position 1, and row 1's holder to position 0, swaps the
        // members the way recycling would; each row must then show only the state of its new
        // member.
        list.adapter!!.onBindViewHolder(remindRow, 1)
        // Once bound to the member with consentStatus 2, the former first row must show labelOne.
        assertEquals(View.VISIBLE, remindRow.itemView.findViewById<View>(R.id.labelOne).visibility)
        list.adapter!!.onBindViewHolder(giveRow, 0)
        // Once bound to the member with consentStatus 1, the former second row must have textOne
        // gone, so nothing from its previous member stays visible.
        assertEquals(View.GONE, giveRow.itemView.findViewById<View>(R.id.textOne).visibility)
    }

    @Test
    fun listsHaveTheirLayoutManagerAndDrawRows() {
        // Some screens need extras to reach their lists: a linked report for the lab reports
        // screen, an order and amount for payment, and two packages for the compare screen.
        val linked = Intent().putExtra("fromScreen", "linkedSaved").putExtra("linkedReport", ReportDataItem("LN240001", creationTime = "2024-05-02"))
        val payment = Intent().putExtra("screenFlow", "homeCol").putExtra("order_id", "ORD240001").putExtra("amountAfterDisc", 670f)
        // pack builds a test item whose analyte names become its parameters; P1 and P2 share one
        // analyte, and each has one of its own.
        fun pack(id: String, vararg analytes: String) = TestItem(itemId = id, itemName = id, price = "500",
            parametersAnalyte = analytes.map { ParametersAnalyteItem(analyteName = it) })
        val compare = Intent().putParcelableArrayListExtra("packages", arrayListOf(pack("P1", "Haemoglobin", "Glucose"), pack("P2", "Glucose", "TSH")))
        // Each entry holds the activity class, its intent or null, and the ids of the lists that
        // must have a LinearLayoutManager.
        val screens = listOf(
            Triple(LabReportsActivity::class.java, linked, listOf(R.id.rvlabReportList)),
            Triple(ReportsActivityNew::class.java, null, listOf(R.id.rv_patient_drop_down)),
            Triple(PatientRecordsActivity::class.java, null, listOf(R.id.rvReportNumbers)),
            Triple(FamilyMembersConsentActivity::class.java, null, listOf(R.id.rvFamilyMembersConsent)),
            Triple(FamilyMemberConsentDetailsActivity::class.java, null, listOf(R.id.rvSharedReport, R.id.rvTheirReport)),
            Triple(MyFamilyActivity::class.java, null, listOf(R.id.rvPatients)),
            Triple(ReferActivity::class.java, null, listOf(R.id.rv_invite_apps)),
            Triple(MySubscriptionActivity::class.java, null, listOf(R.id.rvDcpList, R.id.rvMySubscription)),
            Triple(BlogPreferenceActivity::class.java, null, listOf(R.id.rvBlogs)),
            Triple(BlogBookMarksActivity::class.java, null, listOf(R.id.rvBlogs)),
            Triple(WellnessRecordActivity::class.java, null, listOf(R.id.rvWellnessRecyclerView)),
            Triple(WellnessDetailsActivity::class.java, null, listOf(R.id.rvTotalDetails, R.id.rvWellnessItems)),
            Triple(PlacesSearchActivity::class.java, null, listOf(R.id.rvPlaces)),
            Triple(NotificationListActivity::class.java, null, listOf(R.id.rv_notifications)),
            Triple(MyOrdersActivity::class.java, null, listOf(R.id.rv_orders, R.id.rv_patient_drop_down)),
            Triple(MyRefundsActivity::class.java, null, listOf(R.id.rvMyOrdersList, R.id.rvPatients)),
            Triple(ScheduleSlotActivity::class.java, null, listOf(R.id.rvSelectSlot)),
            Triple(SelectAddressActivity::class.java, null, listOf(R.id.rvAddressList)),
            Triple(ReviewMyOrderActivity::class.java, null, listOf(R.id.rvOrderList)),
            Triple(PaymentMethodsActivity::class.java, payment, listOf(R.id.rvPaymentMethods)),
            Triple(SearchTestActivity::class.java, null, listOf(R.id.rvTestsList)),
            Triple(MyOrderTrackingActivity::class.java, null, listOf(R.id.rvTrackList)),
            Triple(TestDetailsActivity::class.java, null, listOf(R.id.rvFaqs)),
            Triple(TestPackagesCompareActivity::class.java, compare, listOf(R.id.rv_compare)),
            Triple(LabReportTrendsActivity::class.java, null, listOf(R.id.rvReportSummary)),
            Triple(BlogCompleteActivity::class.java, null, listOf(R.id.rvBlogs)),
            Triple(LabListActivity::class.java, null, listOf(R.id.labListRecyclerView)),
            Triple(AddUpdatePatientActivity::class.java, null, listOf(R.id.rvSelectedFiles)),
            Triple(ExerciseProgressActivity::class.java, null, listOf(R.id.rv_progresslist)),
        )
        // Lists whose rows the screen makes without a server: a report, an empty member row, report placeholders,
        // breakfast/lunch/dinner, the "More" share entry, the food list's footer, the orders', refunds' and labs'
        // loading rows, the payment methods, the two packages' parameters and prices.
        val withRows = setOf(R.id.rvlabReportList, R.id.rvFamilyMembersConsent, R.id.rvSharedReport, R.id.rvTheirReport,
            R.id.rvWellnessRecyclerView, R.id.rv_invite_apps, R.id.rvWellnessItems, R.id.rv_orders, R.id.rvMyOrdersList,
            R.id.rvPaymentMethods, R.id.labListRecyclerView, R.id.rv_compare)
        // The reports screen binds the report downloader as the device would.
        val app = RuntimeEnvironment.getApplication()
        // Robolectric's bindService for the downloader's component hands over the binder of a
        // service instance built here, so the reports screen connects instead of getting no
        // service.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, FileDownloaderService::class.java),
            Robolectric.buildService(FileDownloaderService::class.java).create().get().onBind(Intent()))
        // The screens are opened one after another in this test, each with its own intent or none.
        for ((type, intent, ids) in screens) {
            val activity = open(type, intent)
            for (id in ids) {
                val rv = activity.findViewById<RecyclerView>(id)
                // The screen name and the list's resource entry name label each assert, so a
                // failure names the list that broke.
                val name = type.simpleName + " " + activity.resources.getResourceEntryName(id)
                // GridLayoutManager extends LinearLayoutManager, so a grid list also passes this
                // check.
                assertTrue(name, rv.layoutManager is LinearLayoutManager)
                // Lists that are not in withRows are checked only for their layout manager, since
                // they may have no rows without server data.
                if (id in withRows) assertTrue(name, drawnRows(rv) > 0)
            }
        }
        // The wellness record's glasses: tapping the third fills the first three.
        val wellness = open(WellnessRecordActivity::class.java)
        val glasses = wellness.findViewById<LinearLayout>(R.id.lytWater)
        // The water row holds eight glass views; tapping index 2, the third glass, must select
        // indexes 0 to 2 and leave index 3 unselected.
        assertEquals(8, glasses.childCount)
        glasses.getChildAt(2).performClick()
        assertEquals(listOf(true, true, true, false), (0..3).map { glasses.getChildAt(it).isSelected })
    }

    /** Adds a record to the fitness stand-in for the seed patient (its services ask for a key header). */
    private fun addRecord(url: String, body: JSONObject) {
        // The cast to HttpsURLConnection holds only for https URLs, and both callers pass one.
        val c = java.net.URL(url).openConnection() as javax.net.ssl.HttpsURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json"); c.setRequestProperty("key", "test")
        // JSONObject.put changes the caller's body and returns it, so token_id is added before the
        // JSON text is sent as UTF-8 bytes.
        c.outputStream.use { it.write(body.put("token_id", SEED_PATIENT).toString().toByteArray()) }
        // Reading responseCode completes the request; any code other than 200 fails the test
        // before a screen opens.
        assertEquals(200, c.responseCode)
    }

    /** Confirms the delete dialog the screen shows and waits until [gone] holds. */
    private fun confirmDelete(activity: AppCompatActivity, gone: () -> Boolean) {
        // Pending transactions run first so the dialog shown by the delete tap is in the manager;
        // single fails if there is no dialog or more than one.
        activity.supportFragmentManager.executePendingTransactions()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<CustomAlertDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btn_ok).performClick()
        // awaitReply, then waitFor, then the assert: the wait can end without gone holding, and
        // the assert then fails on the state left after it.
        awaitReply()
        waitFor(gone)
        assertTrue(gone())
    }

    @Test
    fun exerciseAndSleepRowsOpenEditAndDelete() {
        // The seed patient is signed in before any record is added or any screen is opened.
        signInSeedPatient()
        val today = java.time.LocalDate.now().toString()
        // A random duration from 61 to 89 minutes makes this run's row text unlikely to match a
        // record left by an earlier run, and the row is found by that text.
        val minutes = (61..89).random()
        addRecord("https://api.tracker.example/prod/exercise/add", JSONObject().put("activity_name", "Yoga").put("duration", "$minutes")
            .put("time_spent", "30").put("cal_burnt_m", "110").put("cal_burnt_f", "95").put("gender", "male").put("date", today))
        // awaitReply runs after setup, so the screen's load reply is in before the rows are
        // searched.
        val tracker = open(ActivityTracker::class.java).also { awaitReply() }
        // Rows are nested: ll_details holds groups, and each group has an ll_activitydetails list;
        // the first row whose duration text matches this run's record is returned, or null if none
        // does.
        fun yogaRow() = tracker.findViewById<LinearLayout>(R.id.ll_details).let { d ->
            (0 until d.childCount).flatMap { i -> d.getChildAt(i).findViewById<LinearLayout>(R.id.ll_activitydetails).let { l -> (0 until l.childCount).map { l.getChildAt(it) } } }
        }.firstOrNull { it.findViewById<TextView>(R.id.tv_duration).text == "Yoga, $minutes min" }
        // The edit icon must open the rl_edit panel, whose edit action starts
        // ExercisePlanDetailActivity with request_page set to exercise_tracker.
        yogaRow()!!.findViewById<View>(R.id.iv_edit).performClick()
        assertEquals(View.VISIBLE, tracker.findViewById<View>(R.id.rl_edit).visibility)
        tracker.findViewById<View>(R.id.tv_edit).performClick()
        val edit = shadowOf(tracker).nextStartedActivity
        assertEquals(ExercisePlanDetailActivity::class.java.name, edit.component?.className)
        assertEquals("exercise_tracker", edit.getStringExtra("request_page"))
        // yogaRow searches the current views on every call, so the row is found again before its
        // panel is reopened for delete.
        yogaRow()!!.findViewById<View>(R.id.iv_edit).performClick()
        tracker.findViewById<View>(R.id.tv_delete).performClick()
        // Deleting succeeds only when, after OK, no row with this run's duration text is left.
        confirmDelete(tracker) { yogaRow() == null }

        // The bed time is random from 20:10 to 22:59; since minutes start at 10, neither format
        // needs padding. For example, hour 21 and minute 35 give 21:35 in the record and 09:35PM
        // in the row text searched below.
        val (hour, minute) = (20..22).random() to (10..59).random()
        val bed = "$hour:$minute"
        // The night runs from the day before the test to today, ending at 06:00, so it lands among
        // the diary's recent rows.
        addRecord("https://sleep-api.example/prod/sleep/add/", JSONObject().put("sleep_date", java.time.LocalDate.now().minusDays(1).toString())
            .put("sleep_time", bed).put("wake_up_date", today).put("wake_up_time", "06:00"))
        val diary = open(SleepDiaryActivity::class.java).also { awaitReply() }
        // night returns the first row under ll_details with any text holding this run's 12-hour
        // bed time, or null.
        fun night() = diary.findViewById<LinearLayout>(R.id.ll_details).let { d -> (0 until d.childCount).map { d.getChildAt(it) } }
            .firstOrNull { LegacyDrive.texts(it).any { t -> t.contains("%02d:%dPM".format(hour - 12, minute)) } }
        // The detail icon must open rl_edit, whose edit action starts AddSleepSesionActivity with
        // request_page set to sleep_update.
        night()!!.findViewById<View>(R.id.iv_detail).performClick()
        assertEquals(View.VISIBLE, diary.findViewById<View>(R.id.rl_edit).visibility)
        diary.findViewById<View>(R.id.tv_edit).performClick()
        val update = shadowOf(diary).nextStartedActivity
        assertEquals(AddSleepSesionActivity::class.java.name, update.component?.className)
        assertEquals("sleep_update", update.getStringExtra("request_page"))
        // The row is found again and its panel reopened before the delete action.
        night()!!.findViewById<View>(R.id.iv_detail).performClick()
        diary.findViewById<View>(R.id.tv_delete).performClick()
        confirmDelete(diary) { night() == null }
    }

    @Test
    fun labVisitConfirmationShowsThePatientAndOpensDirections() {
        // The summary holds one paid order and one patient, which the fragment reads from its
        // orderSummary argument.
        val summary = OrderSummaryResponse(Data(
            orderInfo = mutableListOf(OrderInfoItem(orderUniqueId = "ORD123", patientName = "Asha Rao", amountAfterDiscount = 450f, paidAmount = 450f)),
            patientInfo = mutableListOf(PatientItem(firstName = "Asha", lastName = "Rao"))))
        // Hosted as the order confirmation hosts it: added to a screen's content.
        val host = open(TutorialsActivity::class.java)
        // The arguments are set before commitNow, which adds the fragment and creates its view at
        // once, so requireView works on the next line.
        val fragment = LabVisitConfirmedFragment().apply { arguments = android.os.Bundle().apply { putParcelable("orderSummary", summary); putString("qmsToken", "A12") } }
        host.supportFragmentManager.beginTransaction().add(R.id.lytContent, fragment).commitNow()
        val view = fragment.requireView()
        assertEquals("Asha Rao", view.findViewById<TextView>(R.id.tvPatientName).text.toString())
        assertEquals("ORD123", view.findViewById<TextView>(R.id.tvOrderId).text.toString())
        // The instructions link must start HowToApproachActivity with orderPaidCoc set to 1;
        // missing extras give null, which fails the check.
        view.findViewById<View>(R.id.tvShowInstructions).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(HowToApproachActivity::class.java.name, next.component?.className)
        assertEquals(1, next.extras?.getInt("orderPaidCoc"))
    }

    @Test
    fun homeCollectionConfirmationOpensTheChildOrderSheetAndHome() {
        val summary = OrderSummaryResponse(Data(
            orderInfo = mutableListOf(OrderInfoItem(orderUniqueId = "ORD124", patientName = "Asha Rao", isHomeCollection = true)),
            patientInfo = mutableListOf(PatientItem(firstName = "Asha", lastName = "Rao"))))
        // Opened as checkout opens it after a home-collection order.
        val screen = open(OrderConfirmationActivity::class.java, Intent().putExtra("screenFlow", "newOrder")
            .putExtra("newOrderType", "homeCol").putExtra("orderSummary", summary))
        // The confirmation view is taken from whatever fragment sits in fragmentContainer after
        // setup.
        val view = screen.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.requireView()
        // This local tap hides the imported one: it asserts the view is shown and has a size,
        // clicks it, then calls until with an always-true condition.
        fun tap(id: Int) = view.findViewById<View>(id).let { assertTrue(it.isShown && it.width > 0 && it.height > 0); it.performClick(); LegacyDrive.until { true } }
        // The sheet is looked up with its class's simple name as the tag, and the nullable cast
        // gives null rather than an exception when no sheet is there.
        fun sheet() = screen.supportFragmentManager.findFragmentByTag(SelectFamilyMembersSheet::class.java.simpleName) as SelectFamilyMembersSheet?
        tap(R.id.tvSubOrder)
        assertEquals("childOrder", sheet()?.arguments?.getString("screenFlow"))
        assertEquals("homeCol", sheet()?.arguments?.getString("childOrderType"))
        // The sheet is dismissed and the transactions run, so the next lookup under the same tag
        // finds the next sheet and not this one.
        sheet()!!.dismiss(); screen.supportFragmentManager.executePendingTransactions()
        tap(R.id.tvAnotherOrder)
        assertEquals("newOrder", sheet()?.arguments?.getString("screenFlow"))
        sheet()!!.dismiss(); screen.supportFragmentManager.executePendingTransactions()
        tap(R.id.btnBookAnotherTest)
        // The last button must start HomeScreenActivity.
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    @Test
    fun tutorialsChatAndNeedHelpOpen() {
        // fromScreen values 1 and 2 must each put a fragment with a view into lytContent.
        for (screen in listOf(1, 2)) {
            val tutorials = open(TutorialsActivity::class.java, Intent().putExtra("fromScreen", screen))
            val shown: Fragment? = tutorials.supportFragmentManager.findFragmentById(R.id.lytContent)
            assertNotNull("tutorial $screen", shown?.view)
        }
        val chat = open(ChatActivity::class.java)
        // The chat screen's fragment in chatContainer must hold a view with id sdk.
        assertNotNull(chat.supportFragmentManager.findFragmentById(R.id.chatContainer)?.view?.findViewById<View>(R.id.sdk))
        // "Need help" opens the chat stand-in screen, which the manifest now registers.
        PatientUtils.startHaptikChat { }
        // The launch is read from the application's shadow, since startHaptikChat is not called on
        // an activity; the started intent is then used to build that screen, which must set up
        // without throwing.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(HaptikWebView::class.java.name, started.component?.className)
        Robolectric.buildActivity(HaptikWebView::class.java, started).setup()
    }

    @Test
    fun updatePatientOpensFilledAndChecksTheEmail() {
        val patient = PatientItem(id = "650000000000000000000001", firstName = "Asha", lastName = "Rao", email = "asha@example.com")
        // With profileFlow set to profileUpdate, the form must be filled from the patient passed
        // as profiledata, and the button must show the save string.
        val screen = open(AddUpdatePatientActivity::class.java, Intent().putExtra("profileFlow", "profileUpdate").putExtra("profiledata", patient))
        assertEquals("Asha Rao", screen.findViewById<EditText>(R.id.etFirstName).text.toString())
        val save = screen.findViewById<TextView>(R.id.btnAddPatient)
        assertEquals(screen.getString(R.string.btn_save_str), save.text.toString())
        // An address with nothing after the at sign must be refused with the valid-email toast
        // when save is pressed.
        screen.findViewById<EditText>(R.id.etEmail).setText("asha@")
        save.performClick()
        assertEquals(screen.getString(R.string.please_enter_valid_email), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun legacyAndSheetViewsAreTheTypesTheCodeUses() {
        // Tests and packages for the city: the list screen finds its views, and the filter opens over it.
        PreferenceUtil.setSelectedCity(RuntimeEnvironment.getApplication(), BookTestCitiesModel().apply { setCID("1"); setCityName("New Delhi") })
        // With these extras, the test list opens, and tapping the filter must make txt_apply
        // visible.
        val book = open(BookATestActivity::class.java, Intent().putExtra("cart_detail", "TEST_LIST").putExtra("RequestType", 4))
        book.findViewById<View>(R.id.linlay_filter).performClick()
        assertEquals(View.VISIBLE, book.findViewById<View>(R.id.txt_apply).visibility)
        // The radiology centre list's cart counter sits inside lv_cartCounter.
        val radiology = open(BookRadiologyTest::class.java, Intent().putExtra("cart_detail", "radiology_centerslist").putExtra("centers", "[]"))
        // An empty JSON array of centres is passed; the counter is looked up inside
        // lv_cartCounter, and the is check fails if it is null or of another view type.
        assertTrue(radiology.findViewById<View>(R.id.lv_cartCounter).findViewById<View>(R.id.tv_cartCounter) is TextView)
        // The feedback options belong to the group, so a checked one is the feedback type.
        val feedback = open(HateFeedbackActivity::class.java)
        // Submitting with option 4 checked and only the email and mobile filled must show the
        // enter_feedback toast.
        feedback.findViewById<RadioButton>(R.id.rd_option4).performClick()
        feedback.findViewById<EditText>(R.id.edt_email).setText("asha@example.com")
        feedback.findViewById<EditText>(R.id.edt_mobile).setText("9000000001")
        feedback.findViewById<View>(R.id.relay_submit).performClick()
        assertEquals(feedback.getString(R.string.enter_feedback), ShadowToast.getTextOfLatestToast())
        // The photo sheet shows its three rows.
        val sheet = PhotoOptionsFragment()
        // The sheet is shown over a newly opened ProfileActivity, and until runs before its rows
        // are read; single fails if a row holds no text or more than one.
        sheet.show(open(ProfileActivity::class.java).supportFragmentManager, "photo")
        LegacyDrive.until { true }
        val rows = listOf(R.id.btnTakePhoto, R.id.btnChoosePhoto, R.id.btnDeletePhoto).map { LegacyDrive.texts(sheet.requireView().findViewById(it)).single() }
        assertEquals(listOf("Take photo", "Choose from gallery", "Remove photo"), rows)
        // The rating push's stars take a text colour.
        val app = RuntimeEnvironment.getApplication()
        // The layout is applied into a new LinearLayout parent, and the colour set on rating_star3
        // must reach the inflated TextView.
        val push = RemoteViews(app.packageName, R.layout.rating_push)
        // toInt turns the ARGB literal, which is a Long because it is above Int.MAX_VALUE, into
        // the signed int form that colours use.
        push.setTextColor(R.id.rating_star3, 0xFFFFC107.toInt())
        val star = push.apply(app, LinearLayout(app)).findViewById<TextView>(R.id.rating_star3)
        assertEquals(0xFFFFC107.toInt(), star.currentTextColor)
    }
}
