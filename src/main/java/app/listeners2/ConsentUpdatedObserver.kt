package app.listeners2

import androidx.lifecycle.Observer
import app.network.Result2
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

/**
 * Hands each result of a consent change to the family consent screen, which reloads the list on
 * success (request code 5003).
 */
class ConsentUpdatedObserver(private val activity: FamilyMembersConsentActivity) : Observer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any) {
        activity.handleApiResult(value as Result2<Any>)
    }
}
