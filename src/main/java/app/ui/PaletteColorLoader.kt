/*
 * A Boolean callback for a blog row. When it gets true, it converts the row's secondIcon drawable
 * to a bitmap and starts asynchronous Palette generation, whose result goes to an ItemData built
 * from the adapter.
 */
package app.ui

import androidx.palette.graphics.Palette
import androidx.core.graphics.drawable.toBitmap

class PaletteColorLoader(
    private val holder: BlogListAdapter.BlogViewHolder,
    private val adapter: BlogListAdapter
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (checked) {
            holder.binding.secondIcon.drawable?.run {
                val bitmap = this.toBitmap()
                bitmap?.run {
                    Palette.Builder(bitmap).generate(ItemData(adapter))
                }
            }
        }
    }
}
