package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a view by id among rootView's descendants, as the view bindings do; null when absent.
 */
object ViewLookup {
    fun <T : View> findChildView(rootView: View, id: Int): T? =
        ViewBindings.findChildViewById(rootView, id)

    fun findChildViewById(rootView: View, id: Int): View? =
        ViewBindings.findChildViewById(rootView, id)
}
