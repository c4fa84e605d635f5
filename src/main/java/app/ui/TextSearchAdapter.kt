/*
 * Shows each string in codes on its own row and wires both of the holder's links once in init. The
 * code link's listener is built from this adapter and the holder rather than from a position
 * captured at bind. Replacing codes needs a notify call from the host.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RowTextSearchBinding

/**
 * Search suggestions, one code a row. Tapping the code hands it to onCodeChanged; the row's centre
 * link calls onCentreClick.
 */
class TextSearchAdapter : RecyclerView.Adapter<TextSearchAdapter.TextSearchViewHolder>() {
    var codes: List<String> = emptyList()
    var onCodeChanged: (String) -> Unit = {}
    var onCentreClick: () -> Unit = {}

    override fun getItemCount() = codes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TextSearchViewHolder(RowTextSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TextSearchViewHolder, position: Int) {
        // Bind only sets the text; the listeners stay as set in init.
        holder.binding.codeView.text = codes[position]
    }

    inner class TextSearchViewHolder(val binding: RowTextSearchBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.codeView.setOnClickListener(TextSearchClickListener(this@TextSearchAdapter, this))
            binding.centreView.setOnClickListener(ActionClickListener2(this@TextSearchAdapter, 0))
        }
    }
}
