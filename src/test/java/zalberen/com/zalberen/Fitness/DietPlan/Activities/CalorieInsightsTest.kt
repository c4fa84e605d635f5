/*
 * Checks that a breakfast item saved through the food detail screen shows up in the diet hub's
 * weekly calorie insights. The test signs in the seed patient and saves one egg. It waits for the
 * detail screen to finish, then opens the insights screen from the intent the hub's card click
 * started. Last, it compares the chart's two data sets with the three summary labels. The food has
 * to be saved before the insights screen is built, so that the week it loads already holds it.
 */
package zalberen.com.zalberen.Fitness.DietPlan.Activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.Fitness.CalorieTracker.Activities.FoodItemDetailActivity
import zalberen.com.zalberen.Fitness.CalorieTracker.Models.FoodItemModel
import zalberen.com.zalberen.Fitness.awaitReply
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.Fitness.waitFor
import zalberen.com.zalberen.R

/** Job: the week's calorie insights (intake vs burned, from the diet service when no Fit/Fitbit is linked). */
@RunWith(RobolectricTestRunner::class)
class CalorieInsightsTest {
    @Test
    fun weekChartAndAveragesIncludeTodaysFood() {
        signInSeedPatient()
        // The list is reached through the class, not an instance, so it outlives any one screen;
        // it is cleared before the detail screen is built.
        zalberen.com.zalberen.Fitness.CalorieTracker.Activities.FoodItemListActivity.foodItemList = null   // left by an earlier test
        // The model is built from JSON whose numbers are strings; its 78 kcal for one piece is the
        // least that today's chart point must show below.
        val egg = Gson().fromJson("""{"item_name":"Boiled egg","item_kcal":"78","item_unit":"piece","item_carbs":"0.6","default_qty":"1"}""", FoodItemModel::class.java)
        // The extras select add mode for breakfast; setup() takes the activity through create,
        // start and resume before the save click.
        val food = Robolectric.buildActivity(FoodItemDetailActivity::class.java, Intent(RuntimeEnvironment.getApplication(), FoodItemDetailActivity::class.java)
            .putExtra("request_page", "fooditem_add").putExtra("meal", "breakfast").putExtra("fooditem", egg)).setup().get()
        food.findViewById<View>(R.id.tv_save).performClick()
        // Saving waits on a reply, and the screen finishes only after it, so the hub is opened
        // only once the food is stored.
        waitFor { food.isFinishing }

        val hub = Robolectric.buildActivity(DietPlanActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.cv_calorieinsights).performClick()
        // The insights screen is built from the intent the hub started, so it gets whatever extras
        // the hub put on it.
        val insights = Robolectric.buildActivity(CalorieInsightsActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        awaitReply()
        val data = insights.findViewById<LineChart>(R.id.linechart).data
        // Index 0 is read as intake and index 1 as burned; the averages below depend on that
        // order.
        val consumed = data.getDataSetByIndex(0); val burnt = data.getDataSetByIndex(1)
        assertEquals(7, consumed.entryCount)
        // The test checks at least 78 rather than exactly 78, because the seed patient may already
        // have other food logged today.
        assertTrue(consumed.getEntryForIndex(6).`val` >= 78f)   // today is the last point
        // The week's intake total: for example, entries summing to 1400 give an average of 200.
        val c = (0 until 7).sumOf { consumed.getEntryForIndex(it).`val`.toDouble() }
        val b = (0 until 7).sumOf { burnt.getEntryForIndex(it).`val`.toDouble() }
        // Math.round on a Double gives a Long, so the label must hold a whole number with no
        // decimal part.
        assertEquals(Math.round(c / 7).toString(), insights.findViewById<TextView>(R.id.tv_calorieconsumed).text.toString())
        assertEquals(Math.round(b / 7).toString(), insights.findViewById<TextView>(R.id.tv_calorieburnt).text.toString())
        // Net uses the weekly totals, not the averages: an intake of 1400 and a burn of 700 give
        // "700".
        assertEquals(Math.round(c - b).toString(), insights.findViewById<TextView>(R.id.tv_netcalorie).text.toString())
    }
}
