package app.listeners2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.ui.fragments.RatingSheet

/** Click listener shared by several screens; [kind] picks the branch and the type [target] is cast to. */
class CompareCheckListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // Rating sheet: the tapped option's place in its row is the rating, and only that option
            // shows as selected.
            2 -> (target as RatingSheet).run {
                val row = v.parent as ViewGroup
                rating = row.indexOfChild(v)
                row.children.forEach { it.isSelected = it == v }
            }
        }
    }
}
