/*
 * Starts a new order. Logged-in users get the family member selection sheet, and everyone else
 * goes to the booking activity. Both paths receive screenFlow set to newOrder.
 */
package app.booktest

import android.content.Intent
import android.os.Bundle
import app.helpers.TestCartRepository
import base.BaseActivity
import zalberen.com.zalberen.ui.activities.BookATestActivity

internal suspend fun openBookingFlow(fragment : HomeFragment){

    if(TestCartRepository.isLoggedIn()){
        val familyMembersSheet = SelectFamilyMembersSheet()
        val bundle = Bundle().apply {
            putString("screenFlow", "newOrder")
        }
        familyMembersSheet.arguments = bundle
        // The cast throws if the fragment's activity is null or is not a BaseActivity.
        familyMembersSheet.show((fragment.activity as BaseActivity).supportFragmentManager,
            SelectFamilyMembersSheet::class.java.simpleName)
    } else {
        val bundle = Bundle().apply {
            putString("screenFlow", "newOrder")
        }
        fragment.launchActivity(BookATestActivity::class.java, bundle, arrayOf(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
