package zalberen.com.zalberen.DCP.Activities

import zalberen.com.zalberen.Fitness.waitFor
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import base.util.PreferenceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import zalberen.com.zalberen.R
import zalberen.com.zalberen.UserAuthentication.Controler.Ui.LoginActivity

/** Job J12: the Diabetes Care Program dashboard - static content for all, "my care" for members. */
@RunWith(RobolectricTestRunner::class)
class DcpDashboardTest {
    private fun open(mobile: String?): DashboardActivity {
        val ctx = RuntimeEnvironment.getApplication()
        PreferenceUtil.setLoginStatus(ctx, mobile != null)
        if (mobile != null) PreferenceUtil.setMobileNumber(ctx, mobile)
        val a = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        waitFor { a.findViewById<TextView>(R.id.tv_tips).text.isNotEmpty() }
        return a
    }


    @Test
    fun onlyAProgramMemberGetsMyCare() {
        val member = open("9000000001")
        waitFor { member.reportCounselling.isNotEmpty() }
        member.findViewById<View>(R.id.cv_login).performClick()
        val next = shadowOf(member).nextStartedActivity
        assertEquals(MyCareActivity::class.java.name, next?.component?.className)
        assertTrue(next!!.getStringExtra("dcp_report")!!.contains("true"))

        val other = open("9000000002")
        waitFor { other.reportCounselling.isNotEmpty() }
        assertEquals(View.GONE, other.findViewById<View>(R.id.cv_login).visibility)
    }
}
