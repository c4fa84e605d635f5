package app.listeners2

import androidx.lifecycle.liveData
import app.api.ApiRepository
import app.network.Result2
import kotlinx.coroutines.Dispatchers
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.ui.activities.FamilyMembersConsentActivity

/**
 * Confirmed delete of a family member: removes the family link on the server (request code 5001);
 * the screen drops the row when the result arrives. A member without an id sends nothing.
 */
class FamilyConsentLambda(
    private val member: FamilyMember,
    private val activity: FamilyMembersConsentActivity
) : () -> Unit {
    override fun invoke() {
        val id = member.id ?: return
        liveData<Result2<Any?>>(Dispatchers.IO) {
            emit(Result2.Loading<Nothing>(5001))
            emit(ApiRepository.deleteFamilyMember(id, 5001))
        }.observe(activity, ViewModelObserverForwarder(activity))
    }
}
