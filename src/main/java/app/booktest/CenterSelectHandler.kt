package app.booktest

import androidx.lifecycle.liveData
import app.helpers.CommonUtils
import app.listeners2.ViewModelObserverForwarder
import app.viewmodel.ConfigCountBlock
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.R
import zalberen.com.zalberen.network.response.center.CenterItem
import zalberen.com.zalberen.ui.fragments.SearchTestActivity

class CenterSelectHandler(private val activity: SearchTestActivity) :
    Function1<CenterItem, Unit> {
    override fun invoke(center: CenterItem) {
        val slug = center.centerSlug?.trim()
        // Blank or whitespace-only slugs show a toast and load nothing.
        if (slug.isNullOrEmpty()) {
            CommonUtils.showShortToast(
                activity,
                activity.getString(R.string.centre_slug_missing)
            )
        } else {
            // the search view model has to be initialized before the center is loaded
            activity.searchViewModel
            // Passes the trimmed slug that also gates the emptiness check.
            // Observing with the activity as owner stops updates once it is destroyed.
            liveData(Dispatchers.IO, block = ConfigCountBlock(slug, 1206, null)).observe(
                activity, ViewModelObserverForwarder(activity)
            )
        }
    }
}
