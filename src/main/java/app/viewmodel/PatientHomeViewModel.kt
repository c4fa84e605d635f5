/*
 * Holds the state and requests behind the patient home screen, on top of CartViewModel2's cart
 * state. The family list in patients is searched by findRelationAllowed, findPatientByRelation and
 * findLoggedInPatient, and per-relation limits are read from configs. Family members arrive in
 * familyMembersResult as Loading(5002) followed by the repository's result. One-off requests each
 * return a fresh liveData builder that emits a loading state and then the answer. Creation starts
 * configLoadBlock at once, and updateHeaderInfo derives the header's name, initials and picture.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.api.ApiRepository
import app.api.ApiRequestFactory
import app.booktest.HomeTabType
import app.helpers.PatientUtils
import app.helpers.SecurePreferences
import app.helpers.TestCartRepository
import app.network.Result2
import app.ui.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import zalberen.com.zalberen.PatientApplication
import zalberen.com.zalberen.R
import zalberen.com.zalberen.database.ConfigEntity
import zalberen.com.zalberen.database.master.CityEntity
import zalberen.com.zalberen.models.CityItem
import zalberen.com.zalberen.models.PopularCities
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCart
import zalberen.com.zalberen.network.request.cart.add.AddMultipleTestsToCartAttrs
import zalberen.com.zalberen.network.request.cart.add.CartTestAttributes
import zalberen.com.zalberen.network.request.profile.update.ProfileUpdateRequest
import zalberen.com.zalberen.network.response.banner.BannerItem
import zalberen.com.zalberen.network.response.cart.list.CartTestItem
import zalberen.com.zalberen.network.response.familyconsent.FamilyMembersResponse
import zalberen.com.zalberen.network.response.order.history.OrderItem
import zalberen.com.zalberen.network.response.patient.search.PatientItem
import zalberen.com.zalberen.network.response.subscriptions.SubscriptionData
import zalberen.com.zalberen.network.response.tests.TestItem
import zalberen.com.zalberen.network.response.wallet.WalletAmountResponse

/**
 * patient, selectedPatient and selectedTests used below are inherited, not declared here.
 */
class PatientHomeViewModel(application: Application) : CartViewModel2(application) {

    /**
     * The home screen's display states; all but RetryState are singletons, and RetryState carries
     * the action a retry runs.
     */
    sealed class UiState {
        object IdleState : UiState()
        object ReadyState : UiState()
        object EmptyState : UiState()
        class RetryState(val action: () -> Unit) : UiState()
        object LoadingState : UiState()
        object OfflineState : UiState()
    }

    /**
     * Tells whether person may be given targetRelation without going over that relation's limit:
     * the limit must be greater than the number of matching family members. Example: a new SON,
     * with one SON and one DAUGHTER already listed, gives a count of 2 against the CHILDREN limit,
     * 3 by default, so it is allowed; a third child makes the count 3 and refuses it.
     */
    fun findRelationAllowed(
        person: PatientItem? = null,
        targetRelation: String? = person?.relationType
    ): Boolean {
        // No limit applies to FAMILY, nor to an existing patient set as SON or DAUGHTER
        if (targetRelation.equals("FAMILY", ignoreCase = true) ||
            (person != null && (targetRelation.equals("SON", ignoreCase = true) ||
                    targetRelation.equals("DAUGHTER", ignoreCase = true)))
        ) {
            return true
        }

        // Sons and daughters are counted together
        val findSameRelationCount = {
            patients.filter { p ->
                val hasRelation = if (targetRelation.equals(
                        "SON",
                        ignoreCase = true
                    ) || targetRelation.equals("DAUGHTER", ignoreCase = true)
                ) {
                    (p.relationType?.equals("SON", ignoreCase = true) == true ||
                            p.relationType?.equals("DAUGHTER", ignoreCase = true) == true)
                } else {
                    p.relationType?.equals(targetRelation, ignoreCase = true) == true
                }

                // Only entries flagged isSamePhoneNumber count. Skipping person's own id keeps a
                // member being edited from counting against itself; for a new member person is
                // null, so every matching entry with an id counts.
                p.isSamePhoneNumber == true && p.id != person?.id && hasRelation
            }.size
        }

        // SON, DAUGHTER and CHILDREN share the CHILDREN limit; every other relation uses its own,
        // which is 1 when configs gives none.
        return if (!targetRelation.equals(
                "DAUGHTER",
                ignoreCase = true
            ) && !targetRelation.equals("SON", ignoreCase = true) && !targetRelation.equals(
                "CHILDREN",
                ignoreCase = true
            )
        ) {
            findRelationAllowedLimit(targetRelation, 1) > findSameRelationCount()
        } else {
            findRelationAllowedLimit("CHILDREN", 3) > findSameRelationCount()
        }
    }

