package app.booktest

import android.content.Intent
import android.os.Bundle
import app.extensions.launchActivity
import app.helpers.TestCartRepository
import base.BaseActivity
import zalberen.com.zalberen.ui.activities.BookATestActivity

private suspend fun openBookingFlow(fragment : HomeFragment){

    // Logged-in users choose family members first; others go straight to booking. Both flows are
    // tagged screenFlow "newOrder".
    if(TestCartRepository.isLoggedIn()){
        val familyMembersSheet = SelectFamilyMembersSheet()
        val bundle = Bundle().apply {
            putString("screenFlow", "newOrder")
        }
        familyMembersSheet.arguments = bundle
        familyMembersSheet.show((fragment.activity as BaseActivity).supportFragmentManager,
            SelectFamilyMembersSheet::class.java.simpleName)
    } else {
        val bundle = Bundle().apply {
            putString("screenFlow", "newOrder")
        }
        // Starts the booking screen in a new task.
        launchActivity(fragment, BookATestActivity::class.java, bundle, Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
