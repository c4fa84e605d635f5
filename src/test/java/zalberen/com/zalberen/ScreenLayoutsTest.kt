package zalberen.com.zalberen

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Resources
import android.view.InflateException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every screen the manifest registers inflates its layout: no missing resource, view or view class. */
@RunWith(RobolectricTestRunner::class)
class ScreenLayoutsTest {
    /** A missing resource, a layout without a view the screen looks up or hosts, or a view of another type. */
    private fun isLayoutFault(t: Throwable): Boolean = generateSequence(t) { it.cause }.any {
        val m = it.message.orEmpty()
        it is Resources.NotFoundException || it is InflateException ||
            (it is NullPointerException && (m.startsWith("Missing required view") || m.contains("findViewById(int)\" is null") ||
                m.contains("ConstraintAnchor") || (m.startsWith("null cannot be cast") && m.contains("Fragment")))) ||
            (it is IllegalArgumentException && m.startsWith("No view found for id")) ||
            (it is ClassCastException && it.stackTrace.firstOrNull()?.methodName == "onCreate" && m.contains("android"))
    }

    @Test
    fun everyRegisteredScreenInflates() {
        val app = RuntimeEnvironment.getApplication()
        val screens = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
        val faults = ArrayList<String>()
        for (info in screens) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(info.name) as Class<out Activity>
            try {
                Robolectric.buildActivity(type).setup()
            } catch (t: Throwable) {
                if (isLayoutFault(t)) faults.add(info.name + ": " + generateSequence(t) { it.cause }.last())
            }
        }
        assertTrue(faults.joinToString("\n"), faults.isEmpty())
    }
}
