/*
 * Keeps the question/answer pairs and a single expanded position. Binding shows the answer only on
 * that position, and each row tap goes to ClickHandler with this adapter and the holder.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemFaqBinding

/** Questions and answers about a test; a tap on a question shows its answer (one at a time). */
class FaqAdapter : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {
    private var faqs: List<Pair<*, *>> = emptyList()
    var expandedPosition = RecyclerView.NO_POSITION

    /** Pairs of question and answer. */
    fun setData(items: List<Any>) {
        // Items that are not a Pair are dropped, so there can be fewer rows than input items.
        faqs = items.filterIsInstance<Pair<*, *>>()
        notifyDataSetChanged()
    }

    inner class FaqViewHolder(val binding: ItemFaqBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = faqs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FaqViewHolder(ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
        // The first element of the pair is the question and the second the answer; a null element
        // shows no text.
        val (question, answer) = faqs[position]
        holder.binding.questionText.text = question?.toString()
        holder.binding.answerText.text = answer?.toString()
        // Only one position can equal expandedPosition, so at most one answer is visible after a
        // redraw. NO_POSITION leaves every answer hidden.
        holder.binding.answerText.visibility = if (position == expandedPosition) View.VISIBLE else View.GONE
        holder.binding.root.setOnClickListener(ClickHandler(1, this, holder))
    }
}
