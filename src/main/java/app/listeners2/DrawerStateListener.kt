package app.listeners2

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import zalberen.com.zalberen.ui.activities.HomeScreenActivity

class DrawerStateListener(private val activity: HomeScreenActivity) : DrawerLayout.DrawerListener {

    /**
     * Only the drawer opening forwards to the activity; the other three callbacks do nothing.
     */
    override fun onDrawerOpened(drawerView: View) {
        HomeScreenActivity.handleDrawerEvent(activity)
    }

    override fun onDrawerStateChanged(newState: Int) {}

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerClosed(drawerView: View) {}
}
