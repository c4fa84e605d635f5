/*
 * Shows a tutorial pager whose layout is bound by hand and copies the pager view model's label
 * into the screen. Each label updates the counter text, hides the previous button on the first
 * page, and shows the done text on the last. It also sets the dot image for currentPage with no
 * animation. The view model is asked for the starting page's label before the observer attaches,
 * and the click listeners are set after that.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.booktest.BaseBindingFragment
import app.databinding.FragmentReportTutorialBinding
import app.helpers.hide
import app.helpers.showView
import app.listeners2.ActivityClickListener2
import app.listeners2.ViewClickListener5
import app.pager.PagerViewModel
import zalberen.com.zalberen.R

class ReportTutorialFragment : BaseBindingFragment<ViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }


    val viewModel: PagerViewModel by viewModels()
    /**
     * Zero-based page index, used both for the first label request and inside the observer.
     */
    var currentPage = DEFAULT_POSITION


    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(
            R.layout.fragment_report_tutorial,
            viewGroup,
            false
        )
        // look up each required view; the id of a missing one is reported
        var id = R.id.btn_next
        val btnNext: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btn_next)
        if (btnNext != null) {
            // As in the first lookup, id is set before each search, so a missing btn_prev is the
            // id named in the exception.
            id = R.id.btn_prev
            val btnPrev: AppCompatButton? = ViewBindings.findChildViewById(view, R.id.btn_prev)
            if (btnPrev != null) {
                id = R.id.img_tutorial
                val imgTutorial: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.img_tutorial)
                if (imgTutorial != null) {
                    id = R.id.tv_count
                    val tvCount: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_count)
                    if (tvCount != null) {
                        return FragmentReportTutorialBinding(
                            view as ConstraintLayout,
                            btnNext,
                            btnPrev,
                            imgTutorial,
                            tvCount
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs with currentPage still at DEFAULT_POSITION, before the label observer is
        // registered.
        viewModel.showPageLabel(currentPage)
        viewModel.label.observe(viewLifecycleOwner) { label ->
            //set label
            (binding as FragmentReportTutorialBinding).tvCount.text = label

            // Example: on page 0 the previous button is hidden; if pageCount were 5, page 4 gives
            // 4 + 1 == 5, so the next button reads done.
            if (currentPage > 0) (binding as FragmentReportTutorialBinding).btnPrev.showView() else (binding as FragmentReportTutorialBinding).btnPrev.hide()
            (binding as FragmentReportTutorialBinding).btnNext.text =
                if (currentPage + 1 == viewModel.pageCount) getString(R.string.done) else getString(R.string.btn_next_text)

            // dotIcons is indexed directly with currentPage, so it must hold an entry for every
            // page index reached.
            val images = viewModel.dotIcons // images to display
            (binding as FragmentReportTutorialBinding).imgTutorial.setImageResource(images[currentPage])
        }



        (binding as FragmentReportTutorialBinding).btnPrev.setOnClickListener(ActivityClickListener2(this, 5))
        (binding as FragmentReportTutorialBinding).btnNext.setOnClickListener(ViewClickListener5(this, 3))

    }
}
