/*
 * Walks the calorie tracker across its activities, each built by hand from the intent the previous
 * one started. Before each test the seed patient is signed in and two static screen references are
 * cleared. setTarget chains the profile screen (openDetail and fill) into the options screen,
 * checks the computed targets and returns the intent for the day screen. openDay builds that day
 * screen and items reads a meal section's food rows from it. The validation tests feed bad values
 * to the profile and food screens and read the latest toast.
 */
package zalberen.com.zalberen.Fitness.CalorieTracker.Activities

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import zalberen.com.zalberen.Fitness.DietPlan.Activities.DietPlanActivity
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.tap
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R

/** Job: profile -> daily calorie target -> food logged per meal -> kcal eaten vs target (calorie tracker). */
@RunWith(RobolectricTestRunner::class)
class CalorieTrackerTest {
    /**
     * Runs before each test, so every screen is opened by a signed-in patient.
     */
    @Before fun signIn() {
        signInSeedPatient()
        // screens a previous test left in these statics belong to a torn-down activity
        CalorieTrackerOptionsActivity.calorie_options = null
        FoodItemListActivity.foodItemList = null
    }

    /**
     * The date extra is added only when given; without it the screen picks its own day.
     */
    private fun openDetail(date: String? = null): CalorieTrackerDetailActivity {
        val i = Intent(RuntimeEnvironment.getApplication(), CalorieTrackerDetailActivity::class.java)
        if (date != null) i.putExtra("date", date)
        // Waits for the reply that fills the profile screen before any field is touched.
        return Robolectric.buildActivity(CalorieTrackerDetailActivity::class.java, i).setup().get().also { awaitReply() }
    }

    /**
     * Ticks male, fills the three fields and presses submit; the outcome is either a toast or a
     * started activity.
     */
    private fun CalorieTrackerDetailActivity.fill(height: String, weight: String, goal: String) {
        tap(findViewById(R.id.layout_male))
        findViewById<EditText>(R.id.et_height).setText(height)
        findViewById<EditText>(R.id.et_weight).setText(weight)
        findViewById<EditText>(R.id.et_weightgoal).setText(goal)
        findViewById<View>(R.id.tv_submit).performClick()
    }

    /** Profile 175 cm / 80 kg aiming at 70 kg, then the weight-goal target; returns the day screen's intent. */
    private fun setTarget(date: String?): Intent {
        val detail = openDetail(date)
        detail.fill("175", "80", "70")
        // Peeking waits for the options screen's intent without consuming it, so
        // nextStartedActivity below still gets it.
        waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val options = Robolectric.buildActivity(CalorieTrackerOptionsActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        awaitReply()
        // 80 kg, 175 cm, male, age unknown (30): 1749 kcal a day at rest, x1.2 to keep the weight, 500 less to lose
        assertEquals("2099 Kcal", options.findViewById<TextView>(R.id.tv_caloriesmaintainweight).text.toString())
        // 1749 × 1.2 = 2098.8, shown as 2099, and 2099 - 500 = 1599.
        assertEquals("1599 Kcal", options.findViewById<TextView>(R.id.tv_caloriesachieveweight).text.toString())
        tap(options.findViewById(R.id.iv_edit))   // the edit icon goes back to the profile
        // Consuming the edit intent here keeps it from being returned by the wait and the read
        // after Continue.
        assertEquals(CalorieTrackerDetailActivity::class.java.name, shadowOf(options).nextStartedActivity.component?.className)
        tap(options.findViewById(R.id.tv_achieveweight_continue))
        waitFor { shadowOf(options).peekNextStartedActivity() != null }
        return shadowOf(options).nextStartedActivity
    }

    /**
     * The day screen counts as ready once ll_details holds at least one meal section.
     */
    private fun openDay(intent: Intent) = Robolectric.buildActivity(CalorieTrackerStatisticActivity::class.java, intent).setup().get()
        .also { a -> waitFor { a.findViewById<LinearLayout>(R.id.ll_details).childCount > 0 } }

    /** The food rows (name, "n kcal") of a meal section on the day screen. */
    private fun CalorieTrackerStatisticActivity.items(meal: String): List<View> {
        val l = findViewById<LinearLayout>(R.id.ll_details)
        // Finds the section by its tv_meal text; a meal with no section gives an empty list.
        val section = (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tv_meal).text == meal } ?: return emptyList()
        val rows = section.findViewById<LinearLayout>(R.id.ll_mealdetails)
        // Children without a tv_itemname view are not counted as food rows.
        return (0 until rows.childCount).map { rows.getChildAt(it) }.filter { it.findViewById<TextView>(R.id.tv_itemname) != null }
    }

    private fun CalorieTrackerStatisticActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun hubOpensProfileWhoseTargetOpensTheDay() {
        // The hub is opened with calorieflag true so its calorie tracker card is offered.
        val hub = Robolectric.buildActivity(DietPlanActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), DietPlanActivity::class.java).putExtra("calorieflag", true)).setup().get()
        hub.findViewById<View>(R.id.cv_calorietracker).performClick()
        assertEquals(CalorieTrackerDetailActivity::class.java.name, shadowOf(hub).nextStartedActivity.component?.className)
        val day = setTarget(null)
        assertEquals(CalorieTrackerStatisticActivity::class.java.name, day.component?.className)
        // Saving the target shows this toast before the day screen opens.
        assertEquals("Calorie goal saved", ShadowToast.getTextOfLatestToast())
        // the add button opens the meal chooser; a meal row opens that meal's food list
        val a = openDay(day)
        // Dal rows already logged for dinner are counted first, so the final check holds whatever
        // the day held before.
        val dals = a.items("Dinner").count { it.findViewById<TextView>(R.id.tv_itemname).text == "Dal" }
        tap(a.findViewById(R.id.iv_add))
        tap(a.findViewById(R.id.ll_dinner))
        val search = shadowOf(a).nextStartedActivity
        // Choosing the dinner row passes "dinner" on to the food search.
        assertEquals("dinner", search.getStringExtra("meal"))
        // a food found by its name is added from its row's add button
        val list = Robolectric.buildActivity(FoodItemListActivity::class.java, search).setup().get()
        // The search text narrows the list, and its rows appear later.
        list.findViewById<EditText>(R.id.et_search).setText("Dal")
        val rv = list.findViewById<RecyclerView>(R.id.rv_fooditemlist)
        // Reads only rows with a bound view holder and returns the first named Dal, or null while
        // none is shown.
        val dal = { (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_itemname).text == "Dal" } }
        waitFor { dal() != null }
        tap(dal()!!.findViewById(R.id.iv_additem))
        val food = Robolectric.buildActivity(FoodItemDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // Saving closes the food screen, and the next assertion expects the search list to close
        // with it.
        tap(food.findViewById(R.id.tv_save))
        waitFor { food.isFinishing }
        assertTrue("the saved food closes the search list too", list.isFinishing)
        // A fresh day screen from the same intent must show exactly one more Dal under dinner.
        assertEquals(dals + 1, openDay(day).items("Dinner").count { it.findViewById<TextView>(R.id.tv_itemname).text == "Dal" })
    }


    @Test
    fun foodQuantityMustBeGivenAndAtMostNine() {
        // Opens the food screen in add mode for dinner with a Dal item parsed by Gson from JSON.
        val i = Intent(RuntimeEnvironment.getApplication(), FoodItemDetailActivity::class.java)
            .putExtra("request_page", "fooditem_add").putExtra("meal", "dinner")
            .putExtra("fooditem", com.google.gson.Gson().fromJson("""{"item_name":"Dal","item_kcal":"180","item_unit":"bowl","item_carbs":"24","default_qty":"1"}""",
                zalberen.com.zalberen.Fitness.CalorieTracker.Models.FoodItemModel::class.java))
        val food = Robolectric.buildActivity(FoodItemDetailActivity::class.java, i).setup().get()
        // An empty quantity is refused with the enterfoodquantity toast.
        food.findViewById<EditText>(R.id.et_qty).setText("")
        food.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(food.getString(R.string.enterfoodquantity), ShadowToast.getTextOfLatestToast())
        // 10 is above the limit of nine and is refused with the invalidfoodquantity toast.
        food.findViewById<EditText>(R.id.et_qty).setText("10")
        food.findViewById<View>(R.id.tv_save).performClick()
        assertEquals(food.getString(R.string.invalidfoodquantity), ShadowToast.getTextOfLatestToast())
        // Neither refused save may close the screen.
        assertFalse(food.isFinishing)
    }

    @Test
    fun profileNeedsWeightGoalAndSaneValues() {
        val detail = openDetail()
        // Refills all three fields on each call and returns the toast that submit produced.
        fun submit(h: String, w: String, g: String): CharSequence? { detail.fill(h, w, g); return ShadowToast.getTextOfLatestToast() }
        // Each case has one bad field: an empty goal, a height of 0, a weight of 501, then a goal
        // of 600, and each gets its own message.
        assertEquals(detail.getString(R.string.enterweightgoal), submit("175", "80", ""))
        assertEquals(detail.getString(R.string.incorrectheight), submit("0", "80", "70"))
        assertEquals(detail.getString(R.string.incorrectweight), submit("175", "501", "70"))
        assertEquals(detail.getString(R.string.incorrectweightgoal), submit("175", "80", "600"))
        // No refused profile may start the options screen.
        assertNull(shadowOf(detail).nextStartedActivity)
    }
}
