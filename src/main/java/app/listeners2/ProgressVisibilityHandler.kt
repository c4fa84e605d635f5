package app.listeners2

import zalberen.com.zalberen.ui.activities.PlacesSearchActivity

/** Shows the progress dialog while the place search loads and dismisses it when loading ends. */
class ProgressVisibilityHandler(private val activity: PlacesSearchActivity) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) activity.showProgress() else activity.dismissProgressAfter()
    }
}
