/*
 * Shows a bottom sheet listing blog categories, lets the user tick or untick them, and reacts to
 * the result of saving the choice. onCreateView inflates the layout, checks that every required
 * child view exists and stores a binding. onViewCreated depends on that binding: it reads the
 * categories and the saved preferences from an activity-scoped BlogViewModel2 and hands the
 * categories to a BlogCategoryAdapter, whose callbacks edit selectedCategories by id. Results
 * arrive through submitResult, which shows or hides progress and, on a successful save, closes the
 * sheet and calls onSuccess.
 */
package app.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseBottomSheetDialog
import app.databinding.BlogCategoryBinding
import base.BaseActivity
import app.actions.ActionClickListener2
import app.actions.MergeDialogClickListener
import app.network.Result2
import app.ui.BlogCategoryAdapter
import app.viewmodel.BlogViewModel2
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.blog.BlogPrefsCategoriesItem
import zalberen.com.zalberen.network.response.blog.SaveBlogCategoryResponse
import zalberen.com.zalberen.network.response.blog.categorylist.BlogCategoryItem
import app.helpers.showLongToast
import app.helpers.showShortToast

class BlogCategorySheet : BaseBottomSheetDialog() {

    /**
     * Set only in onCreateView once every required view is found; the !! reads in onViewCreated
     * rely on that having run first.
     */
    private var binding: BlogCategoryBinding? = null
    /**
     * Scoped to the host activity, so the sheet shares one BlogViewModel2 with other fragments of
     * that activity. The lazy block calls requireActivity, which throws if the property is first
     * read while the sheet is detached.
     */
    val viewModel: BlogViewModel2 by lazy {
        ViewModelProvider(requireActivity())[BlogViewModel2::class.java]
    }
    private var categories: List<BlogCategoryItem?>? = null
    /**
     * Working list of the saved preferences, rebuilt on every onViewCreated and edited by the
     * adapter callbacks; entries are matched by id, not by identity.
     */
    var selectedCategories: ArrayList<BlogPrefsCategoriesItem?>? = null
    /**
     * Starts as a no-op and is invoked only after a save answered with status 200, right after the
     * sheet is dismissed.
     */
    var onSuccess: () -> Unit = {}


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        attachDismissListener()
        val root: View = inflater.inflate(R.layout.layout_life_cycle_disorder, container, false)
        // Every required view is looked up in turn; the first missing one is reported by its resource name.
        var missingId = R.id.btnSelectCategory
        val btnSelectCategory = ViewBindings.findChildViewById<AppCompatButton>(root, R.id.btnSelectCategory)
        if (btnSelectCategory != null) {
            missingId = R.id.imageView20
            if (ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.imageView20) != null) {
                missingId = R.id.ivClose
                val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivClose)
                if (ivClose != null) {
                    missingId = R.id.lytScrollContainer
                    if (ViewBindings.findChildViewById<NestedScrollView>(root, R.id.lytScrollContainer) != null) {
                        missingId = R.id.rvBlogCategoryList
                        val rvBlogCategoryList =
                            ViewBindings.findChildViewById<RecyclerView>(root, R.id.rvBlogCategoryList)
                        if (rvBlogCategoryList != null) {
                            missingId = R.id.tvMsg
                            if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvMsg) != null) {
                                missingId = R.id.tvTitle
                                if (ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvTitle) != null) {
                                    // Only the button, the close icon and the list are kept in the
                                    // binding; the other looked-up views are checked for presence
                                    // and then dropped.
                                    val binding = BlogCategoryBinding(
                                        root as LinearLayout,
                                        btnSelectCategory,
                                        ivClose,
                                        rvBlogCategoryList
                                    )
                                    this.binding = binding
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id of the first view not found into its resource name for the exception
        // message.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categories = viewModel.categories
        binding!!.ivClose?.setOnClickListener(MergeDialogClickListener(this, 2))
        binding!!.btnSelectCategory?.setOnClickListener(ActionClickListener2(this, 3))
        // Works on the result of clone(), not on the view model's list itself, so edits made in
        // the sheet land in selectedCategories.
        selectedCategories = viewModel.prefsCategories.clone() as ArrayList<BlogPrefsCategoriesItem?>? ?: ArrayList()
        // Marks each category whose id appears in the saved preferences. For example, saved ids 3
        // and 7 with listed ids 1, 3 and 5 set isSelected on item 3 only; id 7 matches nothing and
        // stays in selectedCategories.
        selectedCategories?.forEach { selectedCategory ->
            val item = categories?.firstOrNull { item ->
                item?.id == selectedCategory?.id
            }
            item?.isSelected = true
        }

        binding!!.rvBlogCategoryList?.let {
            val adapter = BlogCategoryAdapter()
            adapter.categories = categories
            // Removes the first entry with the tapped item's id; a null item, or an id not in the
            // list, leaves selectedCategories unchanged.
            adapter.onCategoryClicked = { categoryItem ->
                categoryItem?.let { item ->
                    val itemToRemove = selectedCategories?.firstOrNull { category ->
                        category?.id == item.id
                    }
                    itemToRemove?.let { category ->
                        selectedCategories?.remove(category)
                    }
                }
            }
            // Adds a new BlogPrefsCategoriesItem copied from the category's parent, id, title and
            // slug, but only when no entry with that id exists yet, so ids never repeat.
            adapter.onCategorySelected = { categoryItem ->
                categoryItem?.let { item ->
                    val itemToAdd = selectedCategories?.firstOrNull { category -> category?.id == item.id }
                    if (itemToAdd == null) {
                        selectedCategories?.add(
                            BlogPrefsCategoriesItem(
                                parent = item.parent,
                                id = item.id,
                                title = item.title,
                                slug = item.slug
                            )
                        )
                    }
                }
            }
            it.adapter = adapter
        }
    }

    override fun <T> submitResult(result: Result2<T>) {
        // The base handling runs first for every result; for an Error with no errorBody it runs a
        // second time below.
        super.submitResult(result)
        when (result) {
            is Result2.Loading -> {
                BaseActivity.showLoadingMessage(baseActivity)
            }

            is Result2.Success -> {
                // Progress is hidden for every Success, whatever the response type.
                BaseActivity.dismissProgressQuick(baseActivity)
                val response = result.responseData
                when (response) {
                    is SaveBlogCategoryResponse -> {
                        // Only a SaveBlogCategoryResponse with status 200 shows the toast and runs
                        // dismiss() and then onSuccess. Other statuses only dismiss the progress
                        // indicator.
                        when (response.status) {
                            200 -> {
                                showLongToast(getString(R.string.blog_subscibed_success))
                                this@BlogCategorySheet.dismiss()
                                onSuccess()
                            }
                        }
                    }
                }
            }

            is Result2.Error -> {
                BaseActivity.dismissProgressQuick(baseActivity)
                // With an error body, its message is shown as a short toast; without one, the base
                // class handles the error.
                result.errorBody?.let { errorBody ->
                    showShortToast(errorBody.message)
                }?:run {
                    super.submitResult(result)
                }

            }

            else -> Unit
        }
    }

}
