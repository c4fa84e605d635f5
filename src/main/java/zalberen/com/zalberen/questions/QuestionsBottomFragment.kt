/*
 * Shows the questions held in ReviewOrderViewModel as a horizontal, page-by-page list in a bottom
 * sheet, with previous and next buttons, a progress bar and a page counter. onCreateView builds
 * the binding, and onViewCreated wires the adapter, layout manager, snap helper and button
 * listeners, plus a scroll listener that keeps the buttons, progress and counter in step with the
 * visible page. The fragment reports outcomes only through actionListener: CLOSE from the close
 * icon, and SUBMIT from the next button on the last page. currentPosition is the page last seen by
 * the scroll listener and gates the previous button.
 */
package zalberen.com.zalberen.questions

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewbinding.ViewBindings
import app.questions.AscvdQuestionAdapter
import app.base.BaseBottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.databinding.ProgressListBinding
import app.helpers.CommonUtils
import zalberen.com.zalberen.R
import app.viewmodel.ReviewOrderViewModel

class QuestionsBottomFragment : BaseBottomSheetDialog() {

    private var binding: ProgressListBinding? = null
    /**
     * Read-only access to the binding, which is null before onCreateView and after onDestroy.
     */
    val viewBinding get() = binding
    /**
     * Assigned in onViewCreated, so code that reads it, such as SurveyResponseHandler, must run
     * after that.
     */
    lateinit var viewModel: ReviewOrderViewModel
    /**
     * While this is null, the close and submit actions do nothing.
     */
    var actionListener: ((Action) -> Unit)? = null
    val adapter = AscvdQuestionAdapter()
    /**
     * Set only in onScrolled, after the progress animation has been computed from its old value.
     */
    var currentPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_questions_layout, container, false)
        // Every view of the layout must be present; the first missing id is reported
        var missingId = R.id.btnPrevious
        val leftButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnPrevious)
        if (leftButton != null) {
            missingId = R.id.btnProceed
            val rightButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnProceed)
            if (rightButton != null) {
                missingId = R.id.iv_close
                val imageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_close)
                if (imageView != null) {
                    missingId = R.id.progressBar
                    val progressIndicator =
                        ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.progressBar)
                    if (progressIndicator != null) {
                        missingId = R.id.rv_questions_list
                        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_questions_list)
                        if (listView != null) {
                            missingId = R.id.tv_count
                            val emptyText = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_count)
                            if (emptyText != null) {
                                missingId = R.id.tv_questions
                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_questions) != null) {
                                    // The root view must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = ProgressListBinding(
                                        root, leftButton, rightButton, imageView, progressIndicator, listView,
                                        emptyText
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity-scoped, so the questions and results are shared with the other fragments of
        // that activity.
        viewModel =
            ViewModelProvider(requireActivity())[ReviewOrderViewModel::class.java]

        // Only a selection on the page currently shown may change the next button, which is
        // enabled just when that item has an answer; the index check keeps an out-of-range
        // position away from items.
        adapter.onItemSelected = {
            val pos = CommonUtils.getLastVisiblePosition(binding!!.listView)
            if (it == pos) {
                binding!!.rightButton.isEnabled =
                    if (it < adapter.itemCount) adapter.items[it]?.answer != null else false
            }
        }

        binding!!.listView.adapter = adapter
        // Vertical scrolling is disabled, so the list moves only sideways.
        binding!!.listView.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }.apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding!!.rightButton.setOnClickListener {
            // With one question, or on the last page, next submits; otherwise the list scrolls one
            // screen width forward and the snap helper settles on the next page.
            if (adapter.itemCount == 1 || CommonUtils.getLastVisiblePosition(binding!!.listView) == adapter.itemCount - 1) {
                this.actionListener?.invoke(Action.SUBMIT)
            } else {
                binding!!.listView.smoothScrollBy(resources.displayMetrics.widthPixels, 0)
            }
        }
        binding!!.leftButton.setOnClickListener {
            // On the first page the previous button does nothing.
            if (currentPosition > 0) {
                binding!!.listView.smoothScrollBy(-resources.displayMetrics.widthPixels, 0)
            }
        }
        binding!!.imageView.setOnClickListener {
            this.actionListener?.invoke(Action.CLOSE)
        }

        // Makes every scroll or fling come to rest on a single item.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding!!.listView)
        binding!!.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // RecyclerView also calls this with dx and dy of 0 when the visible range changes
            // after a layout, so the counter and buttons update once items load, not only on user
            // scrolls.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val pos = CommonUtils.getLastVisiblePosition(recyclerView)
                // Percentages use integer division: with 4 questions, moving from page 0 to page 1
                // animates from 25 to 50, and with 3 questions, page 0 gives 33.
                val progressValues =
                    intArrayOf((currentPosition + 1) * 100 / adapter.itemCount, (pos + 1) * 100 / adapter.itemCount)

                ObjectAnimator.ofInt(binding!!.progressIndicator, "progress", *progressValues).apply {
                    duration = 300
                }.start()

                val count = adapter.itemCount
                currentPosition = pos
                binding!!.leftButton.isEnabled = (pos > 0)
                // Next stays disabled until the question on screen has an answer.
                binding!!.rightButton.isEnabled = adapter.items[pos]?.answer != null
                binding!!.rightButton.text =
                    if (pos == count - 1) getString(R.string.submit) else getString(R.string.btn_next_text)

                // For example, the second of four questions shows "2/4".
                binding!!.emptyText.text = String.format("%d/%d", pos + 1, count)
            }
        })

        // When ascvdResults is null the list stays empty; otherwise the previous button is shown
        // only when there is more than one question.
        viewModel.ascvdResults?.let {
            adapter.items = it
            adapter.notifyDataSetChanged()
            CommonUtils.setVisibleIf(binding!!.leftButton, it.size > 1)
        }
    }

    /**
     * Values passed to actionListener.
     */
    enum class Action {
        CLOSE, SUBMIT
    }
}
