package app.listeners2

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class DrawerStateListener(private val activity: HomeScreenActivity) : DrawerLayout.d_2 {

    /**
     * Only this callback forwards to the activity; the other three do nothing.
     */
    override fun c(drawerView: View) {
        HomeScreenActivity.handleDrawerEvent(activity)
    }

    override fun a() {}

    override fun b(drawerView: View) {}

    override fun d(drawerView: View) {}
}
