/*
 * Checks a bound text view's line count, which is known only after layout. It either clamps the
 * text to two ellipsized lines and shows the read-more label, or sets that label from the
 * positions the adapter already recorded.
 */
package app.ui

import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import app.helpers.showView

class ReadMoreRunnable(private val textView: AppCompatTextView, private val adapter: OrderListAdapter, private val holder: OrderListAdapter.ReadMoreViewHolder) : Runnable {
  override fun run() {
    // Collapse long text to two lines and remember the position so "read more" stays visible
    if (textView.lineCount > 2) {
      adapter.readMorePositions.add(holder.bindingAdapterPosition)
        holder.binding.tvReadMore.showView()
      textView.maxLines = 2
      textView.ellipsize = TextUtils.TruncateAt.END
    }
    else {
        holder.binding.tvReadMore.visibility = if (adapter.readMorePositions.contains(holder.bindingAdapterPosition)) View.VISIBLE else View.GONE
    }
  }
}
