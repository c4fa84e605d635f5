/*
 * Checks that the step tracker screen shows the steps written into the Fit history for today. The
 * test signs in, turns the Fit preference on, and writes one raw step-count point and one calories
 * point at the start of the local day. It then opens the tracker twice and expects 4321 both
 * times, so each build must read the history again.
 */
package zalberen.com.zalberen.Fitness.StepTracker.Activities

import android.widget.TextView
import base.util.PreferenceUtil
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import zalberen.com.zalberen.Fitness.signInSeedPatient
import zalberen.com.zalberen.R
import zalberen.com.zalberen.TestBooking.Ui.Activity.LegacyDrive.until

/** Job: with Google Fit linked, the step tracker reads today's steps from the Fit history, and again when reopened. */
@RunWith(RobolectricTestRunner::class)
class StepHistoryTest {
    @Test
    fun trackerShowsTodaysFitStepsEachTimeItOpens() {
        val app = RuntimeEnvironment.getApplication()
        signInSeedPatient()
        PreferenceUtil.setPrefGooglefit(app, true)
        // Midnight of today in the device's zone, in epoch milliseconds. Each inserted point spans
        // from this instant to one second later, so it falls inside today.
        val start = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        fun insert(type: DataType, fill: DataPoint.() -> Unit) {
            // Each call builds its own raw data source, owned by the app package and carrying the
            // given type, so the step and calorie points go into separate sets.
            val set = DataSet.create(DataSource.Builder().setAppPackageName(app).setDataType(type).setType(DataSource.TYPE_RAW).build())
            set.add(set.createDataPoint().setTimeInterval(start, start + 1_000, TimeUnit.MILLISECONDS).apply(fill))
            Fitness.getHistoryClient(app, null).insertData(set)
        }
        insert(DataType.TYPE_STEP_COUNT_DELTA) { getValue(Field.FIELD_STEPS).setInt(4321) }
        // Fit always holds the day's calories expended (at least the resting ones) beside the steps.
        insert(DataType.TYPE_CALORIES_EXPENDED) { getValue(Field.FIELD_CALORIES).setFloat(1500f) }
        repeat(2) {
            val tracker = Robolectric.buildActivity(StepTrackerActivity::class.java).setup().get()
            assertTrue("steps never read", until { tracker.findViewById<TextView>(R.id.tv_steps).text.toString() == "4321" })
        }
    }
}
