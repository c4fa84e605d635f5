/*
 * Shows the rating screen for a sample collection visit. onCreateView builds the view binding by
 * hand. onViewCreated takes the activity-scoped PhleboRatingViewModel, starts the details fetch
 * (request 1501), and then either wires the star and submit clicks or shows the already-submitted
 * state. Results reach showResult: a details response fills in the name, date and lab number, and
 * a 1502 response marks the rating as submitted and moves on to PlayStoreRatingFragment. A 1501
 * error that carries data restores an earlier rating, comment and feedback view. The ViewModel
 * keeps selectedIndex, isSubmitted and labId across view rebuilds.
 */
package zalberen.com.zalberen.phleborating

import base.BaseActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.FragmentResultObserver
import com.google.gson.internal.LinkedTreeMap
import app.databinding.FragmentPhleboRatingBinding
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.BaseResponse
import zalberen.com.zalberen.network.response.phleborating.PhleboData
import zalberen.com.zalberen.network.response.phleborating.PhleboDetailsResponse
import zalberen.com.zalberen.ui.custom.CircularImageView
import zalberen.com.zalberen.ui.custom.LplTextInputLayout
import app.listeners.fetchResult
import app.listeners.MultiClickListener
import app.listeners.NavigationClickListener
import app.listeners.PhleboRatingViewModel
import app.network.Result2 as Result
import app.helpers.hide
import app.helpers.parseIntOrZero
import app.helpers.showView

class PhleboRatingFragment : BaseFragment() {