    fun findLoggedInPatient(): PatientItem? {
        // Matches the patientId saved at login; null when that patient is not in patients.
        return patients.firstOrNull { p ->
            p.id == SecurePreferences.getLogin().getString("patientId")
        }
    }

    var isLoading: Boolean = false

    var cartTests3: ArrayList<CartTestItem>? = arrayListOf()

    var selectedTests3: List<TestItem>? = null

    val configs = MutableLiveData<List<ConfigEntity>>()

    var cities: List<CityEntity> = emptyList<CityEntity>()

    var wallet: MutableLiveData<WalletAmountResponse?> = MutableLiveData<WalletAmountResponse?>(null)

    /**
     * Name, initials and profile picture (may be null) for the header, posted by updateHeaderInfo.
     */
    var headerInfo = MutableLiveData<Triple<String, String, String?>>()

    val cartCount = MutableLiveData<Int>()

    val uiState = MutableLiveData<UiState>()

    var lastSearch: String? = null

    val isCreditCustomer = MutableLiveData<Boolean>()

    fun getCreditCustomerState() = isCreditCustomer

    /** The app's feature switches (PatientApplication.features). */
    fun getFeatureList() = getApplication<PatientApplication>().features

    /** The wallet's amount details (WalletAmountResponse), with a loading state first. */
    fun fetchWalletDetails(req: zalberen.com.zalberen.network.request.wallet.WalletAmountDetailsReq) =
        liveData(Dispatchers.IO, block = WalletAmountTask(false, req, 3000))

    /** Set true when the city (and with it the wallet) changed, so the home reloads it. */
    val walletUpdated = MutableLiveData<Boolean>()

    /** Set true when a screen needs the user to pick a city before going on. */
    val cityPrompt = MutableLiveData<Boolean>()

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Each patient set here reaches a single observer once, so re-subscribing does not deliver it
     * again.
     */
    val patientEvents = SingleLiveEvent<PatientItem>()

    var primaryPatient = MutableLiveData<PatientItem?>()

    /**
     * Searched by the relation lookups; only entries with isSamePhoneNumber true take part in
     * them.
     */
    var patients: ArrayList<PatientItem> = arrayListOf()

    val processing = MutableLiveData<Boolean>()

    var selectedPatientId: String? = null

    val refreshing = MutableLiveData<Boolean>()

    var showLoader = MutableLiveData<Boolean>()

    var message = MutableLiveData<String>()

    var searchText: String? = null

    var popularAndCities =
        MutableLiveData<Pair<ArrayList<PopularCities>, ArrayList<CityItem?>>>()

    val familyMembersResult = MutableLiveData<app.network.Result2<FamilyMembersResponse?>>()

    /** The last family load; null until the first (loadFamilyMembers). */
    val familyMembers get() = familyMembersResult.value

    fun loadFamilyMembers(page: Int) = fetchFamilyMembers(page)

    /** The patient the home shows. */
    val patientItem: PatientItem? get() = patient ?: selectedPatient

    /** Set once tests from a link have arrived for the home's list. */
    var ready = false

    /**
     * Does nothing unless the user is logged in, so a guest's familyMembersResult keeps its
     * earlier value. Otherwise it posts Loading(5002) and then whatever ApiRepository returns for
     * the page.
     */
    fun fetchFamilyMembers(page: Int) {
        viewModelScope.launch {
            if (TestCartRepository.isLoggedIn()) {
                isLoading = true
                familyMembersResult.postValue(Result2.Loading(5002))

                val result = ApiRepository.getFamilyMembers(page)

                familyMembersResult.postValue(result)
            }
        }
    }

    var currentPatient = MutableLiveData<PatientItem?>()

    var pageIndex: Int = 1

    var selectedCityId: Int? = null

    /**
     * A null request makes the builder return before emitting, so the returned LiveData never gets
     * a value. The cast is unchecked, so observers rely on UpdateProfileCoroutine2 emitting
     * results of the declared type.
     */
    fun updateProfile(
        profileUpdateRequest: ProfileUpdateRequest?,
        requestCode: Int
    ): LiveData<Result2<PatientItem?>> =
        @Suppress("UNCHECKED_CAST")
        (liveData<Result2<Any>>(Dispatchers.IO) { UpdateProfileCoroutine2(requestCode, profileUpdateRequest ?: return@liveData) } as LiveData<Result2<PatientItem?>>)

    val orders = MutableLiveData<List<OrderItem>?>()

    val success = MutableLiveData<Boolean>()

    val banners = MutableLiveData<List<BannerItem?>>()

    val subscription = MutableLiveData<SubscriptionData?>()

