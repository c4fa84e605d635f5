/*
 * Shows a paged tutorial whose pages depend on the "fromScreen" extra: "1" gives the four
 * book_test pages, "2" gives the two download pages, and any other value or a missing extra leaves
 * the pager empty. The layout is bound by hand: required children are looked up one by one, and
 * the first missing one is named in the thrown exception. The pager drives a tab layout and
 * reports page changes to a TutorialPageListener. The next and previous buttons get listener
 * objects built with this activity and the code 2.
 */
package zalberen.com.zalberen.ui.activities

import com.google.android.material.appbar.MaterialToolbar
import app.ui.LayoutPagerAdapter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import androidx.viewbinding.ViewBindings
import app.listeners.ActivityClickListener
import app.listeners.NavigationClickListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import base.BaseActivity
import app.listeners2.TutorialPageListener
import app.databinding.TabPagerBinding
import app.databinding.ToolbarBinding2
import order.util.NotifyEvents
import org.json.JSONObject
import zalberen.com.zalberen.R

class TutorialActivity: BaseActivity() {
    var currentPage = 0
    val layoutIds = ArrayList<Int>()
    lateinit var binding: TabPagerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_tutorial, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.action_btn_layout
        // Each return@bind null leaves only this block, and missingId still holds the id of the
        // lookup that failed.
        val inflated: TabPagerBinding? = run bind@{
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.action_btn_layout) == null) return@bind null
            missingId = R.id.appBar
            if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar) == null) return@bind null
            missingId = R.id.btnNext
            val btnNext = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnNext) ?: return@bind null
            missingId = R.id.btnPrevious
            val btnPrevious = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnPrevious) ?: return@bind null
            missingId = R.id.introViewPager
            val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.introViewPager) ?: return@bind null
            missingId = R.id.lyt_toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.lyt_toolbar) ?: return@bind null
            // The toolbar include is bound through its own binding class, so binding.lytToolbar
            // exposes the toolbar's children.
            val lytToolbar = ToolbarBinding2.bind(toolbarView)
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout) ?: return@bind null
            // The inflated root must be a ConstraintLayout; any other root type throws
            // ClassCastException here.
            TabPagerBinding(view as ConstraintLayout, btnNext, btnPrevious, viewPager, lytToolbar, tabLayout)
        }
        binding = inflated ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
        setContentView(view)

        val toolbarTitle = intent.extras?.getString("screenTitle")
        // A missing screenTitle extra gives an empty title instead of null.
        setupActionBar(binding.lytToolbar.toolBar as MaterialToolbar, true, true, toolbarTitle ?: "")

        val fromScreen = intent.extras?.getString("fromScreen")
        when(fromScreen) {
            "1" -> {
                layoutIds.add(R.layout.book_test_tutorial_1)
                layoutIds.add(R.layout.book_test_tutorial_2)
                layoutIds.add(R.layout.book_test_tutorial_3)
                layoutIds.add(R.layout.book_test_tutorial_4)
            }
            "2" -> {
                layoutIds.add(R.layout.download_tutorial_1)
                layoutIds.add(R.layout.download_tutorial_2)
            }
        }
        // Linking tabs before the adapter is set works because the tab layout follows the pager's
        // adapter changes and builds one tab per page once the adapter is attached.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        val adapter = LayoutPagerAdapter()
        adapter.layoutIds = layoutIds
        adapter.notifyDataSetChanged()
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(TutorialPageListener(this))

        binding.btnNext.setOnClickListener(ActivityClickListener(this, 2))
        binding.btnPrevious.setOnClickListener(NavigationClickListener(this, 2))


        val eventData = JSONObject()
        eventData.put("screen", "TutorialActivity")
        NotifyEvents.sendNotify(eventData)
    }
}