    /**
     * Taken from the activity's ViewModelProvider, so the selection and submit state outlive this
     * fragment's view and are shared with any other fragment in the same activity.
     */
    lateinit var viewModel: PhleboRatingViewModel
    /**
     * Null before onCreateView and after onDestroy; every helper below dereferences it with !!, so
     * they may run only while it is set.
     */
    var binding: FragmentPhleboRatingBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with onPrepareOptionsMenu, which clears the menu, so the app bar shows no items
        // on this screen.
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(requireActivity()).get(PhleboRatingViewModel::class.java)
        viewModel.toastMessage.value = getString(R.string.rate_us)
        val orderNumber = viewModel.orderNumber
        // Falls back to phleboName when there is no order or the order has no id.
        val phleboId = viewModel.order?.id?:viewModel.phleboName
        // Request code 1501 is the details fetch; showResult handles it in both the success and
        // the error branch.
        // Runs on the IO dispatcher and is observed with the view lifecycle, so results stop
        // arriving once the view is destroyed.
        liveData(context = Dispatchers.IO) { fetchResult(1501, orderNumber, phleboId) }.observe(viewLifecycleOwner, FragmentResultObserver(this))
        // Set by a 1502 success or by a restored 1501 error, so a rebuilt view skips the rating
        // controls and shows the submitted state.
        if (viewModel.isSubmitted) {
            showFeedbackState()
        } else {
            binding!!.btnSubmit.setOnClickListener(NavigationClickListener(this, 0))
            binding!!.lytRating.run {
                // Every direct child of lytRating gets the same listener; highlightRating later
                // uses each child's tag to decide which of them are selected.
                children.forEach {
                    it.setOnClickListener(MultiClickListener(this@PhleboRatingFragment, 0))
                }
            }
        }
        // Reapplies the stored selection after the view is rebuilt; -1 leaves the stars and the
        // submit button as the layout has them.
        viewModel.selectedIndex.highlightRating()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_phlebo_rating, container, false)
        // id of the first required child that is missing from the layout
        var missingId = R.id.btn_submit
        // Each lookup leaves bind@ on null with missingId still naming that view; only a full pass
        // reaches the return of root and skips the throw below.
        run bind@{
            val btnSubmit = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_submit) ?: return@bind
            missingId = R.id.edtIssueDescription
            val edtIssueDescription = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.edtIssueDescription) ?: return@bind
            missingId = R.id.iv_phlebo
            val ivPhlebo = ViewBindings.findChildViewById<CircularImageView>(view, R.id.iv_phlebo) ?: return@bind
            missingId = R.id.iv_rating_1
            val ivRating1 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_rating_1) ?: return@bind
            missingId = R.id.iv_rating_2
            // This view, iv_rating_3, iv_rating_4 and the two label views are only checked for
            // presence and are not kept in the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_rating_2) ?: return@bind
            missingId = R.id.iv_rating_3
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_rating_3) ?: return@bind
            missingId = R.id.iv_rating_4
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_rating_4) ?: return@bind
            missingId = R.id.iv_rating_5
            val ivRating5 = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_rating_5) ?: return@bind
            missingId = R.id.lyt_rating
            val lytRating = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyt_rating) ?: return@bind
            missingId = R.id.tilComment
            val tilComment = ViewBindings.findChildViewById<LplTextInputLayout>(view, R.id.tilComment) ?: return@bind
            missingId = R.id.tvCommentRowHeader
            val tvCommentRowHeader = ViewBindings.findChildViewById<TextView>(view, R.id.tvCommentRowHeader) ?: return@bind
            missingId = R.id.tv_date
            val tvDate = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_date) ?: return@bind
            missingId = R.id.tv_date_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_date_label) ?: return@bind
            missingId = R.id.tv_feedback
            val tvFeedback = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_feedback) ?: return@bind
            missingId = R.id.tv_lab_label
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_lab_label) ?: return@bind
            missingId = R.id.tv_lab_number
            val tvLabNumber = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_lab_number) ?: return@bind
            missingId = R.id.tv_phlebo_name
            val tvPhleboName = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_phlebo_name) ?: return@bind
            missingId = R.id.tv_rate_phlebo
            val tvRatePhlebo = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_rate_phlebo) ?: return@bind
            missingId = R.id.view_bg
            val viewBg = ViewBindings.findChildViewById<View>(view, R.id.view_bg) ?: return@bind
            // Throws ClassCastException if the layout's root is not a NestedScrollView.
            val root = view as NestedScrollView
            binding = FragmentPhleboRatingBinding(root, btnSubmit, edtIssueDescription, ivPhlebo, ivRating1, ivRating5,
                lytRating, tilComment, tvCommentRowHeader, tvDate, tvFeedback,
                tvLabNumber, tvPhleboName, tvRatePhlebo, viewBg)
            return root
        }
        // Reached only when a lookup failed; for example, a layout without tv_date produces a
        // message naming the tv_date resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here so the inflated views are not held through the binding once the fragment
        // is destroyed.
        binding = null
    }

    /**
     * Handles the fetch results delivered to this fragment: loading shows a message, success and
     * error both dismiss the progress after 250 ms, and then the request code and payload type
     * select the branch.
     */
    override fun <T> showResult(result: Result<T>) {
        when (result) {
            is Result.Loading -> (requireActivity() as BaseActivity).showLoadingMessage()
            is Result.Success -> {
                (requireActivity() as BaseActivity).dismissProgressAfter(250L)
                // PhleboDetailsResponse is tested first, so a value that is also a BaseResponse is
                // bound to the views and not treated as a submit result.
                when (val responseData = result.responseData) {
                    is PhleboDetailsResponse ->
                        bindPhleboData(responseData.phleboData)
                    is BaseResponse ->
                        if (result.requestCode == 1502) {
                            // Recorded before navigating, so if this fragment's view is rebuilt,
                            // onViewCreated shows the feedback state.
                            viewModel.isSubmitted = true
                            // popUpTo with inclusive true removes this fragment from the back
                            // stack, so Back from the store screen does not return to the rating
                            // form.
                            NavHostFragment.findNavController(this).navigate(
                                R.id.action_phleboRatingFragment_to_playStoreRatingFragment,
                                null,
                                NavOptions.Builder().setPopUpTo(R.id.phleboRatingFragment, true).build()
                            )
                        }
                }
            }
            is Result.Error ->
                (requireActivity() as BaseActivity).dismissProgressAfter(250L)
                    .run {
                        // When the error has no body, nothing below runs, including the super
                        // fallback for other request codes.
                        result.errorBody?.run {
                            when (result.requestCode) {

                                1501 -> {

                                    // The error body's data is read as a JSON map holding an
                                    // earlier rating for this order.
                                    data?.let {
                                        (it as LinkedTreeMap<*, *>).run {
                                            (get("rating")?.toString())?.let { rating ->
                                                val rateValue = try {
                                                    // For example, "4.5" parses to 4.5f, and toInt
                                                    // truncates that to 4, selecting the children tagged
                                                    // up to 4.
                                                    rating.toFloat()
                                                } catch (e: Exception) {
                                                    // A non-numeric rating becomes 0, which is not -1,
                                                    // so highlightRating still shows the submit button
                                                    // and comment header.
                                                    0f
                                                }
                                                rateValue.toInt().let { index ->
                                                    index.highlightRating()
                                                    viewModel.isSubmitted =  true
                                                }
                                            }
                                            (get("rating_comment")?.toString())?.let { ratingComment ->
                                                viewModel.labId  = ratingComment
                                            }
                                            get("phlebo_name")?.toString().let { name ->
                                                get("sample_collected_date")?.toString().let { date ->
                                                    get("lab_number")?.toString().let { labNo ->
                                                        PhleboData(sampleCollectedDate = date, phleboName = name, labNumber = labNo).apply {
                                                            // The three keys use plain let, not ?.let, so
                                                            // PhleboData is built even when keys are missing;
                                                            // null fields clear the text views, and the lab
                                                            // number falls back to the order's.
                                                            bindPhleboData(this)
                                                        }
                                                    }
                                                }

                                            }
                                            // Runs whenever data is present, even without a rating
                                            // key; tvFeedback then shows whatever rating_comment
                                            // was stored in labId.
                                            showFeedbackState()

                                        }
                                    }
                                }

                                else -> super.showResult(result)
                            }
                        }
                    }
            else -> Unit
        }
    }
    /**
     * Receiver is a rating value, with -1 meaning none; it marks the stars up to that value as
     * selected and stores the value in the ViewModel so onViewCreated can restore it.
     */
    fun Int.highlightRating() {
        if (this != -1) {
            val selectedRating = this

            with (binding) {
                this!!
                btnSubmit.showView()
                tvCommentRowHeader.showView()
                lytRating.children.forEach {
                    // A child is selected when its tag is at most the rating; with rating 3,
                    // children tagged 1, 2 and 3 are selected and those tagged 4 and 5 are not.
                    it.isSelected = it.tag.toString().parseIntOrZero() <= selectedRating
                    viewModel.selectedIndex = selectedRating
                }
            }
        }
    }

    /**
     * Fills the visit details; a null data clears the name and date, while the lab number falls
     * back to the order's lab number.
     */
    fun bindPhleboData(data: PhleboData?) {
        with(binding!!) {
            tvPhleboName.text = data?.phleboName
            tvDate.text = data?.sampleCollectedDate
            tvLabNumber.text = data?.labNumber?:viewModel.order?.labNumber
        }
    }

    /**
     * Switches the screen to its submitted look: tick image, feedback texts shown, comment input
     * hidden, and the submit button relabelled as a way back home.
     */
    fun showFeedbackState() {
        with(binding) {
            this!!
            ivPhlebo.setImageResource(R.drawable.ic_tick)
            btnSubmit.text = getString(R.string.back_to_home)
            tvCommentRowHeader.text = getString(R.string.feedback)
            tvRatePhlebo.text  = getString(R.string.feedback_provided)

            tvFeedback.showView()
            viewBg.showView()
            tvCommentRowHeader.showView()
            btnSubmit.showView()
            tilComment.hide()
            //show the LabNumber too
            tvLabNumber.text = viewModel.order?.labNumber
            // Attaches the same listener as the unsubmitted path, because onViewCreated skips that
            // wiring once isSubmitted is true.
            btnSubmit.setOnClickListener(NavigationClickListener(this@PhleboRatingFragment, 0))
            // labId holds the rating_comment copied from a 1501 error body, not a lab identifier.
            tvFeedback.text = viewModel.labId
        }
    }
}