    /**
     * First family member with isSamePhoneNumber true whose relation matches, ignoring case; null
     * when none matches or relation is null.
     */
    fun findPatientByRelation(relation: String?): PatientItem? {
        return patients.firstOrNull { p ->
            p.isSamePhoneNumber == true && p.relationType?.equals(
                relation,
                ignoreCase = true
            ) == true
        }
    }

    /**
     * Reads a relation's limit from the config whose configValue matches the relation, ignoring
     * case, by parsing its configLabel. A missing config, a null label or a label that is not a
     * whole number all give defaultValue; for example, label "2" gives 2 and label "two" gives the
     * default.
     */
    private fun findRelationAllowedLimit(relation: String?, defaultValue: Int): Int {
        return configs.value?.firstOrNull { config ->
            config.configValue.equals(relation, ignoreCase = true)
        }?.configLabel?.let { cnt ->
            cnt.toIntOrNull() ?: defaultValue
        } ?: defaultValue
    }

    val repository = ApiRequestFactory()

    var sessionError: Boolean = false

    var profileUpdate = MutableLiveData<HomeTabType?>()

    init {
        // Starts configLoadBlock as soon as the model exists; until configs has a value, the
        // relation limits fall back to their defaults.
        viewModelScope.launch { configLoadBlock(this@PatientHomeViewModel) }
    }

    val statusCode = MutableLiveData<Int>()

    /**
     * Posts name, initials and picture to headerInfo; postValue lets this be called from any
     * thread.
     */
    fun updateHeaderInfo(item: PatientItem?) {
        val name = if (!TestCartRepository.isLoggedIn()) {
            getApplication<PatientApplication>().getString(R.string.guest_user)
        } else {
            PatientUtils.getFullName(item)
        }
        // Initials shown in place of a profile picture
        val initials = if (!TestCartRepository.isLoggedIn()) {
            "GU"
        } else {
            // Initials come from the first letters of the first and last name; a first name
            // starting with A and a last name starting with R give AR. With neither name, the
            // first letter of the full name is used, and an empty name leaves the initials empty.
            val title = StringBuilder()
            if (item?.firstName?.isNotEmpty() == true) {
                title.append(item.firstName!!.substring(0, 1))
            }
            if (item?.lastName?.isNotEmpty() == true) {
                title.append(item.lastName!!.substring(0, 1))
            }
            if (title.isEmpty() && name.isNotEmpty()) {
                title.append(name.substring(0, 1))
            }
            title.toString()
        }
        headerInfo.postValue(Triple(name, initials, item?.profilePic))
    }

    /** The request that puts [items] (the cart kept while logged out) in the selected patient's cart. */
    fun saveCartItems(items: List<TestItem>) = AddMultipleTestsToCart(AddMultipleTestsToCartAttrs(
        selectedPatient?.id, selectedPatient?.phoneNumber,
        items.map { CartTestAttributes(it.itemId, it.itemName, it.price, it.priceType, if (it.xIsPackage == 0) "true" else "false") }
    ))

    /** The logged-in patient's record (a PatientSearchResponse, request 8014), with a loading state first. */
    fun getLoggedInUserDetails() = liveData<Result2<Any?>>(Dispatchers.IO) {
        // A missing stored mobile number or patient id is sent as an empty string.
        val login = SecurePreferences.getLogin()
        emit(Result2.Loading(8014))
        emit(ApiRepository.getPatientDetails(8014, login.getString("mobNum").orEmpty(), login.getString("patientId").orEmpty()))
    }

    fun isTestNotSelected(itemId: String?): Boolean {
        // True when no selected test has this itemId; a null itemId counts as selected if the list
        // holds a null entry or a test without an id.
        return selectedTests.firstOrNull { it?.itemId == itemId } == null
    }

    /** Links an existing patient as a family member (answered under 5005). */
    fun addFamilyMember(request: zalberen.com.zalberen.network.request.familyconsent.AddFamilyMemberRequest) =
        liveData<Result2<Any?>>(Dispatchers.IO) { AddFamilyMemberFetch(request).fetch(this) }

    /** Registers a new patient (answered under 5005). */
    fun registerPatient(request: zalberen.com.zalberen.network.request.registration.PatientRegistrationRequest) =
        liveData(Dispatchers.IO, block = RegisterPatientTask(request))

    /** Checks the corporate email and sends its OTP (answered under 2007). */
    fun validateCorporateOtp(validation: zalberen.com.zalberen.network.request.otp.corporate.validation.CorporateOtpValidation) =
        liveData<Any?>(Dispatchers.IO) { CorporateOtpValidator(validation)(this) }

    /** Saves the CGHS verification documents under requestCode. */
    fun saveCghsDocuments(requestCode: Int, docs: zalberen.com.zalberen.network.request.profile.update.SaveCghsVerificationDocs) =
        liveData<Any>(Dispatchers.IO) { SaveCghsDocsAction(requestCode, docs)()(this) }
}
