/*
 * Shows ASCVD questions, each with a nested list of radio-button options, and writes the chosen
 * option into the question item's answer. The outer adapter binds the question text. It gives each
 * row's inner OptionsAdapter a callback that stores the answer and reports the row position
 * through onItemSelected. The inner adapter tracks a single selectedPosition, seeded from the
 * saved answer before the options are set. It rewrites each option's selected flag as rows bind
 * and are clicked.
 */
package app.questions

import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemQuestionBinding
import app.databinding.ItemRadioButtonBinding
import zalberen.com.zalberen.R
import zalberen.com.zalberen.questions.network.ASCVDOptionsItem
import zalberen.com.zalberen.questions.network.ASCVDResultItem

class AscvdQuestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ASCVDResultItem?> = emptyList()
    var onItemSelected: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = parent.inflateView("parent", R.layout.item_question, parent, false)
        // Binds the row by hand. rv_options is looked up first, then tv_question. missingId
        // records which lookup failed, so the thrown message names the absent view.
        var missingId = R.id.rv_options
        val rvOptions: RecyclerView? = ViewBindings.findChildViewById(view, R.id.rv_options)
        if (rvOptions != null) {
            missingId = R.id.tv_question
            val tvQuestion: AppCompatTextView? = ViewBindings.findChildViewById(view, R.id.tv_question)
            if (tvQuestion != null) {
                return QuestionViewHolder(ItemQuestionBinding(view as ConstraintLayout, rvOptions, tvQuestion))
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions that are no longer valid are skipped rather than indexed into items.
        if (position == RecyclerView.NO_POSITION) return
        (holder as QuestionViewHolder).bind(items[position], position)
    }

    inner class QuestionViewHolder(private val binding: ItemQuestionBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each row holder owns one options adapter and reuses it across binds, so bind replaces
         * its callback and data every time.
         */
        private val optionsAdapter = OptionsAdapter()

        init {
            binding.rvOptions.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = optionsAdapter
                isNestedScrollingEnabled = false
            }
        }

        fun bind(
            item: ASCVDResultItem?,
            position: Int
        ) {
            // A null item or question shows as empty text.
            binding.tvQuestion.text = item?.question ?: ""

            // Set the selection callback for the options adapter
            optionsAdapter.onOptionSelected = { selectedOption ->
                item?.answer = selectedOption
                onItemSelected?.invoke(position)
            }

            // Set adapter data
            item?.options?.let { options ->
                // Find the initially selected position BEFORE setting options
                val initialPosition = options.indexOfFirst { it?.id == item?.answer?.id }
                // The selection is seeded before setOptions because notifyDataSetChanged rebinds
                // rows that read selectedPosition. For example, option ids 5, 7, 9 with answer id
                // 7 give position 1. With no match the result is -1, which leaves each option's
                // own flag in charge.
                optionsAdapter.setSelectedPosition(initialPosition)
                optionsAdapter.setOptions(options)
            }
        }

        // Adapter for the options (radio buttons)
        inner class OptionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            private var options: List<ASCVDOptionsItem?> = emptyList()
            /**
             * -1 means no selection is known. In that case each option keeps its own selected
             * flag.
             */
            private var selectedPosition: Int = -1
            var onOptionSelected: ((ASCVDOptionsItem?) -> Unit)? = null

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = parent.inflateView("parent", R.layout.layout_radio_button, parent, false)
                val layout = view as ConstraintLayout
                val rvQuestion: AppCompatRadioButton? = ViewBindings.findChildViewById(view, R.id.rvQuestion)
                if (rvQuestion == null) {
                    val resourceName = view.resources.getResourceName(R.id.rvQuestion)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return OptionViewHolder(ItemRadioButtonBinding(layout, layout, rvQuestion))
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                if (position == -1) return

                val holder = holder as OptionViewHolder
                val item = options[position]

                // With a known selected position, only the item at that position is selected;
                // otherwise the item keeps its own state
                item?.apply {
                    // For example, with selectedPosition 2, binding row 0 sets its flag to false
                    // and binding row 2 sets it to true.
                    selected = if (selectedPosition != -1) holder.bindingAdapterPosition == selectedPosition else selected
                }

                // Remember this item's position if it is marked selected
                if (item?.selected == true) {
                    // When no position was known, an option that arrives already selected becomes
                    // the tracked position, so a later click can clear it.
                    selectedPosition = holder.bindingAdapterPosition
                }

                holder.binding.apply {
                    rvQuestion.text = item?.option ?: ""
                    rvQuestion.isChecked = item?.selected == true
                    // The radio button ignores direct taps. Clicks on the whole row drive
                    // selection, so the checked state always comes from the adapter.
                    rvQuestion.isClickable = false

                    layout.setOnClickListener {
                        onOptionSelected?.invoke(item)
                        // Both rows rebind after selectedPosition has moved. For example, clicking
                        // row 2 while row 0 is selected rebinds row 0 as unselected and row 2 as
                        // selected.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = holder.bindingAdapterPosition
                        notifyItemChanged(selectedPosition)
                    }
                }
            }

            override fun getItemCount(): Int = options.size

            fun setOptions(newOptions: List<ASCVDOptionsItem?>) {
                options = newOptions
                // Replaces the list and refreshes every row.
                notifyDataSetChanged()
            }

            // Sets the initially selected option
            fun setSelectedPosition(position: Int) {
                selectedPosition = position
            }

            inner class OptionViewHolder(val binding: ItemRadioButtonBinding) : RecyclerView.ViewHolder(binding.root)
        }
    }
}
