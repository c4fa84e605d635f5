/*
 * Shows the wellness screen for one day: three meal rows that open a details screen, and a row of
 * water glasses whose count is loaded from and saved through the view model. The day is kept in
 * date as yyyy-MM-dd and is changed through a date picker in the options menu, which reloads the
 * count. Every view-model result flows into handleApiResult, which repaints the glasses from a
 * successful load without sending the count back.
 */
package zalberen.com.zalberen.ui.activities

import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.core.view.iterator
import androidx.lifecycle.ViewModelProvider
import app.ui.WellnessAdapter
import base.BaseActivity
import app.databinding.ActivityWellnessRecordBinding
import app.helpers.DateTimeUtils
import app.network.Result2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.data.WellnessItem
import zalberen.com.zalberen.network.request.wellness.AddWellnessFoodRequest
import zalberen.com.zalberen.network.request.wellness.WellnessAttributes
import zalberen.com.zalberen.network.response.wellness.WellnessPatientFoodItemsResponse
import app.viewmodel.WellnessViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.text.SimpleDateFormat
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker

class WellnessRecordActivity : BaseActivity() {

    private lateinit var binding: ActivityWellnessRecordBinding
    /**
     * Meal rows in display order; each row's third value is the type key handed to the details
     * screen.
     */
    private val wellnessItems = arrayListOf<WellnessItem>()
    private lateinit var viewModel: WellnessViewModel
    /**
     * Starts at the current day and is replaced when a day is picked; the loader, the upload and
     * the meal clicks all read it.
     */
    var date = DateTimeUtils.getCurrentDate()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWellnessRecordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(WellnessViewModel::class.java)
        setupActionBar(binding.toolbarContainer.toolBar, true, true,
            getString(R.string.wellness))
        wellnessItems.add(
            WellnessItem(
                getString(R.string.add_breakfast),
                R.drawable.ic_breakfast,
                "break_fast"
            )
        )
        wellnessItems.add(
            WellnessItem(
                getString(R.string.add_lunch),
                R.drawable.ic_lunch,
                "lunch"
            )
        )
        wellnessItems.add(
            WellnessItem(
                getString(R.string.add_dinner),
                R.drawable.ic_dinner,
                "dinner"
            )
        )
        // The date is read at click time, so the details screen gets the day currently picked.
        binding.rvWellnessRecyclerView.adapter = WellnessAdapter(this, wellnessItems).apply {
            onItemClick = { item ->
                startActivityWithAnim(
                    WellnessDetailsActivity::class.java, Bundle().apply {
                        putString("wellnessType", item.type)
                        putString("wellnessDate", this@WellnessRecordActivity.date)
                    }
                )
            }
        }
        // Each glass view holds its glass number as its tag
        for (glass in binding.lytWater) {
            glass.setOnClickListener { view ->
                updateWaterGlasses(true, view.tag.toString().toIntOrNull())
            }
        }
        // Shows the stored glass count for the starting day.
        loadWellness(date)
    }

    // Loads the recorded water intake for the given date
    fun loadWellness(date: String) {
        viewModel.launchWellnessQuery(date, "water").observe(this) { handleApiResult(it) }
    }

    /**
     * Repaints the glasses and, when shouldUpload is true, saves gls for the current date as the
     * water value.
     */
    fun updateWaterGlasses(shouldUpload: Boolean, gls: Int?) {
        // Selects every glass up to the given count
        for (glass in binding.lytWater) {
            // A glass is selected when its tag is at most gls: with gls 3, tags 1 to 3 light and
            // tags from 4 on stay off. A null gls clears all of them, since no tag reaches -1, and
            // a tag that is not a number counts as 0.
            glass.isSelected = (glass.tag.toString().toIntOrNull() ?: 0) <= (gls ?: -1)
        }
        // A null gls is sent as a null glasses value, not as zero.
        if (shouldUpload) {
            viewModel
                .launchAddWellnessFood(
                    AddWellnessFoodRequest(
                        WellnessAttributes(date, "water", gls?.toString())
                    )
                )
                .observe(this) { handleApiResult(it) }
        }
    }

    /**
     * Reloads the water count for the current day once the base activity reports a granted
     * permission.
     */
    override fun onPermissionGranted() {
        loadWellness(date)
    }

    override fun <T> handleApiResult(result: Result2<T>) {
        when (result) {
            is Result2.Error -> {
                super.handleApiResult(result)
                // The error goes to the base handler first, then the progress is dismissed after a
                // delay of 250.
                dismissProgressAfter(250)
            }
            is Result2.Success -> {
                dismissProgressAfter(250)
                val response = result.responseData
                // Only a food-items response with status 200 repaints the glasses; any other
                // success payload just closes the progress.
                if (response is WellnessPatientFoodItemsResponse && response.status == 200) {
                    // The first result's glasses text sets the count, and a missing or non-numeric
                    // value clears every glass. Passing false keeps the loaded count from being
                    // uploaded again.
                    updateWaterGlasses(
                        false,
                        response.wellnessData?.result?.firstOrNull()?.glasses?.toIntOrNull()
                    )
                }
            }
            is Result2.Loading -> showLoadingMessage()
            is Result2.Loaded<*> -> {}
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.date_text_menu, menu)
        // Access the date TextView
        val dateMenuItem = menu?.findItem(R.id.menu_date)
        val dateTextView: TextView? = dateMenuItem?.actionView?.findViewById(R.id.tvDate)
        // The stored yyyy-MM-dd day is shown as dd-MM-yyyy.
        dateTextView?.text = DateTimeUtils.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", date, false)
        // The picker is seeded with the moment this menu was built, not with the day picked last.
        val calendar = Calendar.getInstance()
        dateMenuItem?.actionView?.setOnClickListener {
            showDatePicker(supportFragmentManager, calendar)
            { selectedDate ->
                dateTextView?.text = (selectedDate)
                // The picked dd-MM-yyyy text is shown as it is, then stored back as yyyy-MM-dd
                // before the count is reloaded.
                date = DateTimeUtils.convertDateFormat("dd-MM-yyyy", "yyyy-MM-dd", selectedDate, false)
                loadWellness(date)
            }
        }
        // Returning true lets the menu be shown.
        return true
    }

    /** Opens a date picker on [calendar]'s day, with no day after today, and hands the picked day as dd-MM-yyyy to [onDatePicked]. */
    fun showDatePicker(fragmentManager: FragmentManager, calendar: Calendar, onDatePicked: (String) -> Unit) {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(calendar.timeInMillis)
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build())
            .build()
        // The picker answers the day's midnight in UTC, so it is formatted in UTC.
        picker.addOnPositiveButtonClickListener { millis ->
            onDatePicked(SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis)))
        }
        picker.show(fragmentManager, MaterialDatePicker::class.java.simpleName)
    }
}
