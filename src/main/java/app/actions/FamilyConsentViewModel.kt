package app.actions

import android.app.Application
import androidx.lifecycle.liveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.Result2
import app.viewmodel.CartViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.network.response.familyconsent.FamilyMember
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse

class FamilyConsentViewModel(application: Application) : CartViewModel2(application) {

    var isLoading = false
    var isLastPage = false
    var selectedMember: FamilyMember? = null
    var isRefreshing = false
    val members = MutableLiveData<List<FamilyMember>>()
    val membersResult = MutableLiveData<Result2<FamilyMembersResponse>>()
    /**
     * Built lazily on first use, then kept for the view model's lifetime so paging state survives
     * the screen.
     */
    val adapter by lazy { FamilyMemberAdapter() }
    val toastMessage = MutableLiveData<String?>()
    /**
     * Page numbering starts at 1.
     */
    var pageNumber = 1
    val totalCount = MutableLiveData<Int>()

    /** Loads one page of family members into membersResult. */
    fun getFamilyMembers(page: Int) {
        viewModelScope.launch(Dispatchers.IO) { MembersLoadCoroutine(this@FamilyConsentViewModel, page).load() }
    }

    /** The patients already merged into patientId (code 1801). */
    suspend fun getPatientDetailLoggedIn(patientId: String) = app.api.ApiRepository.getMergePatientList(patientId, 1801)

    /** Merges the picked patients into the selected member (code 1800). */
    fun sendMergePatientRequest() = liveData<Result2<*>>(Dispatchers.IO) { SendMergePatientLambda(this@FamilyConsentViewModel)(this) }

    /** Unmerges the picked patients from the selected member (code 1802). */
    fun sendMergePatientRequestAlt() = liveData<Result2<*>>(Dispatchers.IO) { SendMergePatientAltLambda(this@FamilyConsentViewModel)(this) }
}
